/*
 * One callback for each show-window command, fifteen in all, covering hide, show, minimise,
 * maximise, restore and their activation variants.
 */
package com.jalleria.dradera.openclient.hints;

public interface IShowWindowCommandVisitor {
	
	void hide();

	void showNormal();

	void normal();

	void showMinimized();

	void showMaximized();

	void maximize();

	void showNoActivate();

	void show();

	void minimize();

	void showMinNoActive();

	void showNa();

	void restore();

	void showDefault();

	void forceMinimize();

	void max();
	
}
