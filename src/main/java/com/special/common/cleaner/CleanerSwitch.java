package com.special.common.cleaner;

/**
 * Whether the cleaner may run; a reward ad that closes turns it off.
 */
public enum CleanerSwitch {
    INSTANCE;

    private volatile boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
