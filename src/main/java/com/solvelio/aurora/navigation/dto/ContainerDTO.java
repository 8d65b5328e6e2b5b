/*
 * Serializable bean holding a container's uid, type and widget, plus a mutable list of PanelDTO
 * objects that starts empty and grows through addPanel. Unlike ComponentDTO, its equality covers
 * every field, panels included.
 */
package com.solvelio.aurora.navigation.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A layout container (the DASHBOARD or the SIDEBAR) with an ordered list of panels.
 */
public class ContainerDTO implements Serializable {

	private static final long serialVersionUID = -4519783214462377360L;

	/**
	 * Read once when the class loads, and used to put each field of toString on its own line.
	 */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	private String containerUid;

	private String containerType;

	/**
	 * A container-specific widget; empty for the standard layout.
	 */
	private String widget;

	/**
	 * getPanels returns this same list, so changes made through it change the container; setPanels
	 * replaces the list outright.
	 */
	private List<PanelDTO> panels = new ArrayList<>();

	public ContainerDTO() {
	}

	public ContainerDTO(String containerUid, String containerType, String widget) {
		this.containerUid = containerUid;
		this.containerType = containerType;
		this.widget = widget;
	}

	public String getContainerUid() {
		return containerUid;
	}

	public void setContainerUid(String pContainerUid) {
		this.containerUid = pContainerUid;
	}

	public String getContainerType() {
		return containerType;
	}

	public void setContainerType(String pContainerType) {
		this.containerType = pContainerType;
	}

	public String getWidget() {
		return widget;
	}

	public void setWidget(String pWidget) {
		this.widget = pWidget;
	}

	public List<PanelDTO> getPanels() {
		return panels;
	}

	public void setPanels(List<PanelDTO> pPanels) {
		this.panels = pPanels;
	}

	public void addPanel(PanelDTO pPanel) {
		panels.add(pPanel);
	}

	@Override
	public String toString() {
		// Printing panels calls each PanelDTO's toString inside the list's brackets, which nests
		// their output below the container's fields.
		return "\tContainerDTO{" + LINE_SEPARATOR + "\tcontainerUid='" + containerUid + '\'' + LINE_SEPARATOR
				+ "\t, containerType='" + containerType + '\'' + LINE_SEPARATOR + "\t, widget='" + widget + '\''
				+ LINE_SEPARATOR + "\t, panels=" + LINE_SEPARATOR + panels + LINE_SEPARATOR + "\t}" + LINE_SEPARATOR;
	}

	@Override
	public boolean equals(Object pO) {
		if (this == pO) {
			return true;
		}
		if ((pO == null) || (getClass() != pO.getClass())) {
			return false;
		}
		ContainerDTO that = (ContainerDTO) pO;
		// List equality is element by element and in order, so two containers with the same panels
		// in a different order are not equal.
		return (containerUid != null ? containerUid.equals(that.containerUid) : that.containerUid == null)
				&& (containerType != null ? containerType.equals(that.containerType) : that.containerType == null)
				&& (widget != null ? widget.equals(that.widget) : that.widget == null)
				&& (panels != null ? panels.equals(that.panels) : that.panels == null);
	}

	@Override
	public int hashCode() {
		int result = containerUid != null ? containerUid.hashCode() : 0;
		result = 31 * result + (containerType != null ? containerType.hashCode() : 0);
		result = 31 * result + (widget != null ? widget.hashCode() : 0);
		// The hash includes panels, so adding a panel changes it; a container held in a hash-based
		// collection while it is changed can no longer be found under its new hash.
		result = 31 * result + (panels != null ? panels.hashCode() : 0);
		return result;
	}
}
