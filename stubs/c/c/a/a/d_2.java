/*
 * Stand-in for the outside dialog library's success dialog (a small replacement on AlertDialog):
 * title, message, icon and one OK button that runs its listener on click.
 */
package c.c.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

/**
 * Builds a one-button AlertDialog whose colors are applied only after n() shows it; paint leaves
 * the window alone when the color resource is zero, and leaves the button alone unless both of its
 * colors are nonzero.
 */
public class d_2 {
    private final Context context;
    private final AlertDialog.Builder builder;
    private int backgroundColor, okColor, okTextColor;
    private String okText = "OK";
    private c.c.a.a.j.a_2 ok;

    public d_2(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public d_2 m(String title) {
        builder.setTitle(title);
        return this;
    }

    public d_2 k(String message) {
        builder.setMessage(message);
        return this;
    }

    public d_2 h(int colorRes) {
        backgroundColor = colorRes;
        return this;
    }

    public d_2 j(int iconRes, int tintColorRes) {
        builder.setIcon(iconRes);
        return this;
    }

    public d_2 g(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public d_2 s(String text) {
        okText = text;
        return this;
    }

    public d_2 u(int colorRes) {
        okColor = colorRes;
        return this;
    }

    public d_2 t(int colorRes) {
        okTextColor = colorRes;
        return this;
    }

    public d_2 r(c.c.a.a.j.a_2 listener) {
        ok = listener;
        return this;
    }

    /** Shows the dialog. */
    public AlertDialog n() {
        builder.setPositiveButton(okText, (dialog, which) -> {
            if (ok != null) {
                ok.a();
            }
        });
        AlertDialog dialog = builder.show();
        paint(context, dialog, backgroundColor);
        paint(context, dialog.getButton(AlertDialog.BUTTON_POSITIVE), okColor, okTextColor);
        return dialog;
    }

    static void paint(Context context, AlertDialog dialog, int colorRes) {
        if (colorRes != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(colorRes)));
        }
    }

    static void paint(Context context, Button button, int colorRes, int textColorRes) {
        if (button != null && colorRes != 0 && textColorRes != 0) {
            button.setBackgroundColor(context.getResources().getColor(colorRes));
            button.setTextColor(context.getResources().getColor(textColorRes));
        }
    }
}
