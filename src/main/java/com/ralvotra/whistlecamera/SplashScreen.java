package com.ralvotra.whistlecamera;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * This class is the logic class of the splash screen.
 */
public class SplashScreen extends Activity {
	
	/**
	 * Back is ignored while the splash is showing.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			
			// set content view as the splash layout
			setContentView(R.layout.splashlayout);
			
			// load next screen
			Handler handler = new Handler();
		    // The handler belongs to the main looper, so SplashToMainRunnable runs on the UI
		    // thread after 2000 ms.
		    handler.postDelayed(new SplashToMainRunnable(this), 2000);
		    
		} catch (Exception e) {
		}
	}
	

}
