/*
 * Shows the app's messages as a plain dialog; the OK button has no listener, so tapping it only
 * dismisses the dialog.
 */
package com.cysaro.utils;

import android.app.AlertDialog;
import android.content.Context;

public class Dialogs {
    /** Shows the message in a dialog with an OK button. */
    public static void showMessage(Context context, String message) {
        // The context must be able to host a window, such as an activity, and this must run on the
        // main thread.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
