/*
 * Opens the link of the third entry (index 2) in the static appList with an ACTION_VIEW intent,
 * only when the list holds at least three entries.
 */
package com.ralvotra.whistlecamera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenThirdAppListener implements View.OnClickListener {
  final MainActivity activity;
  
  OpenThirdAppListener(MainActivity mainactivity) {
    activity = mainactivity;
  }
  
  public final void onClick(View view) {
    if(MainActivity.appList != null && MainActivity.appList.size() >= 3) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.appList.get(2).getAppUrl()));
      activity.startActivity(intent);
    }
  }
}
