/*
 * Holds a combo box's display settings (button image and style, visible row count, border,
 * date-field flag and hidden-text flag) and its list model, on top of the text state inherited
 * from TextScreenEntity. Only two setters notify listeners: setHiddenText, when the flag actually
 * changes, and setListModel, on every call. The other setters just store the value.
 * acceptScreenVisitor routes visitors to visitCombobox, and getTextChangeEvent gives the inherited
 * text-change path an event naming this entity.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.ComboBoxPasswordChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ComboListContentsChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TextChangeEvent;
import com.jalleria.dradera.openclient.interfaces.IListModel;
import com.jalleria.dradera.openclient.statemachine.ComboListModel;

/**
 * Holds the state of a combo box text entity i.e. the textual content, list
 * contents and style information. Can be notified of changes if listeners
 * added.
 */

public class Combobox extends TextScreenEntity implements ICombobox {

    /**
     * Public and not final, so assigning it elsewhere changes the image that combo boxes created
     * afterwards start with.
     */
    public static String DEFAULT_BUTTON_GRAPHIC = "fmbut2.gif";

    public static String ALTERNATE_BUTTON_GRAPHIC = "fmbut1.gif";

    private String buttonImage = Combobox.DEFAULT_BUTTON_GRAPHIC;

    private int buttonStyle = 0;

    private int visibleRows = 0;

    private boolean showBorder = false;

    private boolean dateField = false;

    private boolean hiddenText = false;

    /**
     * Each instance starts with its own ComboListModel, so getListModel returns null only after
     * setListModel is given null.
     */
    private IListModel listModel = new ComboListModel();

    public Combobox() {

        // Zero position and size, null colours, tooltip and template name, and every flag false.
        this(0, 0, 0, 0, null, null, null, false, false, false, 0, false, null);
    }

    public Combobox(int row, int col, int width, int height, IColour foregroundColor, IColour backgroundColor, String toolTip,
            boolean enabled, boolean visible, boolean autoComplete, int maxInputLength, boolean singleClick,
            String templateName) {

        super(row, col, width, height, foregroundColor, backgroundColor, toolTip, enabled, visible, autoComplete,
                maxInputLength, singleClick, templateName);

    }

    @Override
    public Object acceptScreenVisitor(IScreenVisitor visitor) {

        return visitor.visitCombobox(this);
    }

    @Override
    public boolean isHiddenText() {
        return hiddenText;
    }

    @Override
    public void setHiddenText(boolean set) {
        // Comparing first means a repeated call with the same value fires no
        // ComboBoxPasswordChangeEvent.
        final boolean changed = hiddenText != set;
        if (changed) {
            hiddenText = set;
            // The listener check skips building an event when nothing is listening.
            if (haveEventListeners()) {
                fireChangeEvent(new ComboBoxPasswordChangeEvent(this));
            }
        }
    }

    @Override
    public String getButtonImage() {

        return buttonImage;
    }

    @Override
    public int getButtonStyle() {

        return buttonStyle;
    }

    @Override
    public int getVisibleRows() {

        return visibleRows;
    }

    @Override
    public boolean isShowBorder() {

        return showBorder;
    }

    @Override
    public void setButtonImage(String buttonImage) {

        this.buttonImage = buttonImage;
    }

    @Override
    public void setButtonStyle(int buttonStyle) {

        this.buttonStyle = buttonStyle;
    }

    @Override
    public void setShowBorder(boolean showBoarder) {

        showBorder = showBoarder;
    }

    @Override
    public void setVisibleRows(int visibleRows) {

        this.visibleRows = visibleRows;
    }

    @Override
    public void setListModel(IListModel listModel) {

        this.listModel = listModel;
        // Unlike setHiddenText, this fires even when the same model is passed again.
        if (haveEventListeners()) {
            fireChangeEvent(new ComboListContentsChangeEvent(this));
        }
    }

    @Override
    public IListModel getListModel() {
        return listModel;
    }

    @Override
    protected TextChangeEvent getTextChangeEvent() {

        return new TextChangeEvent(this);
    }

    @Override
    public boolean isDateField() {

        return dateField;
    }

    @Override
    public void setDateField(boolean dateField) {

        this.dateField = dateField;
    }
}
