/*
 * Screen visitor in which every visit method passes its entity unchanged to getLocatedProperty and
 * returns that result. A subclass implements this one method and then handles all fifteen located
 * entity kinds alike: buttons, charts, checkboxes, combo boxes, embedded objects, frames, icons,
 * lines, list boxes, paging areas, radio groups, sliders, spinners, static texts, text fields and
 * expanders. The visitor passes along no type-specific information.
 */
package com.jalleria.dradera.pwtbot.comparison;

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
import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;

public abstract class LocatedComparator extends BaseComparator implements
        IScreenVisitor
{
    public Object visitButton(IButton button)
    {
        return getLocatedProperty(button);
    }

    /**
     * The single extension point. Its return value becomes the result of whichever visit method
     * was called.
     */
    protected abstract Object getLocatedProperty(ILocatedScreenEntity entity);

    public Object visitChart(IChart chart)
    {
        return getLocatedProperty(chart);
    }

    public Object visitCheckbox(ICheckbox checkbox)
    {
        return getLocatedProperty(checkbox);
    }

    public Object visitCombobox(ICombobox combobox)
    {
        return getLocatedProperty(combobox);
    }

    /**
     * Embedded objects are handled the same way as every other located entity.
     */
    public Object visitEmbeddedObject(IEmbeddedObject object)
    {
        return getLocatedProperty(object);
    }

    public Object visitFrame(IFrame frame)
    {
        return getLocatedProperty(frame);
    }

    public Object visitIcon(IIcon icon)
    {
        return getLocatedProperty(icon);
    }

    public Object visitLine(ILine line)
    {
        return getLocatedProperty(line);
    }

    public Object visitListbox(IListBox listbox)
    {
        return getLocatedProperty(listbox);
    }

    public Object visitPagingArea(IPagingArea pagingarea)
    {
        return getLocatedProperty(pagingarea);
    }

    public Object visitRadioGroup(IRadioGroup radiogroup)
    {
        return getLocatedProperty(radiogroup);
    }

    public Object visitSlider(ISlider slider)
    {
        return getLocatedProperty(slider);
    }

    public Object visitSpinner(ISpinner spinner)
    {
        return getLocatedProperty(spinner);
    }

    public Object visitStaticText(IStaticText statictext)
    {
        return getLocatedProperty(statictext);
    }

    public Object visitTextField(ITextField textfield)
    {
        return getLocatedProperty(textfield);
    }

    public Object visitExpander(IExpander expander)
    {
        return getLocatedProperty(expander);
    }
}
