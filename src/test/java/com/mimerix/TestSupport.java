package com.mimerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the backend replacement for a test and waits for the app's replies. */
final class TestSupport {

    private TestSupport() {
    }

    /** A fresh backend, with backend.url pointing the app at it. */
    static Backend startBackend() throws Exception {
        Backend backend = Backend.start();
        System.setProperty("backend.url", backend.url());
        return backend;
    }

    /** Runs the main looper until the condition holds (a reply from the backend arrived), at most 30 s. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a progress dialog is still up. */
    static boolean progressShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.ProgressDialog && d.isShowing()) return true;
        }
        return false;
    }

    /** The message of the latest dialog, or "" when none is showing. */
    static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.app.AlertDialog && !(dialog instanceof android.app.ProgressDialog) && dialog.isShowing()) {
            return String.valueOf(shadowOf((android.app.AlertDialog) dialog).getMessage());
        }
        return "";
    }

    /** Logs in through the login screen, as the program does, and returns the next activity's intent. */
    static Intent logIn(String userId, String password) throws InterruptedException {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.username)).setText(userId);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.btn).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
