/*
 * Keeps one user's workspace of containers, tabs and stacked content, and gives each piece of
 * content a numbered display title. The constructor creates a master container with a DASHBOARD
 * tab plus a second container. Later calls find a container by id, then a tab by id or the
 * container's current tab, and act on it. Each new content or rename takes a title from
 * buildTitle, and closing a tab, exiting content or renaming releases it through destroyTitle; the
 * two title maps are the state they share. getWorkspace checks the operator through
 * IdentityManager and loads the initial layout through LayoutManager before returning.
 */
package com.solvelio.aurora.session;

import com.solvelio.aurora.common.AbstractManagerImpl;
import com.solvelio.aurora.navigation.dto.LayoutDTO;
import com.solvelio.aurora.navigation.dto.WidgetDTO;
import com.solvelio.aurora.session.dto.Container;
import com.solvelio.aurora.session.dto.Content;
import com.solvelio.aurora.session.dto.Tab;
import com.solvelio.aurora.session.dto.Workspace;
import com.jalleria.utils.Log4jSupport;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractSessionManagerImpl
    extends AbstractManagerImpl
    implements SessionManager
{
    protected static final Logger logger = LogManager.getLogger(
        AbstractSessionManagerImpl.class.getCanonicalName());
    protected static String className = "AbstractSessionManagerImpl";

    /**
     * Maps each raw title to the suffix numbers currently in use for it; number 1 means the bare
     * title.
     */
    private Map<String, Set<Integer>> usedTitleIndexes = new HashMap<String, Set<Integer>>();
    /**
     * Maps each issued full title, such as "Search (2)", back to its raw title and number so
     * destroyTitle can free that number.
     */
    private Map<String, IndexedTitle> fullTitleComponents = new HashMap<String, IndexedTitle>();

    /**
     * Pairs a raw title with its number; equality and hash cover both fields.
     */
    private class IndexedTitle implements Serializable
    {
        private static final long serialVersionUID = -8580277535187706531L;
        
        private String title;
        private int index;
        
        private IndexedTitle(String title, int index)
        {
            this.title = title;
            this.index = index;
        }

        @Override
        public String toString()
        {
            return "IndexedTitle{" +
                    "title='" + title + '\'' +
                    ", index=" + index +
                    '}';
        }

        @Override
        public boolean equals(Object o)
        {
            if(this == o)
            {
                return true;
            }
            if(o == null || getClass() != o.getClass())
            {
                return false;
            }

            IndexedTitle that = (IndexedTitle) o;

            return index == that.index && !(title != null ? !title.equals(that.title) : that.title != null);

        }

        @Override
        public int hashCode()
        {
            int result = title != null ? title.hashCode() : 0;
            result = 31 * result + index;
            return result;
        }

        public String getTitle()
        {
            return title;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        public int getIndex()
        {
            return index;
        }

        public void setIndex(int index)
        {
            this.index = index;
        }
    }

    protected Workspace workspace;
    protected Container masterContainer;

    /**
     * addWidgetMappings must run before addTab, because addTab reads the DASHBOARD default title
     * from the workspace's widget mappings. Since it is called from this constructor, a subclass
     * override runs before the subclass's own field initializers.
     */
    public AbstractSessionManagerImpl()
    {
        workspace = new Workspace();
        addWidgetMappings();
        masterContainer = new Container();
        masterContainer.setMaster(true);
        workspace.addContainer(masterContainer);
        workspace.addContainer(new Container());
        addTab(masterContainer, "DASHBOARD", null, false, true);
    }

    /**
     * Runs on every call. It copies the operator's task access into the workspace when present,
     * and throws RuntimeException if the operator's name or profile id is missing. It then reloads
     * the initial layout, which throws when storage returns none.
     */
    public Workspace getWorkspace()
    {
        IdentityManager im=getManager(IdentityManager.class);
        Map<String,String> mappedTaskAccess = im.getMappedTaskAccess();
        if(mappedTaskAccess != null) {
            workspace.setMappedTasksAccess(mappedTaskAccess);
        }

        if(im.getName() == null || im.getProfileId() == null) {
            throw new RuntimeException("Unable to obtain Operator Settings");
        }

        addLayoutContent();
        return workspace;
    }

    protected abstract void addWidgetMappings();

    public Container getMasterContainer()
    {
        return masterContainer;
    }

    public String getLastLoginTime()
    {
        // The time shown is the current HTTP session's creation time, in the JVM's default time
        // zone and locale.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getSession().getCreationTime());
        int dom = cal.get(Calendar.DAY_OF_MONTH);
        String nth;

        // Picks the English ordinal suffix from the last digit, with 11 to 13 as exceptions. For
        // example, 22 % 10 is 2, so 22 gets "nd", while 12 % 10 is also 2 but 12 gets "th".
        switch(dom % 10)
        {
            case 1:
                nth = dom == 11 ? "th" : "st";
                break;

            case 2:
                nth = dom == 12 ? "th" : "nd";
                break;

            case 3:
                nth = dom == 13 ? "th" : "rd";
                break;

            default:
                nth = "th";
        }

        // The result is the day without a leading zero plus its suffix, then the full month name,
        // four-digit year and 24-hour hours:minutes.
        return String.format("%1$te%2$s %1$tB %1$tY, %1$tR", cal.getTime(), nth);
    }

    public Tab newTab(boolean setSelected)
    {
        Tab tab = addTab(masterContainer, "LAUNCHER", null, true, setSelected);
        // Line breaks are stripped before logging so a tab's text cannot split the log entry.
        String tabDesc = tab.toString().replaceAll("\\n", "").replaceAll("\\r", "");
        Log4jSupport.log(logger, "debug","", className, "", "session", "Created new tab "+tabDesc);
        return tab;
    }


    /**
     * The params are set on tab.getContent() after addTab has pushed the tab's single content.
     */
    public Tab createTab(String containerId, String contentType, Map<String,String> params, String title, boolean setSelected)
    {
        Container container = workspace.getContainerById(containerId);
        Tab tab = addTab(container, contentType, title, true, setSelected);

        Content content = tab.getContent();

        content.setParams(params);

        String tabDesc = tab.toString().replaceAll("\\n", "").replaceAll("\\r", "");
        Log4jSupport.log(logger, "debug","", className, "", "session",
                             "Created tab "+tabDesc+" on container "+container);

        return tab;
    }

    public Tab selectTabById(String containerId, String tabId)
    {
        Container container = workspace.getContainerById(containerId);
        Tab tab = container.getTabById(tabId);

        container.selectTab(tab);

        String tabDesc = tab.toString().replaceAll("\\n", "").replaceAll("\\r", "");
        Log4jSupport.log(logger, "debug","", className, "", "session", "Selected tab "+tabDesc);

        return tab;
    }

    /**
     * Only moves the tab object; its contents keep their titles and title numbers.
     */
    public void moveTab(String fromContainerId, String toContainerId, String tabId)
    {
        Container fromContainer = workspace.getContainerById(fromContainerId);
        Container toContainer = workspace.getContainerById(toContainerId);
        
        Tab tab = fromContainer.getTabById(tabId);

        fromContainer.removeTab(tab);
        toContainer.addTab(tab);
    }

    /**
     * Each content's title number is freed before removal. Any exception is logged at debug level
     * and swallowed, so the result is null when the container or tab lookup fails, and the found
     * tab if a later step failed.
     */
    public Tab closeTabById(String containerId, String tabId)
    {
        Tab tab = null;
        try
        {
            Container container = workspace.getContainerById(containerId);
            tab = container.getTabById(tabId);
            for(Content content : tab.getContents())
            {
                destroyTitle(content.getTitle());
            }
            container.removeTab(tab);
            String tabDesc = tab.toString().replaceAll("\\n", "").replaceAll("\\r", "");
            Log4jSupport.log(logger, "debug","", className, "", "session", "Closed tab "+tabDesc);
        }
        catch (Exception e)
        {
            Log4jSupport.log(logger, "debug","", className, "", "session", "Tab not closed "+e.getMessage());
        }

        return tab;
    }

    public Content enterContent(String containerId, String tabId, String contentType, Map<String,String> params, String title)
    {
        Container container = workspace.getContainerById(containerId);
        // A null tabId means the container's current tab; the same rule applies in the parameter,
        // exit and rename methods.
        Tab tab = (tabId != null) ? container.getTabById(tabId) : container.getCurrentTab();

        Log4jSupport.log(logger, "debug","", className, "", "session", "Called enterContent");

        WidgetDTO wdto = workspace.getContentWidgetMappings().get(contentType);
        // Content types with no widget mapping fall back to an empty default title.
        String gotTitle = wdto != null ? wdto.getWidgetDefaultTitle() : "";

        // The last argument records whether the default title was used instead of a
        // caller-supplied one.
        Content content = new Content(contentType, buildTitle((title != null) ? title : gotTitle), title == null);
        content.setParams(params);

        tab.pushContent(content);

        Log4jSupport.log(logger, "debug","", className, "", "session",
                             "Entered content "+content+" in tab "+tabId);

        return content;
    }

    public String getContentParameter(String containerId, String paramId, String tabId, String contentId)
    {
        Container container = workspace.getContainerById(containerId);
        Tab tab = (tabId != null) ? container.getTabById(tabId) : container.getCurrentTab();
        Content content = (contentId != null) ? tab.getContent(contentId) : tab.getContent();

        String paramValue = content.getParam(paramId);

        if(logger.isDebugEnabled())
        {
            Log4jSupport.log(logger, "debug","", className, "", "session",
                             "Get parameter "+paramId+
                             " returned "+paramValue+
                             " for content "+contentId+
                             "on tab "+tabId);
        }

        return paramValue;
    }

    public String setContentParameter(String containerId, String paramId, String paramValue, String tabId, String contentId)
    {
        Container container = workspace.getContainerById(containerId);
        Tab tab = (tabId != null) ? container.getTabById(tabId) : container.getCurrentTab();
        Content content = (contentId != null) ? tab.getContent(contentId) : tab.getContent();

        if(logger.isDebugEnabled())
        {
            Log4jSupport.log(logger, "debug","", className, "", "session",
                             "Set parameter "+paramId+
                             "to "+paramValue+
                             " in content "+contentId+
                             " on tab "+tabId);
        }

        return content.setParam(paramId, paramValue);
    }

    public Content exitContent(String containerId, String tabId)
    {
        Container container = workspace.getContainerById(containerId);
        Tab tab = (tabId != null) ? container.getTabById(tabId) : container.getCurrentTab();

        // The popped content's title number is freed so the same raw title can be numbered again.
        Content content = tab.popContent();
        destroyTitle(content.getTitle());

        Log4jSupport.log(logger, "debug","", className, "", "session",
                             "Exited content "+content+" in tab "+tabId);

        return content;
    }

    protected Tab addTab(Container container, String contentType, String title, boolean closeable, boolean setSelected)
    {
        // The constructor passes closeable false for DASHBOARD, while newTab and createTab pass
        // true.
        Tab tab = new Tab(closeable, false);

        WidgetDTO wdto = workspace.getContentWidgetMappings().get(contentType);
        String gotTitle = wdto != null ? wdto.getWidgetDefaultTitle() : "";

        String titleDesc = gotTitle.replaceAll("\\n", "").replaceAll("\\r", "");
        Log4jSupport.log(logger, "debug","", className, "", "session",
                             "Got default title "+titleDesc);

        Content content = new Content(contentType, buildTitle((title != null) ? title : gotTitle), title == null);
        tab.pushContent(content);
        container.addTab(tab);
        if(setSelected)
        {
            container.selectTab(tab);
        }
        return tab;
    }

    /**
     * Numbers a raw title with the highest index in use plus one, not the lowest free one. With
     * "Search" holding {1, 3} the result is "Search (4)", and with nothing in use it is the bare
     * "Search" at index 1. An empty raw title yields "" first and " (2)" next.
     */
    private String buildTitle(String rawTitle)
    {
        Set<Integer> usedIdxs = usedTitleIndexes.get(rawTitle);
        if(usedIdxs == null)
        {
            usedIdxs = new HashSet<Integer>();
            usedTitleIndexes.put(rawTitle, usedIdxs);
        }

        int idx;
        if(usedIdxs.isEmpty())
        {
            idx = 1;
        }
        else
        {
            idx = Collections.max(usedIdxs);
            ++idx;
        }
        String title = (idx > 1) ? String.format("%1$s (%2$d)", rawTitle, idx) : rawTitle;

        usedIdxs.add(idx);
        fullTitleComponents.put(title, new IndexedTitle(rawTitle, idx));

        return title;
    }

    private void destroyTitle(String title)
    {
        // Null or empty titles are skipped, so the index held by a bare empty title stays taken;
        // unknown titles are ignored too.
        if(title != null && title.length() > 0)
        {
            IndexedTitle it = fullTitleComponents.get(title);
            if(it != null)
            {
                // Once freed, an index can be handed out again by buildTitle only when no higher
                // index remains for that raw title.
                usedTitleIndexes.get(it.getTitle()).remove(it.getIndex());
                fullTitleComponents.remove(title);
            }
        }
    }

    /**
     * Renames the content returned by tab.getContent(): its old title number is freed and newTitle
     * goes through buildTitle, so the returned title may carry a suffix such as " (2)".
     */
    public String changeTitle(String containerId, String tabId, String oldTitle, String newTitle)
    {
        Container container = workspace.getContainerById(containerId);
        Tab tab = (tabId != null) ? container.getTabById(tabId) : container.getCurrentTab();
        Content content = tab.getContent();
        destroyTitle(content.getTitle());
        content.setTitle(buildTitle(newTitle));
        return content.getTitle();
    }

    // Setup the initial dashboard panel containing the components content
    private void addLayoutContent()
    {
        // Without a session the layout step is skipped and getWorkspace returns without loading a
        // layout.
        if(getSession() == null) {
            return;
        }

        LayoutManager lm=getManager(LayoutManager.class);
        LayoutDTO gotLayoutContent=lm.getInitialLayout();
        
	    if(gotLayoutContent != null) {
	        workspace.setLayoutDTO(gotLayoutContent);
	    } else {
	    	String errorMessage = "Unable to retrieve layout content from storage";
        	Log4jSupport.log(logger, "error","", className, "", "session",
                         "Unable to retrieve layout content from storage");
        	throw new RuntimeException(errorMessage);
	    }
    }
}
