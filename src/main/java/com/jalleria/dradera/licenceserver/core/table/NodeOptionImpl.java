package com.jalleria.dradera.licenceserver.core.table;

import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * NodeOptionImpl represents a DRADERA application specific option. It is used to
 * parameterise licences for an applications use e.g. specifying the number of
 * Dashboard enables which are allowed to connect.
 */
public class NodeOptionImpl
		implements LicenceOptionInterface {

	/**
	 * A missing name or value attribute is stored as an empty string, not null.
	 */
	public static final String NAME = "name"; //$NON-NLS-1$
	public static final String VALUE = "value"; //$NON-NLS-1$

	private String name;
	private String value;

	public NodeOptionImpl(Node optionNode) {
		Element optionEl = (Element)optionNode;
		this.name = optionEl.getAttribute(NAME);
		this.value = optionEl.getAttribute(VALUE);
	}

	/**
	 * @return The name of this LicenceOption
	 */
	public String getName() {
		return this.name;
	}
	
	/**
	 * @return The value of this LicenceOption
	 */
	public String getValue() {
		return this.value;
	}	
}
