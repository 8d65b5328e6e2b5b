/*
 * Visitor with one callback per widget kind, so code can act on a widget's type by calling the
 * matching method instead of switching on a code; setField passes in an IField alongside those
 * callbacks.
 */
package com.jalleria.dradera.openclient.enumerations;

import com.jalleria.dradera.openclient.statemachine.IField;

public interface IWidgetTypeVisitor {
    public void setField(IField field);
    public void editControlWithButton();
    public void button();
    public void comboBox();
    public void editControl();
    public void listBox();
    public void radioButton();
    public void checkBox();
    public void activexObject();
    public void pagingIcon();
    public void simpleEditControl();
    public void icon();
    public void unknown();
    public void text();
    public void chart();
    public void slider();
    public void spinner();
    public void expander();
}
