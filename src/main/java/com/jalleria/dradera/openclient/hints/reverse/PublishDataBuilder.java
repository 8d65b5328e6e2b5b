package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.events.IPublishDataVisitor;
import com.jalleria.dradera.openclient.events.PublishDataArray;
import com.jalleria.dradera.openclient.events.StringData;

import java.util.ArrayList;

/**
 * This class builds an array of objects, via the IPublishDataVisitor interface.
 * 
 *
 */
public class PublishDataBuilder extends ArrayList<Object> implements IPublishDataVisitor
{
	private static final long serialVersionUID = 1L;
	
	/**
     * Recursive mechanism to build an array of objects from the given PublishDataArray.
     * @param data - PublishDataArray
     * @return Object[]
     */
    public Object[] getData(PublishDataArray data)
    {
        // Reset the array content.
        this.clear();
        
        // Visit the given array data.        
        for (int i = 0; i < data.size(); i++) {
            // Nested arrays come back from the visitor as Object[], so the result is a tree of
            // Strings and arrays.
            this.add(data.get(i).accept(this));
        }
        
        // The builder is itself the list, so it is cleared at the start and each call returns a
        // fresh copy; one instance is not fit for concurrent use.
        return this.toArray();
    }
    
    // @see com.jalleria.dradera.openclient.events.IPublishDataVisitor#visit(com.jalleria.dradera.openclient.events.StringData)
    public Object visit(StringData string)
    {
        return string.getValue();
    }

    // @see com.jalleria.dradera.openclient.events.IPublishDataVisitor#visit(com.jalleria.dradera.openclient.events.PublishDataArray)
    public Object visit(PublishDataArray arrayData)
    {
        // A new list per nested array keeps inner elements out of the builder's own top-level
        // contents.
        ArrayList<Object> arr = new ArrayList<Object>();
        
        // Visit each array element.        
        for (int i = 0; i < arrayData.size(); i++) {
            arr.add(arrayData.get(i).accept(this));
        }
        
        return arr.toArray();
    }
}
