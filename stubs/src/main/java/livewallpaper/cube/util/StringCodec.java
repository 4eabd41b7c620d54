// Stand-in for the decoder of the app's hidden strings: none is decoded, the argument comes back unchanged.
package livewallpaper.cube.util;

public class StringCodec {
	public static String decode(String value) {
		return value;
	}
}
