/*
 * A list box screen entity that keeps its rows and selection in an IListModel. setText splits
 * tab-separated text into first-column values and asks the model for their indices to select, and
 * setMultiSelectText selects indices it is given directly. Both fire a text change event and then
 * a selection change event, but only when listeners exist. Max height and width fall back to the
 * plain height and width until they are set. The remember and restore flags are only stored here.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.ListBoxContentsChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ListSelectionChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.MaxHeightEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.MaxWidthEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TextChangeEvent;
import com.jalleria.dradera.openclient.interfaces.IListModel;
import com.jalleria.dradera.openclient.statemachine.ComboListModel;

/**
 * Concrete implementation of an IListBox
 */
public class ListBox extends TextScreenEntity implements IListBox {
	/**
	 * Starts as a fresh ComboListModel, so setText and getListModel work before any setListModel
	 * call.
	 */
	protected IListModel listModel = new ComboListModel();
	private boolean rememberSettings = false;
	private boolean restoreSettings = false;
	/**
	 * Boxed so that null means never set, which lets getMaxHeight and getMaxWidth fall back to the
	 * entity's own size.
	 */
	Integer maxHeight;
	Integer maxWidth;

	public ListBox() {
		this(0,0,0,0,null,null,null,false,false,false,0,false,null);
	}
	
	public ListBox(int row, int col, int width, int height,
			IColour foregroundColor, IColour backgroundColor, String toolTip,
			boolean enabled, boolean visible, boolean autoComplete,
			int maxInputLength, boolean singleClick, String templateName) {
		super(row, col, width, height, foregroundColor, backgroundColor,
				toolTip, enabled, visible, autoComplete, maxInputLength,
				singleClick, templateName);
		
	}

	@Override
	public Object acceptScreenVisitor(IScreenVisitor visitor) {
		return visitor.visitListbox(this);  
	}

	@Override
	public void setListModel(IListModel listModel) {
		this.listModel = listModel; 
		// Listeners are checked first so no event object is built when nobody is listening.
		if (haveEventListeners()) {
			fireChangeEvent(new ListBoxContentsChangeEvent(this)); 
		}
	}
	
	@Override
	public IListModel getListModel()  {
		return listModel; 
	}

	@Override
	public void setRememberSettings(boolean rememberSettings) {
		this.rememberSettings = rememberSettings;

	}

	@Override
	public boolean getRememberSettings() {
		return rememberSettings;
	}
	
	/**
	 * @param text the text to set
	 */ 
	public void setText(String text) {
		// Null is stored as "", and empty text changes neither the selection nor fires any event,
		// so clearing the text keeps the old selection.
		this.text = (text == null) ? "" : text;
		if (!this.text.equals("")) {
			// For example "A\tB" gives {"A","B"}, and if those values are in the first column of
			// rows 0 and 2 the model is asked to select {0,2}.
			String[] sels = text.split ("\t"); 
			listModel.setSelectedIndices (listModel.findFirstColumnIndicesOf (sels)); 
			if (haveEventListeners()) {
			    // The text event goes first, then the selection event, which reads the indices the
			    // model now holds.
			    fireChangeEvent(getTextChangeEvent());
			    // Selection change event works with indices. Need to differentiate between 
			    // text/property setting events from the user selecting. 
			    fireChangeEvent(getListSelectionChangeEvent());
			}
		}
	}
	
	@Override
	/**
	 * Sets the text and selects the given indices directly, rather than looking the
	 * selection up from the text.
	 */
	public void setMultiSelectText(String text, int [] selectedIndexes) {
		this.text = (text == null) ? "" : text;
		if (!this.text.equals("")) {
			// The indices are passed to the model as given and are not checked against the text.
			listModel.setSelectedIndices (selectedIndexes); 
			if (haveEventListeners()) {
			    fireChangeEvent(getTextChangeEvent());
			    fireChangeEvent(getListSelectionChangeEvent());
			}
		}
	}

	@Override
	public void setMaxHeight(int max) {
		maxHeight = max; 
		if (haveEventListeners()) {
			fireChangeEvent(new MaxHeightEvent(this, this)); 
		}
	}
	
	@Override
	public int getMaxHeight() {
		// With maxHeight never set and a height of 5 this returns 5; after setMaxHeight(10) it
		// returns 10, and no call can return it to the fallback.
		return (maxHeight == null) ? getHeight() : maxHeight; 
	}
	
	@Override
	public void setMaxWidth(int max) {
		maxWidth = max; 
		if (haveEventListeners()) {
			fireChangeEvent(new MaxWidthEvent(this, this)); 
		}
	}
	
	@Override
	public int getMaxWidth() {
		return (maxWidth == null) ? getWidth() : maxWidth; 
	}
	
	@Override
	protected TextChangeEvent getTextChangeEvent() {
		return new TextChangeEvent(this);
	}

	protected ListSelectionChangeEvent getListSelectionChangeEvent() {
		// The event carries the model's selected indices as they are when this is called.
		return new ListSelectionChangeEvent(this, listModel.getSelectedIndices()); 
	}

	@Override
	public void setRestoreSettings(boolean restoreSettings) {
		this.restoreSettings = restoreSettings;
	}

	@Override
	public boolean getRestoreSettings() {
		return restoreSettings;
	}

}
