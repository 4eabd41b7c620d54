// Stand-in for the ad service's AdError: there is no ad server here.
package com.facebook.ads;

public class AdError {
}
