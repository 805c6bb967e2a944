/*
 * Writes a caught throwable to logcat at error level under one fixed tag, with its text and stack
 * trace.
 */
package com.errors.report;

import android.util.Log;

/**
 * Logs an exception that was caught and handled.
 */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(Throwable throwable) {
        // String.valueOf means a null throwable logs the text "null" instead of failing here.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
