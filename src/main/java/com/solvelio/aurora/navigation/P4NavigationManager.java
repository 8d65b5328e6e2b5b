package com.solvelio.aurora.navigation;

import com.solvelio.aurora.common.AbstractManager;
import com.solvelio.aurora.common.dto.ListItemDTO;
import com.solvelio.aurora.navigation.dto.CoDivDTO;
import com.solvelio.aurora.navigation.dto.HelpSettingsDTO;
import com.solvelio.aurora.navigation.dto.MenuDTO;
import com.solvelio.aurora.navigation.dto.OutputDeviceDTO;
import com.solvelio.aurora.navigation.dto.P4SessionInfo;

import java.util.List;

/**
 * Interface to managing p4 sessions, routing menus and tasks.
 */
public interface P4NavigationManager extends AbstractManager {
	
	/**
	 * Start a p4 session to be used in menu routing
	 *
	 * @return the session no
	 */
	public String startNavigationSession();

	/**
	 * Start a p4 session to be used in menu routing
	 *
	 * @param userId the user for whom to start the session
	 *
	 * @return the session no
	 */
	public String startNavigationSession(String userId);

	/**
	 * Start a p4 session to be used in menu routing
	 *
	 * @param userId the user for whom to start the session
	 * @param roleCode the role code
	 *
	 * @return the session no
	 */
	public String startNavigationSession(String userId, String roleCode);
	
	/**
	 * End the specified p4 session
	 *
	 * @param sessionNo the session to end
	 */
	public void endNavigationSession(String sessionNo);

	/**
	 * Check if the specified user has at least one existing p4 session
	 *
	 * @param userId the user to check
	 *
	 * @return true if the user has an open p4 session, false otherwise
	 */
	public boolean hasP4Sessions(String userId);
	
	/**
	 * Get the short description of the role on which the session is running
	 * 
	 * @return role short description
	 */
	public String getRoleShortDesc();

	/**
	 * Enter the specified menu in the specified p4 session
	 *
	 * @param sessionNo the p4 session no
	 * @param menuId the menu to enter
	 *
	 * @return a list of menus that are directly under the specified menu that the user can access
	 */
	public List<MenuDTO> enterMenu(String sessionNo, String menuId);
	
	/**
	 * Enter the specified menu in the specified p4 session with 
	 * keeping a pointer to the calling menu
	 *
	 * @param sessionNo the p4 session no
	 * @param menuId the menu to enter
	 * @param parentMenuId the calling menu
	 *
	 * @return a list of menus that are directly under the specified menu that the user can access
	 */
	public List<MenuDTO> enterMenu(String sessionNo, String menuId, String parentMenuId);

	/**
	 * Exit the current menu for the specified p4 session
	 *
	 * @param sessionNo the p4 session no
	 *
	 * @return the parent menu of the menu that was being accessed, or null if the function was called from the root menu.
	 */
	public List<MenuDTO> exitMenu(String sessionNo);

	/**
	 * Get the list of all menus that are visible for the specified sessionNo.
     *
	 * <p>
	 * This is used for the initial structure of the menu tree that is presented to the user.
     * </p>
	 *
	 * @param sessionNo the session no
	 *
	 * @return the list of all visible menus.
	 */
	public List<MenuDTO> getVisibleMenus(String sessionNo);

	/**
	 * Enter a p4 session running the specified taskId.
	 *
	 * @param sessionNo the p4 session no
	 * @param taskId the task id to run
	 * @param outDevice the output device to route this task
	 *
	 * @return the P4 app server session information.
	 */
	public P4SessionInfo enterTask(String sessionNo, String taskId, String outDevice);

  	/**
  	 * Start a new p4 session running the specified taskId.
  	 *
  	 * @param taskId the task id to run
  	 * @param outDevice the output device to route this task (null for default)
  	 *
  	 * @return the P4 app server session information.
  	 */  	
	public P4SessionInfo enterTask(String taskId, String outDevice);

	/**
	 * Shown without documentation; sessionSeq, the object fields, codiv and launchType match those
	 * held by P4SessionInfo.
	 */
	public P4SessionInfo enterTask(String sessionNo, String sessionSeq, String taskId, String outputDevice, String objectId, String objectKey, String objectRef, String codiv, String launchType);
	
	/**
	 * Same as the nine-argument form plus the client screen size, passed as strings even though
	 * P4SessionInfo stores them as ints.
	 */
	public P4SessionInfo enterTask(String sessionNo, String sessionSeq, String taskId, String outputDevice, String objectId, String objectKey, String objectRef, String codiv, String launchType, String screenHeight, String screenWidth);

	/**
	 * Check if the specified menu is accessible for the current user
	 *
	 * @param menuId the menu id to check
	 *
	 * @return true if the menu is accessible, false otherwise
	 */
  	public boolean isMenuAccessible(String menuId);

	/**
	 * Check if the specified menu is accessible for the specified user
	 *
	 * @param menuId the menu id to check
	 * @param userId the user id to check against
	 *
	 * @return true if the menu is accessible, false otherwise
	 */
	public boolean isMenuAccessible(String menuId, String userId);
		
	/**
	 * Check if the specified task is accessible for the current user
	 *
	 * @param taskId the task id to check
	 *
	 * @return true if the task is accessible, false otherwise
	 */
	public boolean isTaskAccessible(String taskId);

	/**
	 * Check if the specified task is accessible for the specified user
	 *
	 * @param taskId the task id to check
     * @param userId the user id to check against
	 *
	 * @return true if the task is accessible, false otherwise
	 */
	public boolean isTaskAccessible(String taskId, String userId);	
	
	/**
	 * Check if the specified URL is accessible for the current user
	 *
	 * @param URL the URL to check
	 *
	 * @return the target frame (URL/link) if it is accessible
	 */
	public String isURLAccessible(String URL);

	/**
	 * Check if the specified URL is accessible for the specified user
	 *
	 * @param URL the URL to check
     * @param userId the user id to check against
	 *
	 * @return the target frame (URL/link) if it is accessible
	 */
	public String isURLAccessible(String URL, String userId);	

	/**
	 * Get the fastpath items for the specifed user
	 *
	 * @param userId the user for which to get the fastpath items
	 *
	 * @return a list of ListItemDTO that contain the information to set-up the fastpath menu.
	 */
	public List<ListItemDTO> getFastPath(String userId);
	
	/**
	 * Get the fastpath items for the specifed user
	 *
	 * @param userId the user for which to get the fastpath items
	 * @param roleCode the role code
	 *
	 * @return a list of ListItemDTO that contain the information to set-up the fastpath menu.
	 */
	public List<ListItemDTO> getFastPath(String userId, String roleCode);

  	/**
  	 * Get the fastpath items for the specifed user using equality check
  	 *
  	 * @param userId the user for which to get the fastpath items
  	 *
  	 * @return a list of ListItemDTO that contain the information to set-up the fastpath menu.
  	 */
  	public List<ListItemDTO> getFastPathUsingEquality(String userId);  	  	
	
	/**
	 * Get the fastpath items for all using the default operator/role.
	 *
	 * @return a list of ListItemDTO that contain the information to set-up the fastpath menu.
	 */
	public List<ListItemDTO> getFastPath();
  	
  	/**
  	 * Get the output devices available to the current user
  	 * 
  	 * @return the list of output devices
  	 */
  	public List<OutputDeviceDTO> getOutputDevices();
  	
  	/**
  	 * Get the codivs available for the current username
  	 * @return List<CoDivDTO>
  	 */
  	public List<CoDivDTO> getOperatorCodivs();
  	
  	 /**
  	  * Get the help settings
  	  * 
  	  * @return the help settings
  	  */
  	public HelpSettingsDTO getHelpSettings();
  	
  	
  	/**
  	 * Override any configured P4 menu behaviour that limits the number of visible menus.
  	 * 
  	 * @param maxVisibleMenus the maximum number of visible menus
  	 */
  	public void setMaxVisibleMenus(int maxVisibleMenus);

}
