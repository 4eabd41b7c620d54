/*
 * Start screen. onCreate asks for storage permission from API 23, runs checkStorageAndCopy
 * straight away, then builds and loads the interstitial. It collapses the native ad area when
 * offline, starts the native ad, and gives the three text entries their listeners.
 * checkStorageAndCopy rebuilds imagePaths and, when a folder or image is missing, stores
 * getAssets() in assetManager and starts an AssetCopyTask; onRequestPermissionsResult runs it
 * again. populateNativeAd, showInterstitial and loadInterstitial are package-visible and final.
 */
package com.prilaro.cube3dphotoeffects;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Main screen. It asks for storage permission and copies the bundled cube images to external
 * storage when any are missing. It also loads an interstitial and a native ad, and wires three
 * text entries to their listeners.
 */
public class MainActivity extends Activity {

	private InterstitialAd interstitialAd;
	private TextView backgroundsText;
	private TextView cubePhotosText;
	private TextView setWallpaperText;
	
	ProgressDialog progressDialog ;
	AssetManager assetManager;

	// Facebook Ad
	NativeAd nativeAd;
	private LinearLayout nativeAdContainer;
	private LinearLayout nativeAdView;
	private RelativeLayout adContainer;

	/**
	 * Empty until onCreate sets it to the absolute Image folder path with a trailing slash.
	 */
	String cubeFolderPath = "";
	
	/**
	 * Inflates and adds a fresh ad layout on each call, so calling it twice shows two copies.
	 */
	final void populateNativeAd(NativeAd nativeAd) {
		// Detaches the ad from views registered earlier, before the registration at the end of
		// this method.
		nativeAd.unregisterView();

		nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

		// Inflate the Ad view.
		LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
		// With attachToRoot false, inflate returns the inflated layout itself; the container
		// supplies only its layout parameters, and the view is added by hand on the next line.
		nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_150, nativeAdContainer, false);
		nativeAdContainer.addView(nativeAdView);
		
		// Add the AdChoices icon
		LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
		AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
		// Index 0 places the AdChoices view ahead of anything already in ad_choices_container.
		adChoicesContainer.addView(adChoicesView, 0);

		// Create native UI using the ad metadata.
		AdIconView nativeAdIcon = (AdIconView) nativeAdView.findViewById(R.id.native_ad_icon);
		// Each lookup needs its id in native_ad_layout_150, or the setText or registration that
		// uses it throws on null.
		TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
		TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
		TextView sponsoredLabel = (TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label);
		Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);

		// Set the Text.
		nativeAdTitle.setText(nativeAd.getAdvertiserName());
		nativeAdBody.setText(nativeAd.getAdBodyText());
		nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
		// INVISIBLE keeps the button's space, so the layout does not shift when the ad has no call
		// to action.
		nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

		// Create a list of clickable views
		List<View> clickableViews = new ArrayList<View>();
		// Only the title and the button are registered as clickable; the body, social context and
		// label are not.
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);

		// Register the Title and CTA button to listen for clicks.
		nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
	}
	
	/**
	 * Boxed Boolean that checkStorageAndCopy sets on every run before reading it.
	 */
	private Boolean storageMounted = false;
	/**
	 * Filled only by setFolderPaths; checkStorageAndCopy just clears it.
	 */
	ArrayList<String> folderPaths = new ArrayList<String>();
	/**
	 * Paths relative to the storage root; checkStorageAndCopy adds six entries and setImagePaths
	 * seven.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();


	/**
	 * Clears both lists first, so calling it again after a permission result does not duplicate
	 * entries. The copy runs only if storage is mounted and either folder or any of the six images
	 * is missing.
	 */
	private void checkStorageAndCopy(){
		folderPaths.clear();
		imagePaths.clear();
		
		// The state string is compared with MEDIA_MOUNTED, so read-only media counts as not
		// mounted.
		storageMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		
		if (storageMounted) {
			// Concatenating a File with a String uses its path, giving the absolute folder paths.
			String filePath = Environment.getExternalStorageDirectory() + "/Acme_CubeLiveWP/";
			String filePathImg = Environment.getExternalStorageDirectory() + "/Acme_CubeLiveWP/Image/";
			
			// These entries are relative to the external storage root. Unlike setImagePaths, this
			// list has no .nomedia entry.
			imagePaths.add("Acme_CubeLiveWP/Image/acme_cube1.jpg");
			imagePaths.add("Acme_CubeLiveWP/Image/acme_cube2.jpg");
			imagePaths.add("Acme_CubeLiveWP/Image/acme_cube3.jpg");
			imagePaths.add("Acme_CubeLiveWP/Image/acme_cube4.jpg");
			imagePaths.add("Acme_CubeLiveWP/Image/acme_cube5.jpg");
			imagePaths.add("Acme_CubeLiveWP/Image/acme_cube6.jpg");
			
			// Full paths of the six images, matching the relative imagePaths entries one to one.
			String fileNameCube1 = Environment.getExternalStorageDirectory() + "/Acme_CubeLiveWP/Image/acme_cube1.jpg";
			String fileNameCube2 = Environment.getExternalStorageDirectory() + "/Acme_CubeLiveWP/Image/acme_cube2.jpg";
			String fileNameCube3 = Environment.getExternalStorageDirectory() + "/Acme_CubeLiveWP/Image/acme_cube3.jpg";
			String fileNameCube4 = Environment.getExternalStorageDirectory() + "/Acme_CubeLiveWP/Image/acme_cube4.jpg";
			String fileNameCube5 = Environment.getExternalStorageDirectory() + "/Acme_CubeLiveWP/Image/acme_cube5.jpg";
			String fileNameCube6 = Environment.getExternalStorageDirectory() + "/Acme_CubeLiveWP/Image/acme_cube6.jpg";


			
			// These File objects only describe paths; this method creates nothing on disk.
			File dir = new File(filePath);
			File dirImg = new File(filePathImg);
			File fileCube1 = new File(fileNameCube1);
			File fileCube2 = new File(fileNameCube2);
			File fileCube3 = new File(fileNameCube3);
			File fileCube4 = new File(fileNameCube4);
			File fileCube5 = new File(fileNameCube5);
			File fileCube6 = new File(fileNameCube6);

			// Copy the bundled images when any folder or image is missing
			if (!dir.exists() || !dirImg.exists() || !fileCube1.exists() || !fileCube2.exists() || !fileCube3.exists() || !fileCube4.exists() || !fileCube5.exists() || !fileCube6.exists()){
				// assetManager is assigned only on this path, just before the copy task starts.
				assetManager = getAssets();
				// Reached when even one folder or image is missing. The task is built with this
				// activity, and it decides what is copied.
				AssetCopyTask assetCopyTask = new AssetCopyTask(this);
				assetCopyTask.execute();
			}
			
		} else {
			// Nothing is copied while storage is unmounted. The check runs again after each
			// permission result and on the next launch.
			Toast.makeText(getApplicationContext(), "Please, Insert External Storage To Install This App.. \n Relaunch The App..", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Shows the interstitial only if it is ready. Otherwise this call shows nothing and starts a
	 * fresh load.
	 */
	final void showInterstitial() {
		// The null check lets this run safely even before onCreate has built the ad.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * interstitialAd must already exist; onCreate creates it before the first call. No new request
	 * is made while an ad is loaded, and requests are tagged child-directed.
	 */
	final void loadInterstitial() {
		// isLoaded keeps a ready ad from being replaced by a new request.
		if (!interstitialAd.isLoaded()) {

			AdRequest adRequest = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(adRequest);
		}
	}
	
	private void loadNativeAd() {
		nativeAd = new NativeAd(this,
				getString(R.string.FB_nativeAd));
		// MainAdListener is built with this activity and set before loadAd, so no callback arrives
		// without it.
		nativeAd.setAdListener(new MainAdListener(this));
		nativeAd.loadAd();
	}
	
	/**
	 * Three folders relative to the storage root. Clearing first keeps repeated calls from
	 * duplicating them.
	 */
	public void setFolderPaths()
    {
    	folderPaths.clear();
    	folderPaths.add("Acme_CubeLiveWP/");
		// The back folder is listed here but is not checked by checkStorageAndCopy.
		folderPaths.add("Acme_CubeLiveWP/back/");
		folderPaths.add("Acme_CubeLiveWP/Image/");
    }
    
    /**
     * Seven entries: the six cube images plus a .nomedia file, which tells Android's media scanner
     * to skip the folder.
     */
    public void setImagePaths()
    {
    	imagePaths.clear();
    	imagePaths.add("Acme_CubeLiveWP/Image/acme_cube1.jpg");
		imagePaths.add("Acme_CubeLiveWP/Image/acme_cube2.jpg");
		imagePaths.add("Acme_CubeLiveWP/Image/acme_cube3.jpg");
		imagePaths.add("Acme_CubeLiveWP/Image/acme_cube4.jpg");
		imagePaths.add("Acme_CubeLiveWP/Image/acme_cube5.jpg");
		imagePaths.add("Acme_CubeLiveWP/Image/acme_cube6.jpg");
		imagePaths.add("Acme_CubeLiveWP/Image/.nomedia");
    }

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which loads activity_main here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		// Runtime permission applies from API 23. Earlier versions grant it at install.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only WRITE_EXTERNAL_STORAGE is checked; when it is not granted, both write and read
            // are requested.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request codes 1 and 2 are not told apart. onRequestPermissionsResult reruns the
                // copy check for either.
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},2);
            }
        }
		
		// Runs right away, before the user answers the permission prompt, and again after each
		// answer.
		checkStorageAndCopy();
		
		// Absolute path plus a trailing slash, so a file name can be appended directly.
		cubeFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Acme_CubeLiveWP/Image/";
		
		// Must be created before loadInterstitial, which dereferences it.
		interstitialAd = new InterstitialAd(this);
		// The ad unit id comes from the interstial string resource.
		interstitialAd.setAdUnitId(getString(R.string.interstial));
		interstitialAd.setAdListener(new AdClosedListener(this));
		// Starts the first load right away; showInterstitial later either shows the ad or starts
		// another load.
		loadInterstitial();
		
		// FB Native Ads
		adContainer = (RelativeLayout) findViewById(R.id.native_ad_container123);
		// Connectivity is checked once; the native ad load below runs either way.
		boolean isConnected = CubeApplication.isNetworkAvailable(getApplicationContext());
		if (!isConnected)
		{
			adContainer.getLayoutParams().height = 0;
		}
		
		loadNativeAd();

		// textViewSI3, SI2 and SI1 map to backgrounds, cube photos and set-wallpaper, in reverse
		// id order.
		backgroundsText = (TextView) findViewById(R.id.textViewSI3);
		cubePhotosText = (TextView) findViewById(R.id.textViewSI2);
		setWallpaperText = (TextView) findViewById(R.id.textViewSI1);

		// Each listener is built with this activity; none is attached until the storage and ad
		// setup above has run.
		backgroundsText.setOnClickListener(new OpenBackgroundPickerListener(this));
		cubePhotosText.setOnClickListener(new OpenGalleryListener(this));
		setWallpaperText.setOnClickListener(new LiveWallpaperPickerListener(this));
	}
	
	@SuppressLint("NewApi")
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs regardless of request code or grant result, so a denial only repeats the storage
        // check.
        checkStorageAndCopy();
    }
}
