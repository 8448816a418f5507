/*
 * Opens the link of the first entry in the static appList with an ACTION_VIEW intent; if the list
 * is null or empty, the click does nothing.
 */
package com.ralvotra.whistlecamera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenFirstAppListener implements View.OnClickListener {
	final MainActivity activity;

	OpenFirstAppListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (MainActivity.appList != null && MainActivity.appList.size() > 0) {
			Uri url = Uri.parse(MainActivity.appList.get(0).getAppUrl());
			this.activity.startActivity(new Intent(Intent.ACTION_VIEW, url));
		}
	}
}
