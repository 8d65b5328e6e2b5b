package com.jalleria.dradera.openclient.selenium;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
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

import java.util.HashMap;

/**
 * Maps event IDs to selenium IDs. Implementing IScreenVisitor allows
 * us to map based on the actual type of the widget with this ID.
 */
public class EventIDMap extends HashMap<String, String>
        implements IScreenVisitor, IIDMapper {
    /**
     * Suffixes appended to the prefixed widget ID; LABEL is lower case, unlike the others.
     */
    static final String TEXT = "Text";
    static final String LABEL = "label";
    static final String BOX = "Box";
    static final String VALUE = "Value";
    static final String POSITION = "Position";
    static final String LISTBOX_PANEL = "ListboxPanel";
    /**
     * <p>Create an instance for an abstract model. If a non-null model is passed in,
     * then we visit each Container in turn so that this visitor can do the mapping.</p>
     *
     * @param model
     */
    public EventIDMap(IAbstractModel model) {
        // A null model leaves the map empty, so every later get ends in "null".
        if(model != null) {
            for(int i=0; i<model.getScreenEntityContainerCount(); i++) {
                // Each visit method stores one suffix per widget; if two widgets share an ID, the
                // last one visited wins.
                model.getScreenEntityContainer(i).visitChildren(this);
            }
        }
    }
    @Override public String get(String id) {
        // The result is PREFIX, the event ID, then the suffix recorded for its widget type, so a
        // button "b1" maps to "dradera_b1Text". An ID never visited gives "dradera_b1null" rather than
        // null.
        return PREFIX + id + super.get(id);
    }
    @Override public Object visitButton(IButton button) {
        put(button.getId(), TEXT);
        return null;
    }
    @Override public Object visitCheckbox(ICheckbox checkbox) {
        put(checkbox.getId(), BOX);
        return null;
    }
    @Override public Object visitCombobox(ICombobox combobox) {
        put(combobox.getId(), VALUE);
        return null;
    }
    @Override public Object visitEmbeddedObject(IEmbeddedObject object) {
        put(object.getId(), POSITION);
        return null;
    }
    /**
     * Frames get no entry, so their IDs are never mapped to a suffix.
     */
    @Override public Object visitFrame(IFrame frame) {
        return null;
    }
    @Override public Object visitIcon(IIcon icon) {
        put(icon.getId(), TEXT);
        return null;
    }
    @Override public Object visitLine(ILine line) {
        put(line.getId(), POSITION);
        return null;
    }
    @Override public Object visitListbox(IListBox listbox) {
        put(listbox.getId(), LISTBOX_PANEL);
        return null;
    }
    @Override public Object visitPagingArea(IPagingArea pagingarea) {
        put(pagingarea.getId(), POSITION);
        return null;
    }
    @Override public Object visitRadioGroup(IRadioGroup radiogroup) {
        put(radiogroup.getId(), POSITION);
        return null;
    }
    @Override public Object visitStaticText(IStaticText statictext) {
        put(statictext.getId(), LABEL);
        return null;
    }
    @Override public Object visitTextField(ITextField textfield) {
        put(textfield.getId(), TEXT);
        return null;
    }
    @Override public Object visitChart(IChart chart) {
        // Widgets with no text or value are located by their Position element.
        put(chart.getId(), POSITION);
        return null;
    }
    @Override public Object visitSlider(ISlider slider) {
        put(slider.getId(), POSITION);
        return null;
    }
    @Override public Object visitSpinner(ISpinner spinner) {
        put(spinner.getId(), POSITION);
        return null;
    }
    @Override public Object visitExpander(IExpander expRows) {
        put(expRows.getId(),TEXT);
        return null;
    }
}
