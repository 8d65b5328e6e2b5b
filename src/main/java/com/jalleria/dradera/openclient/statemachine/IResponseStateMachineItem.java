/*
 * Describes a response item that extends a field-format state machine item and the accelerator
 * response contract. It carries a response key and string, a tooltip, a bitmap file name, a linked
 * field number, a label, a right-click menu name and a CSS class name. getAcceleratorResponse
 * returns a string for a character code under the given CharacterKeys.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.hints.CharacterKeys;

public interface IResponseStateMachineItem extends IFieldFormatStateMachineItem, IAcceleratorResponse {

    public int getResponseKey();

    public void setResponseKey(int value);

    public String getResponseString();

    public void setResponseString(String responseString);

    /**
     * The tooltip for the response
     * @return The tooltip
     */
    public String getToolTip();

    public void setToolTip(String value);

    public String getBitmapFileName();

    public void setBitmapFileName(String value);

    public int getLinkedFieldNumber();

    public void setLinkedFieldNumber(int value);

    public String getLabel();

    public void setLabel(String value);

    public String getRightClickMenuName();

    public void setRightClickMenuName(String value);

    public String getCSSClassName();

    public void setCSSClassName( String value );

    public String getAcceleratorResponse( int charCode, CharacterKeys charKeys );

}
