/*
 * Names the two about-box help menu kinds, each carrying a code from getProperty and dispatching
 * to its own visitor method; convert turns 1 or 2 back into a constant.
 */
package com.jalleria.dradera.openclient.hints;

public enum EHelpMenuType {
	ABOUTBOX_NORMAL (1) {
	       public void accept(IHelpMenuTypeVisitor visitor) {
	           visitor.aboutBoxNormal();

	       }
	},
	ABOUTBOX_URL (2) {
	       public void accept(IHelpMenuTypeVisitor visitor) {
	           visitor.aboutBoxURL();
	       }
	};

	private int property; 

	EHelpMenuType(int property)
	{
	   this.property = property;
	}

	public int getProperty() 
	{
	   return property;
	}

public abstract void accept (IHelpMenuTypeVisitor visitor);
	
	public static EHelpMenuType convert(int value) throws HintFactoryException 
	{
		try
		{
			EHelpMenuType helpMenuType;
			
			switch (value) {
			
			case 1: helpMenuType =  ABOUTBOX_NORMAL; break;
			case 2: helpMenuType =  ABOUTBOX_URL; break;
			default:
				// Any other value throws here, and the catch below wraps it in a new
				// HintFactoryException with the same message, so callers see one exception type.
				throw new HintFactoryException("Invalid EHelpMenuType value( " + value + ")"); 
			}	
			return helpMenuType;
	
		} catch (Exception hfe )
		{
	    	throw new HintFactoryException(hfe.getMessage());
		}
	}
}
