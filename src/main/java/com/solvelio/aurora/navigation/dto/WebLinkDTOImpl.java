package com.solvelio.aurora.navigation.dto;

/**
 * A web link: a list item of type "U" whose id is the URL.
 */
public class WebLinkDTOImpl extends ListItemDTOImpl implements WebLinkDTO {

	private static final long serialVersionUID = -8466924447306624931L;

	public WebLinkDTOImpl() {
		super();
	}

	@Override
	public String getType() {
		// The type code of a web link, as against "M" for a menu.
		return "U";
	}

	@Override
	public String toString() {
		return "WebLinkDTO{" + "uid='" + getUid() + '\'' + ", id='" + getId() + '\'' + ", title='" + getTitle() + '\''
				+ ", icon='" + getIcon() + '\'' + ", tooltip='" + getTooltip() + '\'' + '}';
	}
}
