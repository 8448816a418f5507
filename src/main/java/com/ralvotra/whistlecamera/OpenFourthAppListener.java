/*
 * Opens the URL of the fourth entry in the shared static appList with an ACTION_VIEW intent when
 * its view is clicked; a click while the list is null or holds fewer entries does nothing.
 */
package com.ralvotra.whistlecamera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenFourthAppListener implements View.OnClickListener {
  final MainActivity activity;

  OpenFourthAppListener(MainActivity mainactivity) {
    activity = mainactivity;
  }

  public final void onClick(View view) {
    // Uses element 3, so the size check needs at least 4 entries.
    if(MainActivity.appList != null && MainActivity.appList.size() >= 4) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.appList.get(3).getAppUrl()));
      activity.startActivity(intent);
    }
  }
}
