/*
 * Holds a pull-down menu's title and numeric id. A null title is stored as EMPTY, so getMenuTitle
 * never returns null. MENU_TITLE and MENU_ID name the two values.
 */
package com.jalleria.dradera.openclient.hints;

public class ExtraPullDownMenu {
    static final String EMPTY = "";
    
    public static final String NAME = "ExtraPullDownMenu";
    
    public static final String MENU_TITLE = "menuTitle";
    public static final String MENU_ID = "menuID";

    private String menuTitle;
    private int menuID;

    public ExtraPullDownMenu(String menuTitle, int menuID) {
        this.menuTitle = (menuTitle != null ? menuTitle : EMPTY);
        this.menuID = menuID;
    }
    
    public int getMenuID() {
        return menuID;
    }
    
    public String getMenuTitle() {
        return menuTitle;
    }
}
