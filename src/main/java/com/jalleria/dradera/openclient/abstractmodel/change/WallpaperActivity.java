/*
 * Change activity bound to a screen entity container, which the superclass keeps; accept sends it
 * to the visitor's WallpaperActivity overload.
 */
package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;

public class WallpaperActivity extends ActivityWithContainer{
	
	public WallpaperActivity(IScreenEntityContainer cont){
		super(cont);
	}
	
	@Override
	public void accept(IChangeActivityVisitor v) {
		v.visit(this);		
	}
}
