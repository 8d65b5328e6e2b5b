/*
 * Serializable bean for a feed's channel fields and its item list. The items start as an empty
 * ArrayList and have no setter, so getItems never returns null; items are added through addItem or
 * through the returned list.
 */
package com.solvelio.aurora.service.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An RSS feed as the client shows it: the channel details and its items.
 */
public class FeedDTO implements Serializable {

	private static final long serialVersionUID = 7125360722011896017L;

	private String title;

	private String description;

	private String uri;

	private String managingEditor;

	/**
	 * Stored by reference, so changing the Date passed to setLastBuildDate afterwards also changes
	 * the feed.
	 */
	private Date lastBuildDate;

	private List<FeedItemDTO> items = new ArrayList<FeedItemDTO>();

	public FeedDTO() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getManagingEditor() {
		return managingEditor;
	}

	public void setManagingEditor(String managingEditor) {
		this.managingEditor = managingEditor;
	}

	public Date getLastBuildDate() {
		return lastBuildDate;
	}

	public void setLastBuildDate(Date lastBuildDate) {
		this.lastBuildDate = lastBuildDate;
	}

	public List<FeedItemDTO> getItems() {
		return items;
	}

	public void addItem(FeedItemDTO item) {
		items.add(item);
	}

	@Override
	public String toString() {
		// Leaves out description, managingEditor and lastBuildDate; the items are printed through
		// FeedItemDTO.toString.
		return "FeedDTO{title='" + title + "', uri='" + uri + "', items=" + items + "}";
	}
}
