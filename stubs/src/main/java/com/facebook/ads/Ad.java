// Stand-in for the ad service's Ad type: there is no ad server here.
package com.facebook.ads;

public interface Ad {
}
