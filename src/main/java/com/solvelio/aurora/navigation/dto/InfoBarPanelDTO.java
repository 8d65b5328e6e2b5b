/*
 * Serializable description of one info-bar panel: the widget it shows, a service id, selection and
 * separator flags, and a list of valid object names. Identity rests only on a random id created at
 * construction, so two panels with identical content are unequal unless they share that id.
 */
package com.solvelio.aurora.navigation.dto;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class InfoBarPanelDTO implements Serializable {

	private static final long serialVersionUID = -7033060004323275073L;

	private String id;
	private WidgetDTO widget;
	private String serviceId;
	private boolean isSelected;
	private boolean hasSeparator;
	private List<String> validObjects;

	public InfoBarPanelDTO() {
		// Each new instance gets a fresh random UUID string, and no setter exists for it, so
		// equals and hashCode stay fixed for the object's life.
		id = UUID.randomUUID().toString();
	}

	public WidgetDTO getWidget() {
		return widget;
	}

	public void setWidget(WidgetDTO pWidget) {
		this.widget = pWidget;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String pServiceId) {
		this.serviceId = pServiceId;
	}

	public boolean getIsSelected() {
		return isSelected;
	}

	public void setSelected(boolean pIsSelected) {
		this.isSelected = pIsSelected;
	}

	public boolean getHasSeparator() {
		return hasSeparator;
	}

	public void setSeparator(boolean pHasSeparator) {
		this.hasSeparator = pHasSeparator;
	}

	public List<String> getValidObjects() {
		return validObjects;
	}

	public void setValidObjects(List<String> pValidObjects) {
		this.validObjects = pValidObjects;
	}

	@Override
	public boolean equals(Object pOther) {
		boolean ret = false;
		if (this == pOther) {
			ret = true;
		} else if ((pOther == null) || (getClass() != pOther.getClass())) {
			ret = false;
		} else {
			InfoBarPanelDTO that = (InfoBarPanelDTO) pOther;
			// Only id is compared, and widget, service id, flags and valid objects are ignored.
			// Because id is a serialized field, a serialized and restored copy still equals its
			// source.
			ret = id != null ? id.equals(that.id) : that.id == null;
		}
		return ret;
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}

	@Override
	public String toString() {
		return "InfoBarPanelDTO{" + "id='" + id + '\'' + ", widget='" + widget + '\'' + ", serviceId='" + serviceId
				+ '\'' + ", isSelected='" + isSelected + '\'' + ", hasSeparator='" + hasSeparator + '\''
				+ ", validObjects='" + validObjects + '\'' + '}';
	}

}
