/*
 * Holds a Status and a List together with a version code as a SafeParcelable, and hands parcel
 * writing to nj.a.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

public class hl$b
  implements SafeParcelable
{
  public static final nj c = new nj();
  final int d;
  public Status a;
  public List b;
  
  /**
   * Sets only the version code to 1, so the Status and the List stay null until they are assigned.
   */
  public hl$b()
  {
    d = 1;
  }
  
  /**
   * Takes its version code from the caller rather than fixing it at 1.
   */
  hl$b(int versionCode, Status status, List list)
  {
    this.d = versionCode;
    this.a = status;
    this.b = list;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    nj.a(this, parcel, flags);
  }
}
