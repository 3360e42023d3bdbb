package com.mimerix;

import android.app.Activity;

/** Opened from the login screens; its own screen is not part of these sources. */
public class SMSActivityList extends Activity {
}
