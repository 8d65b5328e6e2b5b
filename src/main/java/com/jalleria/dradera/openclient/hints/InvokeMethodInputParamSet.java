/*
 * An ArrayList of invoke-method parameters whose single-element add ignores null and returns
 * false, so add(element) never inserts null.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

public class InvokeMethodInputParamSet extends ArrayList<InvokeMethodInputParam> {

	private static final long serialVersionUID = 1L;
	
	@Override
	public boolean add(InvokeMethodInputParam invokeMethodInputParam) {
		boolean result = false;
		
		if( invokeMethodInputParam != null) {
			result = super.add(invokeMethodInputParam);
		}
		
		return result;
	}

}
