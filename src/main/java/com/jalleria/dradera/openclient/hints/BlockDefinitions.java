/*
 * A list of screen block definitions whose add drops null elements and returns false for them
 * instead of storing them.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

/**
 * 0.14.7.1.8 blockDefinitions   (array of blockDefinition)
 **/
public class BlockDefinitions extends ArrayList<BlockDefinition>{
	private static final long serialVersionUID = 1L;
	public static final String NAME = "BlockDefinitions";
	
	@Override
	public boolean add(BlockDefinition element){
		
		boolean added = false;
		if(element != null){
			added = super.add(element);
		}
		return added;
	}
	

}
