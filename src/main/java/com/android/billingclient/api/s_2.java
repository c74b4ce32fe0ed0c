package com.android.billingclient.api;

/**
 * Holds a reference to another object.
 */
public final class s_2 {
    public final Object a;

    public s_2(Object a) {
        this.a = a;
    }
}
