package com.jalleria.dradera.pwtbot.api;

import com.jalleria.dradera.pwtbot.AttributeException;
import com.jalleria.dradera.pwtbot.api.names.EAttributes;

import java.util.Map;

/**
 * A class with known attributes which can be read and set
 * <p/>
 * <p>A busy pattern implementation here. Put all the attribute knowledge into a single class. An attribute can be gained
 * via its name and values set again through such a class.</p>
 */
public interface IAttributeLocation {

	/**
	 * Double dispatch entry point: an EAttributes constant calls back the matching accessor below,
	 * passing null to read or an ISetValue to write.
	 */
	public Object visit(EAttributes name, Object info) throws AttributeException;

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
	 * Each accessor below receives null when the caller reads the attribute, or an ISetValue
	 * holding the new value when it sets it.
	 */
	Object JSESSIONID(Object info) throws AttributeException;

	Object img(Object info) throws AttributeException;

	Object resourceMapper(Object info) throws AttributeException;

	Object help(Object info) throws AttributeException;

	Object event(Object info) throws AttributeException;

	Object modelViewerRequest(Object info) throws AttributeException;

	Object xmlText(Object info) throws AttributeException;

	Object modelID(Object info) throws AttributeException;

	Object command(Object info) throws AttributeException;

	Object src(Object info) throws AttributeException;

	Object dest(Object info) throws AttributeException;

	Object name(Object info) throws AttributeException;
}
