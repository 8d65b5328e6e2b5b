/*
 * Marks a text change on a text field, list box, combo box or static text. Each constructor wraps
 * its entity in a small helper that calls the matching overload on a text visitor. The event can
 * therefore be dispatched two ways: the general visitor receives the event itself, and the text
 * visitor receives the wrapped entity.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;

/**
 * A change to the text on an ITextField, IListBox, ICombobox or IStaticText.
 *
 */
public class TextChangeEvent implements IChangeEvent {

	/**
	 * Set once by whichever constructor ran. It is never null, so the second accept always has a
	 * target.
	 */
	private SpecificVisitor specificVisitor;

	public TextChangeEvent(ITextField textField) {
		this.specificVisitor = new TextFieldVisitor(textField);
	}

	public TextChangeEvent(IListBox listbox) {
		this.specificVisitor = new ListBoxVisitor(listbox);
	}

	public TextChangeEvent(ICombobox combo) {
		this.specificVisitor = new ComboVisitor(combo);
	}

	public TextChangeEvent(IStaticText staticText) {
		this.specificVisitor = new StaticTextVisitor(staticText);
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		// The general visitor receives the whole event; it can then call accept with a text
		// visitor to reach the concrete entity.
		visitor.visit(this);
	}

	/**
	 * Delegates to the helper, so the text visitor's overload is chosen by the entity type given
	 * at construction, with no instanceof checks.
	 */
	public void accept(ITextChangeEventVisitor visitor) {
		specificVisitor.accept(visitor);
	}

	/**
	 * Each implementation holds one entity of a fixed type. That fixed type lets its visit call
	 * bind to the right overload at compile time.
	 */
	interface SpecificVisitor {
		public void accept(ITextChangeEventVisitor visitor);
	}

	/**
	 * These inner classes are non-static, so each instance also holds a reference to its enclosing
	 * event.
	 */
	class StaticTextVisitor implements SpecificVisitor {
		IStaticText staticText;

		StaticTextVisitor(IStaticText staticText) {
			this.staticText = staticText;
		}

		public void accept(ITextChangeEventVisitor visitor){
			visitor.visit(staticText);
		}
	}

	class TextFieldVisitor implements SpecificVisitor {
		ITextField textField;

		TextFieldVisitor(ITextField textField) {
			this.textField = textField;
		}

		public void accept(ITextChangeEventVisitor visitor){
			visitor.visit(textField);
		}
	}

	class ComboVisitor implements SpecificVisitor {
		ICombobox combo;

		ComboVisitor(ICombobox combo) {
			this.combo = combo;
		}

		public void accept(ITextChangeEventVisitor visitor){
			visitor.visit(combo);
		}
	}

	class ListBoxVisitor implements SpecificVisitor {
		IListBox listbox;

		ListBoxVisitor(IListBox listbox) {
			this.listbox = listbox;
		}

		public void accept(ITextChangeEventVisitor visitor){
			visitor.visit(listbox);
    	}
	}
}
