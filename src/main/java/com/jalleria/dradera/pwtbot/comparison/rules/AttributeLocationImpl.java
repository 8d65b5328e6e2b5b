package com.jalleria.dradera.pwtbot.comparison.rules;

import com.jalleria.dradera.pwtbot.AttributeException;
import com.jalleria.dradera.pwtbot.api.ISetValue;
import com.jalleria.dradera.pwtbot.api.comparison.rules.IAttributeLocation;
import com.jalleria.dradera.pwtbot.api.comparison.rules.naming.EAttributes;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of {@link IAttributeLocation} that stores attribute values in a keyed map.
 *
 */
@SuppressWarnings("serial")
public abstract class AttributeLocationImpl extends HashMap<EAttributes, Object> implements IAttributeLocation {
	/**
	 * Array containing a snapshot of the attribute keys
	 */
	EAttributes [] attributes = new EAttributes[0];
	
	/**
	 * Subclasses should override this method and use it to set their defaults<br>
	 * <b>Note:</b> The Map is not cleared implementations should take care to entry all attributes that can be handled
	 */
	protected abstract void setDefaultValues();
	
	/* (non-JavaDoc)
	 * @see IAttributeLocation#visit(EAttributes, Object)
	 */
	public Object visit(EAttributes attribute, Object info) throws AttributeException {
		Object val = null;
        // Only attributes given a default can be visited; others raise UnknownAttributeException.
        if (!containsKey(attribute)){
            throw new UnknownAttributeException(attribute);
        }
        // Any info that is not an ISetValue, including null, means a read.
        if (info == null || !(info instanceof ISetValue)){
            val = get(attribute);
        } else{
            // A write returns the previous value, as Map.put does.
            val = put(attribute, ((ISetValue) info).getValue());
        }
		return val;
	}

	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.comparison.rules.IAttributesCollection#getAttributeCount()
	 */
	public int getAttributeCount() {
		// Using a snapshot of the keys
		int count = size();
		// Calling this refreshes the snapshot, so indexes are valid only until the keys change
		// again.
		attributes = new EAttributes[count];
		Set<EAttributes> keys = getAttributeMap().keySet();
		keys.toArray(attributes);
		return count;
	}

	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.comparison.rules.IAttributesCollection#getAttribute(java.lang.String)
	 */
	public Object getAttribute(String name) {
		Object val = null;
		try {
			// Unknown names and any failure in the attribute accessor yield null instead of
			// throwing.
			EAttributes attribute = EAttributes.valueOf(name);
			val = attribute.get(this);
        } catch (Exception e) {
		}
		return val;
	}

	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.comparison.rules.IAttributesCollection#getAttributeName(int)
	 */
	public String getAttributeName(int index) {
		String name = "";
		// The snapshot order is the HashMap iteration order, so an index is not tied to a fixed
		// attribute.
		if (attributes == null || attributes.length != size()) {
			attributes = new EAttributes[getAttributeCount()];
			Set<EAttributes> keys = getAttributeMap().keySet();
			keys.toArray(attributes);
		}
		// An out of range index gives an empty name.
		if (attributes.length > index && index >= 0) {
			name = attributes[index].name();
		}
		return name;
	}

	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.comparison.rules.IAttributesCollection#setAttribute(java.lang.String, java.lang.Object)
	 */
	public boolean setAttribute(String name, Object value) {
		boolean result = false;
		try {
			EAttributes attribute = EAttributes.valueOf(name);
			Object converted = value;
			Object currentValue = getAttribute(name);
			// Strings are converted to the type of the current value; "true" for a Boolean
			// attribute becomes Boolean.TRUE.
			if (value instanceof String) {
				String text = (String)value;
				// Now try to do some sensible conversions
				try {
					if (currentValue instanceof Boolean) {
						converted = Boolean.parseBoolean(text);
					}
					if (currentValue instanceof Long) {
						converted = Long.parseLong(text);
					}
					if (currentValue instanceof Double) {
						converted = Double.parseDouble(text);
					}
				} catch (NumberFormatException e) {					
				}
			}
			// A value is only stored when its type matches the current value, so an attribute
			// never changes type; null or unknown names end in the catch and return false.
			if (converted.getClass().getSimpleName().equals(currentValue.getClass().getSimpleName())) {
				attribute.set(this, converted);
				result = true;
			}
        } catch (Exception e) {
		}
		return result;
	}


	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.comparison.rules.IAttributeLocation#getAttributeMap()
	 */
	public Map<EAttributes, Object> getAttributeMap() {
		// The map returned is this object itself, not a copy.
		return this;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	// Named accessors for each of the attributes
	//-----------------------------------------------------------------------------------------------------------------
	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.utils.IVisitableLocation#locale(java.lang.Object)
	 */
	public Object locale(Object info) throws AttributeException {
		return visit(EAttributes.locale, info);
	}

	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.utils.IVisitableLocation#canonicalEquivalence(java.lang.Object)
	 */
	public Object canonicalEquivalence(Object info) throws AttributeException {
		return visit(EAttributes.canonicalEquivalence, info);
	}
	
	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.utils.IVisitableLocation#ignoreCase(java.lang.Object)
	 */
	public Object ignoreCase(Object info) throws AttributeException {
		return visit(EAttributes.ignoreCase, info);
	}
	
	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.utils.IVisitableLocation#unicode(java.lang.Object)
	 */
	public Object unicode(Object info) throws AttributeException {
		return visit(EAttributes.unicode, info);
	}
	
	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.utils.IVisitableLocation#unixLines(java.lang.Object)
	 */
	public Object unixLines(Object info) throws AttributeException {
		return visit(EAttributes.unixLines, info);
	}
	
	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.utils.IVisitableLocation#mask(java.lang.Object)
	 */
	public Object mask(Object info) throws AttributeException {
		return visit(EAttributes.mask, info);
	}
	
	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.utils.IVisitableLocation#dotMatchesAll(java.lang.Object)
	 */
	public Object dotMatchesAll(Object info) throws AttributeException {
		return visit(EAttributes.dotMatchesAll, info);
	}
	
	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.utils.IVisitableLocation#multiLine(java.lang.Object)
	 */
	public Object multiLine(Object info) throws AttributeException {
		return visit(EAttributes.multiLine, info);
	}
	
	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.utils.IVisitableLocation#patternText(java.lang.Object)
	 */
	public Object patternText(Object info) throws AttributeException {
		return visit(EAttributes.patternText, info);
	}
	
	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.utils.IVisitableLocation#containedText(java.lang.Object)
	 */
	public Object containedText(Object info) throws AttributeException {
		return visit(EAttributes.containedText, info);
	}

}
