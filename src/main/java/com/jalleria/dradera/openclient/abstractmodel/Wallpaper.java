/*
 * Holds a wallpaper name plus separate flags for scaling and for presence, and hands itself to a
 * wallpaper visitor.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public class Wallpaper implements IVisitableWallPaper {

    private String wallpaper = "";

    private boolean scaleWallpaper = false;

    /**
     * Set on its own; setWallpaper does not change it, even for an empty name.
     */
    private boolean hasWallpaper = false;

    public Wallpaper() {

    }

    public String getWallpaper() {
        return wallpaper;
    }

    public void setWallpaper(String wallpaper) {
        this.wallpaper = wallpaper;
    }

    public boolean isHasWallpaper() {
        return hasWallpaper;
    }

    public void setHasWallpaper(boolean val) {
        this.hasWallpaper = val;
    }

    public boolean isScaleWallpaper() {
        return scaleWallpaper;
    }

    public void setScaleWallpaper(boolean val) {
        this.scaleWallpaper = val;
    }

    /**
     * Returns whatever the visitor's visitWallpaper returns.
     */
    public Object acceptWallpaperVisitor(IWallpaperVisitor iWallpaperVisitor) {
        return iWallpaperVisitor.visitWallpaper(this);
    }

}
