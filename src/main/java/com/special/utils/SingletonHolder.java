package com.special.utils;

/**
 * Creates its instance on the first get call, once, and hands back the same one afterwards.
 */
public abstract class SingletonHolder<T> {
    private volatile T instance;

    protected abstract T newInstance();

    public final T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = newInstance();
                }
            }
        }
        return instance;
    }
}
