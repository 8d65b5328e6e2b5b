/*
 * Carries a list of supported protocol version numbers and passes itself to an IRHintVisitor in
 * accept(). The list is never null after construction. getVersionsAsString() joins it with commas,
 * so [3, 5] becomes "3,5".
 */
package com.jalleria.dradera.openclient.hints.reverse;

import java.util.Vector;

/**
 * This class is used to send supported protocol versions to the server.
 *
 */
public class GenericProtocolRHint implements IRHint {

	public static final String NAME			 	= "GenericProtocolRHint";
	public static final String VERSIONS			= "versions";
	/**
	 * getVersions() returns this same Vector, so callers share it.
	 */
	Vector<Integer> versions;

	public GenericProtocolRHint(){
		versions = new Vector<Integer>();
	}

	public GenericProtocolRHint(Vector<Integer> versions){
		if(versions == null){
			versions = new Vector<Integer>();
		}
		this.versions = versions;
	}

	public Vector<Integer> getVersions() {
		return versions;
	}

	public String getVersionsAsString(){
		StringBuffer content = new StringBuffer();
		for(int i = 0; i < versions.size(); i++){
			if(i > 0){
				content.append(",");
			}
			// Unboxing throws NullPointerException if the Vector holds a null.
			content.append((int)versions.get(i));
		}
		return content.toString();
	}

	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException {
		visitor.visit(this);
	}
}
