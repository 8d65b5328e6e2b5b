/*
 * Serializable bean for one feed entry: title, link, description, a single author string, a
 * publish date, and raw lists of authors and categories, all set through setters after the
 * no-argument constructor.
 */
package com.solvelio.aurora.service.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One item of an RSS feed.
 */
public class FeedItemDTO implements Serializable {

	private static final long serialVersionUID = -4470385011396473931L;

	private String title;

	private String link;

	private String description;

	private String author;

	private Date publishedDate;

	/**
	 * Raw List, so no element type is checked; both lists stay null until their setters are
	 * called.
	 */
	@SuppressWarnings("rawtypes")
	private List authors;

	@SuppressWarnings("rawtypes")
	private List categories;

	public FeedItemDTO() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Date getPublishedDate() {
		return publishedDate;
	}

	/**
	 * Keeps the caller's Date object itself, not a copy.
	 */
	public void setPublishedDate(Date publishedDate) {
		this.publishedDate = publishedDate;
	}

	@SuppressWarnings("rawtypes")
	public List getAuthors() {
		return authors;
	}

	@SuppressWarnings("rawtypes")
	public void setAuthors(List authors) {
		this.authors = authors;
	}

	@SuppressWarnings("rawtypes")
	public List getCategories() {
		return categories;
	}

	@SuppressWarnings("rawtypes")
	public void setCategories(List categories) {
		this.categories = categories;
	}

	@Override
	public String toString() {
		// Prints only title, link and publishedDate, with the Date shown in its own toString
		// format.
		return "FeedItemDTO{title='" + title + "', link='" + link + "', publishedDate=" + publishedDate + "}";
	}
}
