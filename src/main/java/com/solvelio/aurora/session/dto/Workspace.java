/*
 * Session-scoped workspace holding an ordered set of Container objects keyed by uid, two widget
 * lookup maps, InfoBar panel descriptors, a LayoutDTO and a task-access map. Container adds,
 * removes and snapshots lock on the container map. The widget maps, panel list and task map are
 * handed out and replaced as they are, with no copying or locking. getDashboard and getSidebar
 * search the layout's containers by type, so setLayoutDTO must be called before them.
 */
package com.solvelio.aurora.session.dto;

import com.solvelio.aurora.common.dto.AbstractWebDTO;
import com.solvelio.aurora.navigation.dto.ContainerDTO;
import com.solvelio.aurora.navigation.dto.InfoBarPanelDTO;
import com.solvelio.aurora.navigation.dto.LayoutDTO;
import com.solvelio.aurora.navigation.dto.WidgetDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections15.map.ListOrderedMap;

/**
 * Session-scoped workspace data transfer object information
 */
public class Workspace extends AbstractWebDTO {

    /**
     * Generated serialVersionUID
     */
    private static final long serialVersionUID = -5531196607480902714L;
    
    /**
     * Both maps are replaced in the constructor by maps with small initial capacities.
     * addWidgetMapping and addContentWidgetMapping write into whichever map a setter last
     * installed.
     */
    private Map<String, WidgetDTO> widgetMappings = new HashMap<String, WidgetDTO>();
    private Map<String, WidgetDTO> contentWidgetMappings = new HashMap<String, WidgetDTO>();
    
    /**
     * the workspace container sequence
     */
    private final ListOrderedMap<String, Container> containers;
    
    /**
     * meta-information for InfoBar panels
     */
    private List<InfoBarPanelDTO> infoBarPanels = new ArrayList<InfoBarPanelDTO>();
    
    /**
     * Must be set before getDashboard or getSidebar, which iterate its containers.
     */
    private LayoutDTO layoutDTO;
    
    /**
     * Null until setMappedTasksAccess is called; the constructor does not create it.
     */
    private Map<String, String> mappedTasksAccess;
    
    

    public Workspace() {
        super();
        containers = new ListOrderedMap<String, Container>();
        widgetMappings = new HashMap<String, WidgetDTO>(6);
        contentWidgetMappings = new HashMap<String, WidgetDTO>(7);
    }
    
    



    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "Workspace{" +
            "uid='" + this.getUid() + '\'' + 
            "containers=" + this.containers +
            "widgetMappings=" + this.widgetMappings + 
            "contentWidgetMappings=" + this.contentWidgetMappings +
            '}';
    }

    /**
     * An unknown uid throws IllegalArgumentException naming that uid, instead of returning null.
     */
    public Container getContainerById(String uid) {
        Container c = containers.get(uid);
        if (c == null) {
            throw new IllegalArgumentException(String.format("Container with id %1$s not found", uid));
        }
        return c;
    }


    
    /**
     * pushes a new container onto the top of a stack of containers under the current workspace
     * 
     * @param container
     * @return
     */
    public boolean addContainer(Container container) {
        synchronized (containers) {
            // Keyed by uid, so adding a container whose uid is already present replaces the first
            // in its original position rather than moving it to the end. Always returns true.
            containers.put(container.getUid(), container);
        }
        return true;
    }
    
    /**
     * removes the given container from the containers under the current workspace
     * 
     * @param container
     * @return
     */
    public Container removeContainer(Container container) {
        synchronized (containers) {
            // Removal is by uid, and the argument is returned whether or not a container with that
            // uid was present.
            containers.remove(container.getUid());
        }
        return container;
    }


    public List<Container> getContainers() {
        List<Container> cs = null;
        synchronized (containers) {
            // Snapshot in insertion order, taken under the lock; later changes to the workspace do
            // not show in it.
            cs = Collections.unmodifiableList(new ArrayList<Container>(containers.values()));
        }
        return cs;
    }

	public Map<String, WidgetDTO> getWidgetMappings() {
		// Returns the live map, so changes callers make affect the workspace directly.
		return widgetMappings;
	}

	public void setWidgetMappings(Map<String, WidgetDTO> widgetMap) {
		// The given map is stored as is, and later addWidgetMapping calls write into it.
		this.widgetMappings = widgetMap;
	}
	
	public void addWidgetMapping(String uuid, WidgetDTO widget) {
		this.widgetMappings.put(uuid, widget);
	}

	public Map<String, WidgetDTO> getContentWidgetMappings() {
		return contentWidgetMappings;
	}

	public void setContentWidgetMappings(Map<String, WidgetDTO> contentWidgetMap) {
		this.contentWidgetMappings = contentWidgetMap;
	}
	
	public void addContentWidgetMapping(String uuid, WidgetDTO widget){
		this.contentWidgetMappings.put(uuid, widget);
	}


	/**
	 * @return the infobarPanels
	 */
	public List<InfoBarPanelDTO> getInfoBarPanels() {
		// Returns the live list; addInfoBarPanel appends to this same list.
		return infoBarPanels;
	}



	/**
	 * @param infobarPanels the infobarPanels to set
	 */
	public void setInfoBarPanels(List<InfoBarPanelDTO> infobarPanels) {
		this.infoBarPanels = infobarPanels;
	}
	
	/**
	 * 
	 * @param infobarPanelDTO the infobar panel to add
	 */
	public void addInfoBarPanel(InfoBarPanelDTO infobarPanelDTO){
		// Appends to the current list, which may be one supplied through setInfoBarPanels.
		this.infoBarPanels.add(infobarPanelDTO);
	}



	/**
	 * @return the layoutDTO
	 */
	public LayoutDTO getLayoutDTO() {
		return layoutDTO;
	}



	/**
	 * @param layoutDTO the layoutDTO to set
	 */
	public void setLayoutDTO(LayoutDTO layoutDTO) {
		this.layoutDTO = layoutDTO;
	}

	
	/**
	 * @return the mappedTasksAccess
	 */
	public Map<String, String> getMappedTasksAccess() {
		return mappedTasksAccess;
	}




	/**
	 * @param mappedNavTasks the mappedTasksAccess to set
	 */
	public void setMappedTasksAccess(Map<String, String> mappedNavTasks) {
		this.mappedTasksAccess = mappedNavTasks;
	}
	


	public ContainerDTO getDashboard() {
		// Returns the first layout container whose type is exactly "DASHBOARD", or null if there
		// is none.
		return this.getContainerByName("DASHBOARD");
	}




	public ContainerDTO getSidebar() {
		// Same search for the "SIDEBAR" type, with null when no container matches.
		return this.getContainerByName("SIDEBAR");
	}
	
	private ContainerDTO getContainerByName(String containerName){
		ContainerDTO returnedContainer = null;
		
		// Linear scan in the layout's order, where the first match wins. Throws
		// NullPointerException if layoutDTO is unset or a container's type is null.
		for (ContainerDTO gotContainer : this.layoutDTO.getContainers()){
			if(gotContainer.getContainerType().equals(containerName)){
				returnedContainer = gotContainer;
				break;
			}
		}
		
		
		return returnedContainer;
	}
    
    
    
}
