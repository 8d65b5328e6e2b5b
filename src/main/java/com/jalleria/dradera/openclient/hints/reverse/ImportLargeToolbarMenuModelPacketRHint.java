/*
 * Carries one packet of toolbar/menu model data as a String and passes itself to an IRHintVisitor
 * in accept(). The no-argument constructor leaves the data null, so getToolbarMenuModelData() then
 * returns null.
 */
package com.jalleria.dradera.openclient.hints.reverse;

/**
 * Handles large toolbar/menu model packets from the client.
 *
 */
public class ImportLargeToolbarMenuModelPacketRHint implements IRHint {

	public static final String NAME						= "ImportLargeToolbarMenuModelPacketRHint";
	public static final String TOOLBAR_MENU_MODEL_DATA 	= "toolbarMenuModelData";

	private String toolbarMenuModelData;

	ImportLargeToolbarMenuModelPacketRHint(){

	}

	public String getToolbarMenuModelData(){
		return toolbarMenuModelData;
	}

	ImportLargeToolbarMenuModelPacketRHint(String toolbarMenuModelData){
		this.toolbarMenuModelData = toolbarMenuModelData;
	}

	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException {
		visitor.visit(this);
		
	} 
}
