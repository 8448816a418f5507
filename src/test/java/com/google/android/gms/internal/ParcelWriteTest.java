/*
 * Writes two parcelable objects into fresh Parcels and reads the values back in order, so each
 * test fixes the exact sequence of ints, strings and objects that writeToParcel produces.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelWriteTest {

	@Test
	public void accountRequestWritesItsVersionCodeAndAccount() {
		Account account = new Account("someone@example.com", "com.example");
		Parcel parcel = Parcel.obtain();
		new hl$a(account).writeToParcel(parcel, 0);
		// Rewinds to the start of the parcel; without this, reads would begin after the written
		// data.
		parcel.setDataPosition(0);
		assertEquals(1, parcel.readInt());
		assertEquals(account, parcel.readParcelable(Account.class.getClassLoader(), Account.class));
	}

	@Test
	public void resultWritesItsVersionCodeStatusAndList() {
		hl$b result = new hl$b();
		result.a = new Status(8);
		result.b = Arrays.asList("first", "second");
		Parcel parcel = Parcel.obtain();
		result.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		assertEquals(1, parcel.readInt());
		// The Status is expected as its class name followed by the int 8, then the list comes back
		// as an ArrayList equal to the one set.
		assertEquals(Status.class.getName(), parcel.readString());
		assertEquals(8, parcel.readInt());
		List<?> list = parcel.readArrayList(null);
		assertEquals(result.b, list);
	}
}
