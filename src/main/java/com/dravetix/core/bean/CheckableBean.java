/*
 * Wraps a row's fixed data with a mutable checked flag, so a list can track its selection without
 * changing the data's own type.
 */
package com.dravetix.core.bean;

/**
 * A list row's data with its checked flag.
 */
public class CheckableBean<T> {
    private final T data;
    private boolean checked;

    public CheckableBean(T data, boolean checked) {
        this.data = data;
        this.checked = checked;
    }

    public T getData() {
        return data;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
