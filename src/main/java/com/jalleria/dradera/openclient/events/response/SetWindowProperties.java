/*
 * Builds a window-properties command addressed by the window number as a string, with setters for
 * wallpaper, scaling, CSS class and template keys.
 */
package com.jalleria.dradera.openclient.events.response;

public class SetWindowProperties extends CommandWithProperties {

	private static final long serialVersionUID = 1L;

	public SetWindowProperties(int windowId) {
		super(SET_WINDOW_PROPERTIES, Integer.toString(windowId));
	}

	/**
	 * A null value stores an empty url. Otherwise the trimmed value is wrapped as url("..."),
	 * without the check for the text "null" that the widget setter performs.
	 */
	public void setWallpaper(String wallpaper) {
		if (wallpaper == null)
			properties.put("url", "");
		else
			properties.put("url", "url(\"" + wallpaper.trim() + "\")");
	}

	public void setScaleWallpaper(boolean scaleWallpaper) {
		properties.put("scaleWallpaper", scaleWallpaper);
	}

	public void setCssClassName(String cssClassName) {
		properties.put("cssClassName", cssClassName);
	}

	public void setTemplateName(String templateName) {
		properties.put("templateName", templateName);
	}

	public void setTemplateGroup(String templateGroup) {
		properties.put("templateGroup", templateGroup);
	}
}
