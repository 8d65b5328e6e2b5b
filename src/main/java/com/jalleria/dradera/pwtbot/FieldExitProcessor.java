package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.enumerations.EDataReasonType;
import com.jalleria.dradera.openclient.events.Event;
import com.jalleria.dradera.openclient.events.FieldDataEvent;

/**
 * Generates a FieldDataEvent for the given reason code, or null if the
 * optional entity parameter is null.
 * 
 * Only TextField and ComboBox screen entities are processed, all
 * other entities will return null.
 */
public class FieldExitProcessor extends NullScreenVisitor {
	
	/**
	 * Produce a FieldDataEvent for the field indicated by  the
	 * first parameter, using the reason code implied by the second parameter,
	 * or null if the entity parameter is null.
	 * 
	 * @param ent the entity to use to generate an event.
	 * @param reason the reason type.
	 * @return the event, or null.
	 */
	public Event exit(IVisitableScreenEntity ent, EDataReasonType reason) {
		// Stored in a field so the visit methods can read it. Concurrent calls on one instance
		// would therefore interfere.
		reasonCode = reason.getCode();
		// Any entity other than a text field or combobox goes to the NullScreenVisitor defaults
		// and is cast as an Event.
		return ent != null ? (Event)ent.acceptScreenVisitor(this) : null;
	}
	int reasonCode;
	
	@Override
	public Object visitTextField(ITextField textfield) {
		// The current text of the field is captured when exit is called, not earlier.
		return new FieldDataEvent(textfield.getId(), textfield.getText(), reasonCode);
	}

	@Override
	public Object visitCombobox(ICombobox combobox) {
		return new FieldDataEvent(combobox.getId(), combobox.getText(), reasonCode);
	}
}
