package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.pwtbot.api.IAttributeLocation;
import com.jalleria.dradera.pwtbot.api.ISetValue;
import com.jalleria.dradera.pwtbot.api.names.EAttributes;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The map itself is the attribute store: only keys placed by subclasses, typically through
 * setDefaultValues, are valid attributes.
 */
public abstract class AttributeLocationImpl extends HashMap<EAttributes, Object> implements IAttributeLocation {

	/**
	 * Cache of key order used by getAttributeName; rebuilt by getAttributeCount.
	 */
	EAttributes[] attributes = new EAttributes[0];

	protected abstract void setDefaultValues();

	@Override
	public Object visit(EAttributes p, Object info) throws AttributeException {
		Object val = null;
		// Reads and writes of absent keys fail, so attributes cannot be added through visit.
		if (!containsKey(p))
			throw new UnknownAttributeException(p);
		// An ISetValue argument writes and returns the previous value; anything else, including
		// null, reads.
		if (info != null && info instanceof ISetValue)
			val = put(p, ((ISetValue) info).getValue());
		else
			val = get(p);
		return val;
	}

	@Override
	public int getAttributeCount() {
		int count = size();
		// Refreshes the name cache so indexes from getAttributeName match this count.
		attributes = new EAttributes[count];
		Set<EAttributes> s = getAttributeMap().keySet();
		s.toArray(attributes);
		return count;
	}

	/**
	 * Returns the Attribute value from IAttributeLocationId
	 *
	 * @param name the name of the Attribute to be retrieved from the IAttributeLocation.
	 */
	@Override
	public Object getAttribute(String name) {
		Object val = null;
		try {
			EAttributes attribute = EAttributes.valueOf(name);
			// Unknown names and lookup failures are swallowed and yield null.
			val = attribute.get(this);
		} catch (Exception e) {
		}
		return val;
	}

	/**
	 * Returns the Attribute Name from IAttributeLocationId
	 *
	 * @param index the index into the Attribute list whose name will be
	 *            retrieved.
	 */
	@Override
	public String getAttributeName(int index) {
		String name = "";
		// we need to check again
		if (attributes == null || attributes.length != size()) {
			attributes = new EAttributes[getAttributeCount()];
			Set<EAttributes> s = getAttributeMap().keySet();
			s.toArray(attributes);
		}
		// Out of range indexes return an empty string rather than throwing.
		if (attributes.length > index && index >= 0)
			name = attributes[index].name();
		return name;
	}

	/**
	 * Set Attribute for the IAttributeLocation to the Given Value
	 *
	 * @param name the name of the Attribute whose value will be set.
	 * @param value the value to be set from the IAttributeLocation.
	 */
	@Override
	public boolean setAttribute(String name, Object value) {
		boolean result = false;
		try {
			EAttributes attribute = EAttributes.valueOf(name);
			Object v = value;
			// The current value decides the target type for String input, e.g. "42" becomes a Long
			// when the stored value is a Long.
			Object cv = getAttribute(name);
			// We try to parse numbers & booleans from String values
			if (value instanceof String) {
				String sval = (String) value;
				try {
					if (cv instanceof Boolean)
						v = Boolean.parseBoolean(sval);
					if (cv instanceof Long)
						v = Long.parseLong(sval);
					if (cv instanceof Double)
						v = Double.parseDouble(sval);
				} catch (NumberFormatException e) {
				}
			}
			// before we set it, we need to make sure that the new type is of
			// the same kind
			if (v.getClass().getSimpleName().equals(cv.getClass().getSimpleName())) {
				attribute.set(this, v);
				result = true;
			}
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public Object JSESSIONID(Object info) throws AttributeException {
		return visit(EAttributes.JSESSIONID, info);
	}

	@Override
	public Object command(Object info) throws AttributeException {
		return visit(EAttributes.command, info);
	}

	@Override
	public Object event(Object info) throws AttributeException {
		return visit(EAttributes.event, info);
	}

	@Override
	public Object help(Object info) throws AttributeException {
		return visit(EAttributes.help, info);
	}

	@Override
	public Object img(Object info) throws AttributeException {
		return visit(EAttributes.img, info);
	}

	@Override
	public Object modelID(Object info) throws AttributeException {
		return visit(EAttributes.modelID, info);
	}

	@Override
	public Object modelViewerRequest(Object info) throws AttributeException {
		return visit(EAttributes.modelViewerRequest, info);
	}

	@Override
	public Object resourceMapper(Object info) throws AttributeException {
		return visit(EAttributes.resourceMapper, info);
	}

	@Override
	public Object src(Object info) throws AttributeException {
		return visit(EAttributes.src, info);
	}

	@Override
	public Object xmlText(Object info) throws AttributeException {
		return visit(EAttributes.xmlText, info);
	}

	@Override
	public Object dest(Object info) throws AttributeException {
		return visit(EAttributes.dest, info);
	}

	@Override
	public Object name(Object info) throws AttributeException {
		return visit(EAttributes.name, info);
	}

	@Override
	public Map<EAttributes, Object> getAttributeMap() {
		return this;
	}

}
