/*
 * Records an uncaught exception under a screen label, then passes it to whatever default handler
 * existed when this one was built, so the usual crash handling still runs.
 */
package com.mimerix.crash;

import android.content.Context;
import android.util.Log;

/** Logs an uncaught exception with the screen it came from, then hands it on. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;
    private final String screen;

    public CrashHandler(Context context) {
        this(context, context.getClass().getSimpleName());
    }

    public CrashHandler(Context context, String screen) {
        // Captured at construction; when it is null the exception is only logged.
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
        this.screen = screen;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e("CrashHandler", "Uncaught exception in " + screen, error);
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
