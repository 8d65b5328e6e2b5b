/*
 * Serializable panel with an identifier, uid, title, sequence, width, selected flag and an ordered
 * list of components. Components can be replaced as a whole or appended one at a time through
 * addComponent. equals compares all seven fields and hashCode mixes the same seven, so a panel
 * used as a hash key must not be changed while it is stored.
 */
package com.solvelio.aurora.navigation.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PanelDTO implements Serializable {

	private static final long serialVersionUID = -7832303697228855505L;

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	private String identifier;

	private String panelUid;

	private String title;

	private int seq;

	private int width;

	private boolean selected;

	/**
	 * Starts as an empty ArrayList so addComponent works on a fresh panel; after
	 * setComponents(null) the next addComponent would throw NullPointerException.
	 */
	private List<ComponentDTO> components = new ArrayList<>();

	public PanelDTO() {
	}

	/**
	 * panelUid is not a parameter and stays null until setPanelUid is called.
	 */
	public PanelDTO(String identifier, String title, int seq, int width, boolean selected) {
		super();
		this.identifier = identifier;
		this.title = title;
		this.seq = seq;
		this.width = width;
		this.selected = selected;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String pIdentifier) {
		this.identifier = pIdentifier;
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

	public int getWidth() {
		return width;
	}

	public void setWidth(int pWidth) {
		this.width = pWidth;
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean pSelected) {
		this.selected = pSelected;
	}

	public List<ComponentDTO> getComponents() {
		return components;
	}

	public void setComponents(List<ComponentDTO> pComponents) {
		this.components = pComponents;
	}

	public void addComponent(ComponentDTO pComponent) {
		components.add(pComponent);
	}

	public String getPanelUid() {
		return panelUid;
	}

	public void setPanelUid(String pPanelUid) {
		this.panelUid = pPanelUid;
	}

	@Override
	public String toString() {
		// Every line starts with three tabs and ends with the platform line separator, so the text
		// spreads over several lines when logged.
		return "\t\t\tPanelDTO{" + LINE_SEPARATOR + "\t\t\tidentifier='" + identifier + '\'' + LINE_SEPARATOR
				+ "\t\t\t, panelUid='" + panelUid + '\'' + LINE_SEPARATOR + "\t\t\t, title='" + title + '\''
				+ LINE_SEPARATOR + "\t\t\t, seq=" + seq + LINE_SEPARATOR + "\t\t\t, width=" + width + LINE_SEPARATOR
				+ "\t\t\t, selected=" + selected + LINE_SEPARATOR + "\t\t\t, components=" + LINE_SEPARATOR + components
				+ LINE_SEPARATOR + "\t\t\t}" + LINE_SEPARATOR;
	}

	@Override
	public boolean equals(Object pO) {
		boolean returnVal = true;

		if (this == pO) {
			returnVal = true;
		} else if ((pO == null) || (getClass() != pO.getClass())) {
			returnVal = false;
		} else {
			PanelDTO panelDTO = (PanelDTO) pO;

			if (selected != panelDTO.selected) {
				returnVal = false;
			} else if (seq != panelDTO.seq) {
				returnVal = false;
			} else if (width != panelDTO.width) {
				returnVal = false;
			} else if (components != null ? !components.equals(panelDTO.components) : panelDTO.components != null) {
				returnVal = false;
			} else if (identifier != null ? !identifier.equals(panelDTO.identifier) : panelDTO.identifier != null) {
				returnVal = false;
			} else if (panelUid != null ? !panelUid.equals(panelDTO.panelUid) : panelDTO.panelUid != null) {
				returnVal = false;
			} else {
				returnVal = title != null ? title.equals(panelDTO.title) : panelDTO.title == null;
			}
		}

		return returnVal;
	}

	@Override
	public int hashCode() {
		// Standard 31-multiplier hash. For example, with every reference null, seq 2, width 100
		// and selected false, the steps give 0, 0, 0, 2, 162, 5022 and finally 155682. Overflow
		// wraps silently.
		int result = identifier != null ? identifier.hashCode() : 0;
		result = 31 * result + (panelUid != null ? panelUid.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + seq;
		result = 31 * result + width;
		result = 31 * result + (selected ? 1 : 0);
		result = 31 * result + (components != null ? components.hashCode() : 0);
		return result;
	}
}
