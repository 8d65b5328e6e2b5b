/*
 * Carries toolbar/menu model data as a String, with the same field and key constant as
 * ImportLargeToolbarMenuModelPacketRHint. Being a distinct class, it is routed to its own
 * IRHintVisitor overload.
 */
package com.jalleria.dradera.openclient.hints.reverse;

/**
 * Import toolbar/menu model from the client.
 *
 */
public class ImportToolBarMenuModelRHint implements IRHint {

	public static final String NAME						= "ImportToolBarMenuModelRHint";
	public static final String TOOLBAR_MENU_MODEL_DATA 	= "toolbarMenuModelData";

	private String toolbarMenuModelData;

	/**
	 * Leaves the data null.
	 */
	ImportToolBarMenuModelRHint(){

	}
	ImportToolBarMenuModelRHint(String toolbarMenuModelData){
		this.toolbarMenuModelData = toolbarMenuModelData;
	}
	public String getToolbarMenuModelData() {
		return toolbarMenuModelData;
	}
	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException {
		visitor.visit(this);
	}
}
