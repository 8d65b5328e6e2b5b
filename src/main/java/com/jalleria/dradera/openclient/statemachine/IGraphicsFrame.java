package com.jalleria.dradera.openclient.statemachine;

import java.util.Collection;

/**
 * A collection of graphic items, providing the ability to return the dirty graphic items.
 */
public interface IGraphicsFrame
	extends Collection<IGraphicItem>
{
	/**
	 * Returns a graphics frame representing all of the elements in the current graphics frame that 
	 * have the dirty flag set.  
	 * 
	 * @return created graphics frame
	 */
	public abstract IGraphicsFrame getDirtyGraphicItems();
}
