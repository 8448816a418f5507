/*
 * Runs GalleryActivity over real JPEG files saved into the app's photo folder. The helpers save
 * the files, build the activity, and fire the gallery's long-click listener by hand to get the
 * option dialog that it shows. The tests check that the main screen's gallery button opens the
 * photos newest first, and that an empty folder shows a toast and, when online, one banner. They
 * also check that share sends a file URI through a chooser and that delete asks before removing
 * anything.
 */
package com.ralvotra.whistlecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class GalleryTest extends PhoneTest {

	/**
	 * NEWER sorts after OLDER by name, and the tests expect the gallery to list NEWER first.
	 */
	static final String OLDER = "IMG_20250101_080000.png";
	static final String NEWER = "IMG_20250102_080000.png";

	/**
	 * Saves each name as a 40x30 JPEG whatever its extension, creating the folder first if it is
	 * missing.
	 */
	static void savePhotos(String... names) throws Exception {
		folder().mkdirs();
		for (String name : names) {
			try (FileOutputStream out = new FileOutputStream(new File(folder(), name))) {
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 50, out);
			}
		}
	}

	static GalleryActivity openGallery() {
		return Robolectric.buildActivity(GalleryActivity.class).setup().get();
	}

	/**
	 * Passes the position as both position and id, with a null view, then returns the latest alert
	 * dialog shown, which is the one the listener opened.
	 */
	static AlertDialog longPress(GalleryActivity activity, int position) {
		Gallery gallery = activity.findViewById(R.id.gallery1);
		gallery.getOnItemLongClickListener().onItemLongClick(gallery, null, position, position);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void galleryButtonShowsThePhotosNewestFirst() throws Exception {
		setOffline();
		savePhotos(OLDER, NEWER);
		MainActivity main = startMain();
		main.findViewById(R.id.galleryimg).performClick();
		// The activity is built from the intent that the button started, so anything that intent
		// carries reaches it.
		Intent intent = shadowOf(main).getNextStartedActivity();
		GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
		assertEquals(Arrays.asList(NEWER, OLDER), activity.imageNames);
		Gallery gallery = activity.findViewById(R.id.gallery1);
		assertEquals(2, gallery.getAdapter().getCount());
		// Position 0 is the newest photo; its drawable keeps the saved 40-pixel width.
		ImageView thumbnail = (ImageView) gallery.getAdapter().getView(0, null, gallery);
		assertEquals(40, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
		// Offline, no banner view is added.
		assertEquals(0, ((FrameLayout) activity.findViewById(R.id.banner)).getChildCount());
	}

	@Test
	public void noPhotosShowsAToastAndOnlineOneBanner() {
		ActivityController<GalleryActivity> gallery = Robolectric.buildActivity(GalleryActivity.class).setup();
		assertEquals("No Saved Images", ShadowToast.getTextOfLatestToast());
		// After a pause and a resume the banner still holds exactly one AdView, so resuming does
		// not add a second one.
		gallery.pause().resume();
		FrameLayout banner = gallery.get().findViewById(R.id.banner);
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void shareSendsTheChosenPhotoAndCancelClosesTheOptions() throws Exception {
		savePhotos(OLDER, NEWER);
		GalleryActivity activity = openGallery();
		// Position 1 is OLDER in the newest-first list, and item 0 of the options is share.
		AlertDialog options = longPress(activity, 1);
		assertEquals("Choose your option...", shadowOf(options).getTitle().toString());
		shadowOf(options).clickOnItem(0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("file", stream.getScheme());
		// The file URI carries the photo's full path inside the folder.
		assertEquals(new File(folder(), OLDER).getPath(), stream.getPath());

		options = longPress(activity, 0);
		options.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dismissal runs through the main looper, so the queue is run before isShowing is
		// checked.
		idleMain();
		assertFalse(options.isShowing());
	}

	@Test
	public void deleteRemovesThePhotoOnlyOnYes() throws Exception {
		savePhotos(OLDER, NEWER);
		GalleryActivity activity = openGallery();
		// Item 1 opens a confirming dialog instead of deleting at once.
		shadowOf(longPress(activity, 0)).clickOnItem(1);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to delete?", shadowOf(confirm).getTitle().toString());
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleMain();
		assertFalse(confirm.isShowing());
		// No keeps the file on disk and both names in the list.
		assertTrue(new File(folder(), NEWER).exists());
		assertEquals(2, activity.imageNames.size());

		shadowOf(longPress(activity, 0)).clickOnItem(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleMain();
		// Yes deletes NEWER from disk, from imageNames and from the adapter.
		assertFalse(new File(folder(), NEWER).exists());
		assertEquals(Arrays.asList(OLDER), activity.imageNames);
		assertEquals(1, ((Gallery) activity.findViewById(R.id.gallery1)).getAdapter().getCount());
	}
}
