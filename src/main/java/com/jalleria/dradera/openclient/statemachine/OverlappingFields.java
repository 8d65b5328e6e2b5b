/*
 * Keeps fields that share screen space in a deque whose head is the top field; addField and
 * moveToTop put a field at the head, and setVisible shows only the first visible field that has a
 * screen entity, hiding the rest. Each change sets the dirty flag, which setVisible clears.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Manages fields that overlap, where a field may be stacked on top of another.
 * Used to manage visibility of fields.
 * 
 */
public class OverlappingFields extends ArrayDeque<IField> {

	private static final long serialVersionUID = 1L;

	private boolean dirty = false;

	public void addField(IField field) {
		if (!this.contains(field)) {
			this.addFirst(field);
			field.setOverlappingFields(this);
			this.dirty = true;
		}
	}
	
	/**
	 * Once only one field remains, its entity gets back that field's own visibility and the field
	 * is detached from this group, though it stays in the deque.
	 */
	public void removeField(IField field) {
		if (this.contains(field)) {
			this.remove(field);
			field.setOverlappingFields(null);
			this.dirty = true;
			if (this.size() == 1) {
				IField lastField = this.getFirst();
				if (lastField.getScreenEntity() != null)
					((IEnablableScreenEntity)lastField.getScreenEntity()).setVisible(lastField.isVisible());
				lastField.setOverlappingFields(null);
			}
		}		
	}

	public void moveToTop(IField field) {
		if (!this.peekFirst().equals(field)) {
			this.remove(field);
			this.addFirst(field);
			this.dirty = true;
		} 
	}

	public void setVisible() {
		Iterator<IField> flds = this.iterator();
		boolean first = true;
		while (flds.hasNext()) {
			IField f = flds.next();
			if (f.getScreenEntity() != null && f.isVisible()) {
				((IEnablableScreenEntity)f.getScreenEntity()).setVisible(first);
				first = false;
			}
		}
		this.dirty = false;
	}

	public boolean isDirty() {
		return this.dirty;
	}
	
	public void touch() {
		this.dirty = true;
	}
}
