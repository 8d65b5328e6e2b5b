package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.enumerations.EMeasurementUnit;

/**
 * 
 * Converts the name of a measurement to an equivalent MeasurementUnit.
 * {@link com.jalleria.dradera.openclient.servlet.render.PageBuilder}.
 * 
 */
public class MeasurmentUnitConverter {

	static final String PT = "pt";
	static final String PX = "px";
	static final String PERCENT = "%";
	
	
	/**
	 * Map the text version of a measurement unit to the EMeasurmentUnit enumeration.
	 * Unknown or null units map to EM.
	 * 
	 * @param s the unit of measurement to be converted
	 * @return the text representation of the measurement unit converted to a MeasurementUnit
	 */
	public static EMeasurementUnit convert(String s) {
		EMeasurementUnit unit = EMeasurementUnit.EM;
		if (s != null) {
			// Matching ignores case, so "PX" and "Px" both give PX. The "%" sign maps to PERCENT.
			s = s.toLowerCase();
			if (s.equals(PT)) {
				unit = EMeasurementUnit.PT;
			} else if (s.equals(PX)) {
				unit = EMeasurementUnit.PX;
			} else if (s.equals(PERCENT)) {
				unit = EMeasurementUnit.PERCENT;
			}
		}
		return unit;
	}

}
