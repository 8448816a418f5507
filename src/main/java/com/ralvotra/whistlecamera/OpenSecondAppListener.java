/*
 * Opens the link of the second entry (index 1) in the static appList with an ACTION_VIEW intent,
 * only when the list holds at least two entries.
 */
package com.ralvotra.whistlecamera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenSecondAppListener implements View.OnClickListener {
  final MainActivity activity;

  OpenSecondAppListener(MainActivity mainactivity) {
    activity = mainactivity;
  }

  public final void onClick(View view) {
    if(MainActivity.appList != null && MainActivity.appList.size() >= 2) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.appList.get(1).getAppUrl()));
      activity.startActivity(intent);
    }
  }
}
