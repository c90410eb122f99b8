/*
 * Carries an int event code and, optionally, a payload of type T. The one-argument constructor
 * leaves data null, so getData returns null for events that carry only a code.
 */
package com.quanoto.xiaohongmao.base;

/**
 * EventBus message: an event code and optional data.
 */
public class EventBusCenter<T> {
    private int evenCode;
    private T data;

    public EventBusCenter(int evenCode) {
        this.evenCode = evenCode;
    }

    public EventBusCenter(int evenCode, T data) {
        this.evenCode = evenCode;
        this.data = data;
    }

    public int getEvenCode() {
        return evenCode;
    }

    public T getData() {
        return data;
    }
}
