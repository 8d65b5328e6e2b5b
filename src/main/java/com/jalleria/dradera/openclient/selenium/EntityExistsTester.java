/*
 * Checks that each entity of a model is present on the page by getting its top-left position from
 * selenium and passing that position to the checker's checkPositive. Model ids are turned into
 * locators by a PositionIDMapper held for the life of the tester. Most visit methods go through
 * the shared checkPositive helper, which tolerates a lookup failure unless the entity is visible
 * and the error says it was not found. Lines repeat that tolerance inline, while frames and paging
 * areas call the checker directly, so any selenium failure for them propagates.
 */
package com.jalleria.dradera.openclient.selenium;

import com.jalleria.dradera.openclient.abstractmodel.IButton;
import com.jalleria.dradera.openclient.abstractmodel.IChart;
import com.jalleria.dradera.openclient.abstractmodel.ICheckbox;
import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;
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
import com.thoughtworks.selenium.SeleniumException;

public class EntityExistsTester extends AbstractEntityTester {

    
	/**
	 * Created once with the tester and reused by every visit and every testModel call; it is not
	 * rebuilt per model.
	 */
	PositionIDMapper mapper = new PositionIDMapper();
	
    public EntityExistsTester(ISelenium selenium, ICheck checker) {
        super(selenium, checker);
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitButton(com.jalleria.dradera.openclient.abstractmodel.IButton)
     */
    public Object visitButton(IButton button) {
        // Buttons and the other enablable types go through the helper, so a missing element that
        // is not visible is tolerated.
        checkPositive(button);
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitCheckbox(com.jalleria.dradera.openclient.abstractmodel.ICheckbox)
     */
    public Object visitCheckbox(ICheckbox checkbox) {
        checkPositive(checkbox);
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitCombobox(com.jalleria.dradera.openclient.abstractmodel.ICombobox)
     */
    public Object visitCombobox(ICombobox combobox) {
        checkPositive(combobox);
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitEmbeddedObject(com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject)
     */
    public Object visitEmbeddedObject(IEmbeddedObject object) {
        checkPositive(object);
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitFrame(com.jalleria.dradera.openclient.abstractmodel.IFrame)
     */
    public Object visitFrame(IFrame frame) {
		// There is no catch here: a SeleniumException for a frame propagates even when the frame
		// is not visible.
		checker.checkPositive(selenium.getTopLeft(mapper.get(frame.getId())));
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitIcon(com.jalleria.dradera.openclient.abstractmodel.IIcon)
     */
    public Object visitIcon(IIcon icon) {
        checkPositive(icon);
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitLine(com.jalleria.dradera.openclient.abstractmodel.ILine)
     */
    public Object visitLine(ILine line) {
    	// only rethrow when a visible line is not found
    	try {
        // Repeats the helper's tolerance inline for lines.
        checker.checkPositive(selenium.getTopLeft(mapper.get(line.getId())));
    	} catch (SeleniumException e) {
    		// The exception is swallowed when the line is not visible, or when its message does
    		// not contain "not found" in any letter case; for example, a missing hidden line
    		// passes, and so does a visible line failing with some other message.
    		if (line.isVisible() && e.getMessage().toLowerCase().contains("not found")) {
    			throw e;
    		}
    	}
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitListbox(com.jalleria.dradera.openclient.abstractmodel.IListBox)
     */
    public Object visitListbox(IListBox listbox) {
        checkPositive(listbox);
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitPagingArea(com.jalleria.dradera.openclient.abstractmodel.IPagingArea)
     */
    public Object visitPagingArea(IPagingArea pagingarea) {
		// Like frames, paging areas have no catch, so every selenium failure here is rethrown.
		checker.checkPositive(selenium.getTopLeft(mapper.get(pagingarea.getId())));
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitRadioGroup(com.jalleria.dradera.openclient.abstractmodel.IRadioGroup)
     */
    public Object visitRadioGroup(IRadioGroup radiogroup) {
        checkPositive(radiogroup);
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitStaticText(com.jalleria.dradera.openclient.abstractmodel.IStaticText)
     */
    public Object visitStaticText(IStaticText statictext) {
        checkPositive(statictext);
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitTextField(com.jalleria.dradera.openclient.abstractmodel.ITextField)
     */
    public Object visitTextField(ITextField textfield) {
        checkPositive(textfield);
        return null;
    }

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitChart(com.jalleria.dradera.openclient.abstractmodel.IChart)
	 */
	public Object visitChart(IChart chart) {
		checkPositive(chart);
		return null;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitSlider(com.jalleria.dradera.openclient.abstractmodel.ISlider)
	 */
	public Object visitSlider(ISlider slider) {
		checkPositive(slider);
		return null;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitSpinner(com.jalleria.dradera.openclient.abstractmodel.ISpinner)
	 */
	public Object visitSpinner(ISpinner spinner) {
		checkPositive(spinner);
		return null;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor#visitExpander(com.jalleria.dradera.openclient.abstractmodel.IExpander)
	 */
	public Object visitExpander(IExpander expRows) {
		checkPositive(expRows);
		return null;
	}

	
	/**
	 * Looks up the entity's locator, asks selenium for its top-left point and lets the checker
	 * judge whether it is positive. Only SeleniumException is caught, so failures raised by the
	 * checker itself always propagate.
	 */
	void checkPositive(IEnablableScreenEntity ent) {
    	// only rethrow when a visible entity is not found
    	try {
        checker.checkPositive(selenium.getTopLeft(mapper.get(ent.getId())));
    	} catch (SeleniumException e) {
    		// Rethrown only when both conditions hold: for example, "Element X NOT FOUND" on a
    		// visible button fails the test, while the same message for a hidden button is
    		// ignored. Other selenium errors are ignored for every entity.
    		if (ent.isVisible() && e.getMessage().toLowerCase().contains("not found")) {
    			throw e;
    		}
    	}
	}
}
