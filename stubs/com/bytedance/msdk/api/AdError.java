package com.bytedance.msdk.api;

/**
 * Stand-in for the TT mediation SDK's error (see README): a code and a message.
 */
public class AdError {
    public static final int ERROR_CODE_NO_AD = 20001;
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
