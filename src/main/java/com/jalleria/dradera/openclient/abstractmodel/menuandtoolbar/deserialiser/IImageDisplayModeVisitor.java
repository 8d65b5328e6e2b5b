/*
 * Callback set for EImageDisplayMode. Each constant's accept calls exactly one of these methods
 * and returns its Object result, so implementers choose what type to produce.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Visitor to provide visibility of all Image Display Modes
 */
public interface IImageDisplayModeVisitor {
	public Object defaultAlignment();

	public Object center();

	public Object topLeft();

	public Object topCenter();

	public Object topRight();

	public Object rightCenter();

	public Object bottomRight();

	public Object bottomCenter();

	public Object bottomLeft();

	public Object leftCenter();

	public Object fitToRect();
}
