/*
 * Record of one user-defined function key: its key number, legend text and menu number, as read
 * from a start-logical-screen hint stream. There are no setters. The string constants match the
 * type and its three field names.
 */
package com.jalleria.dradera.openclient.hints;

public class UserDefinedFunctionKey {
    final static String EMPTY                       = "";
    public static final String NAME                 = "UserDefinedFunctionKey";
    public static final String FUNCTION_KEY_NUM     = "functionKeyNum";
    public static final String LEGEND_FOR_KEY       = "legendForKey";
    public static final String MENU_NUM_OF_FUNCTION = "menuNumOfFucntion";
    
    private int     functionKeyNum;
    private String  legendForKey;
    private int     menuNumOfFucntion;
    
    public UserDefinedFunctionKey(
            final int     functionKeyNum,
            final String  legendForKey,
            final int     menuNumOfFucntion
    )
    {
        this.functionKeyNum = functionKeyNum;
        // A null legend is stored as the empty string, so getLegendForKey never returns null.
        this.legendForKey   = (legendForKey != null) ? legendForKey : EMPTY;
        this.menuNumOfFucntion = menuNumOfFucntion;
    }

    public int getFunctionKeyNum() {                     return functionKeyNum; }
    public String getLegendForKey() {                    return legendForKey; }
    public int getMenuNumOfFucntion() { return menuNumOfFucntion; }
    
	
}
