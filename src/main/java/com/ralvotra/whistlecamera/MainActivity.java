/*
 * Runs the camera screen. Offline, onCreate sets the layout and calls init, which reads
 * preferences, wires the buttons, sizes them from the screen height and adds a CameraSurface;
 * online, it instead creates and loads an interstitial ad and starts a 500 ms polling timer behind
 * a wait dialog. onResume rebuilds an existing surface and starts audio capture with a whistle
 * detector, and onPause stops the audio side. A whistle posts StartTimerRunnable to the UI thread;
 * the countdown ends in cameraSurface.startTakePicture, and onJpegPictureTaken stores the photo
 * and clears capturing. The static activity, capturing and appList fields are shared with
 * CameraSurface, the countdown classes and the exit dialog.
 */
package com.ralvotra.whistlecamera;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * 	This program takes photo on a whistle and also takes 
 *    Photo on Touch. The app also has:
 *    <ul>
 *    	<li>1.Timer option</li>
 *    	<li>2.Flash option</li>
 *    	<li>3.Whistle activated image capture with a countdown</li>
 *    	<li>4.Gallery option</li>
 *    	<li>5.Camera Switching</li>
 *    	<li>6.Digital Zoom In Preview</li>
 *     </ul>
 *   </p>
 */

public class MainActivity extends Activity implements CameraEventListener,WhistleListener {

    /**
     * Replaced by a new instance on each onResume once init has created the first one;
     * ThreeSecondCountdownTick calls startTakePicture on whichever instance is current.
     */
    CameraSurface cameraSurface = null;
    private FrameLayout panel ;


	Dialog exitDialog;
    /**
     * Static and reassigned twice per capture in onJpegPictureTaken: first to the WhistleCamera
     * folder, then to the fixed scratch file inside it.
     */
    public static File tempPhotoFile;
    /**
     * Set in onJpegPictureTaken only while external storage is mounted; otherwise it keeps
     * whatever value it held before.
     */
    private File savedFile;
	
	/**
	 * Read once in init from the default display; the button sizes and the exit dialog layout are
	 * all computed from them.
	 */
	private int screenWidth, screenHeight;
	private SeekBar zoomBar;
	/**
	 * Set to this in init before addCameraSurface; CameraSurface.openCamera casts it back to
	 * MainActivity to set up the zoom bar, so init must run before a camera is opened.
	 */
	public  static Activity activity;
	
	/**
	 * Built once in init and shared by the four app icons of the exit dialog: it scales between
	 * 100% and 90% around the view's centre, 300 ms each way, reversing without end.
	 */
	private Animation pulseAnimation;
	Button flashButton, timerButton;
	private Button camChangeButton, captureButton;
	
	/* START: Variables For Whistle Activation */
	
		 /**
	     * Message handler to be used to run tasks on UI thread
	     */
	    final Handler handler;
	    {
	        handler = new Handler();
	    }
		/**
		 * Created in onResume and torn down in releaseDetectors; the detector below is built on
		 * this recorder.
		 */
		private AudioCapture audioRecorder;
	    private WhistleDetector whistleDetector;
		
	/* END: Variables For Whistle Activation */
	
		/* START: Variables For Timer Functionality */	
		Timer timer;
		/**
		 * Holds the AdLoadTask made by initializeTimerTask; each startTimer needs a fresh one
		 * because a TimerTask can be scheduled only once.
		 */
		TimerTask timerTask;
		/**
		 * Same preference file that CameraSurface reads, so the flashlight value shown here is the
		 * one applied at capture time; the keys used are flashlight (boolean, default true) and
		 * timer (int).
		 */
		SharedPreferences preferences;
		/**
		 * Decremented on the UI thread by ThreeSecondCountdownTick; the picture is taken when it
		 * reaches 0.
		 */
		int countdown;
		ImageView timerCountImage;
		/**
		 * Each use in init assigns a new object, so every view keeps its own parameters instead of
		 * sharing one.
		 */
		private RelativeLayout.LayoutParams layoutParams;
		private ImageView galleryImage;
		/* END: Variables For Timer Functionality */	
		
	
	public static List<AppInfo> appList;
	private NetworkChecker networkChecker;
	/**
	 * Sampled once in onCreate; it decides both the ad path there and whether Back shows the exit
	 * dialog.
	 */
	private Boolean connectedToInternet = false; 
	/**
	 * Set true by ThreeSecondCountdownTick just before startTakePicture, and reset either in
	 * startTakePicture when no camera is open or in the finally block of onJpegPictureTaken.
	 */
	public static  boolean capturing = false;
	public static boolean usingFrontCamera = false;
	public static int captureCount = 0;
	
	/** Ad unit ids */
	public static String bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";
	public static String interstitialAdUnitId = "ca-app-pub-0000000000000000/1111111111";
	/**
	 * Shown by startTimer as not cancelable, so the user cannot dismiss it.
	 */
	ProgressDialog waitDialog;
	/**
	 * Reset to 0 in startTimer before the polling task is first scheduled.
	 */
	public int pollCount;
	InterstitialAd interstitialAd;
			

	
	/**
	 * Loads interstitial ad to be ready for display.
	 */
	final void loadInterstitial() {

		// Begin loading your interstitial.
		AdRequest adRequest = new AdRequest.Builder().build();
		// interstitialAd is created only on onCreate's online path; calling this before that would
		// throw a NullPointerException.
		this.interstitialAd.loadAd(adRequest);
	}
	
	/**
	 * Stops the detector, which reads from the recorder, before stopping the recorder, then nulls
	 * both; the null checks make a repeated call, as onResume makes after onPause, do nothing.
	 */
	private void releaseDetectors() {
        
        if (whistleDetector != null) {
            whistleDetector.stopDetection();
            whistleDetector.setOnWhistleListener(null);
            whistleDetector = null;
        }
        
        if (audioRecorder != null) {
        	audioRecorder.stopRecording();
        	audioRecorder = null;   
        }
	}
	
	/**
	 * Needs panel from init. The new surface fills the panel, and the callback lets the surface's
	 * picture relays reach this activity's CameraEventListener methods.
	 */
	private void addCameraSurface() {
   
	    //Instatiate surfaceview
	    cameraSurface = new CameraSurface(this);
	    
	    //Add surfaceview to frame
	    panel.addView(cameraSurface,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
	    
	    //Listen for camera events
	    cameraSurface.setCallback(this);
	}
	
	/**
	 * Expects activity_main to be the content view, since every findViewById here assumes its
	 * views exist; activity must be set before addCameraSurface, because opening a camera reaches
	 * back through it.
	 */
	public void init() {
		
		 // get a reference to persistent storage
        preferences = this.getSharedPreferences(
            "com.ralvotra.whistlecamera", Context.MODE_PRIVATE);
        
		activity = this;
		panel = (FrameLayout) findViewById(R.id.pannel);
		camChangeButton = (Button) findViewById(R.id.camchange);
		captureButton = (Button) findViewById(R.id.capture);
		zoomBar = (SeekBar) findViewById(R.id.seekbar);
		timerButton = (Button) findViewById(R.id.timer);
		flashButton = (Button) findViewById(R.id.flashlight);
        
		galleryImage = (ImageView)findViewById(R.id.galleryimg);
		galleryImage.setOnClickListener(new OpenGalleryListener(this));
		
		 // Default true matches CameraSurface.startTakePicture, so the icon shows the mode that
		 // will be applied.
		 if ((preferences.getBoolean("flashlight", true))){
			flashButton.setBackgroundResource(R.drawable.flash);
        }else{
        	flashButton.setBackgroundResource(R.drawable.flash2);
        }
		 
		 
		 // Without a camera flash the button is hidden, but it still gets its listener below.
		 if  (getPackageManager().hasSystemFeature(
		        PackageManager.FEATURE_CAMERA_FLASH)) {flashButton.setVisibility(View.VISIBLE);
		 }
	        else{
	        	flashButton.setVisibility(View.GONE);
	        }

        flashButton.setOnClickListener(new FlashToggleListener(this));
        
		/*-----------------------------------------------------*/
        
        /* TIMER CODE-SETUP*/
        timerCountImage = (ImageView)findViewById(R.id.timercount);
        timerCountImage.setVisibility(View.GONE);
        
        // Values 1 to 3 pick their own icon; 0, a missing key or any other value shows timer0.
        if(preferences.getInt("timer", 0) == 1)
        	timerButton.setBackgroundResource(R.drawable.timer1);
        else if(preferences.getInt("timer", 0) == 2)
        	timerButton.setBackgroundResource(R.drawable.timer2);
        else if(preferences.getInt("timer", 0) == 3)
        	timerButton.setBackgroundResource(R.drawable.timer3);
        else
        	timerButton.setBackgroundResource(R.drawable.timer0);
		
        timerButton.setOnClickListener(new TimerCycleListener(this));
        
		/*-----------------------------------------------------*/

	    
        if(Camera.getNumberOfCameras() > 1) 
			camChangeButton.setVisibility(Button.VISIBLE);
		else 
			camChangeButton.setVisibility(Button.GONE);
		
		camChangeButton.setOnClickListener(new CameraSwitchListener(this));
		captureButton.setOnClickListener(new CaptureClickListener(this));
		
		addCameraSurface();
		
		DisplayMetrics metrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		
		pulseAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, 
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pulseAnimation.setDuration(300);
		pulseAnimation.setInterpolator(new LinearInterpolator());
		pulseAnimation.setRepeatCount(Animation.INFINITE);
		pulseAnimation.setRepeatMode(Animation.REVERSE);
		
		/* START: Setting Layout Params By Dynamic Method */
		
			layoutParams = new RelativeLayout.LayoutParams((screenHeight/4), (screenHeight/4));
			layoutParams.setMargins(0, 0, 0, 0);
			camChangeButton.setLayoutParams(layoutParams);
			
			layoutParams = new RelativeLayout.LayoutParams((screenHeight/4), (screenHeight/4));
			layoutParams.setMargins(0, (screenHeight/2) - (screenHeight/8) , 0, 0);
			timerButton.setLayoutParams(layoutParams);
			
			layoutParams = new RelativeLayout.LayoutParams((screenHeight/5), (screenHeight/5));
			// The flash button is 144 px, and its left margin of 1280 - 144 = 1136 puts it flush
			// with the right edge.
			layoutParams.setMargins(screenWidth-(screenHeight/5),0 , 0, 0);
			flashButton.setLayoutParams(layoutParams);
			
			layoutParams = new RelativeLayout.LayoutParams((screenHeight/4), (screenHeight/4));
			// Capture button on that screen: left margin 1280 - 180 = 1100, top 720 / 2.5 = 288.
			layoutParams.setMargins(screenWidth-(screenHeight/4),(int)(screenHeight/2.5), 0, 0);
			captureButton.setLayoutParams(layoutParams);
			
			layoutParams = new RelativeLayout.LayoutParams((screenHeight/4), (screenHeight/4));
			// The gallery thumbnail sits in the bottom-right corner: top margin 720 - 180 = 540.
			layoutParams.setMargins(screenWidth-(screenHeight/4),screenHeight-(screenHeight/4), 0, 0);
			galleryImage.setLayoutParams(layoutParams);
			
			layoutParams = new RelativeLayout.LayoutParams((screenHeight/3), (screenHeight/3));
			// The 240 px countdown image is centred: left 640 - 120 = 520, top 360 - 120 = 240.
			layoutParams.setMargins(screenWidth/2 - (screenHeight/6),(screenHeight/2)-(screenHeight/6), 0, 0);
			timerCountImage.setLayoutParams(layoutParams);
			
			// Zoom bar width 1280 / 3.5 truncates to 365 px, and its left margin 1280 / 2.2 to 581
			// px.
			layoutParams = new RelativeLayout.LayoutParams((int)(screenWidth/3.5), RelativeLayout.LayoutParams.WRAP_CONTENT);	
			layoutParams.setMargins((int)(screenWidth/2.2f), 10, 0, 10);
			zoomBar.setLayoutParams(layoutParams);
			
			
		/* END: Setting Layout Params By Dynamic Method */
			
			zoomBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this));

			// Banner and app-list fetch happen only when online; a failure in the banner setup is
			// swallowed, so FetchAppListTask still starts.
			if (connectedToInternet) {
				/* Ad Integration Code*/
				try {
					AdView adView = new AdView(this);
					adView.setAdSize(AdSize.BANNER);
					adView.setAdUnitId(bannerAdUnitId);
					FrameLayout adcont = (FrameLayout) findViewById(R.id.banner);
					adcont.addView(adView);
					AdRequest adRequest = new AdRequest.Builder()
																		.build();
					adView.loadAd(adRequest);

				} catch (Exception e) {
				}

					 new FetchAppListTask(this)
					 .execute("");		
			}
	}
	
	/**
	 * Timer initialization code.
	 */
	public void initializeTimerTask() {

		// A new task is needed on each call, since a java.util.TimerTask cannot be scheduled a
		// second time.
		timerTask = new AdLoadTask(this);

	}
	
	@Override
	public void onBackPressed() {
		// Offline, Back keeps its default behaviour; online, a non-cancelable exit dialog is shown
		// instead, so only its cancel and exit images can close it.
		if(connectedToInternet){
		try {		
			 exitDialog = new Dialog(this);
			 exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 exitDialog.setContentView(R.layout.exit_layout);
			 exitDialog.setCancelable(false);
			 exitDialog.show();
			 RelativeLayout rootLayout = (RelativeLayout)exitDialog.findViewById(R.id.rootLayout);
			 LinearLayout appsbg = (LinearLayout)exitDialog.findViewById(R.id.appsbg);
			 ImageView cancel = (ImageView)exitDialog.findViewById(R.id.cancel);
			 ImageView exit = (ImageView)exitDialog.findViewById(R.id.exit);
			 ImageView app1 = (ImageView)exitDialog.findViewById(R.id.app1);
			 ImageView app2 = (ImageView)exitDialog.findViewById(R.id.app2);
			 ImageView app3 = (ImageView)exitDialog.findViewById(R.id.app3);
			 ImageView app4 = (ImageView)exitDialog.findViewById(R.id.app4);
			 
			 TextView app1name = (TextView) exitDialog.findViewById(R.id.app1name);
			 TextView app2name = (TextView) exitDialog.findViewById(R.id.app2name);
			 TextView app3name = (TextView) exitDialog.findViewById(R.id.app3name);
			 TextView app4name = (TextView) exitDialog.findViewById(R.id.app4name);
			 		
			 // Names are set only when at least four apps are listed; with fewer the labels keep
			 // their layout text.
			 if(appList != null && appList.size()>=4){
			AppInfo entry = appList.get(0);
			app1name.setText(entry.getAppName());
			entry = appList.get(1);
			app2name.setText(entry.getAppName());
			entry = appList.get(2);
			app3name.setText(entry.getAppName());
			entry = appList.get(3);
			app4name.setText(entry.getAppName());
			 }
			 // Sizes are scaled from a 480x800 reference with integer maths, multiplying first: on
			 // a 720x1280 screen the root becomes 720*450/480 = 675 by 1280*750/800 = 1200.
			 rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
					 (screenWidth * 450 / 480),(screenHeight * 750 / 800)));
		     RelativeLayout.LayoutParams exitLayoutParams = new RelativeLayout.LayoutParams(
		    		(screenWidth * 300 / 480), (screenHeight * 115 / 800));		
			 // On that screen the exit image is 450x184 at (90, 720), and the cancel image below
			 // it starts at 1280*550/800 = 880.
			 exitLayoutParams.setMargins((screenWidth * 60 / 480),(screenHeight * 450 / 800),0,0);
			 exit.setLayoutParams(exitLayoutParams);
			 RelativeLayout.LayoutParams cancelLayoutParams = new RelativeLayout.LayoutParams(
							 (screenWidth * 300 / 480),(screenHeight * 125 / 800));
			 cancelLayoutParams.setMargins((screenWidth * 60 / 480),(screenHeight * 550 / 800),0,0);
			 cancel.setLayoutParams(cancelLayoutParams);
			 RelativeLayout.LayoutParams appsLayoutParams = new RelativeLayout.LayoutParams(
					 screenWidth,(int)(screenWidth/1.1));
			 appsLayoutParams.setMargins((screenWidth/50),(0),(screenWidth/50),(0));
			 appsbg.setLayoutParams(appsLayoutParams);
	if(connectedToInternet){
		 		 RelativeLayout.LayoutParams app1LayoutParams = new RelativeLayout.LayoutParams(
	 				 screenHeight/3,(screenWidth/5)); 
			 // Icons sit in one row at left margins width/25 + k*1.2*width/5 for k = 0 to 3; with
			 // width 720 that gives 28, 200, 373 and 546 px, each screenHeight/3 wide and width/5
			 // tall.
			 app1LayoutParams.setMargins((screenWidth/25),
					 (screenHeight/9),(0),(0));
			 app1.setLayoutParams(app1LayoutParams);
				 		 RelativeLayout.LayoutParams app2LayoutParams = new RelativeLayout.LayoutParams(
	 				 screenHeight/3,(screenWidth/5)); 
			 app2LayoutParams.setMargins(
					 (int)((screenWidth/25)+1.2*screenWidth/5.0)
					,(screenHeight/9)
					,(0)
					,(0));
			 app2.setLayoutParams(app2LayoutParams);
				 		 RelativeLayout.LayoutParams app3LayoutParams = new RelativeLayout.LayoutParams(
	 				 screenHeight/3,(screenWidth/5)); 
			 app3LayoutParams.setMargins(
					 (int)((screenWidth/25)+2.4*screenWidth/5.0)
					,screenHeight/9
					,(0)
					,(0));
			 app3.setLayoutParams(app3LayoutParams);
				 		 RelativeLayout.LayoutParams app4LayoutParams = new RelativeLayout.LayoutParams(
	 				 screenHeight/3,(screenWidth/5)); 
			 app4LayoutParams.setMargins(
					 (int)((screenWidth/25)+3.6*screenWidth/5.0)
					,(screenHeight/9)
					,(0)
					,(0));
			 app4.setLayoutParams(app4LayoutParams);
	}
	 		 // Name labels reuse the icon columns with a fixed 15 px top margin.
	 		 RelativeLayout.LayoutParams app1NameLayoutParams = new RelativeLayout.LayoutParams(
	 				 screenHeight/3,(screenWidth/5)); 
			 app1NameLayoutParams.setMargins((screenWidth/25),
					 15,(0),(0));
			 app1name.setLayoutParams(app1NameLayoutParams);
	 		 RelativeLayout.LayoutParams app2NameLayoutParams = new RelativeLayout.LayoutParams(
	 				 screenHeight/3,(screenWidth/5)); 
			 app2NameLayoutParams.setMargins(
					 (int)((screenWidth/25)+1.2*screenWidth/5.0)
					,15
					,(0)
					,(0));
			 app2name.setLayoutParams(app2NameLayoutParams);
	 		 RelativeLayout.LayoutParams app3NameLayoutParams = new RelativeLayout.LayoutParams(
	 				 screenHeight/3,(screenWidth/5)); 
			 app3NameLayoutParams.setMargins(
					 (int)((screenWidth/25)+2.4*screenWidth/5.0)
					,15
					,(0)
					,(0));
			 app3name.setLayoutParams(app3NameLayoutParams);
	 		 RelativeLayout.LayoutParams app4NameLayoutParams = new RelativeLayout.LayoutParams(
	 				 screenHeight/3,(screenWidth/5)); 
			 app4NameLayoutParams.setMargins(
					 (int)((screenWidth/25)+3.6*screenWidth/5.0)
					,15
					,(0)
					,(0));
			 app4name.setLayoutParams(app4NameLayoutParams);
// Bitmaps and the pulse are applied only with four entries; all four icons share the single
// pulseAnimation instance.
if(appList != null && appList.size()>=4){	 
		 AppInfo entry = appList.get(0);
		 app1.setImageBitmap(entry.getImage());		 
		 entry = appList.get(1);
		 app2.setImageBitmap(entry.getImage());		 
		 entry = appList.get(2);
		 app3.setImageBitmap(entry.getImage());		 
		 entry = appList.get(3);
		 app4.setImageBitmap(entry.getImage());
		 app1.startAnimation(pulseAnimation);
		 app2.startAnimation(pulseAnimation);
		 app3.startAnimation(pulseAnimation);
		 app4.startAnimation(pulseAnimation);
}
		  
		 // Icon clicks are wired only when there are four entries to open.
		 if(connectedToInternet && appList != null && appList.size()>=4){
			 app1.setOnClickListener(new OpenFirstAppListener(this));
			 app2.setOnClickListener(new OpenSecondAppListener(this));
			 app3.setOnClickListener(new OpenThirdAppListener(this));
			 app4.setOnClickListener(new OpenFourthAppListener(this));
		 }
			 // Cancel and exit are always wired, since the dialog cannot be cancelled any other
			 // way.
			 cancel.setOnClickListener(new DismissDialogListener(this));
			 exit.setOnClickListener(new ExitDialogListener(this));

		}catch (Exception e) {
		}
	}
	else super.onBackPressed();


	}
	
	/**
	 * requestWindowFeature must come before any setContentView, so it runs first; the offline
	 * branch sets the layout only afterwards.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			networkChecker = new NetworkChecker(getApplicationContext());
			connectedToInternet = networkChecker.isConnectingToInternet();

			if (connectedToInternet) {
				// Create the interstitial and set the adapter listener
				this.interstitialAd = new InterstitialAd(this);
				this.interstitialAd.setAdUnitId(interstitialAdUnitId);
				this.loadInterstitial();
				this.interstitialAd.setAdListener(new AdCloseListener(this));
				// Shows the wait dialog and starts polling; this path sets neither the content
				// view nor calls init here.
				this.startTimer();
			} else {
				setContentView(R.layout.activity_main);
				this.init();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Runs after takePicture with the JPEG bytes: writes them to a scratch file, decodes it, shows
	 * it as the gallery thumbnail, re-encodes it into a timestamped file, restarts the preview and
	 * deletes the scratch file.
	 */
	@Override
	public void onJpegPictureTaken(byte[] data, Camera camera) {
			try {
				
    	        // tempPhotoFile first names the folder so that it can be created, then is
    	        // reassigned to the scratch file below.
    	        if (!(tempPhotoFile = new File(Environment.getExternalStorageDirectory() + "/WhistleCamera")).exists()) {
    	        	tempPhotoFile.mkdirs();
                }
    	        // Fixed scratch name, overwritten on each capture and deleted once the photo is
    	        // saved.
    	        tempPhotoFile = new File(Environment.getExternalStorageDirectory() + "/WhistleCamera", "filename.jpg");
	    	    
	    	    try 
	    	    {
	    	        FileOutputStream fos = new FileOutputStream(tempPhotoFile);
	    	        try {
	    	            fos.write(data);
	    	        } finally {
	    	            // Closed in finally so the stream is released even when write throws; the
	    	            // decode below runs only after a successful write and close.
	    	            fos.close();
	    	        }
	    	        // creating option for bitmap
	    	        BitmapFactory.Options thumbDecodeOption = new BitmapFactory.Options();
	    	        // Decodes at full size with 4 bytes per pixel, so a 3264x2448 photo needs
	    	        // about 32 MB.
	    	        thumbDecodeOption.inPreferredConfig = Bitmap.Config.ARGB_8888;
	    	        Bitmap bitmap=BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath(),thumbDecodeOption);

	    	        galleryImage.setImageBitmap(bitmap);
	    	        
	    			// Create folder if not exists
	    			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	    				File WhistleCameraFolder = new File(Environment.getExternalStorageDirectory(),"WhistleCamera");
	    				if (!WhistleCameraFolder.exists()) {
	    					WhistleCameraFolder.mkdirs();
	    				}

	    				// Save image in folder.
	    				SimpleDateFormat tempSimpleDateFormat = new SimpleDateFormat(
	    						"yyyyMMdd_HHmmss");

	    				// yyyyMMdd_HHmmss is fixed width, so names sort lexically in time order;
	    				// two captures within the same second get the same name and the second
	    				// replaces the first.
	    				String timeStamp = tempSimpleDateFormat
	    						.format(new Date());

	    				String tempImageNameString = "IMG_" + timeStamp
	    						+ ".png";

	    				savedFile = new File(WhistleCameraFolder.getAbsolutePath()
	    						+ File.separator + tempImageNameString );
	    			}
	    	        
	    	        FileOutputStream ostream;
					try {
						ostream = new FileOutputStream(savedFile);
					
		    	    // The decoded bitmap, not the original data array, is what is written to
		    	    // savedFile.
		    	    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, ostream);
		    	    try {
		    			ostream.close();
		    		} catch (IOException e) {
		    			e.printStackTrace();
		    		}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
	    	       
	    	        // The preview restarts only after the saved file is written; then the scratch
	    	        // file is removed.
	    	        cameraSurface.startPreview();
	    	          tempPhotoFile.delete();
	    	    } catch (FileNotFoundException e) {
	    	        // The scratch file cannot be written (storage unavailable), so nothing is saved;
	    	        // the preview that takePicture stopped is restarted all the same.
	    	        e.printStackTrace();
	    	        cameraSurface.startPreview();
	    	    } catch (IOException e) {
	    	        e.printStackTrace();
	    	        cameraSurface.startPreview();
	    	    }
	    	



				
			} catch (Exception e) {

			}finally{

				// Cleared on every way out of this method, including exceptions that were
				// swallowed.
				capturing = false;

			}
	}

	@Override
	protected void onPause() {
		
		try {	
			  
			  // Only the microphone side is released here; the camera is released by
			  // CameraSurface.surfaceDestroyed.
			  releaseDetectors();

		} catch (Exception e) {
		}
		super.onPause();
	}
	
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// not used in main activity
	}

	@Override
	public void onRawPictureTaken(byte[] data, Camera camera) {
		// discard data and camera parameters
	}

	@Override
	protected void onResume() {
		
       // Skipped until init has made a surface. Otherwise the view is swapped for a new one,
       // because surfaceDestroyed released the camera and turned off previewEnabled, which a new
       // CameraSurface starts with set to true again.
       if(cameraSurface!=null){
			try {
				panel.removeView(cameraSurface);
				addCameraSurface();
			} catch (Exception e) {
			}
		  }
		/* Setup Call For Detectors*/
		try {		
	           // Clears any leftover recorder and detector so that two never run at once.
	           releaseDetectors();
	           
		} catch (Exception e) {
			e.printStackTrace();
		}
						
		try{			
	  	// Detect whistle 
	        audioRecorder = new AudioCapture();
	        // Recording starts before the detector is built on the recorder and started.
	        audioRecorder.startRecording();
	        whistleDetector = new WhistleDetector(audioRecorder);
	        whistleDetector.setOnWhistleListener(this);
	        whistleDetector.start();
			
		   }catch(Exception e){
		}
		/*------------------------*/
		super.onResume();
	}
	
	@Override
	public void onShutter() {
	}

	@Override
	public void onWhistle() {
		
		try {
			// StartTimerRunnable runs on the UI thread whichever thread delivers the whistle.
			runOnUiThread(new StartTimerRunnable(this));

		} catch (Exception e) {
		}
	}
	
	/**
	 * Called from CameraSurface.openCamera with the camera's maximum and current zoom, so zoomBar
	 * must already be set by init.
	 */
	public void setSeekbarInitialize(final int max, final int progress) {
		
		 zoomBar.setMax(max);
		 zoomBar.setProgress(progress);
	}
	
	/**
	 * Start timer.
	 */
	public void startTimer() {

		// The user cannot dismiss this dialog; with a delay of 0 the first tick runs immediately.
		waitDialog = ProgressDialog.show(MainActivity.this, null,
				"please wait...", false, false);
		// A new Timer on each call, since a cancelled java.util.Timer cannot schedule again.
		timer = new Timer();
		pollCount = 0;

		/**
		 * Initialize the timer task
		 */
		initializeTimerTask();

		/**
		 * schedule the timer, to wake up every 500 milliseconds
		 */
		timer.schedule(timerTask, 0, 500);

	}
}
