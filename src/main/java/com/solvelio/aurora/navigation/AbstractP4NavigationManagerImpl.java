package com.solvelio.aurora.navigation;

import com.solvelio.aurora.common.AbstractManagerImpl;
import com.solvelio.aurora.common.dto.ListItemDTO;
import com.solvelio.aurora.navigation.dto.HelpSettingsDTO;
import com.solvelio.aurora.navigation.dto.MenuDTO;
import com.solvelio.aurora.navigation.dto.P4SessionInfo;
import com.solvelio.aurora.session.IdentityManager;
import com.jalleria.utils.Log4jSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Abstract base implementation of the P4NavigationManager interface.
 */
public abstract class AbstractP4NavigationManagerImpl extends AbstractManagerImpl implements P4NavigationManager {
	
	/** Logger stuff **/
	protected final static Logger logger = LogManager.getLogger(AbstractP4NavigationManagerImpl.class.getCanonicalName());
	protected static String className = "AbstractP4NavigationManagerImpl";
    
	/** All active navigation sessions */
	public Map<String, List<MenuDTO>> navigationSession;

	/** The maximum number of menus returned by getVisibleMenus. */
	private int maxVisibleMenus = 999;
	
	public AbstractP4NavigationManagerImpl() {
		// The map is a plain HashMap with no synchronization, so concurrent session calls on one
		// manager instance must be serialized by the caller.
		navigationSession = new HashMap<String, List<MenuDTO>>();
	}
	
	/**
	 * @see P4NavigationManager(com.solvelio.aurora.navigation.P4NavigationManager#startNavigationSession()
	 */
	public String startNavigationSession() {
		// The profile ID is looked up again inside startNavigationSession(String), so the identity
		// manager is queried twice per call.
		return startNavigationSession(getStartMenuId(getProfileId()));
	}
	
	public String getProfileId(){
		IdentityManager im = getManager(IdentityManager.class);
		return im.getProfileId();
	}
	
	/**
	 * Obtain the ID of the top-level menu for a specified profile number.
	 * 
	 * @param profileId
	 *            The profile ID
	 * @return A String
	 */
	protected abstract String getStartMenuId(String profileId);
	
	/**
	 * @see P4NavigationManager(com.solvelio.aurora.navigation.P4NavigationManager#startNavigationSession(java.lang.String)
	 */
	public String startNavigationSession(String startMenuId) {
		// A random UUID keys the session, so callers can only reach a session by the ID returned
		// here.
		String sessionUid = UUID.randomUUID().toString();
        List<MenuDTO> menuStack = new ArrayList<MenuDTO>();
        MenuDTO startMenu = getMenu(getProfileId(), startMenuId);
        // Going through pushMenu keeps the stack rules in one place; on an empty stack trimming
        // finds no parent and the start menu simply becomes the root.
        pushMenu(menuStack, startMenu);
		navigationSession.put(sessionUid, menuStack);
		
		Log4jSupport.log(logger, "debug", "", className, "", "navigation", "Created navigation session " + sessionUid
		 + ", start menu " + startMenuId);
		return sessionUid;
	}
	
	/**
	 * @see P4NavigationManager(com.solvelio.aurora.navigation.P4NavigationManager#endNavigationSession(java.lang.String)
	 */
	public void endNavigationSession(String sessionUid) {
		navigationSession.remove(sessionUid);
		Log4jSupport.log(logger, "debug", "", className, "", "navigation", "Ended navigation session " + sessionUid);
	}
	
	/**
	 * @see P4NavigationManager(com.solvelio.aurora.navigation.P4NavigationManager#enterMenu(java.lang.String, java.lang.String)
	 */
	public List<MenuDTO> enterMenu(String sessionUid, String menuUid){
		// An unknown session ID yields null here, and the stack search then fails with a
		// NullPointerException.
		List<MenuDTO> menuStack = navigationSession.get(sessionUid);
        // Only items of menus already on the stack can be entered; anything else throws from
        // findMenuItemInStack.
        MenuDTO menu = findMenuItemInStack(menuStack, menuUid);
        Log4jSupport.log(logger, "debug", "", className, "","navigation", "Found menu uid " + menu.getUid() 
    		   + " of name " + menu.getId() + " in stack");
        // Submenu items are loaded lazily and cached on the item itself, so re-entering the same
        // menu does not reload it.
        if (menu.getMenuItems()==null) {
        	menu.setMenuItems(getMenu(getProfileId(), menu.getId()).getMenuItems());
        	 Log4jSupport.log(logger, "debug", "", className, "", "navigation", "Added sub menu items to menu uid " 
        			 + menu.getUid() + " of name " + menu.getId());
      }
        // Pushing trims the stack back to this menu's parent first, so entering a sibling replaces
        // the open branch rather than nesting under it.
        pushMenu(menuStack, menu);
        Log4jSupport.log(logger, "debug", "", className, "", "navigation", "Entered menu " + menuUid + " in session " + sessionUid);
		return menuStack;
	}
	
	/**
	 * Finds a specified menu item among the items of the menus in the supplied menu stack.
	 * 
	 * @param menuStack
	 *            The menu stack to search
	 * @param itemUid
	 *            The menu or menu item ID of the item to find
	 * @return The menu or menu item object, if successful
	 * @throws RuntimeException
	 *             if the menu item is not found
	 */
	@SuppressWarnings("unchecked")
	protected <T extends ListItemDTO> T findMenuItemInStack(List<MenuDTO> menuStack, String itemUid) {
		// The stack is searched from root to top and the first match wins, so a UID found in a
		// lower menu takes precedence over a duplicate higher up.
		for (MenuDTO currMenu : menuStack) {
			for (ListItemDTO menuItem : currMenu.getMenuItems()) {
				if (itemUid.equals(menuItem.getUid())) {
					return (T) menuItem;
				}
			}
		}
		
		// Reaching this point means no menu on the stack holds the UID; the unchecked cast above
		// is the caller's responsibility to match T.
		throw new RuntimeException(String.format("Menu item %s not found", itemUid));
	}

	
    /**
     * @see P4NavigationManager(com.solvelio.aurora.navigation.P4NavigationManager#exitMenu(java.lang.String)
     */
    public List<MenuDTO> exitMenu(String sessionUid){
    	List<MenuDTO> menuStack = navigationSession.get(sessionUid);
        // popMenu refuses to remove the root, so exiting at the top level throws rather than
        // emptying the stack.
        MenuDTO menu = popMenu(menuStack);
        Log4jSupport.log(logger, "debug", "", className, "", "navigation", "Exited menu " + menu.getId() + " in session " + sessionUid);
		return menuStack;
	}
    
    /**
     * @see P4NavigationManager#getVisibleMenus(String sessionUid)
     */
	public List<MenuDTO> getVisibleMenus(String sessionUid){
		List<MenuDTO> menuStack = navigationSession.get(sessionUid);
		int size = menuStack.size();
		// Only the top maxVisibleMenus entries are returned; for a stack of 5 with a limit of 3,
		// entries 2 to 4 are returned.
		if(size>maxVisibleMenus){  
			 // subList is a view backed by the live stack, so later pushes or pops on the session
			 // invalidate it.
			 return menuStack.subList(size - maxVisibleMenus, size);
		}
		return menuStack;
	}
	
	/**
	 * @see P4NavigationManager(com.solvelio.aurora.navigation.P4NavigationManager#isMenuAccessible(java.lang.String)
	 */
	public boolean isMenuAccessible(String menuId){
		return isMenuAccessible(menuId, null);
	}
	/**
	 * @see P4NavigationManager(com.solvelio.aurora.navigation.P4NavigationManager#isTaskAccessible(java.lang.String)
	 */
	public boolean isTaskAccessible(String taskId){
		return isTaskAccessible(taskId, null);
	}
	/**
	 * @see P4NavigationManager(com.solvelio.aurora.navigation.P4NavigationManager#isURLAccessible(java.lang.String)
	 */
	public String isURLAccessible(String url){
		return isURLAccessible(url, null);
	}
	/**
	 * @see P4NavigationManager(com.solvelio.aurora.navigation.P4NavigationManager#enterTask(java.lang.String, java.lang.String)
	 */
	public P4SessionInfo enterTask(String taskId, String locale){
		return enterTask(taskId, null, null, null, null, null, locale, null, null);
	}
	
	/**
	 * @see P4NavigationManager(com.solvelio.aurora.navigation.P4NavigationManager#enterTask(java.lang.String, java.lang.String, java.lang.String)
	 */
	public P4SessionInfo enterTask(String taskId, String taskDescription, String locale){
		return enterTask(taskId, taskDescription, null, null, null, null, locale, null, null);
	}

	/**
	 * @see P4NavigationManager(com.solvelio.aurora.navigation.P4NavigationManager#enterTask(String, String, String, String, String, String, String, String, String)
	 */
	public P4SessionInfo enterTask(String taskId, String taskDescription, String routeSeq, String objectKey, String objectRef, String outputDevice,
		String locale, String screenHeight, String screenWidth) {
		// Both extra arguments are filled with fixed values here: null and a launch type of "1",
		// the same default the XML handlers use.
		return enterTask(taskId, taskDescription, routeSeq, objectKey, objectRef, outputDevice, locale, screenHeight, screenWidth, null, "1");
	}
	
    /**
     * @see P4NavigationManager(com.solvelio.aurora.navigation.P4NavigationManager#getFastPath()
     */
    public List<ListItemDTO> getFastPath(){
       return getFastPath(null);
    }
    
    /**
     * @see P4NavigationManager(com.solvelio.aurora.navigation.P4NavigationManager#getFastPath(java.lang.String)
     */
    public List<ListItemDTO> getFastPath(String search) {
        return getFastPath(search, null);
     }
    
    /**
     * @see P4NavigationManager#setMaxVisibleMenus(int)
     */
    public void setMaxVisibleMenus(int maxVisibleMenus) {
		this.maxVisibleMenus = maxVisibleMenus;
	}
    
    /**
     * @see P4NavigationManager#getHelpSettings()
     */
	public HelpSettingsDTO getHelpSettings(){
		return new HelpSettingsDTO();
	}
    
	/**
     * Adds a menu to the supplied menu stack.
     * 
     * @param menuStack
     *            The menu stack to add to
     * @param menu
     *            The menu to add
     */
    @SuppressWarnings("unchecked")
	protected void pushMenu(List<MenuDTO> menuStack, MenuDTO menu) {
    	Log4jSupport.log(logger, "debug", "", className, "", "navigation", "Adding menu uid " + menu.getUid()
    		+ " of type " + menu.getId() + " to stack");
    	// Trimming must happen before the add, otherwise the new menu could itself be popped while
    	// the stack is cut back to its parent.
    	trimMenuStack(menuStack, menu);
        menuStack.add(menu);
    }
    
    /**
     * Obtains a menu for the specified profile without a locale.
     */
    public MenuDTO getMenu(String profileId, String menuId){
    	return getMenu(profileId, menuId, null);
    }
    
    /**
     * Obtains a menu for the specified profile.
     */
    public abstract MenuDTO getMenu(String profileId, String menuId, String locale);
    
    /**
	 * Removes the top-level menu from the supplied menu stack.
	 * 
	 * @param menuStack
	 *            The menu stack to remove from
	 * @return The menu item removed
	 */
	@SuppressWarnings("unchecked")
	private MenuDTO popMenu(List<MenuDTO> menuStack) {
        // The root menu at index 0 is never removed; the stack always keeps at least one entry.
        if (menuStack.size() > 1) {
            int position = menuStack.size() - 1;
            MenuDTO menuDTO = menuStack.remove(position);
            Log4jSupport.log(logger, "debug", "", className, "", "navigation", 
            		"Removing menu at position " + position + ", with uid " + menuDTO.getUid()
            		+ " and type of " + menuDTO.getId() + " from stack");
            return menuDTO;
        } else {
        	throw new RuntimeException("Unable to remove root menu from stack");
        }
    }
	
	/**
     * Removes all menus from the specified menu stack until the parent of the
     *
     * specified menu is in the correct position.
     *
     * @param menuStack
     *            The menu stack to be trimmed
     * @param childMenu
     *            The menu whose parent will be the last in the trimmed stack
     *
     */
    private void trimMenuStack(List<MenuDTO> menuStack, MenuDTO childMenu) {
        MenuDTO parentMenu = null;
        for (MenuDTO currMenu : menuStack) {
            // Matching uses contains, so it depends on the DTO's equals; the first menu from the
            // root that holds the child becomes the parent.
            if(currMenu.getMenuItems().contains(childMenu)){
                parentMenu = currMenu;
                break;
            }
        }
        // When no parent is found, such as for the start menu, nothing is trimmed and the menu is
        // pushed on top.
        if(parentMenu != null){
            // Menus are popped until the parent is on top; because popMenu stops at the root, this
            // loop cannot empty the stack.
            while(!menuStack.get(menuStack.size() - 1).equals(parentMenu)){
                popMenu(menuStack);
            }
        }
    }
    
}
