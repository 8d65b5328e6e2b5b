/*
 * Performs the click for one screen entity, with the entity's type choosing the action through the
 * visitor pattern. doClickFor stores the element id in a field and then calls the entity's
 * acceptScreenVisitor, which routes to the matching visit method; that method reads the stored id.
 * Buttons get a selenium click and icons a mouse up, and every other entity type is left
 * untouched. The id field is cleared at the end of each doClickFor call, so the visit methods rely
 * on being reached through it.
 */
package com.jalleria.dradera.openclient.selenium;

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
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;

public class ClickCaller implements IScreenVisitor {

    /**
     * Locator that the visit methods pass to selenium; it is non-null only while doClickFor is
     * dispatching, so a visit method called on its own hands null to selenium.
     */
    private String id;

    /**
     * Supplied at construction and used for every action; nothing reassigns it afterwards.
     */
    private ISelenium selenium;

    public ClickCaller(ISelenium selenium) {
        this.selenium = selenium;
    }

    public void doClickFor(IVisitableScreenEntity ent, String id) {
        // A null entity or a null id skips dispatch entirely, so no selenium action happens.
        if (ent != null && id != null) {
            // Must be set before acceptScreenVisitor, because the visit methods take no id
            // parameter and read this field instead.
            this.id = id;
            ent.acceptScreenVisitor(this);
        }
        // Cleared after every call, including skipped ones, so an id from an earlier click is not
        // reused by a later dispatch.
        this.id = null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitButton(com.jalleria.dradera.openclient.abstractmodel.IButton)
     */
    public Object visitButton(IButton button) {
        // Buttons respond to a plain selenium click on the stored id.
        selenium.click(id);
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitCheckbox(com.jalleria.dradera.openclient.abstractmodel.ICheckbox)
     */
    public Object visitCheckbox(ICheckbox checkbox) {
        // nd
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitCombobox(com.jalleria.dradera.openclient.abstractmodel.ICombobox)
     */
    public Object visitCombobox(ICombobox combobox) {
        // nd
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitEmbeddedObject(com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject)
     */
    public Object visitEmbeddedObject(IEmbeddedObject object) {
        // nd
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitFrame(com.jalleria.dradera.openclient.abstractmodel.IFrame)
     */
    public Object visitFrame(IFrame frame) {
        // nd
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitIcon(com.jalleria.dradera.openclient.abstractmodel.IIcon)
     */
    public Object visitIcon(IIcon icon) {
        // icons are triggered with a mouse up instead of a click
        selenium.mouseUp(id);
        // doClickFor ignores the value returned by the dispatch, so every visit method here
        // returns null.
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitLine(com.jalleria.dradera.openclient.abstractmodel.ILine)
     */
    public Object visitLine(ILine line) {
        // nd
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitListbox(com.jalleria.dradera.openclient.abstractmodel.IListBox)
     */
    public Object visitListbox(IListBox listbox) {
        // nd
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitPagingArea(com.jalleria.dradera.openclient.abstractmodel.IPagingArea)
     */
    public Object visitPagingArea(IPagingArea pagingarea) {
        // nd
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitRadioGroup(com.jalleria.dradera.openclient.abstractmodel.IRadioGroup)
     */
    public Object visitRadioGroup(IRadioGroup radiogroup) {
        // nd
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitStaticText(com.jalleria.dradera.openclient.abstractmodel.IStaticText)
     */
    public Object visitStaticText(IStaticText statictext) {
        // nd
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitTextField(com.jalleria.dradera.openclient.abstractmodel.ITextField)
     */
    public Object visitTextField(ITextField textfield) {
        // nd
        return null;
    }

	/**
	 * Charts, sliders, spinners and expanders are no-ops, like every type other than buttons and
	 * icons, so doClickFor on them returns without any selenium action.
	 */
	public Object visitChart(IChart chart) {
		// nd
		return null;
	}

	public Object visitSlider(ISlider slider) {
		// nd
		return null;
	}

	public Object visitSpinner(ISpinner spinner) {
		// nd
		return null;
	}

	/**
	 * The parameter is unused; only the entity type selects this empty method.
	 */
	public Object visitExpander(IExpander expRows) {
		// nd
		return null;
	}

}
