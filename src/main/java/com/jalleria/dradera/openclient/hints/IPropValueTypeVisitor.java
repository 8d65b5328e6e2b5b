/*
 * Callbacks for the property value encodings: integers of width 1, 2 and 4, floats of width 4 and
 * 8, RGB, two string widths and binary.
 */
package com.jalleria.dradera.openclient.hints;

public interface IPropValueTypeVisitor {

	void property_value_int_1();

	void property_value_int_2();
	void property_value_int_4();
	
	void property_value_float_4();
	void property_value_float_8();
	
	void property_value_rgb();

	void property_value_string_1();
	void property_value_string_2();
	
	void property_value_binary();
	
}
