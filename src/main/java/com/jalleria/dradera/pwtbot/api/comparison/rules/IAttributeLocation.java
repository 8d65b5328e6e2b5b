package com.jalleria.dradera.pwtbot.api.comparison.rules;

import com.jalleria.dradera.pwtbot.AttributeException;
import com.jalleria.dradera.pwtbot.api.comparison.rules.naming.EAttributes;

import java.util.Map;

/**
 * A class with known attributes which can be read and set
 * <p/>
 * <p>A busy pattern implementation here. Put all the attribute knowledge into a single class. An attribute can be gained
 * via its name and values set again through such a class.</p>
 */
public interface IAttributeLocation {

	/**
	 * Double dispatch entry point for the rule attributes: the constant picks the accessor, and
	 * information is null for a read or an ISetValue for a write.
	 */
	Object visit(EAttributes name, Object information) throws AttributeException;

	Map<EAttributes, Object> getAttributeMap();

	/**
	 * The number of attributes that this store per instance
	 *
	 * @return
	 */
	public int getAttributeCount();

	/**
	 * Returns the name of the attribute identified by the index
	 *
	 * @param which
	 * @return
	 */
	public String getAttributeName(int which);

	/**
	 * Set the value of, or remove, an attribute
	 *
	 * @param name
	 * @param value to set, <code>null</code> to remove.
	 * @return <code>true</code> when explicitly set, <code>false</code> if removed.
	 */
	public boolean setAttribute(String name, Object value);

	/**
	 * Get the value of an attribute with the given name.
	 *
	 * @param name
	 * @return <code>null</code> if not known, otherwise the value.
	 */
	public Object getAttribute(String name);

	/**
	 * Each accessor below gets null to read its attribute or an ISetValue to set it.
	 */
	Object locale(Object information) throws AttributeException;

	Object unicode(Object information) throws AttributeException;

	Object ignoreCase(Object information) throws AttributeException;

	Object unixLines(Object information) throws AttributeException;

	Object canonicalEquivalence(Object information) throws AttributeException;

	Object mask(Object information) throws AttributeException;

	Object dotMatchesAll(Object information) throws AttributeException;

	Object multiLine(Object information) throws AttributeException;

	Object patternText(Object information) throws AttributeException;

	Object containedText(Object information) throws AttributeException;
}
