/*
 * Describes a menu or toolbar bar: its type, persistence, flat and docked flags, parent and
 * clipboard flags, and child names.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

import com.jalleria.dradera.openclient.abstractmodel.IMTItem;

import java.util.List;

public interface IControlBar extends IMTItem {

	public EControlBarType getType();

	public EControlBarPersistence getPersistance();

	public boolean isFlat();

	public boolean isDocked();

	public boolean parentIsApp();

	public boolean hideClipboard();

	public boolean isAppMenu();

	public List<String> getChildNames();
}
