package com.google.android.gms.internal;

import android.os.Parcel;

/**
 * Stand-in for Play services' parcel writer of hl$b: its version code, status and list.
 */
public class nj {
	public static void a(hl$b result, Parcel parcel, int flags) {
		parcel.writeInt(result.d);
		parcel.writeParcelable(result.a, flags);
		parcel.writeList(result.b);
	}
}
