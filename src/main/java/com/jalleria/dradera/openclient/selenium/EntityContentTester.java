/*
 * Checks that the text shown on the page for each static text and text field matches the text held
 * in the model. testModel builds an EventIDMap from the model before the walk, so that model ids
 * can be turned into element locators during the visits, and drops the map afterwards. On both
 * sides, each run of whitespace is collapsed to a single space before the checker compares them.
 * No other entity type is checked.
 */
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
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;

/**
 * This class tests the content (text/values) of implementors of
 * IAbstractModelEntities.
 *
 */
public class EntityContentTester extends AbstractEntityTester {
    
    /**
     * Non-null only while testModel runs; the singleSpaceGet helpers dereference it, so a visit
     * made outside testModel throws NullPointerException.
     */
    EventIDMap map;
    
    public EntityContentTester(ISelenium selenium, ICheck checker) {
        super(selenium,checker);
    }
    
    public void testModel(IAbstractModel model) {
        // Rebuilt on each testModel call so ids resolve against the model being walked, then
        // cleared after the walk.
        map = new EventIDMap(model);
        super.testModel(model);
        map = null;
    }

    public Object visitButton(IButton button) {
        // nd
        return null;
    }

    public Object visitCheckbox(ICheckbox checkbox) {
        // nd
        return null;
    }

    public Object visitCombobox(ICombobox combobox) {
        // nd
        return null;
    }

    public Object visitEmbeddedObject(IEmbeddedObject object) {
        // nd
        return null;
    }

    public Object visitFrame(IFrame frame) {
        // nd
        return null;
    }

    public Object visitIcon(IIcon icon) {
        // nd
        return null;
    }

    public Object visitLine(ILine line) {
        // nd
        return null;
    }

    public Object visitListbox(IListBox listbox) {
        // nd
        return null;
    }

    public Object visitPagingArea(IPagingArea pagingarea) {
        // nd
        return null;
    }

    public Object visitRadioGroup(IRadioGroup radiogroup) {
        return null;
    }

    public Object visitStaticText(IStaticText staticText) {
        String text = staticText.getTextSource().getText();
        // treat a null text as empty
        text = text==null ? "" : text.trim();
        // The expected value comes from the model and the actual value from the page's rendered
        // text; for example, a model text of "  Total   due " becomes "Total due", and a page text
        // of "Total\n  due" also becomes "Total due", so they match.
        checker.check(singleSpace(text), singleSpaceGetText(staticText.getId()));
        return null;
    }

    public Object visitTextField(ITextField textfield) {
        String actual = null;
        // Display-only and data-only fields are read through selenium.getText, while editable
        // fields are read through selenium.getValue.
        if (textfield.isDisplayOnly() || textfield.isDataOnly()) {
            actual = singleSpaceGetText(textfield.getId());
        } else {
            actual = singleSpaceGetValue(textfield.getId());
        }
        // Unlike static text, the model text here is trimmed without a null guard, so getText()
        // must not return null.
        checker.check(singleSpace(textfield.getText().trim()), actual);
        return null;
    }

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

	public Object visitExpander(IExpander expRows) {
		// nd
		return null;
	}

	
	String singleSpaceGetValue(String id) {
		return singleSpace(selenium.getValue(map.get(id)));
	}

	String singleSpaceGetText(String id) {
		return singleSpace(selenium.getText(map.get(id)));
	}

	/**
	 * Replaces each run of whitespace, including tabs and newlines, with one space, but does not
	 * trim; for example, "a \t\n b" becomes "a b". A null text throws NullPointerException.
	 */
	String singleSpace(String text) {
		return text.replaceAll("\\s+", " ");
	}
}
