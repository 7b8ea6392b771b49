package com.zalnerex.launcher.data.util;

/**
 * A value that may be absent (an Rx stream cannot carry null).
 */
public final class ZOptional<T> {
    private final T value;

    private ZOptional(T value) {
        this.value = value;
    }

    public static <T> ZOptional<T> of(T value) {
        return new ZOptional<>(value);
    }

    public static <T> ZOptional<T> empty() {
        return new ZOptional<>(null);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        if (value == null) throw new java.util.NoSuchElementException("no value");
        return value;
    }
}
