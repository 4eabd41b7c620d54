/*
 * Holds process-wide static state that activities and listeners read and write to pass bitmaps and
 * mode flags between screens, plus a network check.
 */
package com.prilaro.cube3dphotoeffects;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CubeApplication extends Application {
	
	public static Bitmap wallpaperBitmap;
	public static Bitmap backgroundBitmap;
	public static String wallpaperPath;
	public static int sourceType = 2;
	/**
	 * A value of 1 makes SetWallpaperClickListener store the crop as the background and reset this
	 * to 0.
	 */
	public static int actionType = 0;
	/**
	 * Picks which of the six cube faces WallpaperLoadTask fills, 1 to 6.
	 */
	public static int cubeType = 1;
	public static boolean wallpaperChanged = false;
    public static String marketUrl = "market://search?q=pub:Example+Studio"; // Search query showing all apps from developer
	
	public static String licenseKeyA = "kGyAPCs7+CbWhJut4RCPI4T2DBEFSu2+PiroHTZO/1RHrBJ0J2WSnTfVlyjnmjNMOyz8wGCvc4X=";
	public static String licenseKeyB = "kGyAPCs7+CbWhJut4RCPI4T2DBEFSu2+PiroHTZO/1RHrBJ0J2WSnTfVlyjnmjNMOyz8wGCvc4X=";
	public static String licenseKeyC = "kGyAPCs7+CbWhJut4RCPI4T2DBEFSu2+PiroHTZO/1RHrBJ0J2WSnTfVlyjnmjNMOyz8wGCvc4X=";
	
	/**
	 * Returns false when there is no active network, and true when one is connected or connecting.
	 */
	public static boolean isNetworkAvailable(Context ctx) {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
}
