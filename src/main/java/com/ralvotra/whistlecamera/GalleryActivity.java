/*
 * Lists the files in the WhistleCamera folder of external storage, sorts the names with
 * ReverseStringComparator and shows them in a Gallery through GalleryAdapter, with a long-click
 * listener on its items. A Toast reports when there is nothing to show. The network state read
 * once in onCreate decides whether onResume puts a banner ad in the banner frame.
 */
package com.ralvotra.whistlecamera;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 
 * This class is logic of the gallery screen
 */
public class GalleryActivity extends Activity{

	private Gallery galleryView;
	private int screenWidth;
	int screenHeight;
	List<String> imageNames;
	GalleryAdapter galleryAdapter;
	int selectedIndex = 0;
	
	private NetworkChecker networkChecker;
	/**
	 * Stays false if onCreate throws before the network check, so no banner is loaded in that
	 * case.
	 */
	private Boolean connectedToInternet = false;  
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Any exception ends setup silently at the step that threw; views configured after it,
		// such as the adapter, are left unset.
		try {
			
			setContentView(R.layout.gallery);
			
			networkChecker = new NetworkChecker(getApplicationContext());
			connectedToInternet = networkChecker.isConnectingToInternet();
			
			DisplayMetrics metrics=new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
		    screenHeight = metrics.heightPixels;
			screenWidth = metrics.widthPixels;
			
			galleryView = (Gallery)findViewById(R.id.gallery1);
			galleryView.setBackgroundColor(Color.parseColor("#FF585858"));
			
			galleryView.setSpacing(25);
			File folder = new File(Environment.getExternalStorageDirectory(),"WhistleCamera");
			// the folder does not exist until the first picture is saved
			String[] fileNames = folder.list();
			// A missing folder makes list return null, which becomes an empty list here; the copy
			// gives a resizable ArrayList for the sort.
			imageNames = new ArrayList<String>(fileNames != null ? Arrays.asList(fileNames) : Collections.<String>emptyList());
			Collections.sort(imageNames, new ReverseStringComparator(this));

			// A missing folder and an empty folder both reach this toast.
			if(imageNames.size() == 0){
				Toast.makeText(getApplicationContext(), "No Saved Images", Toast.LENGTH_LONG).show();
			}
			
			galleryAdapter = new GalleryAdapter(this, this);
			
			galleryView.setAdapter(galleryAdapter);
			
			galleryView.setOnItemLongClickListener(new GalleryItemLongClickListener(this));
			
		} catch (Exception e) {
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// Sampled once in onCreate. Every resume while online replaces the banner frame's AdView
		// with a new one.
		if(connectedToInternet){
        try {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(MainActivity.bannerAdUnitId);
            FrameLayout adcont = (FrameLayout)findViewById(R.id.banner); 
            adcont.removeAllViews();
            adcont.addView(adView);
            AdRequest adRequest =
                new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
        }
		}
		super.onResume();
	}
	
	
}
