package com.solritra.easebuzzdmr;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.norvalia.BasePage;

/** Base activity of the money-transfer module: its error and success messages. */
public class EBDBasePage extends AppCompatActivity {

    public void showErrorDialog(Context context, String message) {
        BasePage.showMessage(context, message, R.drawable.error);
    }

    public void showSuccessMessage(Context context, String message) {
        BasePage.showMessage(context, message, R.drawable.success);
    }
}
