/*
 * Immutable holder for a header group's tag id, label and tooltip; the string constants name the
 * class and those three values, and each argument, including null, is stored unchanged.
 */
package com.jalleria.dradera.openclient.hints;

public class HeaderGroup {
	
	public static final String NAME = "HeaderGroup";
	public static final String GROUP_TAG_ID = "groupTagId";
	public static final String GROUP_LABEL = "groupLabel";
	public static final String GROUP_TOOLTIP = "groupTooltip";
	private String groupTagId;
	private String groupLabel;
	private String groupTooltip;	
	
	public HeaderGroup(String groupTagId, String groupLabel, String groupTooltip) {
		this.groupTagId = groupTagId;
		this.groupLabel = groupLabel;
		this.groupTooltip = groupTooltip;
	}

	public String getTagId() {
		return groupTagId;
	}

	public String getLabel() {
		return groupLabel;
	}

	public String getTooltip() {
		return groupTooltip;
	}	
}
