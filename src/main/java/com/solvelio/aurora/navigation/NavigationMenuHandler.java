package com.solvelio.aurora.navigation;

import com.solvelio.aurora.common.dto.ListItemDTO;
import com.solvelio.aurora.navigation.dto.MenuDTO;
import com.solvelio.aurora.navigation.dto.MenuDTOImpl;
import com.solvelio.aurora.navigation.dto.TaskDTO;
import com.solvelio.aurora.navigation.dto.TaskDTOImpl;
import com.solvelio.aurora.navigation.dto.WebLinkDTO;
import com.solvelio.aurora.navigation.dto.WebLinkDTOImpl;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SaxParser to read attributes from tree menus configured in XML.
 * 
 */
public class NavigationMenuHandler extends DefaultHandler {
  
	/** Menu loaded */
	private MenuDTO menu;

	/** List of menu items found while parsing. */
	private List<ListItemDTO> menuItems;

	/** Holds the temporary value of the menu item type found. */
	private String optionType;

	/** Holds the temporary value of the menu item ID found. */
	private String optionId;

	/** Holds the temporary value of the menu item description found. */
	private String optionDesc;
	
	/**
	 * The launch type defaults to "1" and is never reset between items, so it carries over to
	 * later items.
	 */
	private String optionLaunchType = "1";

	/** Indicates whether we are dealing with a menu item type. */
	private boolean isType;

	/** Indicates whether we are dealing with a menu item ID. */
	private boolean isId;

	/** Indicates whether we are dealing with a menu item description. */
	private boolean isDesc;
	
	/**
	 * Set while inside a LaunchType element; the text is read when the element ends.
	 */
	private boolean isLaunchType;
	
	/**
	 * The buffer collects all text until a flagged element closes, so element text split across
	 * several characters() calls stays whole.
	 */
	private StringBuffer chars = new StringBuffer();

	/** XML tag: menu item type. */
	private static final String TYPE = "Type";

	/** XML tag: Menu item ID. */
	private static final String ID = "Id";

	/** XML tag: Menu item description. */
	private static final String DESCRIPTION = "Description";
	
	/**
	 * Replacement used to strip ampersands from descriptions.
	 */
	private static final String EMPTY_STR = "";
	
	private static final String AMPERSAND = "&";

	/** XML tag: Menu item. */
	private static final String MENU_ITEM = "MenuItem"; 
	
	/** XML tag: menu item type - Menu. */
	private static final String MENU = "M";
	
	/** XML tag: menu item type - Task. */
	private static final String TASK = "T";
	
	/** XML tag: menu item type - Function. */
	private static final String FUNCTION = "F";
	
	/** XML tag: menu item type - Web link. */
	private static final String URL = "U";
	/**
	 * XML tag: task launch type.
	 */
	private static final String LAUNCH_TYPE= "LaunchType";
	
	/**
	 * Constructs a NavigationMenuHandler
	 * 
	 * @param menu
	 *            The menu to read menu items into
	 */
	public NavigationMenuHandler(MenuDTO menu) {
		this.menu = menu;
	}
	
	/**
	 * @see DefaultHandler#startDocument()
	 */
	public void startDocument() throws SAXException {
		// A new list is created for each parse, so a handler reused across documents does not mix
		// items.
		menuItems = new ArrayList<ListItemDTO>();
	}

	/**
	 * @see DefaultHandler#startElement(String, String, String, Attributes)
	 */
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		if (TYPE.equals(name)) {
			isType = true;
		} else if (ID.equals(name)) {
			isId = true;
		} else if (DESCRIPTION.equals(name)) {
			isDesc = true;
		} else if (LAUNCH_TYPE.equals(name)) {
			isLaunchType = true;
		}
	}
	

	
	/**
	 * @see DefaultHandler#characters(char[], int, int)
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
		chars.append(ch, start, length);
	}
	
	/**
	 * @see DefaultHandler#endElement(String, String, String)
	 */
	public void endElement(String uri, String localName, String name) throws SAXException {
		// Flags are checked before the tag name, so a MenuItem end tag only builds an item when no
		// field flag is still set.
		if (isType) {
			optionType = chars.toString().trim();
			// The buffer is only cleared when a field is captured, so whitespace between elements
			// is prepended to the next field and removed by trim.
			chars.setLength(0);
			isType = false;
		} else if (isId) {
			optionId = chars.toString().trim();
			chars.setLength(0);
			isId = false;
		} else if (isDesc) {
			// Ampersands are removed from the title, so "Pay & Tax" becomes "Pay  Tax".
			optionDesc = chars.toString().trim().replace(AMPERSAND, EMPTY_STR);
			chars.setLength(0);
			isDesc = false;
		} else if (isLaunchType) {
			optionLaunchType = chars.toString().trim();
			chars.setLength(0);
			isLaunchType = false;
		} else if (MENU_ITEM.equals(name)) {
			if (MENU.equals(optionType)) {
				MenuDTO submenu = new MenuDTOImpl();
				submenu.setId(optionId);
				submenu.setTitle(optionDesc);
				submenu.setTooltip(optionId);
				menuItems.add(submenu);
				
			} else if (TASK.equals(optionType)) {
				TaskDTO taskItem = new TaskDTOImpl();
				taskItem.setId(optionId);
				taskItem.setTitle(optionDesc);
				taskItem.setTooltip(optionId);
				taskItem.setLaunchType(optionLaunchType);
				menuItems.add(taskItem);
				
			} else if (FUNCTION.equals(optionType)) {
				TaskDTO function = new TaskDTOImpl();
				function.setId(optionId);
				function.setTitle(optionDesc);
				function.setTooltip(optionId);
				function.setLaunchType(optionLaunchType);
				menuItems.add(function);
				
			} else if (URL.equals(optionType)) {
				WebLinkDTO weblink = new WebLinkDTOImpl();
				weblink.setId(optionId);
				weblink.setTitle(optionDesc);
				weblink.setTooltip(optionId);
				menuItems.add(weblink);
			}
		}
	}

	/**
	 * @see DefaultHandler#endDocument()
	 */
	public void endDocument() throws SAXException {
		// The menu only receives its items when parsing completes normally; a parse error leaves
		// the menu as it was.
		menu.setMenuItems(menuItems);
	}
}
