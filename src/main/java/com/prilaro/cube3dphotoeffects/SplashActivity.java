/*
 * Exit screen, reached from StartActivity's Back with a network. It wires the close and return
 * buttons, then shows a transparent, JavaScript-enabled WebView page while a network is available.
 * Without a network, the WebView is hidden.
 */
package com.prilaro.cube3dphotoeffects;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

/**
 * Exit screen. The buttons are wired before the try block, so they still work if setting up the
 * WebView throws.
 */
public class SplashActivity extends Activity
{
  ImageView appreturnsButton;
  ImageView closeButton;

  private WebView webView;
  private int screenWidth;

  @Override
  @SuppressLint({"SetJavaScriptEnabled"})
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    // These lookups need setContentView to have run, or they return null and the next lines throw
    // outside the try.
    this.closeButton = ((ImageView)super.findViewById(R.id.closebtn));
    this.appreturnsButton = ((ImageView)super.findViewById(R.id.appreturns));
    this.closeButton.setOnClickListener(new CloseClickListener(this));
    this.appreturnsButton.setOnClickListener(new OpenMainActivityListener(this));
    try
    {
      // From here, any exception is caught and dropped, so the buttons wired above stay usable.
      this.webView = ((WebView)super.findViewById(R.id.webAds));
      this.screenWidth = super.getWindowManager().getDefaultDisplay().getWidth();
      // The page loads only with a network connection. Otherwise the WebView is set to GONE so
      // it takes no space.
      if (CubeApplication.isNetworkAvailable(super.getApplicationContext()))
      {
        this.webView.setLayoutParams(this.webView.getLayoutParams());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        // The URL is the decoded key, then "Exit/", then this package name plus ".html".
        this.webView.loadUrl(livewallpaper.cube.util.StringCodec.decode(CubeApplication.licenseKeyB) + "Exit/" + super.getPackageName() + ".html");
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        this.webView.setVisibility(View.VISIBLE);
        // Nothing follows the try, so these returns only end onCreate early.
        return;
      }
      this.webView.setVisibility(View.GONE);
      return;
    }
    catch (Exception e)
    {
    }
  }
}
