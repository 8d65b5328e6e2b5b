package com.jalleria.dradera.ws.servlet.wsdl;

/**
 * minOccurs and maxOccurs of a WSDL element; a maxOccurs of -1 is written as "unbounded".
 */
public class Occurs {

	private int minOccurs;
	/**
	 * -1 stands for unbounded, so check for it before comparing counts.
	 */
	private int maxOccurs;

	public Occurs(int minOccurs, int maxOccurs) {
		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
	}

	public int getMinOccurs() {
		return minOccurs;
	}

	public int getMaxOccurs() {
		return maxOccurs;
	}
}
