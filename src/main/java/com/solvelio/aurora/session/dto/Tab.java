/*
 * Tab holding a stack of Content entries keyed by uid in insertion order, where the last entry is
 * the content on show. pushContent adds to the top and popContent removes it. getContent, getType
 * and getTitle read the top and return null when the stack is empty. Pushes, pops, top reads and
 * snapshots lock on the contents map; the closable, disabled and selected flags are plain fields.
 */
package com.solvelio.aurora.session.dto;

import com.solvelio.aurora.common.dto.AbstractWebDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections15.map.ListOrderedMap;

public class Tab extends AbstractWebDTO {


    /**
     * default serial version
     */
    private static final long serialVersionUID = -7515053330476022897L;
    
    /**
     * tab is closable
     */
    private boolean closable;
    
    /**
     * tab is disabled
     */
    private boolean disabled;
    
    /**
     * tab is selected
     */
    private boolean selected;
    
    /**
     * the content of the tab
     */
    private ListOrderedMap<String, Content> contents;
    
    

    

    public Tab(boolean closable, boolean disabled) {
		super();
		this.closable = closable;
		this.disabled = disabled;
		// A new tab starts unselected and with no content.
		this.selected = false;
		this.contents = new ListOrderedMap<String, Content>();

	}




	/* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "Tab{" +
        		"uid='" + this.getUid() + '\'' +
                ", closable=" + closable +
                ", disabled=" + disabled +
                ", selected=" + selected +
                ", contents=" + contents +
                '}';
    }
    
    
    
    public String getType() {
        Content c = getContent();
        return (c != null ? c.getType() : null);
    }
    
    public String getTitle() {
        Content c = getContent();
        return (c != null ? c.getTitle() : null);
    }

    
    public Content getContent() {
        Content c = null;
        synchronized (contents) {
            // The top is the last entry in insertion order; an empty map yields null.
            c = (contents.size() > 0 ? contents.getValue(contents.size() - 1) : null);
        }
        return c;
    }
    
    public Content getContent(String contentUID) {
        return contents.get(contentUID);
    }
    
    public boolean pushContent(Content contentDTO) {
        synchronized (contents) {
            // A new uid goes to the end and becomes the top. A uid already present keeps its old
            // position and only its value is replaced, so pushing it again does not move it to the
            // top. Always returns true.
            contents.put(contentDTO.getUid(), contentDTO);
        }
        return true;
    }
    
    public Content popContent() {
        Content contentDTO = null;
        synchronized (contents) {
            // Removes the last key: after pushing A then B, popContent returns B and getContent
            // then returns A. Returns null when the stack is empty.
            contentDTO = (contents.isEmpty() ? null : contents.remove(contents.lastKey()));
            if (contentDTO != null) {
                contents.remove(contentDTO.getUid());
            }
        }
        return contentDTO;
    }

    public boolean isClosable() {
        return closable;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Content> getContents() {
        List<Content> contentList = null;
        synchronized (contents) {
            // A copy in push order, taken under the lock, so callers can iterate it while other
            // threads change the tab.
            contentList = Collections.unmodifiableList(new ArrayList<Content>(contents.values()));
        }
        return contentList;
    }
    
    
    
    
    
}
