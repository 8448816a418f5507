/*
 * Confirm button of the exit dialog: it dismisses the dialog first, then calls finish on
 * MainActivity.
 */
package com.ralvotra.whistlecamera;

import android.view.View;

final class ExitDialogListener implements View.OnClickListener
{
    final MainActivity activity;

    ExitDialogListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    public final void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
