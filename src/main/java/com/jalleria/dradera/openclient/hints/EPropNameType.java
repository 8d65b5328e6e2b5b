/*
 * Maps three property-name constants to the numeric codes 33, 34 and 35 and back, and sends each
 * constant to its own visitor method.
 */
package com.jalleria.dradera.openclient.hints;

public enum EPropNameType
{
	PROPERTY_DRADERA_ID (33) 
	{
		public void accept (IPropNameTypeVisitor v)
		{ v.property_provi_id(); }
	},
	PROPERTY_EXTERNAL_ID (35) 
	{
		public void accept (IPropNameTypeVisitor v)
		{ v.property_external_id(); }
	},
	PROPERTY_EXTERNAL_NAME (34) 
	{
		public void accept (IPropNameTypeVisitor v)
		{ v.property_external_name(); }
	};

	private int property;
	public abstract void accept (IPropNameTypeVisitor v); 
	EPropNameType(int property){ this.property = property; }
	public int getProperty() { return property; }
	public static EPropNameType convert(int value) throws HintFactoryException {
		try {
			EPropNameType propNameType = null;
			// The switch is needed because the codes do not follow declaration order:
			// PROPERTY_EXTERNAL_ID is declared second yet carries 35, while 34 belongs to
			// PROPERTY_EXTERNAL_NAME.
			switch (value) {
			case 33:
				propNameType = EPropNameType.PROPERTY_DRADERA_ID;
				break;
			case 34:
				propNameType = EPropNameType.PROPERTY_EXTERNAL_NAME;
				break;
			case 35:
				propNameType = EPropNameType.PROPERTY_EXTERNAL_ID;
				break;
			default:
				throw new HintFactoryException("Invalid EPropNameType value.");
			}
			return propNameType;
		} catch (Exception e) {
			throw new HintFactoryException(e.getMessage());
		}
	}
		
}
