package com.solvelio.aurora.navigation;

import com.solvelio.aurora.common.dto.ListItemDTO;
import com.solvelio.aurora.navigation.dto.MenuDTO;
import com.solvelio.aurora.navigation.dto.MenuDTOImpl;
import com.solvelio.aurora.navigation.dto.TaskDTO;
import com.solvelio.aurora.navigation.dto.TaskDTOImpl;
import com.solvelio.aurora.navigation.dto.WebLinkDTO;
import com.solvelio.aurora.navigation.dto.WebLinkDTOImpl;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that appends FastPath entries as menu, task, function or web link DTOs to a list
 * supplied by the caller.
 */
public class NavigationFastPathHandler extends DefaultHandler {
 
	/** List of menu items found while parsing. */
	private ArrayList<ListItemDTO> items;

	/** Indicates whether we are dealing with a menu item ID. */
	private boolean isId;

	/** Indicates whether we are dealing with a menu item type. */
	private boolean isType;

	/** Indicates whether we are dealing with a menu item description. */
	private boolean isDesc;
	
	/** Indicates whether we are dealing with a menu item label. */
	private boolean isLabel;

	/**
	 * Set while inside a LaunchType element; cleared after its first text chunk.
	 */
	private boolean isLaunchType;
	
	/** Holds the temporary value of the menu item ID found. */
	private String optionId;

	/** Holds the temporary value of the menu item type found. */
	private String optionType;

	/** Holds the temporary value of the menu item description found. */
	private String optionDesc;
	
	/** Holds the temporary value of the menu item label found. */
	private String optionLabel;
	
	/**
	 * The launch type defaults to "1" and is never reset, so an entry without LaunchType inherits
	 * the previous entry's value.
	 */
	private String optionLaunchType = "1";

	/** XML tag: menu item type - Web link. */
	private static final String URL = "U";
	
	/** XML tag: menu item type - Function. */
	private static final String FUNCTION = "F";
	
	/** XML tag: menu item type - Task. */
	private static final String TASK = "T";
	
	/** XML tag: menu item type - Menu. */
	private static final String MENU = "M";
	
	/** XML tag: fast path element. */
	private static final String FAST_PATH = "FastPath";
	
	/**
	 * XML tag: task launch type.
	 */
	private static final String LAUNCH_TYPE = "LaunchType";
	
	/** XML tag: Menu item label. */
	private static final String LABEL = "Label";
	
	/** XML tag: Menu item description. */
	private static final String DESCRIPTION = "Description";

	/** XML tag: Menu item type. */
	private static final String TYPE = "Type";

	/** XML tag: Menu item ID. */
	private static final String ID = "Id";


	/**
	 * Constructs a NavigationFastPathHandler
	 * 
	 * @param items
	 *            The list to read fast path items into
	 */
	public NavigationFastPathHandler(ArrayList<ListItemDTO> items) {
		this.items = items;
	}
	
	/**
	 * @see DefaultHandler#startElement(String, String, String, Attributes)
	 */
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		if (ID.equals(name)) {
			isId = true;
			optionId = null;
		} else if (TYPE.equals(name)) {
			isType = true;
		} else if (DESCRIPTION.equals(name)) {
			isDesc = true;
			optionDesc = null;
		} else if (LABEL.equals(name)) {
			isLabel = true;
			optionLabel = null;
		} else if (LAUNCH_TYPE.equals(name)) {
			isLaunchType = true;
		}
	}
	
	/**
	 * @see DefaultHandler#characters(char[], int, int)
	 */
	public void characters( char[] ch, int start, int length) throws SAXException {
		// Id, Description and Label text is accumulated until the element ends; the other flags
		// are cleared after the first chunk, so any further chunks of their text are dropped.
		if (isId) {
			optionId = (optionId == null ? "" : optionId) + new String(ch, start, length);
		} else if (isType) {
			optionType = new String(ch, start, length).trim();
			isType = false;
		} else if (isDesc) {
			optionDesc = (optionDesc == null ? "" : optionDesc) + new String(ch, start, length);
		} else if (isLabel) {
			optionLabel = (optionLabel == null ? "" : optionLabel) + new String(ch, start, length);
		} else if (isLaunchType) {
			optionLaunchType = new String(ch, start, length).trim();
			isLaunchType = false;	
		}
	}
	
	/**
	 * @see DefaultHandler#endElement(String, String, String)
	 */
	public void endElement(String uri, String localName, String name) throws SAXException {
		if (FAST_PATH.equals(name)) {
			// An empty or missing description falls back to the ID as the title.
			String title = (optionDesc != null && optionDesc.length() > 0) ? optionDesc : optionId;
			// Entries whose type is not M, T, F or U are skipped silently. ID and type are not
			// reset, so they can carry over between entries; description and label are cleared.
			if (MENU.equals(optionType)) {
				MenuDTO menu = new MenuDTOImpl();
				menu.setId(optionId);
				menu.setTitle(title);
				menu.setTooltip(optionLabel != null ? optionLabel : optionId);
				items.add(menu);
				
			} else if (TASK.equals(optionType)) {
				TaskDTO task = new TaskDTOImpl();
				task.setId(optionId);
				task.setTitle(title);
				task.setTooltip(optionLabel != null ? optionLabel : optionId);
				task.setLaunchType(optionLaunchType);
				items.add(task);
				
			} else if (FUNCTION.equals(optionType)) {
				TaskDTO function = new TaskDTOImpl();
				function.setId(optionId);
				function.setTitle(title);
				function.setTooltip(optionLabel != null ? optionLabel : optionId);
				function.setLaunchType(optionLaunchType);
				items.add(function);
				
			}else if (URL.equals(optionType)) {
				WebLinkDTO weblink = new WebLinkDTOImpl();
				weblink.setId(optionId);
				weblink.setTitle(title);
				weblink.setTooltip(optionLabel != null ? optionLabel : optionId);
				items.add(weblink);
			}
			optionDesc = null;
			optionLabel = null;
		} else if (ID.equals(name)) {
			isId = false;
			if (optionId != null) {
				optionId = optionId.trim();
			}
		} else if (DESCRIPTION.equals(name)) {
			isDesc = false;
			if (optionDesc != null) {
				optionDesc = optionDesc.trim();
			}
		} else if (LABEL.equals(name)) {
			isLabel = false;
			if (optionLabel != null) {
				optionLabel = optionLabel.trim();
			}
		}
	
	}
	
	
}
