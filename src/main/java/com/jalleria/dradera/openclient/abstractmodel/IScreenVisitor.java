/*
 * Has one visit method for each widget type, from buttons and text fields through to paging areas,
 * charts, sliders, spinners and expanders. Each method returns an Object chosen by the visitor, so
 * a single visitor can build a result for every entity it meets.
 */
package com.jalleria.dradera.openclient.abstractmodel;

/**
 * Represents the interface for a screen visitor pattern.
 */
public interface IScreenVisitor {
    public Object visitButton(final IButton button);

    public Object visitCheckbox(final ICheckbox checkbox);

    public Object visitIcon(final IIcon icon);

    public Object visitRadioGroup(final IRadioGroup radioGroup);

    public Object visitCombobox(final ICombobox comboBox);

    public Object visitFrame(final IFrame frame);

    public Object visitLine(final ILine line);

    public Object visitListbox(final IListBox listBox);

    public Object visitTextField(final ITextField textField);

    public Object visitStaticText(final IStaticText staticText);

    /**
     * A paging area is also a container, so a visitor can reach its children by passing itself to
     * visitChildren.
     */
    public Object visitPagingArea(final IPagingArea pagingArea);

    public Object visitEmbeddedObject(final IEmbeddedObject embeddedObject);

    public Object visitChart(final IChart chart);

    public Object visitSlider(final ISlider slider);

    Object visitSpinner(final ISpinner spinner);

    Object visitExpander(final IExpander expander);
}
