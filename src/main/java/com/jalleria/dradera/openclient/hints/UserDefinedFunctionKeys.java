/*
 * An ArrayList of function keys whose single-argument add silently drops null entries and returns
 * false for them; the other insertion methods are inherited unchanged.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

public class UserDefinedFunctionKeys extends ArrayList<UserDefinedFunctionKey>
{
    private static final long serialVersionUID = 1L;
    
    @Override
    public boolean add(UserDefinedFunctionKey functionKey)
    {
        boolean added = false;
        
        if (functionKey != null)
        {
        	added = super.add(functionKey);
        }
        
        return added;
    }
}
