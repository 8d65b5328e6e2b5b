package com.jalleria.dradera.openclient.abstractmodel.definitions;

import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyException;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * Interfaces implemented by concrete classes that hold the property data that
 * is used to define the Abstract Model Items. Different concrete classes are
 * used for different types of Abstract Model Item.
 * 
 */
public interface IDefinition
{
	/**
	 * Get access to properties of the item.
	 * @return the properties of the item
	 */
	IPROIVProperties getProperties();

	/**
	 * Performs post-construction load of extended properties.
	 * @throws HintFactoryException 
	 */
	void loadExtendedProperties(HintElementExtractor element)
			throws HintFactoryException;

	/**
	 * Each overload stores one kernel property by type; PropertyException reports a rejected
	 * property or value.
	 */
	void setValue(final EClientKernelProperties prop, final boolean value) throws PropertyException;
	
	void setValue(final EClientKernelProperties prop, final int value) throws PropertyException;

	void setValue(final EClientKernelProperties prop, final IColour value) throws PropertyException;
	
	/**
	 * Same as the other overloads, for string values such as captions and tooltips.
	 */
	void setValue(final EClientKernelProperties prop, final String value) throws PropertyException;
}
