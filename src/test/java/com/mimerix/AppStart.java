/*
 * Runs the app's first screens in the JVM under Robolectric and prints every visible text view, so
 * the tabs and the login screen's fields can be read from the console output.
 */
package com.mimerix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * The start command (see README): starts the backend replacement on 127.0.0.1, launches the
 * launcher activity under Robolectric with backend.url pointing at it, then the Login tab's
 * activity from the tab's content intent, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = TestSupport.startBackend();
        System.out.println("Backend replacement at " + backend.url());
        // setup() takes the activity through create, start and resume, so its tabs exist before
        // the tab host is read.
        LoginEnquiryTab tabs = Robolectric.buildActivity(LoginEnquiryTab.class).setup().get();
        TabHost host = tabs.findViewById(android.R.id.tabhost);
        System.out.println("== " + tabs.getClass().getSimpleName() + " (current tab " + host.getCurrentTab() + ")");
        for (String tag : new String[]{"tab1", "tab2"}) {
            TabHost.TabSpec spec = shadowOf(host).getSpecByTag(tag);
            System.out.println("tab " + shadowOf(spec).getIndicatorLabel() + " -> "
                    + shadowOf(spec).getContentAsIntent().getComponent().getShortClassName());
        }
        TabHost.TabSpec login = shadowOf(host).getSpecByTag("tab1");
        // Building LoginActivity from the tab's content intent gives it the same component and
        // extras the tab would launch it with.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, shadowOf(login).getContentAsIntent())
                .setup().get();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
        backend.stop();
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped with its whole subtree, so the children of a GONE
        // layout are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextView subclasses, so they are printed here too.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets: an empty field hinted "Mobile" prints
            // "[Mobile]", and one with no hint prints "[null]".
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
