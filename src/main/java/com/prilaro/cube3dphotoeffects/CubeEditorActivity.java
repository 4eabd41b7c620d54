/*
 * Editor for the six cube faces. onCreate loads each saved JPEG into its view and wires six change
 * buttons. If CubeApplication.wallpaperChanged is set, it either saves
 * CubeApplication.wallpaperBitmap into the slot picked earlier or starts a WallpaperLoadTask on
 * imagePath. A change button stores its slot in the static CubeApplication.cubeType, opens
 * WallpaperPreviewActivity and finishes this one, so the choice travels in static state rather
 * than in the intent. onActivityResult handles request code 3 using selectedSlot, and both save
 * paths write the changecubeimage flag after saving.
 */
package com.prilaro.cube3dphotoeffects;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Editor for six cube faces. Slot n maps to cubeImageViewn and to the file acme_cuben.jpg under
 * Acme_CubeLiveWP/Image on external storage.
 */
public class CubeEditorActivity extends Activity
implements View.OnClickListener
{
	/**
	 * Set in onCreate; saveBitmap resolves each file name against it.
	 */
	private File imageDirectory;
	private String imageFolder;
	ImageView cubeImageView1;
	ImageView cubeImageView2;
	ImageView cubeImageView3;
	ImageView cubeImageView4;
	ImageView cubeImageView5;
	ImageView cubeImageView6;
	SharedPreferences prefs;
	private ImageView changeButton1;
	private ImageView changeButton2;
	private ImageView changeButton3;
	private ImageView changeButton4;
	private ImageView changeButton5;
	private ImageView changeButton6;
	/**
	 * Read by onActivityResult to choose which face, 1 to 6, receives the returned bitmap.
	 */
	private int selectedSlot;
	/**
	 * Path of the chosen picture; onCreate may fill it from the "path" extra and passes it to
	 * WallpaperLoadTask, and setImage reads its bounds.
	 */
	String imagePath;
	/**
	 * Recycled and replaced on each setImage call, so other holders of the previous bitmap cannot
	 * keep drawing it.
	 */
	Bitmap selectedBitmap;
	/**
	 * Kept as a field, but opened and closed within each saveBitmap call.
	 */
	private OutputStream outputStream;
	/**
	 * Screen size in pixels; setImage fetches a fresh one before dividing it.
	 */
	private Point screenSize;
	com.facebook.ads.NativeAd nativeAd;
	/**
	 * The outer ad area, collapsed to zero height in onCreate when offline.
	 */
	private RelativeLayout adLayout;
	private LinearLayout adContainer;
	private LinearLayout nativeAdView;

	/**
	 * Display.getSize exists only from API 13. Older devices throw NoSuchMethodError and fall back
	 * to getWidth/getHeight. Both paths return the same Point.
	 */
	@SuppressLint({"NewApi"})
	private Point getScreenSize()
	{
		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point point = new Point();
		try
		{
			display.getSize(point);
			return point;
		}
		catch (NoSuchMethodError e)
		{
			point.x = display.getWidth();
			point.y = display.getHeight();

		}
		return point;
	}

	/**
	 * Inflates the ad layout into native_ad_container and puts an AdChoices view at index 0 of its
	 * own container. Each call appends another inflated layout.
	 */
	final void populateNativeAd(com.facebook.ads.NativeAd ad)
	{
		// Detaches the ad from any earlier views before the new layout is registered at the end.
		ad.unregisterView();
		this.adContainer = ((LinearLayout)findViewById(R.id.native_ad_container));
		// With attachToRoot false, inflate returns the inflated layout itself; the container
		// supplies only its layout parameters, and the view is added by hand on the next line.
		this.nativeAdView =(LinearLayout)LayoutInflater.from(this).inflate(R.layout.native_ad_layout_150, this.adContainer, false);
		this.adContainer.addView(this.nativeAdView);
		LinearLayout adChoicesContainer = (LinearLayout)findViewById(R.id.ad_choices_container);
		adChoicesContainer.addView(new com.facebook.ads.AdChoicesView(this, ad, true), 0);
		// Every id looked up below must exist in native_ad_layout_150, or the setText or
		// registration that uses it throws on null.
		AdIconView iconView = (AdIconView)this.nativeAdView
				.findViewById(R.id.native_ad_icon);
		TextView titleView = (TextView)this.nativeAdView
				.findViewById(R.id.native_ad_title);
		MediaView mediaView = (MediaView)this.nativeAdView
				.findViewById(R.id.native_ad_media);
		TextView socialContextView = (TextView)this.nativeAdView
				.findViewById(R.id.native_ad_social_context);
		TextView bodyView = (TextView)this.nativeAdView
				.findViewById(R.id.native_ad_body);
		TextView sponsoredLabelView = (TextView)this.nativeAdView
				.findViewById(R.id.native_ad_sponsored_label);
		Button callToActionButton = (Button)this.nativeAdView
				.findViewById(R.id.native_ad_call_to_action);
		titleView.setText(ad.getAdvertiserName());
		bodyView.setText(ad.getAdBodyText());
		socialContextView.setText(ad.getAdSocialContext());
		// INVISIBLE, so the hidden button keeps its space in the layout.
		callToActionButton.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		callToActionButton.setText(ad.getAdCallToAction());
		sponsoredLabelView.setText(ad.getSponsoredTranslation());
		// Only the title and the call-to-action button are registered as clickable.
		ArrayList clickableViews = new ArrayList();
		clickableViews.add(titleView);
		clickableViews.add(callToActionButton);
		ad.registerViewForInteraction(this.nativeAdView, mediaView, iconView, clickableViews);
	}

	/**
	 * The field is fetched again on every call because the divide-by-3 below changes it in place.
	 * Reusing it would shrink the target on each call.
	 */
	void setImage(boolean isPng, String path)
	{
		this.screenSize = getScreenSize();
		if (isPng)
		{
			// A fresh Options on each call, so no decode settings carry over between calls.
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inJustDecodeBounds reads only the width and height; no pixels are allocated.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(this.imagePath, options);
			// If either side is 1500 px or more, the target becomes a third of the screen. For
			// example, 1080x1920 gives 360x640, using integer division.
			if ((options.outHeight >= 1500) || (options.outWidth >= 1500))
			{
				this.screenSize.x /= 3;
				this.screenSize.y /= 3;
			}
			// The old bitmap is released before decoding so the old and new ones are never held
			// together.
			if (this.selectedBitmap != null)
			{
				// recycle frees the pixel memory at once rather than waiting for collection, and
				// the null keeps later code from using the dead bitmap.
				this.selectedBitmap.recycle();
				this.selectedBitmap = null;
			}
			// If decoding fails, selectedBitmap stays null because it was cleared above.
			try
			{
				// The target passed to BitmapUtils.decodeSampledBitmap is the screenSize left by
				// the check above; exceptions other than OutOfMemoryError are swallowed as well,
				// with no message.
				this.selectedBitmap = BitmapUtils.decodeSampledBitmap(path, this.screenSize);
			}
			catch (OutOfMemoryError e)
			{
				if (this.selectedBitmap != null)
				{
					this.selectedBitmap.recycle();
					this.selectedBitmap = null;
					System.gc();
				}
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			// Same steps as the branch above: bounds read, optional divide by 3, recycle, then the
			// sampled decode.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(this.imagePath, options);
			// For example, a 2000x1000 source has a width over 1500, so a 1440x2560 screen gives a
			// 480x853 target.
			if ((options.outHeight >= 1500) || (options.outWidth >= 1500))
			{
				this.screenSize.x /= 3;
				this.screenSize.y /= 3;
			}
			if (this.selectedBitmap != null)
			{
				this.selectedBitmap.recycle();
				this.selectedBitmap = null;
			}
			try
			{
				this.selectedBitmap = BitmapUtils.decodeSampledBitmap(path, this.screenSize);
			}
			catch (OutOfMemoryError e)
			{
				if (this.selectedBitmap != null)
				{
					this.selectedBitmap.recycle();
					this.selectedBitmap = null;
					System.gc();
				}
			}
			catch (Exception e)
			{
			}
		}
	}

	private void loadNativeAd()
	{
		// Runs even without a network. In that case the container is only collapsed to height 0.
		this.nativeAd = new com.facebook.ads.NativeAd(this, getString(R.string.FB_nativeAd));
		// The listener is attached before loadAd, so no callback can arrive without it.
		this.nativeAd.setAdListener(new AdLoadListener(this));
		this.nativeAd.loadAd();
	}

	/**
	 * Writes a JPEG at quality 100 to imageDirectory/fileName and replaces any existing file. This
	 * method does not create the folder, and failures are only printed, so callers go on to update
	 * the UI.
	 */
	public void saveBitmap(Bitmap bitmap, String fileName)
	{
		try
		{
			this.outputStream = new FileOutputStream(new File(this.imageDirectory, fileName));
			// Quality 100 is the highest JPEG setting; compress writes into the stream, and flush
			// and close then complete the file.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this.outputStream);
			this.outputStream.flush();
			this.outputStream.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		try
		{
			// Request code 3 carries the bitmap in the "data" extra. selectedSlot picks the file
			// and view, 1 to 6. Other values save nothing.
			if ((requestCode == 3) && (data != null))
			{
				Bundle extras = data.getExtras();
				if (extras != null)
				{
					// A missing "data" entry gives null; saveBitmap's own catch absorbs the
					// failure, and setImageBitmap(null) leaves the view blank.
					Bitmap bitmap = (Bitmap)extras.getParcelable("data");
					// The face is chosen by selectedSlot, not by the request code, so it has to be
					// set before the crop request is started.
					switch (this.selectedSlot)
					{
					// Each case pairs one file name with its view, and the numbering must match
					// the file names onCreate reads back.
					case 1:
						saveBitmap(bitmap, "acme_cube1.jpg");
						this.cubeImageView1.setImageBitmap(bitmap);
						break;
					case 2:
						saveBitmap(bitmap, "acme_cube2.jpg");
						this.cubeImageView2.setImageBitmap(bitmap);
						break;
					case 3:
						saveBitmap(bitmap, "acme_cube3.jpg");
						this.cubeImageView3.setImageBitmap(bitmap);
						break;
					case 4:
						saveBitmap(bitmap, "acme_cube4.jpg");
						this.cubeImageView4.setImageBitmap(bitmap);
						break;
					case 5:
						saveBitmap(bitmap, "acme_cube5.jpg");
						this.cubeImageView5.setImageBitmap(bitmap);
						break;
					case 6:
						saveBitmap(bitmap, "acme_cube6.jpg");
						this.cubeImageView6.setImageBitmap(bitmap);
						break;
					default:
						break;
					}
				}
				// The flag is written as the string "true" even when extras is null or no slot
				// matched. commit() writes synchronously.
				SharedPreferences.Editor editor = this.prefs.edit();
				editor.putString("changecubeimage", "true");
				editor.commit();
			}
		}
		catch (Exception e)
		{
			// Any exception in this block shows the same message.
			Toast.makeText(this, "Can not find image crop app", 
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View view)
	{
		// Stores the chosen slot in the static CubeApplication.cubeType so onCreate can read it
		// after the round trip. Unknown ids keep the previous value but still navigate.
		switch (view.getId())
		{
		case R.id.imageViewChangeImage1:
			CubeApplication.cubeType = 1;
			break;
		case R.id.imageViewChangeImage2:
			CubeApplication.cubeType = 2;
			break;
		case R.id.imageViewChangeImage3:
			CubeApplication.cubeType = 3;
			break;
		case R.id.imageViewChangeImage4:
			CubeApplication.cubeType = 4;
			break;
		case R.id.imageViewChangeImage5:
			CubeApplication.cubeType = 5;
			break;
		case R.id.imageViewChangeImage6:
			CubeApplication.cubeType = 6;
			break;
		default:
			break;
		}
		// Runs for every click, including ids not listed above. finish closes this editor, so its
		// fields are lost and only the static CubeApplication values carry the choice.
		startActivity(new Intent(this, WallpaperPreviewActivity.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cube_editor);
		this.screenSize = getScreenSize();
		this.adLayout = ((RelativeLayout)findViewById(R.id.native_ad_container123));
		// The network is checked once, so a later connection leaves the ad area at zero height.
		if (!CubeApplication.isNetworkAvailable(getApplicationContext()))
			this.adLayout.getLayoutParams().height = 0;
		loadNativeAd();
		// Private preferences that hold the changecubeimage flag written by both save paths.
		this.prefs = super.getSharedPreferences("Nova_Shared_Pref_Cube", 
				Context.MODE_PRIVATE);
		// Every imageViewSI and imageViewChangeImage id must exist in activity_cube_editor; a
		// missing one gives null, and the next call on it throws.
		this.cubeImageView1 = ((ImageView)findViewById(R.id.imageViewSI1));
		this.cubeImageView2 = ((ImageView)findViewById(R.id.imageViewSI2));
		this.cubeImageView3 = ((ImageView)findViewById(R.id.imageViewSI3));
		this.cubeImageView4 = ((ImageView)findViewById(R.id.imageViewSI4));
		this.cubeImageView5 = ((ImageView)findViewById(R.id.imageViewSI5));
		this.cubeImageView6 = ((ImageView)findViewById(R.id.imageViewSI6));
		this.changeButton1 = ((ImageView)super.findViewById(R.id.imageViewChangeImage1));
		this.changeButton1.setOnClickListener(this);
		this.changeButton2 = ((ImageView)super.findViewById(R.id.imageViewChangeImage2));
		this.changeButton2.setOnClickListener(this);
		this.changeButton3 = ((ImageView)super.findViewById(R.id.imageViewChangeImage3));
		this.changeButton3.setOnClickListener(this);
		this.changeButton4 = ((ImageView)super.findViewById(R.id.imageViewChangeImage4));
		this.changeButton4.setOnClickListener(this);
		this.changeButton5 = ((ImageView)super.findViewById(R.id.imageViewChangeImage5));
		this.changeButton5.setOnClickListener(this);
		this.changeButton6 = ((ImageView)super.findViewById(R.id.imageViewChangeImage6));
		this.changeButton6.setOnClickListener(this);
		this.changeButton1.setOnClickListener(this);
		// The same folder is kept as a File for saving and as a String with a trailing slash, so
		// names can be appended directly.
		this.imageDirectory = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Acme_CubeLiveWP/Image/");
		this.imageFolder = (Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Acme_CubeLiveWP/Image/");
		String cubePath1 = this.imageFolder + "acme_cube1.jpg";
		String cubePath2 = this.imageFolder + "acme_cube2.jpg";
		String cubePath3 = this.imageFolder + "acme_cube3.jpg";
		String cubePath4 = this.imageFolder + "acme_cube4.jpg";
		String cubePath5 = this.imageFolder + "acme_cube5.jpg";
		String cubePath6 = this.imageFolder + "acme_cube6.jpg";
		// decodeFile returns null for a missing file, which leaves that view empty. Saved faces
		// are decoded at full size.
		Bitmap cubeBitmap1 = BitmapFactory.decodeFile(cubePath1);
		Bitmap cubeBitmap2 = BitmapFactory.decodeFile(cubePath2);
		Bitmap cubeBitmap3 = BitmapFactory.decodeFile(cubePath3);
		Bitmap cubeBitmap4 = BitmapFactory.decodeFile(cubePath4);
		Bitmap cubeBitmap5 = BitmapFactory.decodeFile(cubePath5);
		Bitmap cubeBitmap6 = BitmapFactory.decodeFile(cubePath6);
		this.cubeImageView1.setImageBitmap(cubeBitmap1);
		this.cubeImageView2.setImageBitmap(cubeBitmap2);
		this.cubeImageView3.setImageBitmap(cubeBitmap3);
		this.cubeImageView4.setImageBitmap(cubeBitmap4);
		this.cubeImageView5.setImageBitmap(cubeBitmap5);
		this.cubeImageView6.setImageBitmap(cubeBitmap6);
		// The try covers only the wallpaperChanged handling, so any exception there is swallowed
		// and the faces loaded above stay shown.
		try
		{
			// wallpaperChanged is static on CubeApplication, so it outlives this activity being
			// finished and created again.
			if (CubeApplication.wallpaperChanged)
			{
				// Source type 1 saves CubeApplication.wallpaperBitmap into the slot chosen earlier
				// in onClick. wallpaperChanged is then cleared so it is applied only once.
				if (CubeApplication.sourceType == 1)
				{
					// cubeType is the value onClick stored before leaving. A value outside 1 to 6
					// matches no case, but the flag is still written and wallpaperChanged is still
					// cleared.
					switch (CubeApplication.cubeType)
					{
					case 1:
						// The same bitmap object is saved and shown; it is not copied.
						saveBitmap(CubeApplication.wallpaperBitmap, "acme_cube1.jpg");
						this.cubeImageView1.setImageBitmap(CubeApplication.wallpaperBitmap);
						break;
					case 2:
						saveBitmap(CubeApplication.wallpaperBitmap, "acme_cube2.jpg");
						this.cubeImageView2.setImageBitmap(CubeApplication.wallpaperBitmap);
						break;
					case 3:
						saveBitmap(CubeApplication.wallpaperBitmap, "acme_cube3.jpg");
						this.cubeImageView3.setImageBitmap(CubeApplication.wallpaperBitmap);
						break;
					case 4:
						saveBitmap(CubeApplication.wallpaperBitmap, "acme_cube4.jpg");
						this.cubeImageView4.setImageBitmap(CubeApplication.wallpaperBitmap);
						break;
					case 5:
						saveBitmap(CubeApplication.wallpaperBitmap, "acme_cube5.jpg");
						this.cubeImageView5.setImageBitmap(CubeApplication.wallpaperBitmap);
						break;
					case 6:
						saveBitmap(CubeApplication.wallpaperBitmap, "acme_cube6.jpg");
						this.cubeImageView6.setImageBitmap(CubeApplication.wallpaperBitmap);
						break;
					default:
						break;
					}
					SharedPreferences.Editor editor = this.prefs.edit();
					editor.putString("changecubeimage", "true");
					editor.commit();
					// Cleared only in this branch; on the WallpaperLoadTask path below it is left
					// set.
					CubeApplication.wallpaperChanged = false;
				}
				else
				{
					// The "path" extra is read only when a "frame" key is present. Otherwise
					// imagePath keeps its current value, null on a fresh activity.
					Bundle extras = getIntent().getExtras();
					// Both checks are needed because getExtras returns null when the intent has no
					// extras.
					if ((extras != null) && (extras.containsKey("frame")))
						this.imagePath = extras.getString("path");
					// The task gets imagePath as its single argument, which may be null when there
					// is no "frame" extra. execute starts it in the background, so onCreate
					// returns before it finishes.
					new WallpaperLoadTask(this).execute(new String[] { this.imagePath });
				}
			}
		}
		catch (Exception e)
		{
		}
	}
}
