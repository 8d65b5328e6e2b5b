/*
 * Carries a raw byte array of large toolbar data for an IHint visitor; the array is never null.
 */
package com.jalleria.dradera.openclient.hints;

public class ClientToImportLargeToolbarHint implements IHint
{
    public static final String NAME = "ClientToImportLargeToolbarHint";
    
	public static final String LARGE_TOOLBAR_DATA = "largeToolbarData";
	
	private byte[] largeToolbarData = new byte[0];

	ClientToImportLargeToolbarHint()
	{
	}
	
	ClientToImportLargeToolbarHint(byte[] largeToolbarData)
	{
		// A null input is replaced with an empty array; a non-null array is kept by reference, so
		// later changes by the caller show through.
		this.largeToolbarData = largeToolbarData == null ? new byte[0] : largeToolbarData;
	}
	
	//getters
	public byte[] getLargeToolbarData()
	{
		return largeToolbarData;
	}

	public void accept(IHintVisitor visitor)
	{
		visitor.visit(this);
	}
}
