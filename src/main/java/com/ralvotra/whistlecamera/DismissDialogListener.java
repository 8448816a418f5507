/*
 * Button handler that only closes the activity's exit dialog and leaves the activity running.
 */
package com.ralvotra.whistlecamera;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
  final MainActivity activity;

  DismissDialogListener(MainActivity mainActivity) {
    activity = mainActivity;
  }

  public final void onClick(View view) {
    activity.exitDialog.dismiss();
  }
}
