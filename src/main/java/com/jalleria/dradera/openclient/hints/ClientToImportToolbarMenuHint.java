/*
 * Holds toolbar menu model data as bytes for an IHint visitor; the array is never null.
 */
package com.jalleria.dradera.openclient.hints;

public class ClientToImportToolbarMenuHint implements IHint
{
    public static final String NAME = "ClientToImportToolbarMenuHint";
    
	public static final String MENU_MODEL_DATA = "menuModelData";
	
	private byte[] menuModelData = new byte[0];

	ClientToImportToolbarMenuHint()
	{
	}
	
	ClientToImportToolbarMenuHint(byte[] menuModelData)
	{
		// Null becomes an empty array; other arrays are stored without copying.
		this.menuModelData = menuModelData == null ? new byte[0] : menuModelData;
	}
	
	//getters
	public byte[] getMenuModelData()
	{
		return this.menuModelData;
	}

	public void accept(IHintVisitor visitor)
	{
		visitor.visit(this);
	}
}
