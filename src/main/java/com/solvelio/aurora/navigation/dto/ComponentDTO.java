/*
 * Serializable bean for one widget placement: the identity fields uid and widget type, plus
 * display state such as sequence, height and the collapsed, locked and visible flags, which start
 * false.
 */
package com.solvelio.aurora.navigation.dto;

import java.io.Serializable;

/**
 * A dashboard component: one widget in a panel. Equality covers the identity of the component
 * (uid and widget type), so a component keeps its place in a set while its state changes.
 */
public class ComponentDTO implements Serializable {

	private static final long serialVersionUID = 2913546204470330315L;

	private String componentUid;

	private String widgetType;

	private String title;

	private int seq;

	private int height;

	private boolean collapsed;

	private boolean locked;

	private boolean visible;

	public ComponentDTO() {
	}

	public ComponentDTO(String componentUid, String widgetType, String title, int seq) {
		this.componentUid = componentUid;
		this.widgetType = widgetType;
		this.title = title;
		this.seq = seq;
	}

	public String getComponentUid() {
		return componentUid;
	}

	public void setComponentUid(String pComponentUid) {
		this.componentUid = pComponentUid;
	}

	public String getWidgetType() {
		return widgetType;
	}

	public void setWidgetType(String pWidgetType) {
		this.widgetType = pWidgetType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String pTitle) {
		this.title = pTitle;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int pSeq) {
		this.seq = pSeq;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int pHeight) {
		this.height = pHeight;
	}

	public boolean getCollapsed() {
		return collapsed;
	}

	public void setCollapsed(boolean pCollapsed) {
		this.collapsed = pCollapsed;
	}

	public boolean getLocked() {
		return locked;
	}

	public void setLocked(boolean pLocked) {
		this.locked = pLocked;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean pVisible) {
		this.visible = pVisible;
	}

	@Override
	public String toString() {
		// The four leading tabs indent a component when it is printed inside the tab-indented
		// container output.
		return "\t\t\t\tComponentDTO{componentUid='" + componentUid + "', widgetType='" + widgetType + "', title='"
				+ title + "', seq=" + seq + ", height=" + height + ", collapsed=" + collapsed + ", locked=" + locked
				+ ", visible=" + visible + "}";
	}

	@Override
	public boolean equals(Object pO) {
		if (this == pO) {
			return true;
		}
		// Because the classes are compared with getClass, an instance of a subclass is never equal
		// to a ComponentDTO, even with the same uid and type.
		if ((pO == null) || (getClass() != pO.getClass())) {
			return false;
		}
		ComponentDTO that = (ComponentDTO) pO;
		// A null field equals only null. For example, uid "c1" with type "chart" equals another
		// "c1"/"chart" component whatever their seq, title or flags.
		return (componentUid != null ? componentUid.equals(that.componentUid) : that.componentUid == null)
				&& (widgetType != null ? widgetType.equals(that.widgetType) : that.widgetType == null);
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, combined with the multiplier 31, so equal components
		// hash alike; a null field counts as 0.
		int result = componentUid != null ? componentUid.hashCode() : 0;
		result = 31 * result + (widgetType != null ? widgetType.hashCode() : 0);
		return result;
	}
}
