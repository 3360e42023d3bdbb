/* Stand-in for the outside crash logger: J(Throwable) logs the exception (it is called on a null reference, so it is static). */
package c.d.a;

import android.util.Log;

public class a_2 {
    public static void J(Throwable e) {
        Log.e("CrashLogger", "Logged exception", e);
    }
}
