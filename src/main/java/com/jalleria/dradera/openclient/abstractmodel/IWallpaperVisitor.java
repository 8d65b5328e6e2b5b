package com.jalleria.dradera.openclient.abstractmodel;

/**
 * Visitor for the wallpaper implementations implemented by {@link IVisitableWallPaper}
 *
 */
public interface IWallpaperVisitor {
    /**
     * Visits the given vistor
     * @param visitableWallPaper the wallpaper to visit
     * @return the visit result
     */
	Object visitWallpaper(IVisitableWallPaper visitableWallPaper);
}
