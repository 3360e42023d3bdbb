/* Stand-in for the outside crash-report library: logs the exception. */
package common.crash.report;

import android.util.Log;

public class CrashReporter {
    public static void logException(Exception e) {
        Log.e("CrashReporter", "Reported exception", e);
    }
}
