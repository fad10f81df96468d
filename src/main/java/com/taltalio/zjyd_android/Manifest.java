/*
 * Holds the push message permission name as a constant string.
 */
package com.taltalio.zjyd_android;

public final class Manifest {
    public final static class permission {
        public static final String JPUSH_MESSAGE = "com.taltalio.zjyd_android.permission.JPUSH_MESSAGE";
    }
}
