/*
 * Builds the value through create() on the first get(), holding a lock on the instance; a null
 * result is created again on the next call.
 */
package com.pelnefen.sandbox.tools;

public abstract class LazyValue<T> {
    private T value;

    public final T get() {
        synchronized (this) {
            if (value == null) {
                value = create();
            }
            return value;
        }
    }

    protected abstract T create();
}
