/*
 * Called by FontProperty after a setter changes a value, with the changed instance as the
 * argument.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface IFontPropertyChangeListener
{
	void changed(FontProperty aFontProp);
}
