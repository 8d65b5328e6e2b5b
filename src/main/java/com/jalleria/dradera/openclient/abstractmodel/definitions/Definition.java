/*
 * Base for the item definitions: it holds one property set, `props`, and hands every typed
 * setValue call and the extended-property load to it. Subclasses point the item state at
 * themselves in their constructors and fill the definition from hints. Their visit methods then
 * push values onto a visitor and copy `props` into the visitor's own properties.
 * setJsonOptionsProperties is the shared step that forwards numerically named extended tokens to
 * visitors that accept JSON options.
 */
package com.jalleria.dradera.openclient.abstractmodel.definitions;

import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IState;
import com.jalleria.dradera.openclient.abstractmodel.visitors.DRADERAProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyException;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.hints.ExtendedPropertyData;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyNameType;
import com.jalleria.dradera.openclient.hints.LongPropertyName;
import com.jalleria.dradera.openclient.hints.PropertyTokenData;
import com.jalleria.dradera.openclient.hints.PropertyTokenItem;
import com.jalleria.dradera.openclient.statemachine.ISupportsJsonOptionsProperties;

import java.util.Iterator;

public abstract class Definition implements IDefinition, IState {

	/**
	 * Anonymous property set whose defaults are itself and whose initialise step does nothing; it
	 * reports an item state only while getItemState returns non-null, which is why each subclass
	 * constructor sets one first.
	 */
	protected IPROIVProperties props = new DRADERAProperties() {
		@Override
		protected IPROIVProperties getDefaults() {
			// Any instances of IItem must have an item state
			return this;
		}

		@Override
		protected void initialise() {
		}

		@Override
		protected boolean hasItemState() {
			return getItemState() != null;
		}
	};

	@Override
	public void loadExtendedProperties(HintElementExtractor hintElementExtractor)
			throws HintFactoryException {
		// Extended data lives inside `props`, so it travels with the later copy into a visitor's
		// properties.
		props.getExtendedPropertyData().load(hintElementExtractor);
	}

	@Override
	public void setValue(EClientKernelProperties name, boolean val)
			throws PropertyException {
		props.setValue(name, val);
	}

	@Override
	public void setValue(EClientKernelProperties name, int val)
			throws PropertyException {
		props.setValue(name, val);
	}

	@Override
	public void setValue(EClientKernelProperties name, IColour val)
			throws PropertyException {
		props.setValue(name, val);
	}

	@Override
	public void setValue(EClientKernelProperties name, String val)
			throws PropertyException {
		props.setValue(name, val);
	}

	@Override
	public IPROIVProperties getProperties() {
		return props;
	}

	public void setTextStyle(long value) {
		props.setTextStyle(value);
	}

	public long getTextStyle() {
		// Unwraps the stored style into a plain long, the form passed to each visitor's
		// setTextStyle.
		return props.getTextStyle().get();
	}
	
	@Override
	public abstract void setState(EFieldFormatState value);
	
	/**
	 * Walks the extended token items in iterator order and passes only those whose name is a
	 * LongPropertyName to the visitor, as string name and value; other name types are skipped
	 * silently.
	 */
	public void setJsonOptionsProperties(ISupportsJsonOptionsProperties visitor) {
		ExtendedPropertyData epd = props.getExtendedPropertyData();
		PropertyTokenData ptd=epd.getPropertyTokenData();
		Iterator<PropertyTokenItem> iterator = ptd.getPTokenItems().iterator();// need to go somewhere - this could be a JSON or option - decipher it here
		while (iterator.hasNext()) {
			PropertyTokenItem pti = iterator.next();
			IVisitablePropertyNameType pnt = pti.getIVisitablePropertyNameType();
			if (pnt instanceof LongPropertyName) {// allow DRADERA option - ignore the non-numerics
				long nameAsNumber = ((LongPropertyName)pnt).getPropertyName();
				// The name is narrowed to int before it becomes text, so 42 gives "42", but
				// 4294967297 keeps only its low 32 bits and gives "1".
				String name = Integer.toString((int)nameAsNumber);
				String value = pti.getPropertyValue().getStringValue();

				visitor.addJsonOptionsProperty(name, value);
			}
		}	
	}
}
