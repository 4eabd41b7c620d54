/*
 * Background picker screen. onCreate hides the title, collapses the outer ad area when offline and
 * starts the native ad load. It then opens the preferences file and gives each of sixteen
 * thumbnails its own click listener, built with this activity. populateNativeAd is package-visible
 * and final, and it fills a freshly inflated ad layout from whichever NativeAd it is handed.
 */
package com.prilaro.cube3dphotoeffects;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of sixteen wallpaper thumbnails, each with its own click listener, with a native ad area
 * above it.
 */
public class BackgroundPickerActivity extends Activity {

	/**
	 * Held only so onCreate can attach a listener to each; nothing else in this class reads them
	 * again.
	 */
	private ImageView wallImage1;
	private ImageView wallImage2;
	private ImageView wallImage3;
	private ImageView wallImage4;
	private ImageView wallImage5;
	private ImageView wallImage6;
	private ImageView wallImage7;
	private ImageView wallImage8;
	private ImageView wallImage9;
	private ImageView wallImage10;
	private ImageView wallImage11;
	private ImageView wallImage12;
	private ImageView wallImage13;
	private ImageView wallImage14;
	private ImageView wallImage15;
	private ImageView wallImage16;
	/**
	 * Private preferences file opened in onCreate; its editor is created there too, but nothing in
	 * this class writes through it.
	 */
	private SharedPreferences prefs;
	/**
	 * Package-private, unlike the other fields, so code in the same package that holds this
	 * activity can reach it.
	 */
	SharedPreferences.Editor prefsEditor;

	// Facebook Ad
	NativeAd nativeAd;
	/**
	 * Reassigned on every populateNativeAd call to the container found by id.
	 */
	private LinearLayout nativeAdContainer;
	/**
	 * The most recently inflated ad layout; layouts added by earlier calls stay in the container.
	 */
	private LinearLayout nativeAdView;
	/**
	 * The outer ad area, separate from native_ad_container; its height is changed, to zero, only
	 * when offline.
	 */
	private RelativeLayout adContainer;
	
	/**
	 * Creates the native ad from the id in resources and starts it; its callbacks go to
	 * FacebookAdListener.
	 */
	private void loadNativeAd() {
		// The placement id comes from the FB_nativeAd string resource, and the listener is set
		// before loadAd so no callback arrives without it.
		nativeAd = new NativeAd(this,
				getString(R.string.FB_nativeAd));
		nativeAd.setAdListener(new FacebookAdListener(this));
		nativeAd.loadAd();
	}

	/**
	 * Builds the ad view inside native_ad_container. Each call inflates and adds another view, so
	 * a second call shows a second copy.
	 */
	final void populateNativeAd(NativeAd nativeAd) {
		// Detaches the ad from any views registered earlier, before it is registered again at the
		// end of this method.
		nativeAd.unregisterView();

		// Looked up again on each call; a layout without native_ad_container gives null and
		// addView below throws.
		nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

		// Inflate the Ad view.
		LayoutInflater inflater = LayoutInflater.from(BackgroundPickerActivity.this);
		// With attachToRoot false this returns the inflated layout itself, which the next line
		// adds. With true it would return the container, and the cast would not get the ad layout.
		nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_150, nativeAdContainer, false);
		nativeAdContainer.addView(nativeAdView);
		
		// Add the AdChoices icon
		LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
		AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
		// Index 0 puts the AdChoices icon ahead of any views already in that container.
		adChoicesContainer.addView(adChoicesView, 0);

		// Create native UI using the ad metadata.
		AdIconView nativeAdIcon = (AdIconView) nativeAdView.findViewById(R.id.native_ad_icon);
		// Each lookup is by id inside the inflated layout; an id missing from native_ad_layout_150
		// gives null, and the setText or registration that uses it throws.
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
		// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
		nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

		// Create a list of clickable views
		List<View> clickableViews = new ArrayList<View>();
		// Only the title and the call-to-action take clicks. The body, social context and label do
		// not.
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);

		// Register the Title and CTA button to listen for clicks.
		nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// activity_background_picker must contain native_ad_container123 and the sixteen thumbnail
		// ids looked up below.
		setContentView(R.layout.activity_background_picker);
		
		// FB Native Ads
		adContainer = (RelativeLayout) findViewById(R.id.native_ad_container123);
		// Checked once at creation, so a connection gained later does not restore the ad area's
		// height.
		boolean isConnected = CubeApplication.isNetworkAvailable(getApplicationContext());
		if (!isConnected)
		{
			// Offline, the ad area collapses to zero height. The ad load below still runs.
			adContainer.getLayoutParams().height = 0;
		}
		
		loadNativeAd();
		
		// MODE_PRIVATE keeps the file to this app; opening the same name elsewhere in the app
		// gives the same stored values.
		prefs = getSharedPreferences("Acme_Shared_Pref_Cube",
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// Every imgWall_1 to imgWall_16 id must exist in activity_background_picker. A missing one leaves a null
		// here, and setOnClickListener below throws.
		wallImage1 = (ImageView) findViewById(R.id.imgWall_1);
		wallImage2 = (ImageView) findViewById(R.id.imgWall_2);
		wallImage3 = (ImageView) findViewById(R.id.imgWall_3);
		wallImage4 = (ImageView) findViewById(R.id.imgWall_4);
		wallImage5 = (ImageView) findViewById(R.id.imgWall_5);
		wallImage6 = (ImageView) findViewById(R.id.imgWall_6);
		wallImage7 = (ImageView) findViewById(R.id.imgWall_7);
		wallImage8 = (ImageView) findViewById(R.id.imgWall_8);
		wallImage9 = (ImageView) findViewById(R.id.imgWall_9);
		wallImage10 = (ImageView) findViewById(R.id.imgWall_10);
		wallImage11 = (ImageView) findViewById(R.id.imgWall_11);
		wallImage12 = (ImageView) findViewById(R.id.imgWall_12);
		wallImage13 = (ImageView) findViewById(R.id.imgWall_13);
		wallImage14 = (ImageView) findViewById(R.id.imgWall_14);
		wallImage15 = (ImageView) findViewById(R.id.imgWall_15);
		wallImage16 = (ImageView) findViewById(R.id.imgWall_16);

		// Image 1 uses SetBackgroundAndPreviewListener. Images 2 to 16 each use the numbered
		// listener of the same index.
		wallImage1.setOnClickListener(new SetBackgroundAndPreviewListener(this));
		// Each listener is built with this activity as its only argument, so adding a thumbnail
		// needs both a layout id and a listener class of its own.
		wallImage2.setOnClickListener(new BackgroundChoice2Listener(this));
		wallImage3.setOnClickListener(new BackgroundChoice3Listener(this));
		wallImage4.setOnClickListener(new BackgroundChoice4Listener(this));
		wallImage5.setOnClickListener(new BackgroundChoice5Listener(this));
		wallImage6.setOnClickListener(new BackgroundChoice6Listener(this));
		wallImage7.setOnClickListener(new BackgroundChoice7Listener(this));
		wallImage8.setOnClickListener(new BackgroundChoice8Listener(this));
		wallImage9.setOnClickListener(new BackgroundChoice9Listener(this));
		wallImage10.setOnClickListener(new BackgroundChoice10Listener(this));
		wallImage11.setOnClickListener(new BackgroundChoice11Listener(this));
		wallImage12.setOnClickListener(new BackgroundChoice12Listener(this));
		wallImage13.setOnClickListener(new BackgroundChoice13Listener(this));
		wallImage14.setOnClickListener(new BackgroundChoice14Listener(this));
		wallImage15.setOnClickListener(new BackgroundChoice15Listener(this));
		wallImage16.setOnClickListener(new BackgroundChoice16Listener(this));

	}

}
