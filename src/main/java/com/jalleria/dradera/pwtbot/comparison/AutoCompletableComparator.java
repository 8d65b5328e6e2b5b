/*
 * Dispatches on the kind of screen entity to pick which property value a comparison reads.
 * Checkboxes, comboboxes, list boxes, radio groups and text fields are handed, as auto-completable
 * entities, to getAutoCompletableProperty; every other kind handled here returns
 * getDefaultProperty. Subclasses supply both hooks and inherit the compare flow and shared state
 * of BaseComparator, so the value returned by a visit is what a subclass then compares.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity;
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
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;

public abstract class AutoCompletableComparator
    extends BaseComparator
    implements IScreenVisitor
{

    /**
     * Buttons take the default value, like every kind here that is not auto-completable.
     */
    @Override
    public Object visitButton(IButton button) {
        return getDefaultProperty();
    }

    @Override
    public Object visitChart(IChart chart) {
        return getDefaultProperty();
    }

    @Override
    public Object visitCheckbox(ICheckbox checkbox) {
        // One of the five auto-completable kinds; the entity itself is passed unchanged to the
        // subclass hook.
        return getAutoCompletableProperty(checkbox);
    }

    @Override
    public Object visitCombobox(ICombobox combobox) {
        return getAutoCompletableProperty(combobox);
    }

    @Override
    public Object visitEmbeddedObject(IEmbeddedObject object) {
        return getDefaultProperty();
    }

    @Override
    public Object visitFrame(IFrame frame) {
        return getDefaultProperty();
    }

    @Override
    public Object visitIcon(IIcon icon) {
        return getDefaultProperty();
    }

    @Override
    public Object visitLine(ILine line) {
        return getDefaultProperty();
    }

    @Override
    public Object visitListbox(IListBox listbox) {
        return getAutoCompletableProperty(listbox);
    }

    @Override
    public Object visitPagingArea(IPagingArea pagingarea) {
        return getDefaultProperty();
    }

    @Override
    public Object visitRadioGroup(IRadioGroup radiogroup) {
        return getAutoCompletableProperty(radiogroup);
    }

    @Override
    public Object visitSlider(ISlider slider) {
        return getDefaultProperty();
    }

    @Override
    public Object visitSpinner(ISpinner spinner) {
        return getDefaultProperty();
    }

    @Override
    public Object visitStaticText(IStaticText statictext) {
        return getDefaultProperty();
    }

    @Override
    public Object visitTextField(ITextField textfield) {
        return getAutoCompletableProperty(textfield);
    }

    @Override
    public Object visitExpander(IExpander expander) { return getDefaultProperty(); }


    /**
     * Returns the value a subclass compares for the five auto-completable kinds, and it receives
     * the visited entity itself.
     */
    protected abstract Object getAutoCompletableProperty(IAutoCompletableScreenEntity entity);

    /**
     * Returns the value used for every other kind; it takes no entity, so the result cannot depend
     * on the visited one.
     */
    protected abstract Object getDefaultProperty();
}
