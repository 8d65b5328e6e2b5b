package com.jalleria.dradera.openclient.hints;

/**
 * Hint to enable back tab
 *
 */
public class EnableBackTabHint implements IHint
{
	public static final String NAME = "EnableBackTabHint";

	// hint properties
    public static final String FIELD_NUMBER = "fieldNumber";

    /**
     * Field Number
     */
    private int fieldNumber;

    /**
     * Constructor
     */
    EnableBackTabHint()
    {
    }

	/**
	 * Constructor
	 * @param fieldNumber field number of the hint
	 */
	EnableBackTabHint(final int fieldNumber)
	{
		this.fieldNumber = fieldNumber;
	}

	/**
	 * Get Field Number
	 * @return fieldNumber
	 */
	public int getFieldNumber()
	{
		return fieldNumber;
	}

	/** 
	 * Entry point of visitor pattern
	 */
	@Override
	public void accept(final IHintVisitor visitor) {
		// Double dispatch: this calls the IHintVisitor overload that takes this hint type.
		visitor.visit(this);
	}

	
}
