package com.jalleria.dradera.openclient.util.json;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class JSONArray extends ArrayList<Object> {

	/**
	 * Only an out-of-range index is turned into JSONPropertyException; a value of another type
	 * still raises ClassCastException, and a null element raises NullPointerException when
	 * unboxed.
	 */
	public boolean getBoolean(int index) throws JSONPropertyException {
		try {
			return ((Boolean) get(index)).booleanValue();
		} catch (IndexOutOfBoundsException e) {
			// Allow exception to support processing of this property by caller
		}
		throw new JSONPropertyException(index); 
	}

	public long getNumber(int index) throws JSONPropertyException {
		try {
			// Numbers are stored as Long by the decoder, so any other numeric type here fails the
			// cast.
			return ((Long) get(index)).longValue();
		} catch (IndexOutOfBoundsException e) {
			// Allow exception to support processing of this property by caller
		}
		throw new JSONPropertyException(index); 
	}
	
	public String getString(int index) throws JSONPropertyException {
		try {
			// A null element is returned as null rather than raising an exception.
			return (String) get(index);
		} catch (IndexOutOfBoundsException e) {
			// Allow exception to support processing of this property by caller
		}
		throw new JSONPropertyException(index); 
	}

	public JSONObject getObject(int index) throws JSONPropertyException {
		try {
			return (JSONObject) get(index);
		} catch (IndexOutOfBoundsException e) {
			// Allow exception to support processing of this property by caller
		}
		throw new JSONPropertyException(index); 
	}
	public JSONArray getArray(int index) throws JSONPropertyException {
		try {
			return (JSONArray) get(index);
		} catch (IndexOutOfBoundsException e) {
			// Allow exception to support processing of this property by caller
		}
		throw new JSONPropertyException(index); 
	}
}
