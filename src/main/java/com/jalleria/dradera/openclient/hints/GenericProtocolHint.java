/*
 * Holds a list of protocol version numbers and can render them as comma-separated text.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.Vector;

public class GenericProtocolHint implements IHint {
	
	public static final String NAME = "GenericProtocolHint";
	public static final String VERSIONS = "versions";
	private Vector<Integer> versions; 
	
	public GenericProtocolHint() {
		this.versions = new Vector<Integer>();
	}

	/**
	 * A null vector is replaced with an empty one, so getVersions never returns null after either
	 * constructor; a non-null vector is stored as given, so later changes made by the caller show
	 * through.
	 */
	public GenericProtocolHint(Vector<Integer> versions) {
		if (versions == null) {
			versions = new Vector<Integer>();
		}
		this.versions = versions;
	}

	@Override
	public void accept(IHintVisitor visitor) {
		visitor.visit(this);
	}

	public Vector<Integer> getVersions() {
		return versions;
	}
	
	/**
	 * Versions 1 and 3 give "1,3", with no spaces and no trailing comma.
	 */
	public String getVersionsAsString() {
		StringBuffer content = new StringBuffer();
		for (int i = 0; i < versions.size(); i++)  {
			if (i > 0) {
				content.append(",");
			}
			content.append(versions.get(i).intValue());
		}
		return content.toString();
	}

}
