/*
 * Background task that runs the app list parser off the main thread against a fixed address.
 */
package com.ralvotra.whistlecamera;

import android.os.AsyncTask;

final class FetchAppListTask extends AsyncTask<String, Void, Boolean> {
	final MainActivity activity;

	FetchAppListTask(MainActivity activity) {
		this.activity = activity;
	}

	protected final Boolean doInBackground(String... urls) {
		try {
			new AppListXmlParser().parseXmlData("http://apps.example/tools1.xml");
			// Parsing failures are logged inside the parser rather than thrown.
			return Boolean.TRUE;
		} catch (Exception e) {
		}
		return Boolean.FALSE;
	}
}
