/*
 * Turns a label position into a string for use as a property value.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;

public interface ILabelPositionConverter {
	String convert(ELabelPosition labelPosition);
}
