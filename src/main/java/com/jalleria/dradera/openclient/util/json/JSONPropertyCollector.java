/*
 * Shared workspace for the decoding states. It gathers the current property's name and value bytes
 * and turns them into a String, Boolean or Long when the property ends. It also tracks nesting:
 * starting an object or array pushes the current collection, with the pending name, onto a stack
 * and begins a fresh one. pop then puts the finished collection into its parent under that name,
 * or appends it when the parent is an array. setStates must run before any nested value starts, so
 * new collections get a start state.
 */
package com.jalleria.dradera.openclient.util.json;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.EmptyStackException;
import java.util.Stack;

public class JSONPropertyCollector {

	static final int STRING_TYPE = 1;
	static final int BOOLEAN_TYPE = 2;
	static final int NUMBER_TYPE = 3;
	static final int OBJECT_TYPE = 4;
	static final int ARRAY_TYPE = 5;
	
	/**
	 * Collections enclosing the current one, innermost on top; empty while the outermost object is
	 * being filled.
	 */
	Stack<JSONPropertyCollection> objectStack = new Stack<JSONPropertyCollection>();
	JSONPropertyCollection jsonCollection;

	UTF8OutputStream nameStream = new UTF8OutputStream();
	UTF8OutputStream valueStream = new UTF8OutputStream();
	
	int valueType;
	/**
	 * Byte that ended the previous property, which JSONPropertyStartState reads to reject a comma
	 * right before '}'; zero after reset.
	 */
	byte lastByte;
	
	IByteReceiver startState;
	IByteReceiver valueState;
	
	public JSONPropertyCollector(JSONObject jObj) {
		jsonCollection = new JSONPropertyCollection();
		jsonCollection.setJsonObject(jObj);
	}
	
	public String getName() {
		return nameStream.toString();
	}

	public String getValue() {
		return valueStream.toString();
	}
	

	public void addByteToName(byte b) {
		nameStream.write(b);
	}

	public void addByteToValue(byte b) {
		valueStream.write(b);
	}

	public void setLastByte(byte b) {
		lastByte = b;
	}

	public byte getLastByte() {
		return lastByte;
	}

	/**
	 * For object and array types, push saves the pending name with the current collection before
	 * clearing it, so pop can later store the nested result under that name.
	 */
	public void setValueType(int type) {
		valueType = type;
		if (type == OBJECT_TYPE) {
			push();
			jsonCollection =  new JSONPropertyCollection();
			jsonCollection.setPropertyStartState(startState);
		}
		if (type == ARRAY_TYPE) {
			push();
			jsonCollection =  new JSONArrayPropertyCollection();
			jsonCollection.setPropertyStartState(valueState);
		}
	}
	
	public IByteReceiver getPropertyStartState() {
		return jsonCollection.getPropertyStartState();
	}

	/**
	 * Records the start state for object entries and the value state for array elements, and gives
	 * the current collection the object start state.
	 */
	public void setStates(IByteReceiver startState, IByteReceiver valueState) {
		this.startState = startState;
		this.valueState = valueState;
		jsonCollection.setPropertyStartState(startState);
	}
	
	/**
	 * Saves the pending name into the current collection, then clears name and value for the
	 * nested content.
	 */
	public void push() {
		jsonCollection.setName(getName());
		objectStack.push(jsonCollection);
		reset();
	}

	/**
	 * Returns true when no enclosing collection is left, meaning the outermost object has closed;
	 * the current collection is then left unchanged.
	 */
	public boolean pop() {
		JSONPropertyCollection popedCollection = null;
		try {
			popedCollection = objectStack.pop();
		} catch (EmptyStackException e) {
			// popping from outermost level. no issue
			return true;
		}
		// An array parent ignores the saved name and appends, so nested values in arrays keep
		// their order.
		popedCollection.put(jsonCollection.getProperties());

		jsonCollection = popedCollection;
		reset();
		
		return false;
	}
	
	/**
	 * Objects and arrays are stored by pop instead, so only the three primitive types are handled.
	 * Type 0 after reset stores nothing, which makes the call after a nested close store nothing
	 * extra.
	 */
	public void setProperty() {
		switch (valueType) {
		case STRING_TYPE: {
				String svalue = valueStream.toString();
				jsonCollection.put(getName(), svalue);
				break;
			}
		case BOOLEAN_TYPE: {
			// Gives true only for "true" in any letter case and false for any other text.
			Boolean bvalue = new Boolean(valueStream.toString());
			jsonCollection.put(getName(), bvalue);
			break;
		}
		case NUMBER_TYPE: {
			// Throws NumberFormatException for an empty value or one outside the long range, such
			// as 9223372036854775808.
			Long lvalue = new Long(valueStream.toString());
			jsonCollection.put(getName(), lvalue);
			break;
		}
		default: break;
		}
		reset();
	}
		
	public void reset() {
		nameStream.reset();
		valueStream.reset();
		
		valueType = 0;
		lastByte = 0;
	}
		
	class UTF8OutputStream extends ByteArrayOutputStream {

		@Override
		public String toString() {
			String s = null;
			try {
				// Decodes all accumulated bytes at once as UTF-8, so a multi-byte character
				// written one byte at a time is still joined correctly.
				s = toString("UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
			return s;
		}
	}
	
}
