/*
 * Builds a SET_WALLPAPER command: a CSS url() of the trimmed URL plus the scale flag when a
 * wallpaper is set and the URL is non-null, otherwise an empty url.
 */
package com.jalleria.dradera.openclient.events.response;

public class SetWallpaper extends Command {

	public SetWallpaper(boolean hasWallpaper, String wallpaperURL, boolean scaleWallpaper) {
		super(SET_WALLPAPER);
		String url = wallpaperURL;
		if (hasWallpaper == true && url != null)
		{
			put( "url","url(\""+url.trim()+"\")");
			put( "scaleWallpaper", scaleWallpaper);
		}
		else
			put( "url", "");
	}

}
