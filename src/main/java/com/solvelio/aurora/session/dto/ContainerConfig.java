/*
 * Serializable holder of a container's edited layout settings, read by ContainerDTOPreparer: the
 * parameter map, the panel limit, and the set of components, each with a visibility flag. The
 * setters store the caller's map and set themselves, not copies, so later changes by the caller
 * show up here.
 */
package com.solvelio.aurora.session.dto;

import com.solvelio.aurora.navigation.dto.ComponentDTO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The settings of a layout container as the client edits them: its parameters (e.g. NUM_PANELS),
 * the most panels it may have and the profile's components, each marked visible or not.
 */
public class ContainerConfig implements Serializable {

    private static final long serialVersionUID = -5120300969338574207L;

    private String containerUid;

    /**
     * Starts empty; if setParameters stores null instead, ContainerDTOPreparer treats it as no
     * parameters.
     */
    private Map<String, String> parameters = new HashMap<String, String>();

    /**
     * The default of 0, or any negative value, means ContainerDTOPreparer applies no upper limit.
     */
    private int maxPanels;

    /**
     * If setComponents stores null instead, ContainerDTOPreparer treats every widget type as
     * neither shown nor hidden.
     */
    private Set<ComponentDTO> components = new HashSet<ComponentDTO>();

    public ContainerConfig() {
    }

    public String getContainerUid() {
        return containerUid;
    }

    public void setContainerUid(String containerUid) {
        this.containerUid = containerUid;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public int getMaxPanels() {
        return maxPanels;
    }

    public void setMaxPanels(int maxPanels) {
        this.maxPanels = maxPanels;
    }

    public Set<ComponentDTO> getComponents() {
        return components;
    }

    public void setComponents(Set<ComponentDTO> components) {
        this.components = components;
    }

    @Override
    public String toString() {
        return "ContainerConfig{" +
                "containerUid='" + containerUid + '\'' +
                ", parameters=" + parameters +
                ", maxPanels=" + maxPanels +
                ", components=" + components +
                '}';
    }
}
