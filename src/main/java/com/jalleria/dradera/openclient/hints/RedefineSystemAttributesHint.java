package com.jalleria.dradera.openclient.hints;

/**
 * The Class RedefineSystemAttributesHint.
 */
public class RedefineSystemAttributesHint implements IHint
{

    /**
     * The Constant NAME.
     */
    public static final String NAME = "RedefineSystemAttributesHint";

    /**
     * The Constant FORMATE_ATT.
     */
    public static final String FORMATE_ATT = "formatAttributes";

    /**
     * The Constant FIELD_ATT.
     */
    public static final String FIELD_ATT = "fieldAttributes";

    /**
     * The Constant DISPLAY_ONLY_FIELD_ATT.
     */
    public static final String DISPLAY_ONLY_FIELD_ATT = "displayOnlyFieldAttributes";

    /**
     * The Constant CURRENT_FIELD_ATT.
     */
    public static final String CURRENT_FIELD_ATT = "currentFieldAttributes";

    /**
     * The Constant SYSTEM_ERROR_MESSAGE_ATT.
     */
    public static final String SYSTEM_ERROR_MESSAGE_ATT = "systemErrorMessageAttributes";

    /**
     * The Constant HELP_MESSAGE_ATT.
     */
    public static final String HELP_MESSAGE_ATT = "helpMessageAttributes";

    /**
     * The Constant USER_MESSAGE_ATT.
     */
    public static final String USER_MESSAGE_ATT = "userMessageAttributes";

    /**
     * The format attributes.
     */
    private int formatAttributes;

    /**
     * The field attributes.
     */
    private int fieldAttributes;

    /**
     * The display only field attributes.
     */
    private int displayOnlyFieldAttributes;

    /**
     * The current field attributes.
     */
    private int currentFieldAttributes;

    /**
     * The system error message attributes.
     */
    private int systemErrorMessageAttributes;

    /**
     * The help message attributes.
     */
    private int helpMessageAttributes;

    /**
     * The user message attributes.
     */
    private int userMessageAttributes;

    /**
     * Instantiates a new redefine system attributes hint with all attributes zero.
     */
    RedefineSystemAttributesHint()
    {
    }

    /**
     * Gets the currentFieldAttributes.
     * 
     * @return Returns the currentFieldAttributes.
     */
    public int getCurrentFieldAttributes()
    {
        return currentFieldAttributes;
    }

    /**
     * Gets the displayOnlyFieldAttributes.
     * 
     * @return Returns the displayOnlyFieldAttributes.
     */
    public int getDisplayOnlyFieldAttributes()
    {
        return displayOnlyFieldAttributes;
    }

    /**
     * Gets the fieldAttributes.
     * 
     * @return Returns the fieldAttributes.
     */
    public int getFieldAttributes()
    {
        return fieldAttributes;
    }

    /**
     * Gets the formatAttributes.
     * 
     * @return Returns the formatAttributes.
     */
    public int getFormatAttributes()
    {
        return formatAttributes;
    }

    /**
     * Gets the helpMessageAttributes.
     * 
     * @return Returns the helpMessageAttributes.
     */
    public int getHelpMessageAttributes()
    {
        return helpMessageAttributes;
    }

    /**
     * Gets the systemErrorMessageAttributes.
     * 
     * @return Returns the systemErrorMessageAttributes.
     */
    public int getSystemErrorMessageAttributes()
    {
        return systemErrorMessageAttributes;
    }

    /**
     * Gets the userMessageAttributes.
     * 
     * @return Returns the userMessageAttributes.
     */
    public int getUserMessageAttributes()
    {
        return userMessageAttributes;
    }

    /**
     * Instantiates a new redefine system attributes hint.
     *
     * @param formatAttributes the format attributes
     * @param fieldAttributes the field attributes
     * @param displayOnlyFieldAttributes the display only field attributes
     * @param currentFieldAttributes the current field attributes
     * @param systemErrorMessageAttributes the system error message attributes
     * @param helpMessageAttributes the help message attributes
     * @param userMessageAttributes the user message attributes
     */
    RedefineSystemAttributesHint(int formatAttributes, int fieldAttributes, int displayOnlyFieldAttributes,
            int currentFieldAttributes, int systemErrorMessageAttributes, int helpMessageAttributes,
            int userMessageAttributes)
    {
        // Parameter order matches the order of the seven words read by the factory; changing
        // either side swaps the attributes.
        this.formatAttributes = formatAttributes;
        this.fieldAttributes = fieldAttributes;
        this.displayOnlyFieldAttributes = displayOnlyFieldAttributes;
        this.currentFieldAttributes = currentFieldAttributes;
        this.systemErrorMessageAttributes = systemErrorMessageAttributes;
        this.helpMessageAttributes = helpMessageAttributes;
        this.userMessageAttributes = userMessageAttributes;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.hints.IHint#accept(com.jalleria.
     * dradera.openclient.hints.IHintVisitor)
     */
    public void accept(IHintVisitor visitor)
    {
        visitor.visit(this);
    }

}
