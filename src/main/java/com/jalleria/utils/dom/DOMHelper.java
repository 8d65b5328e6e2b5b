package com.jalleria.utils.dom;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *	Helper class for navigating DOM nodes.
 * 
 */

public class DOMHelper 
{

	public DOMHelper ()
	{
		super();
	}
	
	/** Get all Named Child Elements of Node element
	 * @param element Element to evaluate
	 * @param childrenName Name of required children
	 * @return ArrayList of required children
	 */
	public static ArrayList GetNamedChildElements ( Node element, String childrenName )
	{
		// A fresh list is returned on every path, so callers always get a non-null, possibly empty
		// list in document order.
		ArrayList childrenList = new ArrayList();
		
		// Preconditions
		if ( element == null || childrenName == null )
		{
			return childrenList;
		}
		
		
		// Walk through children of element
		NodeList nl = element.getChildNodes();
		int count = nl.getLength();
		if ( count > 0 )
		{
			for( int i=0; i < count; i++ )
			{
				Node n = nl.item(i);
	
				// we only want ELEMENT_NODE
				if ( n.getNodeType() == n.ELEMENT_NODE )
				{
					// we only want Element with a specific name
					if ( n.getNodeName().equals ( childrenName ) )
					{
						childrenList.add( n);
					}

				}
			}
			
		}

		return childrenList;
	}
	
	/**
	 * Returns the first matching child element. With no match, the empty list's get(0) throws
	 * IndexOutOfBoundsException, so callers that can miss should use GetNamedChildElements.
	 */
	public static Node GetNamedChildElement ( Node element, String childName )
	{
		return (Node)GetNamedChildElements ( element, childName ).get( 0 );
	}
	
	/** Gets the text contained within all Named Child Elements of Node element
	 * @param element Element to evaluate
	 * @param childrenName Name of required children
	 * @return ArrayList of Strings of text for each required child
	 */
	public static ArrayList GetNamedChildElementsText ( Node element, String childrenName )
	{
		// Preconditions done by the functions called
		ArrayList namedChildren = GetNamedChildElements ( element, childrenName );
		
		ArrayList childrenText = new ArrayList();

		// The output list is parallel to the matched children: one string per child, in the same
		// order, even when a child yields "".
		for( int i=0; i < namedChildren.size(); i++ )
		{
			// i.e. the text nodes within each child
			childrenText.add ( GetNodeText((Node)namedChildren.get(i)) );
		}
		
		return childrenText;
	}

	
	/**
	 * Return value of a Text Node, an empty string for a Comment Node and 
	 * for any other Node e.g. ELEMENT, DOCUMENT etc return the concatenation
	 * of the text of all nodes within that Node
	 * Basically returns everything in the Node except child tags and comments
	 * @param n Node to evaluate
	 * @return text of the node
	 */
	public static String GetNodeText( Node n )
	{
		String rv = "";
	
		// Recursion stops at text and CDATA nodes. Any other node, including processing
		// instructions, is walked through its children, and a node with none gives "".
		if ( n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE )
		{
			rv = n.getNodeValue();
		}
		else if ( n.getNodeType() == Node.COMMENT_NODE )
		{
			// comments contribute no text
			rv = "";
		}
		else
		{
			StringBuffer textBuffer = new StringBuffer();
					
			NodeList nl = n.getChildNodes();	

			int count = nl.getLength();
			if ( count > 0 )
			{
				for( int i=0; i < count; i++ )
				{
					// Depth-first concatenation in document order, so <a>x<b>y</b>z</a> gives
					// "xyz".
					textBuffer.append( GetNodeText(nl.item(i)) );				
				}
			}			
				
			rv = textBuffer.toString();
		}

		return rv;
	}

	/** Gets the start node of a document: the first element with the given name, the document
	 * element itself if it has that name
	 * @param doc Document to search
	 * @param name name of the start element
	 * @return the start element, or null if the document holds none
	 */
	public static Node GetStartNode ( Document doc, String name )
	{
		Node rv = null;

		// preconditions not met - return null
		if( doc == null || name == null ) return rv;

		NodeList nl = doc.getElementsByTagName( name );
		if ( nl.getLength() > 0 )
		{
			rv = nl.item( 0 );
		}
		return rv;
	}

	/** Test to check if a Node is an element with a certain name
	 * @param n Node to test
	 * @param name name of element
	 * @return true if Node n is an Element with name otherwise false
	 */
	public static boolean IsElementWithName ( Node n, String name )
	{
		boolean rv = false;

		// preconditions not met - return false
		if( n == null || name == null ) return rv;

		rv = ( n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals( name ) );

		return rv;
	}

	/** Gets all child nodes that have an attribute of the given name
	 * @param n Node to test
	 * @param attributename name of attribute 
	 * @return arraylist of nodes matching conditions, otherwise empty arraylist
	 */
	public static ArrayList GetChildNodesWithNamedAttr ( Node n, String attributename )
	{
		ArrayList rvList = new ArrayList();

		// preconditions not met - return empty list
		if( n == null || attributename == null || "".equals( attributename ) )
		{
			return rvList;
		}

		NodeList nl = n.getChildNodes();
		int    count = nl.getLength();
		Node     child;
		
		for ( int i=0; i<count; i++ )
		{
			child = nl.item( i );
			// Children of any type are tested. Non-elements have no attributes, so HasNamedAttr
			// returns false for them.
			if (  DOMHelper.HasNamedAttr ( child, attributename )  )
			{
				rvList.add( child );
			}
		}

		return rvList;
	}

	/**
	 * determins if a Node ( of any type ! ) has an attribute of given name
	 * @param n Node to test
	 * @param attributename name of attribute to search for
	 * @return true if node has an attribute of given name
	 */
	public static boolean HasNamedAttr ( Node n, String attributename )
	{
		boolean rv = false;

		// preconditions not met - return false
		if( n == null || attributename == null || "".equals( attributename ) )
		{
			return rv;
		}
		
		// getAttributes returns null for non-element nodes, which is why null is handled just
		// below.
		NamedNodeMap nodeMap = n.getAttributes();
		
		if( nodeMap == null )
		{
			return rv;
		}
		
		String attName = null;
		Node attrib    = null;
		int count      = nodeMap.getLength();
	
		for ( int i=0; i<count; i++ )
		{
			attrib  = nodeMap.item( i );
		
			attName = attrib.getNodeName();
					
			// The match is on the attribute's full node name, so a prefixed attribute must be
			// asked for with its prefix.
			if ( attName != null && attributename.equals( attName ) )
			{
				rv = true;
				break;
			}
		}
		return rv;
	}

	/**
	 * gets an attribute's value for a given node
	 * @param n Node to test
	 * @param attributename name of attribute to get
	 * @return null if node does not have attribute
	 */
	public static String GetAttrValue( Node n, String attributename )
	{
		String rv = null;
		
		if( n == null || attributename == null || "".equals( attributename ) )
		{
			return rv;
		}
		
		NamedNodeMap nodeMap = n.getAttributes();
		
		if ( nodeMap == null )
		{
			return rv;
		}
		
		String attName = null;
		Node attrib    = null;
		int count      = nodeMap.getLength();		
		
		for ( int i=0; i<count; i++ )
		{
			attrib = nodeMap.item( i );
		
			attName = attrib.getNodeName();
					
			// Only the first attribute with that name is used. A present attribute with an empty
			// value returns "", which is different from null for an absent one.
			if ( attName != null && attributename.equals( attName ) )
			{
				rv = attrib.getNodeValue();
				break;
			}
		}
		return rv;
	}
	
	/**
	 *	For nodes that only allow zero or one children, this method returns the string for the child node 
	 * or throws if more than one match is found.
	 *  @param nodename that the child node must equal
	 * 	@return the string for the child node or throws if not found
	 * */
	public static String GetSingleChildText( Node n, String nodename ) throws java.lang.RuntimeException
	{
		// An absent child and a present but empty child both end up as "" and so both throw below.
		// More than one match has already thrown inside the optional call.
		String txt = GetSingleChildTextOptional( n, nodename );
		if ( !txt.equals( "" ) && txt!= null)
		{
			return txt;
		}else
		{
			throw new java.lang.RuntimeException( "Expected a value for node " + nodename );
		}
	}
	
	/**
	 *	For nodes that only allow zero or one children, this method returns the string for the child node 
	 * or throws if more than one match is found.
	 *  @param nodename that the child node must equal
	 * 	@return the string for the child node or an empty string if not found
	 * */
	public static String GetSingleChildTextOptional( Node n, String nodename ) throws java.lang.RuntimeException
	{
		ArrayList al = GetNamedChildElements ( n, nodename );
		// Duplicate children are an error rather than a silent first pick.
		if ( al.size() > 1 )
		{
			throw new java.lang.RuntimeException("Only expecting zero or one children and got " + al.size() );
		}

		if ( al.size() == 1 )
		{
			return GetNodeText(((Node)al.get(0)));
		}
		return "";
	}

}
