/*
 * Stand-in for the outside dialog library's confirmation dialog (a small replacement on
 * AlertDialog): title, message, icon, a yes and a no button, each running its listener on click.
 */
package c.c.a.a;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builds a two-button AlertDialog: the setters only store values, and n() attaches both buttons,
 * shows the dialog, then paints its window and buttons through d_2's helpers, so any color set
 * after n() has no effect.
 */
public class c_2 {
    private final Context context;
    private final AlertDialog.Builder builder;
    private int backgroundColor, yesColor, yesTextColor, noColor, noTextColor;
    private String yesText = "Yes", noText = "No";
    private c.c.a.a.j.a_2 yes, no;

    public c_2(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public c_2 m(String title) {
        builder.setTitle(title);
        return this;
    }

    public c_2 k(String message) {
        builder.setMessage(message);
        return this;
    }

    public c_2 h(int colorRes) {
        backgroundColor = colorRes;
        return this;
    }

    public c_2 j(int iconRes, int tintColorRes) {
        builder.setIcon(iconRes);
        return this;
    }

    public c_2 g(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public c_2 u(String text) {
        yesText = text;
        return this;
    }

    public c_2 w(int colorRes) {
        yesColor = colorRes;
        return this;
    }

    public c_2 v(int colorRes) {
        yesTextColor = colorRes;
        return this;
    }

    public c_2 q(String text) {
        noText = text;
        return this;
    }

    public c_2 s(int colorRes) {
        noColor = colorRes;
        return this;
    }

    public c_2 r(int colorRes) {
        noTextColor = colorRes;
        return this;
    }

    public c_2 t(c.c.a.a.j.a_2 listener) {
        yes = listener;
        return this;
    }

    public c_2 p(c.c.a.a.j.a_2 listener) {
        no = listener;
        return this;
    }

    /** Shows the dialog. */
    public AlertDialog n() {
        builder.setPositiveButton(yesText, (dialog, which) -> {
            if (yes != null) {
                yes.a();
            }
        });
        builder.setNegativeButton(noText, (dialog, which) -> {
            if (no != null) {
                no.a();
            }
        });
        AlertDialog dialog = builder.show();
        d_2.paint(context, dialog, backgroundColor);
        d_2.paint(context, dialog.getButton(AlertDialog.BUTTON_POSITIVE), yesColor, yesTextColor);
        d_2.paint(context, dialog.getButton(AlertDialog.BUTTON_NEGATIVE), noColor, noTextColor);
        return dialog;
    }
}
