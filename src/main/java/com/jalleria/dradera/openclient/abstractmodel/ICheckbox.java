/*
 * An auto-completable screen entity with a checked state that can be set and read.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface ICheckbox extends IAutoCompletableScreenEntity
{

    public void setChecked(boolean state);

    public boolean isChecked();

}
