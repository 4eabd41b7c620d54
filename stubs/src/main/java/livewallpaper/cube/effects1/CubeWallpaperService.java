// Stand-in for the cube renderer's live wallpaper service: its engine draws nothing.
package livewallpaper.cube.effects1;

import android.service.wallpaper.WallpaperService;

public class CubeWallpaperService extends WallpaperService {
	@Override
	public Engine onCreateEngine() {
		return new Engine();
	}
}
