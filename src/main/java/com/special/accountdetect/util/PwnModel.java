package com.special.accountdetect.util;

/**
 * One breach an account was found in, as the breach check reports it. modifiedPwdTime is when
 * the user changed the password since, 0 while not changed.
 */
public class PwnModel {
    private final String name;
    private final String title;
    private final String domain;
    private final String breachDate;
    private final String data;
    private final String logPath;
    private final long modifiedPwdTime;

    public PwnModel(String name, String title, String domain, String breachDate, String data,
                    String logPath, long modifiedPwdTime) {
        this.name = name;
        this.title = title;
        this.domain = domain;
        this.breachDate = breachDate;
        this.data = data;
        this.logPath = logPath;
        this.modifiedPwdTime = modifiedPwdTime;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDomain() {
        return domain;
    }

    public String getBreachDate() {
        return breachDate;
    }

    public String getData() {
        return data;
    }

    public String getLogPath() {
        return logPath;
    }

    public long getModifiedPwdTime() {
        return modifiedPwdTime;
    }
}
