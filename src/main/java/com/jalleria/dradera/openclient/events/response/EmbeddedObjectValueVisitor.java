/*
 * Turns a typed property value into text by visiting it, storing the result in a field that
 * getValue returns. Every visit replaces the text from the one before. Only the double-word visit
 * changes the number first, by treating its low 32 bits as signed. The byte and word
 * sign-extension helpers are static and are not called by any visit here.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.hints.BStringPropertyValue;
import com.jalleria.dradera.openclient.hints.BytePropertyValue;
import com.jalleria.dradera.openclient.hints.DoubleWordPropertyValue;
import com.jalleria.dradera.openclient.hints.Float8PropertyValue;
import com.jalleria.dradera.openclient.hints.IPropertyValueTypeVisitor;
import com.jalleria.dradera.openclient.hints.RGBPropertyValue;
import com.jalleria.dradera.openclient.hints.WStringPropertyValue;
import com.jalleria.dradera.openclient.hints.WordPropertyValue;

public class EmbeddedObjectValueVisitor implements IPropertyValueTypeVisitor {

	/**
	 * Copies bit 31 into all higher bits. For example, 0xFFFFFFFFL becomes -1, and 0x7FFFFFFFL
	 * stays 2147483647.
	 */
	public static long toSignedInt(long val){
		long signExtend = 0xFFFF_FFFF_0000_0000L;
		if ((val & 0x8000_0000L) == 0x8000_0000L) {
			val =   val | signExtend;
		}
		return val;
	}
	/**
	 * Copies bit 15 upward, so 0x8000 becomes -32768 and 0x7FFF stays 32767.
	 */
	public static long toSignedWord(long val){
		long signExtend = 0xFFFF_FFFF_FFFF_0000L;
		if ((val & 0x8000L) == 0x8000L) {
			val =   val | signExtend;
		}
		return val;
	}
	/**
	 * Copies bit 7 upward, so 0x80 becomes -128 and 0x7F stays 127.
	 */
	public static long toSignedByte(long val){
		long signExtend = 0xFFFF_FFFF_FFFF_FF00L;
		if ((val & 0x80L) == 0x80L) {
			val =   val | signExtend;
		}
		return val;
	}
	
	/**
	 * Holds the text of the most recent visit, so one visitor is used for one value at a time.
	 */
	private String value = "";
	
	@Override
	public void visit(BytePropertyValue value) {
		this.value = value.getPropertyValue()+"";
	}

	@Override
	public void visit(WordPropertyValue value) {
		this.value = value.getPropertyValue()+"";
	}

	@Override
	public void visit(RGBPropertyValue value) {
		this.value = value.getPropertyValue()+""; 
	}

	@Override
	public void visit(DoubleWordPropertyValue value) {
		// A double word of 0x80000000L gives "-2147483648" here, not "2147483648".
		this.value = toSignedInt(value.getPropertyValue())+"";
	}

	@Override
	public void visit(Float8PropertyValue value) {
		this.value = value.getPropertyValue()+"";
	}

	@Override
	public void visit(BStringPropertyValue value) {
		this.value = value.getPropertyValue()+"";
	}

	@Override
	public void visit(WStringPropertyValue value) {
		this.value = value.getPropertyValue()+"";
	}
	
	public String getValue(){
		return this.value;
	}

}
