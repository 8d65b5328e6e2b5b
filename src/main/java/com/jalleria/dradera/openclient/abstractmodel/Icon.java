/*
 * Holds an icon's state: image names for the normal, disabled, mouse-over and mouse-pressed looks,
 * labels for the two mouse states, action and display flags, drag-and-drop settings and a link. It
 * inherits label, font and value handling from LabelledScreenEntity. Many setters report the
 * change to registered listeners, and each check first that listeners exist. Image, drag-and-drop,
 * grouping, floating-label and link setters send IconChangeEvent; the mouse-label setters send
 * IconMouseLabelChangedEvent. Scaling, single-line, translation and action-flag setters store the
 * value without any event.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.IconChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IconMouseLabelChangedEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.LabelChangeEvent;

/**
 *
 * Icon entity
 *
 */
public class Icon extends LabelledScreenEntity implements IIcon {

    /**
     * The base image name
     */
    private String imageName;

    /**
     * The disabled image name
     */
    private String disabledImageName;

    /**
     * The mouseover image name
     */
    private String mouseOverImageName;

    /**
     * The mouse pressed image name
     */
    private String mousePressedImageName;

    /**
     * The mouse pressed label
     */
    private String mousePressedLabel;

    /**
     * The mouse over label
     */
    private String mouseOverLabel;

    /**
     * Scale this image to fit the size of the button
     */
    private boolean scaled;
    /**
     * Unlike the other icon setters, setNoChange fires an event only when this flag actually
     * flips.
     */
    private boolean noChange;
    private boolean singleLine;

    /**
     * These three ints are read back through getters with an "is" prefix even though they return
     * int, and setting them fires no event.
     */
    private int translationRequested;
    private int translationRequestedMO;
    private int translationRequestedMP;

    /**
     * Defaults to true while the other action flags default to false, so a new icon reports an
     * action until setHasAction(false) is called.
     */
    private boolean hasAction = true;
    private boolean actionIsBS = false;
    private boolean actionIsDel = false;

    // Drag and Drop support
    private boolean dragEnabled = false;
    private boolean dropEnabled = false;
    /**
     * Stored as given by setDropItemLimit with no range check; zero is the default and negative
     * values are accepted.
     */
    private int dropItemLimit = 0;
    private String dragType = null;
    private String dropTypeAllowed = null;
    private String dragData = null;
    private String componentGroup = null;
    private String componentGroupType = null;
    private boolean floatingLabelMode = false;
    private String href = null;

    public Icon() {
        // Passes zeros and nulls; LabelledScreenEntity turns the null label into "", so getLabel
        // on a new icon gives an empty string, while getImageName gives null.
        this(0, 0, 0, 0, null, null, null, false, false, null, null, null, null, null, null);
    }

    /**
     * Convenience constructor
     *
     * @param row             the row
     * @param col             the col
     * @param width           the width
     * @param height          the height
     * @param foregroundColor the foreground colour
     * @param backgroundColor the background colour
     * @param toolTip         the tool tip
     * @param enabled         whether this icon is enabled
     * @param visible         whether this icon is visible
     * @param font            the font
     * @param label           the label
     * @param labelPosition   the labelPosition
     * @param value           the value
     * @param imageName       the imageName
     * @param templateName    the templateName
     */
    public Icon(int row, int col, int width, int height,
                IColour foregroundColor, IColour backgroundColor,
                String toolTip, boolean enabled, boolean visible,
                FontProperty font, String label, ELabelPosition labelPosition, String value,
                String imageName, String templateName) {
        // The superclass constructor sets font, label, position and value before imageName is
        // assigned here.
        super(row, col, width, height,
                foregroundColor, backgroundColor,
                toolTip, enabled, visible, font, label, labelPosition, value, templateName);
        // Assigned directly instead of through setImageName, so construction fires no
        // IconChangeEvent.
        this.imageName = imageName;
    }

    @Override
    public Object acceptScreenVisitor(IScreenVisitor vistor) {
        // Double dispatch: the visitor's icon-specific method is chosen by this override, not by
        // the caller's static type.
        return vistor.visitIcon(this);
    }

    @Override
    public void setImageName(String imageName) {
        this.imageName = imageName;
        // No comparison with the old name, so setting the same image again still notifies any
        // listeners.
        imageChanged();
    }

    @Override
    public String getImageName() {
        return imageName;
    }

    @Override
    public void setDisabledImageName(String imageName) {
        this.disabledImageName = imageName;
        imageChanged();
    }

    @Override
    public String getDisabledImageName() {
        return disabledImageName;
    }

    @Override
    public void setMouseOverImageName(String imageName) {
        this.mouseOverImageName = imageName;
        imageChanged();
    }

    @Override
    public String getMouseOverImageName() {
        return mouseOverImageName;
    }

    @Override
    public void setMousePressedImageName(String imageName) {
        this.mousePressedImageName = imageName;
        imageChanged();
    }

    @Override
    public String getMousePressedImageName() {
        return mousePressedImageName;
    }

    @Override
    public boolean isScaled() {
        return scaled;
    }

    @Override
    public void setScaled(boolean scale) {
        // No event is fired, so a renderer only sees the new scaling when it next reads isScaled.
        this.scaled = scale;
    }

    @Override
    public String getMouseOverLabel() {
        return mouseOverLabel;
    }

    @Override
    public void setMouseOverLabel(String label) {
        this.mouseOverLabel = label;
        // Mouse-label changes use their own event type so listeners can tell them apart from image
        // or other icon changes.
        mouseLabelChanged();
    }

    @Override
    public String getMousePressedLabel() {
        return mousePressedLabel;
    }

    @Override
    public void setMousePressedLabel(String label) {
        this.mousePressedLabel = label;
        mouseLabelChanged();
    }

    @Override
    public boolean isSingleLine() {
        return singleLine;
    }

    @Override
    public void setIsSingleLine(boolean state) {
        // Stored silently; no change event follows.
        this.singleLine = state;
    }

    @Override
    public int isTranslationRequested() {
        return translationRequested;
    }

    @Override
    public void setTranslationRequested(int translationRequested) {
        this.translationRequested = translationRequested;
    }

    @Override
    public int isTranslationRequestedMO() {
        return translationRequestedMO;
    }

    @Override
    public void setTranslationRequestedMO(int translationRequestedMO) {
        this.translationRequestedMO = translationRequestedMO;
    }

    @Override
    public int isTranslationRequestedMP() {
        return translationRequestedMP;
    }

    @Override
    public void setTranslationRequestedMP(int translationRequestedMP) {
        this.translationRequestedMP = translationRequestedMP;
    }

    @Override
    public boolean hasAction() {
        return hasAction;
    }

    @Override
    public void setHasAction(boolean hasAction) {
        this.hasAction = hasAction;
    }

    @Override
    public boolean actionIsDel() {
        return actionIsDel;
    }

    @Override
    public void setActionIsDel(boolean actionIsDel) {
        this.actionIsDel = actionIsDel;
    }

    @Override
    public boolean actionIsBS() {
        return actionIsBS;
    }

    @Override
    public void setActionIsBS(boolean actionIsBS) {
        this.actionIsBS = actionIsBS;
    }

    @Override
    public boolean isNoChange() {
        return noChange;
    }

    @Override
    public void setNoChange(boolean state) {
        // The comparison must happen before the field is overwritten; for example false to true
        // sets fireEvent, while true to true leaves it false and nothing fires.
        boolean fireEvent = this.noChange != state;
        this.noChange = state;

        // Checking for listeners first avoids building an event that nobody would receive.
        if (fireEvent && this.haveEventListeners()) {
            this.fireChangeEvent(new IconChangeEvent(this));
        }
    }

    @Override
    protected LabelChangeEvent getLabelChangeEvent() {
        // LabelledScreenEntity calls this from setLabel and reloadTextSourceLabel to get the event
        // it fires.
        return new LabelChangeEvent(this);
    }

    /**
     * Called when the image file changes
     */
    void imageChanged() {
        // Fires the same event type as iconChanged, so a listener cannot tell an image change from
        // a drag-and-drop change by the event class alone.
        if (this.haveEventListeners()) {
            this.fireChangeEvent(new IconChangeEvent(this));
        }
    }

    /**
     * Called when mouse label changes
     */
    void mouseLabelChanged() {
        if (this.haveEventListeners()) {
            this.fireChangeEvent(new IconMouseLabelChangedEvent(this));
        }
    }

    /**
     * Called when any other icon event occurs
     */
    void iconChanged() {
        if (this.haveEventListeners()) {
            this.fireChangeEvent(new IconChangeEvent(this));
        }
    }

    @Override
    public boolean getDragEnabled() {
        return dragEnabled;
    }

    @Override
    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
        // Each drag-and-drop and grouping setter notifies after storing, even when the value is
        // unchanged.
        iconChanged();
    }

    @Override
    public String getDragData() {
        return dragData;
    }

    @Override
    public void setDragData(String dragData) {
        this.dragData = dragData;
        iconChanged();
    }

    @Override
    public String getDragType() {
        return dragType;
    }

    @Override
    public void setDragType(String dragType) {
        this.dragType = dragType;
        iconChanged();
    }

    @Override
    public boolean getDropEnabled() {
        return dropEnabled;
    }

    @Override
    public void setDropEnabled(boolean dropEnabled) {
        this.dropEnabled = dropEnabled;
        iconChanged();
    }

    @Override
    public int getDropItemLimit() {
        return dropItemLimit;
    }

    @Override
    public void setDropItemLimit(int dropItemLimit) {
        this.dropItemLimit = dropItemLimit;
        iconChanged();
    }

    @Override
    public String getDropTypeAllowed() {
        return dropTypeAllowed;
    }

    @Override
    public void setDropTypeAllowed(String dropTypeAllowed) {
        this.dropTypeAllowed = dropTypeAllowed;
        iconChanged();
    }

    @Override
    public String getComponentGroup() {
        return componentGroup;
    }

    @Override
    public void setComponentGroup(String componentGroup) {
        this.componentGroup = componentGroup;
        iconChanged();
    }

    @Override
    public String getComponentGroupType() {
        return componentGroupType;
    }

    @Override
    public void setComponentGroupType(String componentGroupType) {
        this.componentGroupType = componentGroupType;
        iconChanged();
    }

    @Override
    public boolean isFloatingLabelMode() {
        return floatingLabelMode;
    }

    @Override
    public void setFloatingLabelMode(boolean floatingLabelMode) {
        this.floatingLabelMode = floatingLabelMode;
        iconChanged();
    }
    
    @Override
    public String getHref() {
        return href;
    }
   
    @Override
    public void setHref(String href) {
        this.href = href;
        // The link is stored as given, including null, and then reported through iconChanged like
        // the drag-and-drop settings.
        iconChanged();
    }
}
