// Stand-in for the ad service's AdRequest: there is no ad server here.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			// Ignored here, unlike the library.
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
