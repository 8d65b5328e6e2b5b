package com.jalleria.dradera.openclient.abstractmodel;

/**
 *
 * Implemented by any class that can be visited with a wallpaper possibility
 *
 */
public interface IVisitableWallPaper {

    /**
     * Sets the wallpaper image
     *
     * @param wallpaper the wallpaper image
     */
    void setWallpaper(String wallpaper);

    /**
     *
     * @return the wallpaper image
     */
    String getWallpaper();

    /**
     * Sets the scaleWallpaper property
     *
     * @param scaleWallpaper the scaleWallpaper property
     */
    void setScaleWallpaper(boolean scaleWallpaper);

    /**
     * Gets the scaleWallpaper property.
     *
     * If true the wallpaper will be scaled to the size of the screen (window) and will not tile.
     *
     * @return the scaleWallpaper property
     */
    boolean isScaleWallpaper();

    /**
     * Sets the hasWallpaper property
     *
     * @param hasWallpaper the hasWallpaper property
     */
    void setHasWallpaper(boolean hasWallpaper);

    /**
     * Gets the hasWallpaper property
     *
     * @return the hasWallpaper property
     */
    boolean isHasWallpaper();

    /**
     * Calls the {@link IWallpaperVisitor} corresponding to this class
     *
     * @param vistor the vistor
     * @return the visit result
     */
    Object acceptWallpaperVisitor(IWallpaperVisitor vistor);

}
