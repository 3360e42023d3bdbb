/*
 * Builds an alert from the message that the last handled WebServiceCaller reply stored in
 * ResponseData, so it must be shown after that reply has been processed. Its OK button opens
 * HomePage with a slide transition.
 */
package com.mimerix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.norvalia.common.ResponseData;

/** Shows the login reply's message; OK goes on to the home page. */
public class LoginDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(ResponseData.getResponseMessage())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent homePage = new Intent(getActivity(), HomePage.class);
                        // Sets the host activity's slide animations for the HomePage start; the
                        // alert closes itself when the button is pressed.
                        getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                        startActivity(homePage);
                    }
                })
                .create();
    }
}
