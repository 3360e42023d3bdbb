/*
 * Stand-in for the outside rounded-button library's button: a plain Button (the rounded corners
 * are only looks).
 */
package life.sabujak.roundedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class RoundedButton extends Button {

    public RoundedButton(Context context) {
        super(context);
    }

    public RoundedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
