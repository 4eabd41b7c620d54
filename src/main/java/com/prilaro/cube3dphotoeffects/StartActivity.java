/*
 * Start screen and the entry point to the rest of the app. onCreate builds a full-screen window,
 * loads a web page only with a network, creates and preloads an interstitial, makes a storage
 * folder and wires the start, rate and more-apps buttons to listener classes that get this
 * activity. The storage permission flow loops: checkStoragePermission asks, a denial reopens
 * showPermissionDialog, and its retry button calls checkStoragePermission again until the
 * permission is granted or the dialog is dismissed. Back goes to SplashActivity or to a confirm
 * dialog, depending on the network.
 */
package com.prilaro.cube3dphotoeffects;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

/**
 * Start screen. It shows a web page, an interstitial and buttons for start, rate and more apps.
 */
public class StartActivity extends Activity
{

	private WebView webView;
	/**
	 * Created in onCreate. showInterstitial and loadInterstitial rely on it existing.
	 */
	private InterstitialAd interstitialAd;
	private ImageView ratebutton;
	private ImageView startbutton;
	private ImageView moreapps;

	private void showPermissionDialog()
	{
		// A full-screen theme with no title, so the dialog's layout covers the screen.
		Dialog dialog = new Dialog(this, 
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// It must be requested before setContentView, or the window throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_permission);
		// A transparent background, so only the layout's own shapes show.
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		// Touching outside does not close the dialog, so the user has to pick one of the two
		// buttons.
		dialog.setCanceledOnTouchOutside(false);
		((Button)dialog.findViewById(R.id.buttonpermition1))
		.setOnClickListener(new DialogDismissListener(this, dialog));
		((Button)dialog.findViewById(R.id.buttonpermition2))
		.setOnClickListener(new PermissionRetryListener(this, dialog));
		dialog.show();
	}

	/**
	 * Shows the ad only if it is already loaded. Otherwise it starts a load, and this call shows
	 * nothing.
	 */
	final void showInterstitial()
	{
		// When the ad isn't ready yet, a later call can show it once loading has finished.
		if ((this.interstitialAd != null) && (this.interstitialAd.isLoaded()))
			this.interstitialAd.show();
		else
			loadInterstitial();
	}

	/**
	 * interstitialAd is dereferenced without a null check. It must run after onCreate has
	 * created the ad.
	 */
	final void loadInterstitial()
	{
		// Skipping an ad that is already loaded keeps it from being replaced by a fresh request.
		if (!this.interstitialAd.isLoaded())
		{
			AdRequest adRequest = new AdRequest.Builder().build();
			this.interstitialAd.loadAd(adRequest);
		}
	}

	@SuppressLint({"NewApi"})
	public boolean checkStoragePermission()
	{
		// Below API 23 the permission is granted at install, so the method returns true without
		// asking.
		boolean granted = true;
		// Runtime permissions exist only from API 23. A permission not yet granted starts a request
		// with code 1 and returns false. The outcome arrives later in onRequestPermissionsResult.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				&& (super.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) 
					!= PackageManager.PERMISSION_GRANTED))
		{
			// The request code 1 comes back to onRequestPermissionsResult, which doesn't check it.
			ActivityCompat.requestPermissions(this, new String[] {
				Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
			granted = false;
		}
		return granted;
	}

	@Override
	@SuppressLint("InlinedApi")
	public void onBackPressed()
	{
		try
		{
			// With a network, Back opens the exit screen and finishes this one. Without one, it
			// asks for confirmation instead.
			if (CubeApplication.isNetworkAvailable(super.getApplicationContext()))
			{
				Intent intent = new Intent(this, SplashActivity.class);
				// setFlags replaces all flags, so CLEAR_TOP has to be added after it with
				// addFlags.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				super.startActivity(intent);
				// Finishing here takes the start screen off the back stack, so Back from the exit
				// screen doesn't return to it.
				super.finish();
			}
			else
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Are you sure want to Exit ?");
				builder.setCancelable(true);
				// The two buttons get this activity, so their listeners can act on it when chosen.
				builder.setPositiveButton("Yes", new ExitConfirmListener(this));
				builder.setNegativeButton("No", new DialogCancelListener(this));
				builder.create().show();
			}
		}
		catch (Exception e)
		{
		}
	}

	@Override
	@SuppressLint({"NewApi", "SetJavaScriptEnabled"})
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The no-title feature and full screen are set before setContentView, as
		// requestWindowFeature requires.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.setContentView(R.layout.activity_start);
		try
		{
			// Looked up inside the try, so a missing or mistyped view falls into the empty catch,
			// and the rest of onCreate still runs.
			this.webView = ((WebView)super.findViewById(R.id.webAds));
			if (CubeApplication.isNetworkAvailable(super.getApplicationContext()))
			{
				this.webView.getSettings().setJavaScriptEnabled(true);
				this.webView.getSettings().setLoadWithOverviewMode(true);
				this.webView.getSettings().setUseWideViewPort(true);
				this.webView.getSettings().setDomStorageEnabled(true);
				// The path part is "Start/", while the exit screen uses "Exit/" with licenseKeyB.
				this.webView.loadUrl(livewallpaper.cube.util.StringCodec.decode(CubeApplication.licenseKeyA) + "Start/" + super.getPackageName() + ".html");
				this.webView.setBackgroundColor(Color.TRANSPARENT);
				this.webView.setVisibility(View.VISIBLE);
			}
			else
			{
				this.webView.setVisibility(View.GONE);
			}
		}
		catch (Exception e)
		{
		}
		// This sits outside the try, so the ad and buttons are still set up when the WebView block
		// throws and the catch ignores it.
		this.interstitialAd = new InterstitialAd(this);
		// The ad unit id comes from the string resource interstial.
		this.interstitialAd.setAdUnitId(super
				.getString(R.string.interstial));
		this.interstitialAd.setAdListener(new InterstitialCloseListener(this));
		// Loads at once so the ad is ready by the time showInterstitial is called.
		loadInterstitial();
		// mkdirs also creates any missing parent folders.
		File directory = new File(Environment.getExternalStorageDirectory() + "/2131165223/");
		if (!directory.exists())
			directory.mkdirs();
		this.startbutton = ((ImageView)super.findViewById(R.id.wallpaper_start));
		this.ratebutton = ((ImageView)super.findViewById(R.id.wallpaper_rate));
		this.moreapps = ((ImageView)super.findViewById(R.id.wallpaper_more));
		// Each listener gets this activity rather than being an inner class, so it can reach the
		// activity's package-level methods.
		this.startbutton.setOnClickListener(new MainActivityLauncher(this));
		this.ratebutton.setOnClickListener(new RateAppListener(this));
		this.moreapps.setOnClickListener(new MoreAppsListener(this));
	}

	/**
	 * showPermissionDialog opens the explanation dialog, whose retry button asks again through
	 * PermissionRetryListener.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// The request code is not checked. Any denial of the first permission reopens the
		// explanation dialog.
		super.onRequestPermissionsResult(requestCode, permissions, 
				grantResults);
		// An interrupted request delivers empty results
		if ((grantResults.length > 0) && (grantResults[0] != PackageManager.PERMISSION_GRANTED))
			showPermissionDialog();
	}
}
