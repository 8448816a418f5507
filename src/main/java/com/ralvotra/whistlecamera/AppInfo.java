/*
 * Holds one entry of the app list shown in MainActivity's exit dialog: a name, a URL and a bitmap,
 * each stored and returned through plain accessors with no checks.
 */
package com.ralvotra.whistlecamera;

import android.graphics.Bitmap;

public final class AppInfo {
	
	
	private String appName;
	private String appUrl;
	private Bitmap image;
	
	public final String getAppName() {
		return this.appName;
	}

	public final String getAppUrl() {
		return this.appUrl;
	}
	
	public final Bitmap getImage() {
		return this.image;
	}
	public final void setAppName(String name) {
		this.appName = name;
	}

	public final void setAppUrl(String url) {
		this.appUrl = url;
	}
	
	public final void setImage( Bitmap img) {
		this.image = img;
	}

}
