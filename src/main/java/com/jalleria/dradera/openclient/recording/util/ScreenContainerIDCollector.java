/*
 * Gathers the IDs of a container's child entities into this list. collectFrom clears the list and
 * asks the container to visit its children; each visit method then appends the visited entity's
 * ID. IDs appear in the order the container visits its children. Because collectFrom clears first
 * and returns this, one instance can be reused across containers and chained straight into list
 * calls.
 */
package com.jalleria.dradera.openclient.recording.util;

import com.jalleria.dradera.openclient.abstractmodel.IButton;
import com.jalleria.dradera.openclient.abstractmodel.IChart;
import com.jalleria.dradera.openclient.abstractmodel.ICheckbox;
import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.IExpander;
import com.jalleria.dradera.openclient.abstractmodel.IFrame;
import com.jalleria.dradera.openclient.abstractmodel.IIcon;
import com.jalleria.dradera.openclient.abstractmodel.ILine;
import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * Collects the IDs of all the screen entities inside a container together
 * into a convenient (non-null) ArrayList, acting as a visitor to each child
 * of the container.
 * 
 */
public class ScreenContainerIDCollector extends
    NonNullArrayList<String> implements
    IScreenVisitor
{
    private static final long serialVersionUID = 1L;

    /**
     * Collect the ID's from the elements inside the Container.
     * 
     * @param cont
     *            If null, collects no ID's.
     * @return <code>this</code>
     */
    public ScreenContainerIDCollector collectFrom(IScreenEntityContainer cont)
    {
        // Clearing first means each call reflects only the given container, so IDs from earlier
        // calls are not kept.
        clear();
        if (cont != null)
        {
            // The container calls back the matching visit method for each child.
            cont.visitChildren(this);
        }

        // Returned so a call can be chained, e.g. new
        // ScreenContainerIDCollector().collectFrom(c).size().
        return this;
    }

    /**
     * {@inheritDoc}
     */
    public Object visitButton(IButton button)
    {
        // The ID goes into this list rather than the return value, so null is returned from every
        // visit method.
        add(button.getId());
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object visitCheckbox(ICheckbox checkbox)
    {
        add(checkbox.getId());
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object visitCombobox(ICombobox combobox)
    {
        add(combobox.getId());
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object visitEmbeddedObject(IEmbeddedObject object)
    {
        add(object.getId());
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object visitFrame(IFrame frame)
    {
        // Only the frame's own ID is recorded; this visitor does not descend into the frame's
        // contents.
        add(frame.getId());
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object visitIcon(IIcon icon)
    {
        add(icon.getId());
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object visitLine(ILine line)
    {
        add(line.getId());
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object visitListbox(IListBox listbox)
    {
        add(listbox.getId());
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object visitPagingArea(IPagingArea pagingarea)
    {
        add(pagingarea.getId());
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object visitRadioGroup(IRadioGroup radiogroup)
    {
        // The group is recorded as one ID, without visiting its individual options.
        add(radiogroup.getId());
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object visitStaticText(IStaticText statictext)
    {
        add(statictext.getId());
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object visitTextField(ITextField textfield)
    {
        add(textfield.getId());
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object visitChart(IChart chart)
    {
        add(chart.getId());
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object visitSlider(ISlider slider)
    {
        add(slider.getId());
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object visitSpinner(ISpinner spinner)
    {
        add(spinner.getId());
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object visitExpander(IExpander expRows)
    {
        // Same pattern as the other visit methods: one ID per visited entity, appended in visiting
        // order.
        add(expRows.getId());
        return null;
    }

}
