/*
 * Describes a labelled, enablable screen entity drawn from images. It has separate image names for
 * the normal, disabled, mouse-over and mouse-pressed states, and separate labels for the plain,
 * mouse-over and mouse-pressed states. Alongside the visuals it holds action flags, drag-and-drop
 * settings, a component group with its type, and an href. Each of these is a plain property pair,
 * and the interface itself sets no order of calls and no state shared between them.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface IIcon extends ILabelledScreenEntity {

    public void setImageName(String imageName);

    public String getImageName();

    public void setDisabledImageName(String disabledImageName);

    public String getDisabledImageName();

    public void setMouseOverImageName(String mouseOverImageName);

    public String getMouseOverImageName();

    public void setMousePressedImageName(String mousePressedImageName);

    public String getMousePressedImageName();

    public boolean isScaled();

    public void setScaled(boolean scaleFlag);

    public String getMouseOverLabel();

    public void setMouseOverLabel(String mouseOverLabel);

    public String getMousePressedLabel();

    public void setMousePressedLabel(String mousePressedLabel);

    public boolean isSingleLine();

    public void setIsSingleLine(boolean singleLine);

    /**
     * Despite the is prefix, the three translation-request members take and return an int rather
     * than a boolean: one for the plain label, and one each for the MO and MP variants.
     */
    public int isTranslationRequested();

    public void setTranslationRequested(int translationRequested);

    public int isTranslationRequestedMO();

    public void setTranslationRequestedMO(int translationRequestedMO);

    public int isTranslationRequestedMP();

    public void setTranslationRequestedMP(int translationRequestedMP);

    public boolean hasAction();

    public void setHasAction(boolean hasAction);

    /**
     * actionIsDel and actionIsBS are separate boolean flags alongside hasAction. The interface
     * does not tie them together, so an implementation decides whether they count when hasAction
     * is false.
     */
    public boolean actionIsDel();

    public void setActionIsDel(boolean actionIsDel);

    public boolean actionIsBS();

    public void setActionIsBS(boolean actionIsBS);

    public boolean isNoChange();

    public void setNoChange(boolean noChange);

    public boolean getDragEnabled();

    public void setDragEnabled(boolean dragEnabled);

    public boolean getDropEnabled();

    public void setDropEnabled(boolean dropEnabled);

    public int getDropItemLimit();

    public void setDropItemLimit(int dropItemLimit);

    public String getDragType();

    public void setDragType(String dragType);

    /**
     * This returns a single string even though the setter's parameter is named dropTypesAllowed.
     * Any list format inside that string is left to implementations, as is how it relates to
     * getDragType on the dragged icon.
     */
    public String getDropTypeAllowed();

    public void setDropTypeAllowed(String dropTypesAllowed);

    public String getDragData();

    public void setDragData(String dragData);

    public String getComponentGroup();

    public void setComponentGroup(String componentGroup);

    public String getComponentGroupType();

    public void setComponentGroupType(String componentGroupType);

    public boolean isFloatingLabelMode();

    public void setFloatingLabelMode(boolean floatingLabelMode);

    public String getHref();

    public void setHref(String href);
}
