/*
 * Carries an Android Account together with a version code as a SafeParcelable, and hands the
 * writing of its fields to ni.a.
 */
package com.google.android.gms.internal;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class hl$a
  implements SafeParcelable
{
  public static final ni a = new ni();
  public final Account c;
  final int b;
  
  /**
   * Chains through the Account constructor, so the account is null and the version code is 1.
   */
  public hl$a()
  {
    this(null);
  }
  
  hl$a(int versionCode, Account account)
  {
    this.b = versionCode;
    this.c = account;
  }
  
  public hl$a(Account account)
  {
    this(1, account);
  }
  
  /**
   * Returning 0 reports no special contents, such as file descriptors.
   */
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    ni.a(this, parcel, flags);
  }
}
