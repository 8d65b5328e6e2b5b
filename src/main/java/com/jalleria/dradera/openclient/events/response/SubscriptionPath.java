/*
 * Builds a JSON object with an isArray flag and a path array made from a dotted path string. The
 * string is trimmed, loses one leading dot and is split on dots, and each all-digit element is
 * turned from one-based to zero-based. A lone "." stays as a single element, and null or blank
 * input gives an empty array.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.util.json.JSONBuilder;

public class SubscriptionPath extends JSONBuilder {

	static final String DOT=".";
	
	public SubscriptionPath(boolean isArray, String path) {
		this.put("isArray", isArray);
		this.put("path", split(path));
	}
	
	String[] split(String path) {
		String[] p=null;
		if (path!=null) {
			path=path.trim();
		if (path.length()>0) {
			if (DOT.equals(path))  //exception for just "."
				p=new String[] {path};
			else {
			if (path.startsWith(DOT))
				path=path.substring(1);
			// Example: " .a.3.b" trims to ".a.3.b", loses the leading dot and splits into a, 3, b;
			// decrementNumbers then turns 3 into 2.
			p=path.split("\\"+DOT);
			}
		} else
			p=new String[] {};
		}
		else
			p=new String[] {};
		
		return decrementNumbers(p);
	}
	
	
	// numeric path elements are decremented by one to give zero-based subscripts
	String[] decrementNumbers(String[] path) {
		for (int i=0;i<path.length;i++)
			if (isNumeric(path[i])) {
				int n=Integer.parseInt(path[i]);
				path[i]=Integer.toString(n-1);
			}
 	return path;
	}
		
	boolean isNumeric(String str) {
		boolean bNum=true;
		char[] chars=str.toCharArray();
		for (int i=0;i<chars.length;i++)
			if (!Character.isDigit(chars[i])) {
				bNum=false;
				break;
			}
		return bNum;
	}
	
}
