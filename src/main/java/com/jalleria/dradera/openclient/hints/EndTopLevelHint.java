/*
 * Immutable hint holding one int, lsNum, which the no-argument constructor leaves at 0; accept
 * hands the hint to the visitor's overload for this type.
 */
package com.jalleria.dradera.openclient.hints;

public class EndTopLevelHint implements IHint {

	public static final String  NAME		= "EndTopLevelHint";
	public static final String	LS_NUMBER	= "lsNum";

	private int lsNum;
	
	EndTopLevelHint() {
	}
	
	EndTopLevelHint(int lsNum) {
		this.lsNum = lsNum;
	}

	/**
	 * @return the lsNum
	 */
	public int getLsNum() {
		return lsNum;
	}
    
    @Override
   	public void accept(IHintVisitor visitor) {
   		visitor.visit(this);
   	}

}
