/*
 * Lets the user pick a photo and crop it. onCreate collapses the ad area when there is no network,
 * loads a native ad and builds a GalleryBrowser that reports picks to onPhotoPicked. onPhotoPicked
 * stores the path, starts CropDialogTask, and wires and shows the dialog that task creates. The
 * task and the click listeners get this activity and use its package-level fields: setImage fills
 * selectedBitmap, captureBitmap turns the crop view into a bitmap, and saveBitmap writes it out.
 * Those fields stay null until the matching step has run.
 */
package com.prilaro.cube3dphotoeffects;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo picker and crop screen. A photo picked in the gallery opens the crop dialog, whose Set
 * saves the crop as the background (actionType 1) or hands it to CubeEditorActivity.
 */
public class WallpaperPreviewActivity extends Activity implements PhotoPickListener {

	// Facebook Ad
	NativeAd bannerAd;

	/**
	 * Created by CropDialogTask in onPreExecute. onPhotoPicked dereferences it just after execute.
	 */
	Dialog cropDialog;
	View cropView;
	MatrixImageView previewImageView;
	Bitmap selectedBitmap;
	String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_wallpaper_preview);

		if (!CubeApplication.isNetworkAvailable(getApplicationContext())) {
			// Zeroing the height on the existing LayoutParams collapses the container at the first
			// layout. The ad still loads below.
			findViewById(R.id.native_ad_container123).getLayoutParams().height = 0;
		}
		bannerAd = new NativeAd(this, getString(R.string.FB_nativeAd));
		bannerAd.setAdListener(new BannerAdListener(this));
		bannerAd.loadAd();

		// This activity is passed as the PhotoPickListener, so every pick reaches onPhotoPicked.
		// The browser object itself is not kept.
		new GalleryBrowser(this, (LinearLayout) findViewById(R.id.galleryLayout), this);
	}

	final void populateBannerAd(NativeAd nativeAd) {
		// Unregistering first frees the ad from views it was tied to before, so calling this again
		// doesn't leave old views clickable.
		nativeAd.unregisterView();

		LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
		LinearLayout nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_ad_layout_150, nativeAdContainer, false);
		// Inflating without attaching applies the container's layout params. Adding the view
		// attaches it once.
		nativeAdContainer.addView(nativeAdView);
		((LinearLayout) findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(this, nativeAd, true), 0);

		TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
		Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);
		nativeAdTitle.setText(nativeAd.getAdvertiserName());
		((TextView) nativeAdView.findViewById(R.id.native_ad_body)).setText(nativeAd.getAdBodyText());
		((TextView) nativeAdView.findViewById(R.id.native_ad_social_context)).setText(nativeAd.getAdSocialContext());
		// INVISIBLE, not GONE, so the button keeps its place in the layout when the ad has no call
		// to action.
		nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		((TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label)).setText(nativeAd.getSponsoredTranslation());

		// Only the title and the call-to-action take clicks.
		List<View> clickableViews = new ArrayList<View>();
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);
		// Registering with the media, icon and the two clickable views lets the ad library handle
		// taps and draw media into those views.
		nativeAd.registerViewForInteraction(nativeAdView, (MediaView) nativeAdView.findViewById(R.id.native_ad_media),
				(AdIconView) nativeAdView.findViewById(R.id.native_ad_icon), clickableViews);
	}

	@Override
	public void onPhotoPicked(String path) {
		imagePath = path;
		// onPreExecute creates cropDialog before execute returns; the photo arrives later.
		new CropDialogTask(this).execute();
		// These lookups run right after execute. They need the dialog content that onPreExecute
		// sets, not the photo, which CropDialogTask delivers later.
		cropView = cropDialog.findViewById(R.id.cropView);
		previewImageView = (MatrixImageView) cropDialog.findViewById(R.id.previewImageView);
		cropDialog.findViewById(R.id.rotateButton).setOnClickListener(new RotateImageClickListener(this));
		cropDialog.findViewById(R.id.setButton).setOnClickListener(new SetWallpaperClickListener(this));
		cropDialog.show();
	}

	/**
	 * Decodes the photo at path, sampled toward the screen size and turned upright, into
	 * selectedBitmap; null when it cannot be read.
	 */
	void setImage(boolean isPng, String path) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The display size in pixels is the target that decodeSampledBitmap samples toward.
		selectedBitmap = BitmapUtils.decodeSampledBitmap(path, new Point(metrics.widthPixels, metrics.heightPixels));
	}

	/**
	 * Writes a JPEG at quality 100 to Acme_CubeLiveWP/back/fileName on external storage. Failures
	 * are only printed.
	 */
	public void saveBitmap(Bitmap bitmap, String fileName) {
		try {
			// FileOutputStream doesn't create folders, so the back folder must already exist. The
			// test makes it before saving.
			OutputStream outputStream = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/Acme_CubeLiveWP/back/", fileName));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The view as drawn, in a new bitmap of its size; null while it has no size. */
	static Bitmap captureBitmap(View view) {
		// createBitmap throws on a zero size, so a view not yet laid out gives null instead.
		if (view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// The view draws itself and its children into the bitmap at its own size. That is why the
		// saved file's width matches cropView's width in the test.
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
