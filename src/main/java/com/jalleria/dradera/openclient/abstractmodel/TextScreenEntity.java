package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.AutoCompleteEntryChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.FontChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeListener;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TextChangeEvent;

public abstract class TextScreenEntity extends
		AbstractAutoCompletableScreenEntity implements
		IFontPropertyChangeListener, IFontAccessor, ITextTypeField {

	/**
	 * Null until setText is first called; setText then stores "" for null.
	 */
	protected String text;
	protected int autoCompleteEntry;
	protected boolean underline;
	protected boolean reverse;
	/**
	 * Starts as the shared DEFAULT font, so registering on it attaches this field to an object
	 * other entities may share.
	 */
	private FontProperty font = FontProperty.DEFAULT;
	/**
	 * 0 means no echo character.
	 */
	private char echoChar = 0;

	public TextScreenEntity(int row, int col, int width, int height,
			IColour foregroundColor, IColour backgroundColor, String toolTip,
			boolean enabled, boolean visible, boolean autoComplete,
			int maxInputLength, boolean singleClick, String templateName) {

		super(row, col, width, height, foregroundColor, backgroundColor,
				toolTip, enabled, visible, autoComplete, maxInputLength,
				singleClick, templateName);
	}

	public void setText(String text) {
		this.text = (text == null ? "" : text);

		if (haveEventListeners()) {
			fireChangeEvent(getTextChangeEvent());
		}
	}

	public String getText() {
		return text;
	}

	
	/**
	 * This method is called to generate the <code>TextChangeEvent</code> that
	 * should be issued for a specific subclass.
	 * 
	 * @return an instance of the relevant <code>TextChangeEvent</code> for this
	 *         specific implementation type
	 */
	protected abstract TextChangeEvent getTextChangeEvent();
	
	
	public void setAutoCompleteEntry(int autoCompleteEntry) {
		// The event fires only when the entry value differs from the current one.
		boolean fireEvent = this.autoCompleteEntry != autoCompleteEntry;

		this.autoCompleteEntry = autoCompleteEntry;

		if (fireEvent && haveEventListeners()) {
			fireChangeEvent(new AutoCompleteEntryChangeEvent(this));
		}
	}

	public int getAutoCompleteEntry() {
		return autoCompleteEntry;
	}

	public FontProperty getFont() {
		return font;
	}

	public void setFont(FontProperty fontProperty) {
		// Detaches from the old font before replacing it.
		if (font != null) {
			font.removeChangeListener(this);
		}

		font = fontProperty;

		// Registers with the new font only while listeners exist; otherwise addChangeListener does
		// it later.
		if (font != null && haveEventListeners()) {
			font.addChangeListener(this);
		}

		// Fires even when the same font is set again or the font becomes null.
		fireFontChangeEvent();
	}

	public char getEchoChar() {
		return echoChar;
	}

	public void setEchoChar(char echoChar) {
		this.echoChar = echoChar;
	}

	/**
	 * Set the reverse state of the field
	 * 
	 * @param reverse
	 *            <code>true</code> to reverse the field, <code>false</code>
	 *            otherwise
	 */
	public void setReverse(boolean reverse) {
		this.reverse = reverse;
	}

	/**
	 * Determine the reverse state of the field
	 * 
	 * @return the reverse state
	 */
	public boolean isReverse() {
		return reverse;
	}

	/**
	 * Set the underline state of the field
	 * 
	 * @param underline
	 *            <code>true</code> to underline the field, <code>false</code>
	 *            otherwise
	 */
	public void setUnderline(boolean underline) {
		this.underline = underline;
	}

	/**
	 * Return the current underline state of the field
	 * 
	 * @return the underline state
	 */
	public boolean isUnderline() {
		return underline;
	}

	/**
	 * Add a change listener to the text field. A <code>ChangeEvent</code> is
	 * fired whenever the text field has been changed.
	 * 
	 * This will also register the text field as a
	 * <code>IFontPropertyChangeListener</code> for the font property so it will
	 * also be informed when the font properties change.
	 * 
	 * @param listener
	 *            the change listener
	 */
	public void addChangeListener(IChangeListener listener) {
		// Registers with the font only when the first listener is added, before adding it.
		if (!haveEventListeners() && font != null) {
			font.addChangeListener(this);
		}

		super.addChangeListener(listener);
	}

	/**
	 * Remove a change listener from the text field.
	 * 
	 * Once no listeners remain, this will also deregister the text field from
	 * being a <code>IFontPropertyChangeListener</code> for the font property.
	 * 
	 * @param listener
	 *            the change listener
	 */
	public void removeChangeListener(IChangeListener listener) {
		// Removes first, so the font is released only when no listener remains.
		super.removeChangeListener(listener);

		if (!haveEventListeners() && font != null) {
			font.removeChangeListener(this);
		}
	}

	public void changed(FontProperty fp) {
		fireFontChangeEvent();
	}

	/**
	 * Fire off a font changed event. This will occur when the font has been
	 * changed, either by direct alteration to the font property object or by a
	 * new font being applied.
	 */
	void fireFontChangeEvent() {
		if (this.haveEventListeners()) {
			fireChangeEvent(new FontChangeEvent(this));
		}
	}
}
