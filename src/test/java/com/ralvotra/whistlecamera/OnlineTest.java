/*
 * Runs MainActivity with the network that Robolectric reports as connected, so launch first waits
 * for an interstitial ad behind a progress dialog. The main layout, with its banner, is set only
 * after that wait ends, by a loaded ad or by running out of polls. The activity then fetches the
 * promoted app list into the static appList. Back opens an exit dialog built from that list.
 * Because the layout arrives later, startOnline and waitFor pump the main looper until the panel
 * exists.
 */
package com.ralvotra.whistlecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Robolectric's network is connected: NetworkChecker says online. */
public class OnlineTest extends PhoneTest {

	/**
	 * setup() alone is not enough here: the panel exists only after the ad wait ends, so the
	 * looper is pumped until it appears.
	 */
	MainActivity startOnline() throws Exception {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		waitFor(() -> activity.findViewById(R.id.pannel) != null);
		return activity;
	}

	/**
	 * Builds count entries named App 1 upward, each with a matching URL and an 8x8 bitmap; a count
	 * of 0 gives an empty list.
	 */
	static List<AppInfo> apps(int count) {
		List<AppInfo> apps = new ArrayList<AppInfo>();
		for (int i = 1; i <= count; i++) {
			AppInfo app = new AppInfo();
			app.setAppName("App " + i);
			app.setAppUrl("http://apps.example/app" + i);
			app.setImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
			apps.add(app);
		}
		return apps;
	}

	@Test
	public void launchWaitsForTheInterstitialThenSetsUpTheMainScreenWithABanner() throws Exception {
		// Only create() runs, so the progress dialog is up and the main layout is not set yet.
		controller = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity activity = controller.get();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertEquals("please wait...", shadowOf((ProgressDialog) wait).getMessage());
		assertTrue(wait.isShowing());
		assertNull(activity.findViewById(R.id.pannel));
		controller.start().resume().visible();

		waitFor(() -> activity.findViewById(R.id.pannel) != null);
		assertFalse(wait.isShowing());
		// Once the main screen is up, the wait timer field is null.
		assertNull(activity.timer);
		assertTrue(activity.interstitialAd.isLoaded());
		FrameLayout banner = activity.findViewById(R.id.banner);
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void mainScreenComesUpAfterFifteenPollsWithNoAd() {
		controller = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity activity = controller.get();
		// The real timer is cancelled and the ad is replaced by a new unloaded one, so each poll
		// is run by hand and never finds a loaded ad.
		activity.timer.cancel();
		activity.interstitialAd = new InterstitialAd(activity);
		idleMain();
		// The waiting screen stays while pollCount is below 14; the next poll brings up the panel
		// and dismisses waitDialog.
		while (activity.pollCount < 14) {
			activity.timerTask.run();
			idleMain();
			assertNull(activity.findViewById(R.id.pannel));
		}
		activity.timerTask.run();
		idleMain();
		assertNotNull(activity.findViewById(R.id.pannel));
		assertFalse(activity.waitDialog.isShowing());
	}

	@Test
	public void appListComesFromTheServer() throws Exception {
		// Starts a local HTTP server over stubs/appserver on port 80, then waits until a socket
		// can connect to it.
		Process server = new ProcessBuilder("python3", "-m", "http.server", "80", "--bind", "127.0.0.1",
				"--directory", new File("stubs/appserver").getAbsolutePath()).start();
		try {
			waitFor(() -> {
				try (Socket socket = new Socket("127.0.0.1", 80)) {
					return true;
				} catch (Exception e) {
					return false;
				}
			});
			// Parsing a URL that does not exist leaves appList null.
			new AppListXmlParser().parseXmlData("http://apps.example/missing.xml");
			assertNull(MainActivity.appList);

			startOnline();
			// Going online makes the activity fetch the list itself; four entries arrive, each
			// with a 64-pixel-wide image.
			waitFor(() -> MainActivity.appList != null && MainActivity.appList.size() == 4);
			for (int i = 0; i < 4; i++) {
				AppInfo app = MainActivity.appList.get(i);
				assertEquals(new String[] {"App One", "App Two", "App Three", "App Four"}[i], app.getAppName());
				assertEquals("http://apps.example/app" + (i + 1), app.getAppUrl());
				assertEquals(64, app.getImage().getWidth());
			}
		} finally {
			// The server is stopped and awaited in finally, so a failing assertion does not leave
			// port 80 held.
			server.destroy();
			server.waitFor();
		}
	}

	@Test
	public void backOpensTheExitDialogOfTheFourPromotedApps() throws Exception {
		MainActivity activity = startOnline();
		// The list is replaced after start, so the exit dialog reads these four entries.
		MainActivity.appList = apps(4);
		activity.onBackPressed();
		Dialog exit = activity.exitDialog;
		assertTrue(exit.isShowing());
		int[] icons = {R.id.app1, R.id.app2, R.id.app3, R.id.app4};
		int[] names = {R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name};
		for (int i = 0; i < 4; i++) {
			AppInfo app = MainActivity.appList.get(i);
			// Each slot shows its entry's name and the same bitmap instance with an animation, and
			// a click opens its URL with ACTION_VIEW.
			assertEquals(app.getAppName(), ((TextView) exit.findViewById(names[i])).getText().toString());
			ImageView icon = exit.findViewById(icons[i]);
			assertSame(app.getImage(), ((BitmapDrawable) icon.getDrawable()).getBitmap());
			assertNotNull(icon.getAnimation());
			icon.performClick();
			Intent view = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(app.getAppUrl(), view.getDataString());
		}
		exit.findViewById(R.id.cancel).performClick();
		// Cancel dismisses the dialog without finishing the activity.
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		activity.exitDialog.findViewById(R.id.exit).performClick();
		assertFalse(activity.exitDialog.isShowing());
		// Exit dismisses the dialog and finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitDialogOpensWithoutAppsWhenFewerThanFour() throws Exception {
		MainActivity activity = startOnline();
		MainActivity.appList = apps(3);
		activity.onBackPressed();
		assertTrue(activity.exitDialog.isShowing());
		// With three entries the dialog still opens, but it fills no slot: the name stays empty
		// and the icon has no click listener.
		assertEquals("", ((TextView) activity.exitDialog.findViewById(R.id.app1name)).getText().toString());
		assertFalse(activity.exitDialog.findViewById(R.id.app1).hasOnClickListeners());
	}

	@Test
	public void backFinishesWhenOffline() {
		setOffline();
		MainActivity activity = startMain();
		activity.onBackPressed();
		// Offline, back finishes the activity directly.
		assertTrue(activity.isFinishing());
	}
}
