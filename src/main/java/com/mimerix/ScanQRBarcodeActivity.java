package com.mimerix;

import android.app.Activity;

/** Opened from the UPI payment screen; its own screen is not part of these sources. */
public class ScanQRBarcodeActivity extends Activity {
}
