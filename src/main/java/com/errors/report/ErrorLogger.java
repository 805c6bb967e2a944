package com.errors.report;

import android.util.Log;

/**
 * Logs an exception that was caught and handled. logException and logError are other names for
 * log.
 */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logException(Throwable throwable) {
        log(throwable);
    }

    public static void logError(Throwable throwable) {
        log(throwable);
    }
}
