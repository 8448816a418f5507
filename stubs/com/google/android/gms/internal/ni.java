package com.google.android.gms.internal;

import android.os.Parcel;

/**
 * Stand-in for Play services' parcel writer of hl$a: its version code, then its account.
 */
public class ni {
	public static void a(hl$a request, Parcel parcel, int flags) {
		parcel.writeInt(request.b);
		parcel.writeParcelable(request.c, flags);
	}
}
