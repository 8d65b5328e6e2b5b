/*
 * Declares the workspace operations a page calls through the JSON-RPC bridge, where
 * CreateSessionServlet exports it as "sessionManager". Session.getManager builds its
 * implementation from the manager factory on first use, once per Aurora session. Most operations
 * name their target by container id.
 */
package com.solvelio.aurora.session;

import com.solvelio.aurora.common.AbstractManager;
import com.solvelio.aurora.session.dto.Container;
import com.solvelio.aurora.session.dto.Content;
import com.solvelio.aurora.session.dto.Tab;
import com.solvelio.aurora.session.dto.Workspace;

import java.util.Map;

/**
 * Session-scoped workspace: containers, tabs and the content stack of each tab.
 */
public interface SessionManager extends AbstractManager {

	public Workspace getWorkspace();

	public Container getMasterContainer();

	public String getLastLoginTime();

	/**
	 * Unlike createTab, takes no container id, content type or parameters.
	 */
	public Tab newTab(boolean setSelected);

	public Tab createTab(String containerId, String contentType, Map<String, String> params, String title, boolean setSelected);

	public Tab selectTabById(String containerId, String tabId);

	public void moveTab(String fromContainerId, String toContainerId, String tabId);

	public Tab closeTabById(String containerId, String tabId);

	public Content enterContent(String containerId, String tabId, String contentType, Map<String, String> params, String title);

	public String getContentParameter(String containerId, String paramId, String tabId, String contentId);

	public String setContentParameter(String containerId, String paramId, String paramValue, String tabId, String contentId);

	public Content exitContent(String containerId, String tabId);

	public String changeTitle(String containerId, String tabId, String oldTitle, String newTitle);
}
