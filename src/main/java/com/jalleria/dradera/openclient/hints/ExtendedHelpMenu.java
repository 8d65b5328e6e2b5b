/*
 * Holds one help-menu command read from a hint: its command type, menu index, menu type and two
 * description strings. No setters are provided, and the string constants give key names that match
 * the five fields.
 */
package com.jalleria.dradera.openclient.hints;

public class ExtendedHelpMenu {

    public static final String NAME = "ExtendedHelpMenu";
    
    public static final String HELP_COMMAND_TYPE = "helpCommandType";
    public static final String HELP_MENU_INDEX = "helpMenuIndex";
    public static final String HELP_MENU_TYPE = "helpMenuType";
    public static final String HELP_MENU_ITEM_DESC = "helpMenuItemDesc";
    public static final String HELP_MENU_ITEM_URLDESC = "helpMenuItemURLDesc";
    
    private EHelpCommandType helpCommandType;
    private int helpMenuIndex;
    private EHelpMenuType helpMenuType;
    private String helpMenuItemDesc;
    private String helpMenuItemURLDesc;

    /**
     * The factory passes a null menu type and null strings for any command other than
     * ADD_ABOUT_BOX, and index 0 for COMMAND_END, so readers must expect these nulls.
     */
    public ExtendedHelpMenu(EHelpCommandType helpCommandType, int helpMenuIndex, EHelpMenuType helpMenuType,
        String helpMenuItemDesc, String helpMenuItemURLDesc
    ) {
        this.helpCommandType = helpCommandType;
        this.helpMenuIndex = helpMenuIndex;
        this.helpMenuType = helpMenuType;
        this.helpMenuItemDesc = helpMenuItemDesc;
        this.helpMenuItemURLDesc = helpMenuItemURLDesc;
    }
    
    public EHelpCommandType getHelpCommandType() {
        return helpCommandType;
    }

    public int getHelpMenuIndex() {
        return helpMenuIndex;
    }

    public EHelpMenuType getHelpMenuType() {
        return helpMenuType;
    }

    public String getHelpMenuItemDesc() {
        return helpMenuItemDesc;
    }

    public String getHelpMenuItemURLDesc() {
        return helpMenuItemURLDesc;
    }
}
