package com.jalleria.dradera.openclient.statemachine;

import java.util.Collection;
import java.util.Vector;

/**
 * FormatItem Folder - providing the ability to return dirty format items and
 * format items that are obscured by a format item.
 */
public interface IFormat
	extends Collection<IFormatItem>
{
	/**
	 * Returns a new collection holding only the dirty items, leaving this one unchanged.
	 */
	public abstract IFormat getDirtyFormatItems();
	public abstract IFormatItem get( int index );
	/**
	 * Lists format items overlapped by the given item so they can be redrawn.
	 */
	public abstract Vector<IFormatItem> getFormatItemsObscuredByFormatItem(IFormatItem formatItem);
	
}
