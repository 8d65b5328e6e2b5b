/*
 * An enablable screen entity that adds input behaviour flags (auto-complete, single click, no
 * change and must input) and a maximum input length.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface IAutoCompletableScreenEntity extends IEnablableScreenEntity
{
    public void setAutoComplete(boolean state);

    public boolean isAutoComplete();

    public int getMaxInputLength();

    public void setMaxInputLength(int length);

    public void setSingleClick(boolean singleClick);

    public boolean isSingleClick();

    public boolean isNoChange();

    public void setNoChange(boolean noChange);

    public boolean isMustInput();

    public void setMustInput(boolean mustInput);
}
