package com.prilaro.cube3dphotoeffects;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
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
  private int w;

  @Override
  @SuppressLint({"SetJavaScriptEnabled"})
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    this.closeButton = ((ImageView)super.findViewById(R.id.closebtn));
    this.appreturnsButton = ((ImageView)super.findViewById(R.id.appreturns));
    this.closeButton.setOnClickListener(new CloseClickListener(this));
    this.appreturnsButton.setOnClickListener(new OpenMainActivityListener(this));
    try
    {
      this.webView = ((WebView)super.findViewById(R.id.webAds));
      this.w = super.getWindowManager().getDefaultDisplay().getWidth();
      // The page loads only with a network connection. Otherwise the WebView is set to GONE (8) so
      // it takes no space.
      if (CubeApplication.isNetworkAvailable(super.getApplicationContext()))
      {
        ViewGroup.LayoutParams layoutParams = this.webView.getLayoutParams();
        this.webView.setLayoutParams(layoutParams);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        // The URL is the decoded key, then "Exit/", then this package name plus ".html".
        this.webView.loadUrl(livewallpaper.cube.util.StringCodec.decode(CubeApplication.licenseKeyB) + "Exit/" + super.getPackageName() + ".html");
        // 0 is a transparent background color.
        this.webView.setBackgroundColor(0);
        // 0 is View.VISIBLE.
        this.webView.setVisibility(0);
        return;
      }
      this.webView.setVisibility(8);
      return;
    }
    catch (Exception e)
    {
    }
  }
}
