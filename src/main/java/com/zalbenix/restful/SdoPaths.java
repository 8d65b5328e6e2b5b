package com.zalbenix.restful;

import com.zalbenix.restful.ssoSupport.ESSOError;
import com.zalbenix.restful.ssoSupport.IStructuredData;
import com.zalbenix.restful.ssoSupport.PropertyNotFoundException;
import com.zalbenix.restful.ssoSupport.SDOException;

import java.util.Stack;

/**
 * Walks slash and bracket paths through nested IStructuredData and records each object visited in
 * currentPath.
 */
public class SdoPaths
{	
	// ------------------------------------------------------------
	// private members that are not properties of the class
	// ------------------------------------------------------------

	Stack<IStructuredData> currentPath = new Stack<IStructuredData>();
	
	
	// ============================================================
	// Methods used by Child Classes
	// ============================================================
	
	
	// ------------------------------------------------------------
	// Method invoked during gets
	// ------------------------------------------------------------
	
	public IStructuredData getObjectFromPathForGet(IStructuredData sdo, String path, boolean saveCurrentPath) throws PropertyNotFoundException
	{
	    // Every element but the last is walked; the last names the property the caller reads or
	    // writes, so a one-element path returns sdo itself.
	    Stack<PathElement> pathElements = decodePathToElements(path);
    	
    	// loop through object and see if path elements exist - if any do not then PropertyNotFound is thrown

    	IStructuredData o = sdo;
    	// currentPath is overwritten from index 0 but never cut back, so entries from a longer
    	// earlier path can stay past the end.
    	setCurrentPathObject(0,o);
    	
    	if (saveCurrentPath)
    		o.setSizeChange(0);
    	
        for (int i=0 ; i < pathElements.size()-1 ; i++)				// stop at next to last one b/c last one is used by method that will be called based on what is returned (if it is a get then this will return the element - if a put then will add element based on value passed on call)
        {
        	PathElement pathElement = pathElements.get(i);
        	
        	// check to see if property value exist in the structure
        	
        	ESSOError lastError = isPathElementInObject(pathElement.isArrayElement(),pathElement.getName(),o);
        	if (lastError != ESSOError.NO_ERROR)    // wasn't found in for a get in that nested object
        		throw new PropertyNotFoundException(pathElement.getName(),lastError);
        	
        	try
        	{
            	o = o.getLocalObject(pathElement.isArrayElement(), pathElement.getName());
            	
                setCurrentPathObject(i+1,o);
                
            	if (saveCurrentPath)
            		o.setSizeChange(0);
        	}
        	catch (Exception e)
        	{
        		// Any other exception is swallowed and o keeps the previous object.
        		if (e instanceof PropertyNotFoundException)			// an element before the leaf that is not an object is reported as PATH_NOT_OBJECT
       				throw new PropertyNotFoundException(pathElement.getName(),ESSOError.PATH_NOT_OBJECT); 
        	}
        }
        
        return o;
	}
	
	public IStructuredData getObjectFromPathForSet(IStructuredData sdo, String path, boolean saveCurrentPath) throws PropertyNotFoundException, SDOException
	{
	    Stack<PathElement> pathElements = decodePathToElements(path);
    	
    	// loop through object and see if path elements exist - if not then add them so there is always a successful one at end

    	IStructuredData o = sdo;
    	
    	setCurrentPathObject(0,o);
    	
    	if (saveCurrentPath)
    		o.setSizeChange(0);
    	
        for (int i=0 ; i < pathElements.size()-1 ; i++)				// stop at next to last one b/c last one is used by method that will be called based on what is returned (if it is a get then this will return the element - if a put then will add element based on value passed on call)
        {
        	PathElement pathElement = pathElements.get(i);
        	
        	// check to see if property value exist in the structure
        	
        	ESSOError lastError = isPathElementInObject(pathElement.isArrayElement(),pathElement.getName(),o);
        	
        	// Only missing intermediate elements are created; the new container is an array when
        	// the next element is bracketed.
        	if (lastError == ESSOError.PATH_NOT_FOUND && i<pathElements.size()-1)			// only path objects are added (so a property cannot be created)
            {
        		PathElement pathElement2 = pathElements.get(i+1);

        		o.put(pathElement.getName(), new StructuredDataObject(pathElement2.isArrayElement()));
        		
        		
        		if (saveCurrentPath)
        		{
        			// after calling o.put the size of the object changes so need to update the size change
        			
        			int changeAmount = 0;

        			// Array containers add no key length to the size; object containers add the
        			// name length.
        			if (pathElement2.isArrayElement())
        				changeAmount = SdoSizing.SIZE_FOR_EMPTY_OBJECT_OR_ARRAY + SdoSizing.EXTRA_FOR_ARRAY_OBJECT;
        			else
        				changeAmount = pathElement.getName().length() + SdoSizing.SIZE_FOR_EMPTY_OBJECT_OR_ARRAY + SdoSizing.EXTRA_FOR_OBJECT_OBJECT;
        			
        			// A count other than 1 means the new entry is not alone, so a separating comma
        			// is counted.
        			if (o.getCount("") != 1)
        				changeAmount += 1;		// add in extra byte that is added by the comma between entries
        			
                	o.setSizeChange(changeAmount);
        		}
        		
            }
        	else
            	if (lastError != ESSOError.NO_ERROR)    // knows path is to invalid location if either got error so simply return at this point
            		throw new PropertyNotFoundException(pathElement.getName(),lastError);
        	
        	try
        	{
            	o = o.getLocalObject(pathElement.isArrayElement(), pathElement.getName());
            	
                setCurrentPathObject(i+1,o);
            	
            	if (saveCurrentPath)
	            	o.setSizeChange(0);
        	}
        	catch (Exception e)
        	{
        		if (e instanceof PropertyNotFoundException)			// an element before the leaf that is not an object is reported as PATH_NOT_OBJECT
       				throw new PropertyNotFoundException(pathElement.getName(),ESSOError.PATH_NOT_OBJECT); 
        	}
        }
        
        return o;
	}
	
	public ESSOError isPathElementInObject(boolean isArrayElement, String name, IStructuredData o)
	{		
		// Arrays accept only bracketed elements and objects only plain names; a mismatch is
		// reported before any lookup.
		if (o.isLocalArray())
		{
			if (!isArrayElement)			// element name must be [x]
				return ESSOError.PATH_NOT_ARRAY_REFERENCE;
			else
			{
				// check key and boundaries first and then call containsKey().
				
				if (name.equals("0"))
					return ESSOError.ARRAY_INDEX_OUT_OF_BOUNDS;
				else
					if (name.length() > 0)		// an empty index is left to containsKey
					{
						try
						{
							// The parse only checks the format; negative or too-large indexes
							// still go to containsKey.
							Integer.parseInt(name);
						}
						catch (NumberFormatException e)
						{
							return ESSOError.ARRAY_NOT_AN_INDEX;
						}
					}
			}
		}
		else
			if (isArrayElement)			// can't have object reference if in array
				return ESSOError.PATH_ARRAY_INDEX_IN_OBJECT;
		
		return o.containsKey(name) ? ESSOError.NO_ERROR : ESSOError.PATH_NOT_FOUND;
	}
	
	/**
	 * Splits on "/", "[" and "]"; "a/b[2]" gives a, b and [2], and a repeated "/" adds no empty
	 * element.
	 */
	public Stack<PathElement> decodePathToElements(String path) 
	{
	    Stack<PathElement> pathElements = new Stack<PathElement>();
	   
	    if (path.length() == 0)
	    	return pathElements;
	    
	    boolean isArrayElement =false;
	    PathElement pe = null;
	    
        for (int i=0 ; i<path.length() ; i++)
        {
        	char c = path.charAt(i);

        	if (c == '/')
        	{
        		if (pe != null)
        			pathElements.push(pe);
        		
        		pe=null;
        		isArrayElement =false;
        	}
        	else
        	if (c == '[')
        	{
        		if (pe != null)
        			pathElements.push(pe);
        		
        		pe=null;
        		isArrayElement =true;
        	}
        	else
        	if (c == ']')
        	{
        		if (pe != null)
        			pathElements.push(pe);
        		else
        			if (isArrayElement)
        				pathElements.push(new PathElement(true));
        		
        		pe=null;
        		isArrayElement =false;
        	}
        	else
        	{
        		if (pe==null)
        			pe = new PathElement(isArrayElement);
        		pe.append(c);	
        		// Only the first character after "[" sees the flag; the element already carries
        		// it.
        		isArrayElement =false;
        	}
        }
        
        if (pe != null)
        	pathElements.push(pe);

        return pathElements;
	}
	
	public String getLastPathName(String path)
	{
	    Stack<PathElement> pathElements = decodePathToElements(path);
	    // lastElement throws when the path is empty, because no element is decoded.
	    PathElement pe = pathElements.lastElement();
	    return pe.getName();
	}

	public PathElement getLastPathElement(String path)
	{
	    Stack<PathElement> pathElements = decodePathToElements(path);
	    return pathElements.lastElement();
	}
	
	public void clearCurrentPath()
	{
		currentPath.clear();
	}
	
	public Stack<IStructuredData> getCurrentPath()
	{
		return currentPath;
	}
	
	public void setCurrentPathObject(int index, IStructuredData o)
	{
    	// Pushes when index equals the size and replaces otherwise; an index past the size throws.
    	if (currentPath.size() == index)
    		currentPath.push(o);
    	else
    		currentPath.set(index, o);
	}

}
