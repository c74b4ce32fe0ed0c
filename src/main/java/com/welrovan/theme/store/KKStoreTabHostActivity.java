/*
 * Holds one public static flag, extends nothing, and any code may change the flag.
 */
package com.welrovan.theme.store;

/**
 * Prime status of the store. No billing runs in this app, so nobody is a prime user.
 */
public final class KKStoreTabHostActivity {
    public static boolean isPrimeUser = false;
}
