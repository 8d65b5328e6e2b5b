package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.BorderStyleChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SelectionChangeEvent;
import com.jalleria.dradera.openclient.hints.EBorderStyle;

import java.util.ArrayList;

/**
 * The screen model object for a radio group entity.
 * <p>
 * Holds the group's title, border decoration and layout settings together with the list of radio buttons
 * that belong to the group.
 */
public class RadioGroup extends AbstractAutoCompletableScreenEntity implements IRadioGroup, IShapeScreenEntity {

    private String title = "";
    private boolean rowFirstLayout = true;
    private boolean buttonOnRight = false;
    private EBorderStyle borderStyle = EBorderStyle.DEFAULT_STYLE;
    private int style = 0;
    private boolean groupBoxed = true;
    private FontProperty font = FontProperty.DEFAULT; // default to a font

    private ArrayList<IRadioButton> buttons = new ArrayList<IRadioButton>();

    /**
     * Constructs a default radio group.
     */
    public RadioGroup() {
        // All nulls and zeros, so the font field ends up null rather than FontProperty.DEFAULT,
        // and the inset and raised accessors then report false and ignore writes.
        this(0, 0, 0, 0, null, null, null, false, false, false, null, false, null);
    }


    /**
     * Constructs a radio group on a screen
     *
     * @param row             row position - 0-based
     * @param col             column position - 0 based
     * @param width           control width
     * @param height          control height
     * @param foregroundColor text colour
     * @param backgroundColor background colour
     * @param toolTip         tool tip
     * @param enabled         true if enabled
     * @param visible         true if visible
     * @param autoComplete    true if auto-complete is on
     * @param font the font
     * @param singleClick true if a single click - false for double click to enter a field
     * @param templateName the template name
     */
    public RadioGroup(int row, int col, int width, int height, IColour foregroundColor, IColour backgroundColor, String toolTip, boolean enabled,
                      boolean visible, boolean autoComplete, FontProperty font, boolean singleClick, String templateName) {
        super(row, col, width, height, foregroundColor, backgroundColor, toolTip, enabled, visible, autoComplete, singleClick, templateName);
        // Overwrites the field's FontProperty.DEFAULT initialiser even when null is passed.
        this.font = font;
    }


    public Object acceptScreenVisitor(IScreenVisitor visitor) {
        return visitor.visitRadioGroup(this);
    }

    /**
     * Method to add a radio button to the group
     *
     * @param radioButton the radio button
     * @param groupId     client group id for the radio button
     */
    public void add(IRadioButton radioButton, String groupId) {
        // A null button is silently ignored and gets no id.
        if (radioButton != null) {
            // Ids come from the list size at insertion time, e.g. group "g1" gives "g1button0",
            // "g1button1"; after a remove, a later add can reuse an id still held by another
            // button.
            String autoId = groupId + "button" + buttons.size();
            radioButton.setId(autoId);
            buttons.add(radioButton);
        }
    }


    /**
     * @return the button at the given index, or null if the index is out of range
     */
    public IRadioButton get(int index) {
        // Out-of-range indexes, including negative ones, return null instead of throwing.
        try {
            return buttons.get(index);
        } catch (IndexOutOfBoundsException iobe) {
            return null;
        }
    }

    /**
     * Removal does not renumber the remaining button ids and fires no selection event.
     */
    public boolean remove(IRadioButton radioButton) {
        return buttons.remove(radioButton);
    }

    public int size() {
        return buttons.size();
    }


    /**
     * @return the border style
     */
    public EBorderStyle getBorderStyle() {
        return borderStyle;
    }

    /**
     * Set the border style for the group box round the buttons
     *
     * @param style the border style
     */
    public void setBorderStyle(EBorderStyle style) {
        // The field is set before the event fires, so listeners read the new style.
        this.borderStyle = style;
        if (this.haveEventListeners()) {
            this.fireChangeEvent(new BorderStyleChangeEvent(this));
        }
    }

    public boolean isGroupBoxed() {
        return (groupBoxed);
    }

    public void setGroupBoxed(boolean groupBoxed) {
        this.groupBoxed = groupBoxed;
    }

    public IRadioButton getSelected() {
        // iterate through our buttons and return the first one that's
        // already selected
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).isSelected()) {
                return buttons.get(i);
            }
        }
        return null;
    }

    public boolean setSelected(IRadioButton radioButton) {
        boolean rv = false;
        // A button not in this group is left untouched and no event fires; the result is false.
        if (this.buttons.contains(radioButton)) {
            // set all to be unselected first so that only one button
            // ends up selected
            for (int i = 0; i < buttons.size(); i++) {
                // Clearing every button before selecting one keeps at most one selected.
                buttons.get(i).setSelected(false);
            }
            // now select our button
            radioButton.setSelected(true);
            rv = true;
            // notify anyone watching for the change
            fireSelectionChange();
        }
        return rv;
    }


    /**
     * Matches by value, so every button whose value equals val becomes selected and all others are
     * cleared; a value that matches nothing leaves no button selected but still fires an event.
     */
    public void setSelected(String val) {
        // if they set to null we do nothing
        if (val != null) {
            for (IRadioButton button : buttons) {
                // val is known non-null here, so buttons with a null value simply compare as
                // unselected.
                button.setSelected(val.equals(button.getValue()));
            }
            // notify any listeners for the change
            fireSelectionChange();
        }
    }


    /**
     * @return the style
     */
    public int getStyle() {
        return style;
    }


    /**
     * @param style the style to set
     */
    public void setStyle(int style) {
        this.style = style;
    }


    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }


    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return true if layout is row-first, false for column-first
     */
    public boolean isRowFirstLayout() {
        return rowFirstLayout;
    }

    /**
     * @param rowFirst set layout to row-first (false is column-first)
     */
    public void setRowFirstLayout(boolean rowFirst) {
        this.rowFirstLayout = rowFirst;
    }

    /**
     * Reports the index of the first selected button, or -1 when none is selected; the loop is
     * skipped entirely when nobody is listening.
     */
    void fireSelectionChange() {
        if (this.haveEventListeners()) {
            // get the selection index for who's listening
            int selectedIndex = -1;
            for (int i = 0; i < size(); i++) {
                IRadioButton button = get(i);
                if (button.isSelected()) {
                    selectedIndex = i;
                    break;
                }
            }
            this.fireChangeEvent(new SelectionChangeEvent(this, selectedIndex));
        }
    }

    public FontProperty getFont() {
        return font;
    }

    public void setFont(FontProperty font) {
        this.font = font;

    }


    public void setButtonOnRight(boolean b) {
        this.buttonOnRight = b;
    }

    public boolean isButtonOnRight() {
        return this.buttonOnRight;
    }

    /**
     * @return the button at the given row and column, or null if there is none
     */
    public IRadioButton getRadioButtonByCoords(int row, int col) {
        // Returns the first button at an exact row and column match, in insertion order.
        IRadioButton retVal = null;
        for (int i = 0; i < size(); i++) {
            IRadioButton rb = get(i);
            if (rb.getCol() == col && rb.getRow() == row) {
                retVal = rb;
                break;
            }
        }
        return retVal;
    }


    /**
     * Inset and raised are stored on the font, not on the group, so they read as false and ignore
     * writes while the font is null.
     */
    public boolean isInset() {
        boolean state = false;
        if (this.font != null) {
            state = this.font.isInset();
        }
        return state;
    }


    public boolean isRaised() {
        boolean state = false;
        if (this.font != null) {
            state = this.font.isRaised();
        }
        return state;
    }


    public void setInset(boolean state) {
        if (this.font != null) {
            this.font.setInset(state);
        }
    }


    public void setRaised(boolean state) {
        if (this.font != null) {
            this.font.setRaised(state);
        }
    }


}
