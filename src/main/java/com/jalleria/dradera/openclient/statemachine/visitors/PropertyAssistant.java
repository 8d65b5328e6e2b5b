/*
 * Reads and writes kernel properties on whichever object a property target names: application,
 * client, session, a field, a format or graphic item, a logical screen, the current cycle or the
 * current field. The target-typed overloads store the tag ID and paging record in fid and prc,
 * clear pv, then call type.accept(this), and the visit method that runs sets pv to that object's
 * properties (and item for fields and formats). A null pv after the visit means nothing was found,
 * so setters do nothing and getters return PropertyValue.DEFAULT. The token-based methods need
 * setToken first, and each call overwrites fid, prc, pv and item.
 */
package com.jalleria.dradera.openclient.statemachine.visitors;

import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVPropertyAssistant;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IState;
import com.jalleria.dradera.openclient.abstractmodel.visitors.DRADERAProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyException;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;
import com.jalleria.dradera.openclient.controller.ApplicationController;
import com.jalleria.dradera.openclient.controller.ClientController;
import com.jalleria.dradera.openclient.controller.IController;
import com.jalleria.dradera.openclient.hints.BytePropertyName;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.hints.EPropTargetType;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyNameType;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyValueType;
import com.jalleria.dradera.openclient.hints.PropertySetDefaultWidgetToken;
import com.jalleria.dradera.openclient.statemachine.IField;
import com.jalleria.dradera.openclient.statemachine.IFieldFormatStateMachineItem;
import com.jalleria.dradera.openclient.statemachine.IFormatItem;
import com.jalleria.dradera.openclient.statemachine.IFunction;
import com.jalleria.dradera.openclient.statemachine.IGraphicItem;
import com.jalleria.dradera.openclient.statemachine.ILogicalScreen;
import com.jalleria.dradera.openclient.statemachine.IStateMachine;
import com.jalleria.dradera.openclient.statemachine.StateMachine;
import com.jalleria.dradera.openclient.util.IDataValue;

public class PropertyAssistant extends AbstractPropTargetTypeVisitor {
	/**
	 * Screen used by ls(); currentCycle() replaces it with the current function's screen.
	 */
	private ILogicalScreen ls;
	/**
	 * Properties chosen by the latest visit or explicit overload; null after a visit means the
	 * target was not found.
	 */
	private IPROIVPropertyAssistant pv;

	/**
	 * Tag ID consumed by field() and format() to find the item.
	 */
	private int fid;
	/**
	 * Paging record number that goes with fid; 0 for non-paging fields in currentField().
	 */
	private int prc;
	
	private IStateMachine sm;
	private EPropTargetType type;
	private IPROIVPropertyAssistant application;
	private IPROIVPropertyAssistant session;
	private IPROIVPropertyAssistant client;
	private PropertySetDefaultWidgetToken token;
	/**
	 * Field or format item found by the last visit; graphic items and non-item targets leave it
	 * null.
	 */
	IFieldFormatStateMachineItem item = null;

	/**
	 * Leaves sm and ls null, so only the overloads taking an explicit field, format, graphic or
	 * screen can work without them.
	 */
	public PropertyAssistant() {
	}

	public PropertyAssistant(StateMachine sm, ILogicalScreen ls) {
		this.sm = sm;
		this.ls = ls;
	}

	public void setValue(EPropTargetType type, EClientKernelProperties name,
			int id, int recNum, IDataValue value) throws PropertyException {
		fid = id;
		prc = recNum;

		// The visit assigns pv; if no item is found, pv stays null and nothing is set.
		pv = null;
		type.accept(this);
		if (pv != null) {
			pv.setValue(name, value);
		}
	}

	public IDataValue getValue(EPropTargetType type,
			EClientKernelProperties name, int id, int recNum)
			throws PropertyException {
		fid = id;
		prc = recNum;

		pv = null;
		type.accept(this);
		// A missing target gives PropertyValue.DEFAULT rather than null.
		return (pv == null) ? PropertyValue.DEFAULT : pv.getValue(name);
	}

	public void setValue(IField field, EClientKernelProperties name,
			IDataValue value) throws PropertyException {
		// The explicit-object overloads skip the visitor and leave pv pointing at this object's
		// properties.
		pv = field.getProperties();
		pv.setValue(name, value);
	}

	public IDataValue getValue(IField field, EClientKernelProperties name)
			throws PropertyException {
		pv = field.getProperties();
		return pv.getValue(name);
	}

	public void setValue(IFormatItem format, EClientKernelProperties name,
			IDataValue value) throws PropertyException {
		pv = format.getProperties();
		pv.setValue(name, value);
	}

	public IDataValue getValue(IFormatItem format, EClientKernelProperties name)
			throws PropertyException {
		pv = format.getProperties();
		return pv.getValue(name);
	}
	
	public void setValue(IGraphicItem graphic, EClientKernelProperties name,
			IDataValue value) throws PropertyException {
		pv = graphic.getProperties();
		pv.setValue(name, value);
	}

	public IDataValue getValue(IGraphicItem graphic, EClientKernelProperties name)
			throws PropertyException {
		pv = graphic.getProperties();
		return pv.getValue(name);
	}

	public void setValue(ILogicalScreen screen, EClientKernelProperties name,
			IDataValue value) throws PropertyException {
		pv = screen.getProperties();
		pv.setValue(name, value);
	}

	public IDataValue getValue(ILogicalScreen screen,
			EClientKernelProperties name) throws PropertyException {
		pv = screen.getProperties();
		return pv.getValue(name);
	}

	public boolean applyDefaultValues() {

		// Retrieve the current item from the supplied token,
		// determine the relevant properties object from this,
		// and update it with the given default values.

		boolean valuesApplied = false;

		if (token != null) {
			fid = token.getFieldTagID();
			prc = token.getPagingRecordNumber();
			// The low 16 bits of the flags are an EPropTargetType ordinal: flags 0x00010003 give
			// 3; an ordinal past the enum's end throws ArrayIndexOutOfBoundsException.
			int ofl = token.getObjectTypeFlags() & 0xFFFF;
			type = EPropTargetType.values()[ofl];
			// Bit n of this mask selects the EClientKernelProperties constant with ordinal n.
			long propertyMask = token.getPropertyMask();

			pv = null;
			type.accept(this); // locate the item and its DRADERAProperties

			if (pv != null) {
				// True once the target is found, even when it has no controller or the mask is
				// zero.
				valuesApplied = true;

				if (pv.hasController()) {

					IController controller = pv.getController();

					long mask = 0;
					// Two passes: j = 0 tests the low word and j = 32 the high word shifted down,
					// so i + j spans ordinals 0 to 63; a mask of 1L << 35 is met in the second
					// pass at i = 3, giving ordinal 35.
					for (int j = 0; j < 64; j+=32) {
						// low 32 bits first, then the high 32 bits
						mask = (j == 0) ? (propertyMask & 0xffffffffL) : propertyMask >> 32;
						for (int i = 0; i < 32; i++) {
							if (( mask & 1L << i) > 0) {

								// Only apply known properties to the given object
								// and reapply the initial default values.

								EClientKernelProperties name = EClientKernelProperties
										.values()[i+j];

								// Only properties the controller supports are reset, and a failing
								// reset is swallowed so the remaining bits are still processed.
								if (controller.isSupported(name)) {
									try {
										pv.resetToDefault(name);
									} catch (Exception e) {
									}
								}
							}
						}
					}
				}
			}
		}

		return valuesApplied;
	}

	public void setValue(EPropTargetType targetType,
			EClientKernelProperties name, int tagId, int pagingNum, int rgIndex,
			IVisitablePropertyValueType value) {

		fid = tagId;
		prc = pagingNum;

		pv = null;
		targetType.accept(this);

		if (pv != null) {
			// rgIndex is passed through to the indexed setter unchanged.
			pv.setValue(name, rgIndex, value);
		}
	}

	public void setValue(EPropTargetType targetType,
			IVisitablePropertyNameType propName, int tagId, int pagingNum,
			int rgIndex, IVisitablePropertyValueType propValue) {
		
		fid = tagId;
		prc = pagingNum;
		
		pv = null;
		targetType.accept(this);
		
		if (pv != null) {
			pv.setValue(propName, rgIndex, propValue);
		}
		
		// If a field is made invisible, touch its overlapping fields
		// to put them on the changed list so the fields underneath can be displayed.
		if(targetType.equals(EPropTargetType.FIELD) && 
				(propName instanceof BytePropertyName) && ((BytePropertyName)propName).getPropertyName().equals(EClientKernelProperties.ePropVisible)) {
			IField fld = (IField)item;
			if(fld != null && fld.getOverlappingFields() != null)		
				fld.getOverlappingFields().touch();
		}
	}

	public void setToken(PropertySetDefaultWidgetToken token) {
		this.token = token;
	}

	/**
	 * Resolves the target from the token as applyDefaultValues does; without a token the default
	 * value is returned. The local pv hides the field of the same name.
	 */
	public IDataValue getValue(EClientKernelProperties name) {
		IDataValue pv = PropertyValue.DEFAULT;
		if (token != null) {
			// As in applyDefaultValues, the low 16 bits of the flags select the target type.
			pv = getValue(EPropTargetType.values()[token.getObjectTypeFlags() & 0xFFFF], name, token.getFieldTagID(), token.getPagingRecordNumber());
		}
		return pv;
	}

	/**
	 * Does nothing until setToken has supplied a token.
	 */
	public void setValue(EClientKernelProperties name, IDataValue val) {
		if (token != null) {
			setValue(EPropTargetType.values()[token.getObjectTypeFlags() & 0xFFFF], name, token.getFieldTagID(), token.getPagingRecordNumber(), val);
		}
	}

	public IFieldFormatStateMachineItem getItem() {
		return item;
	}

	@Override
	public Object application() {
		item = null;
		if (application == null) {
			// Created on first use and cached; it serves as its own defaults, uses an
			// ApplicationController bound to sm and ignores item state changes.
			application = new DRADERAProperties() {

				@Override
				protected IPROIVProperties getDefaults() {
					return this;
				}

				@Override
				protected void initialise() {
					setController(new ApplicationController(sm));
					setItemState(new IState() {

						@Override
						public void setState(EFieldFormatState state) {
							// ignore
						}
					});
				}

				@Override
				protected boolean hasItemState() {
					return getItemState() != null;
				}
			};
		}
		
		pv = application;
		return null;
	}

	@Override
	public Object client() {
		item = null;
		if (client == null) {
			// Built like the application properties, but with a ClientController.
			client = new DRADERAProperties() {

				@Override
				protected IPROIVProperties getDefaults() {
					return this;
				}

				@Override
				protected void initialise() {
					setController(new ClientController(sm));
					setItemState(new IState() {

						@Override
						public void setState(EFieldFormatState state) {
							// ignore
						}
					});
				}

				@Override
				protected boolean hasItemState() {
					return getItemState() != null;
				}
			};
		}
		
		pv = client;
		return null;
	}

	@Override
	public Object session() {
		item = null;
		if (session == null) {
			// Taken from the state machine on first use and reused afterwards.
			session = sm.getSessionProperties();
		}
		
		pv = session;
		return null;
	}

	@Override
	public Object field() {

		item = null;
		IField field = null;

		IFunction cfun = sm.getCurrentFunction();

		IFieldFormatStateMachineItem ffsi = null;
		if (cfun != null) {
			// The three-argument lookup is tried first and the two-argument one only when it finds
			// nothing; with no current function both are skipped and pv stays null.
			ffsi = cfun.getField(fid, prc, true);
			if (ffsi == null) {
				ffsi = cfun.getField(fid, prc);
			}
		}

		// If no field is found, pv stays as the caller left it (null) and null is returned.
		if (ffsi != null && ffsi instanceof IField) {
			field = (IField) ffsi;
			pv = field.getProperties();
			item = field;
		}

		return field;
	}

	@Override
	public Object format() {

		item = null;
		// Graphic items set pv but leave item null, so only format items are reported by
		// getItem().
		IFieldFormatStateMachineItem ffsi = sm.findItem(fid, prc);
		Object obj = null;
		
		if (ffsi != null && ffsi instanceof IFormatItem) {
			IFormatItem format = (IFormatItem) ffsi;
			pv = format.getProperties();
			obj = format;
			item = format;
		} else if (ffsi != null && ffsi instanceof IGraphicItem) {
			IGraphicItem graphic = (IGraphicItem) ffsi;
			pv = graphic.getProperties();
			obj = graphic;
		}

		return obj;
	}

	@Override
	public Object ls() {
		item = null;
		// With no stored screen, pv stays null and the caller falls back to its default handling.
		if (ls != null) {
			pv = ls.getProperties();
		}

		return ls;
	}

	@Override
	public Object currentCycle() {
		item = null;
		// Needs a current function; the screen found also replaces the one later used by ls().
		ls = sm.getCurrentFunction().getCurrentLS();
		if (ls != null) {
			pv = ls.getProperties();
		}

		return ls;
	}

	@Override
	public Object currentField() {
		IField f = sm.getCurrentFunction().getCurrentField();
		// Non-paging fields use record 0; field() then finds the same field again by these numbers
		// and sets pv and item.
		fid = f.getFieldNumber();
		prc = f.isPagingField() ? f.pagingField().getRecordNumber() : 0;
		return field();
	}
}
