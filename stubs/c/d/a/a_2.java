/* Stand-in for the outside crash logger: the static J(Throwable) logs the exception. */
package c.d.a;

import android.util.Log;

public class a_2 {
    public static void J(Throwable e) {
        Log.e("CrashLogger", "Logged exception", e);
    }
}
