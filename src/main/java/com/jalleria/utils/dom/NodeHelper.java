package com.jalleria.utils.dom;

import java.util.ArrayList;

import org.w3c.dom.Node;

/**
 * Title:        NodeHelper
 * Description:  NodeHelper
 * 
 */

public abstract class NodeHelper {

    static final String INCORRECT_NODE = "Illegal constructor node.";
    static final String INSUFFICIENT_ELEMENTS = "Could not find ";
    static final String EMPTY_VALUE   = "Empty value for element ";

    static final String SINGLE_ELEMENT_ONLY = "Single element only required ";
    static final String OPTIONAL_SINGLE_ELEMENT_ONLY = "Optional single element only required ";

	public NodeHelper() {
	}

	/**
	 *	Construct a NodeHelper object based on a specific node within a DOM tree.
   * 
   *	@param  <code>Node</code> a specific node within a DOM tree (the node to be wrapped by this object) 
   * @param  <code>String</code> the name of the element you are expecting (used to check this is the right type)
   * 
   * @exception NodeHelperException Incorrect node type
	 */
	public NodeHelper(Node known, String elementName)
	throws NodeHelperException
	{
		// Ensure know node is of correct type
		if (!DOMHelper.IsElementWithName(known, elementName)) {
			throw new NodeHelperException(INCORRECT_NODE);
		}
	}

  // =============================================================================================
  // Get Element Accessor Functions
  // =============================================================================================
  
	/**
	 *	Returns element text
	 *  @param <code>Node</code> node
	 *  @param <code>String</code> element to extract (the flows or messages etc)
	 *  @return <code>String</code> element text of actual type
   * @exception NodeHelperException Element missing or empty
	 */
	public String getText(Node sendingNode, String elementName)
	throws NodeHelperException
	{
		// Extract text
		ArrayList result = DOMHelper.GetNamedChildElementsText(sendingNode, elementName);
		// Only the first match is used and any extra matches are ignored. An empty text counts as
		// missing.
		if (result.size() > 0) {
		  String value = (String)result.get(0);
		  if (value != null && value.length() > 0) {
  			return value;
		  }
		}
		throw new NodeHelperException(INSUFFICIENT_ELEMENTS + elementName);
	}


	/**
	 *	Returns single element text
	 *  @param <code>Node</code> node
	 *  @param <code>String</code> element to extract (the flows or messages etc)
	 *  @return <code>String</code> element text of actual type
   * @exception NodeHelperException Element not present exactly once or null value
	 */
	public String getSingleElementText(Node sendingNode, String elementName)
	throws NodeHelperException
	{
		// Extract text
		ArrayList result = DOMHelper.GetNamedChildElementsText(sendingNode, elementName);
		// Exactly one match is required. An empty string is accepted here, because GetNodeText
		// returns "" rather than null for an element with no text.
		if (result.size() == 1) {
		  String value = (String)result.get(0);
		  if (value != null) {
  			return value;
		  }
		  throw new NodeHelperException(EMPTY_VALUE + elementName);
		}
		throw new NodeHelperException(SINGLE_ELEMENT_ONLY + elementName);
	}


	/**
	 *	Returns element text
	 *  @param <code>Node</code> node
	 *  @param <code>String</code> element to extract (the flows or messages etc)
	 *  @return <code>String</code> element text of actual type (empty string if null)
   * @exception NodeHelperException More than one element present
	 */
	public String getOptionalElementText(Node sendingNode, String elementName)
	throws NodeHelperException
	{
		// Extract text
		ArrayList result = DOMHelper.GetNamedChildElementsText(sendingNode, elementName);
		// Zero matches and one empty match both give "". Only two or more matches throw.
		if (result.size() == 1) {
		  String value = (String)result.get(0);
		  if (value != null  && value.length() > 0) {
  			return value;
		  }
		  return "";
		} else  if (result.size() == 0) {
      return "";
    }
		throw new NodeHelperException(OPTIONAL_SINGLE_ELEMENT_ONLY + elementName);
	}
	
	// =============================================================================================
  // name checking functions
  // =============================================================================================
	
	/**
	 * Returns true if a string exists and has length
	 */
	public boolean notNullOrEmpty( String field ) {
	  boolean exists = false;
    if ( field != null ) {
      exists = field.length() > 0 ;
    }
    return exists;
	}
	
}
