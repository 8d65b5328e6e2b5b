/*
 * Compares the visible text of two entities. The visitor methods pull a text value from each
 * entity type, doCompare casts both results to String and passes them to the inherited compare,
 * and buildDifference reports a mismatch as a StringDifference of type CONTENT at the current
 * location and window level. Buttons, icons, lines and expanders give their label, comboboxes and
 * text fields give their text, and static text gives the text of its ITextSource. Every other type
 * gives null.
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
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.ITextSource;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.StringDifference;

/**
 * Compare the content of two entities.
 * Static text content is read through its ITextSource.
 *
 */
public class EntityContentComparator extends StringValueComparator implements IScreenVisitor {

	@Override
	public IDifference doCompare(IVisitableScreenEntity expected, IVisitableScreenEntity actual) {
		String expectedContent = (String) expected.acceptScreenVisitor(this);
		String actualContent = (String) actual.acceptScreenVisitor(this);
		
		// The inherited compare decides how null or unequal strings become a difference.
		return compare(expectedContent, actualContent);	
	}

	@Override
	protected IDifference buildDifference(String expected, String actual) {
		return new StringDifference(expected, actual, 
				locationInfo.getLocation(), locationInfo.getWindowLevel(), 
				EDifferenceType.CONTENT);
	}

	
	public Object visitButton(IButton button) {
		return button.getLabel();
	}

	/**
	 * Types with no text content return null, so for a pair of charts both sides reach compare as
	 * null.
	 */
	public Object visitChart(IChart chart) {
		return null;
	}

	public Object visitCheckbox(ICheckbox checkbox) {
		return null;
	}

	public Object visitCombobox(ICombobox combobox) {
		// Only the displayed text is compared here; ComboboxContentsComparator compares the list
		// model separately.
		return combobox.getText();
	}

	public Object visitEmbeddedObject(IEmbeddedObject object) {
		return null;
	}

	public Object visitFrame(IFrame frame) {
		return null;
	}

	public Object visitIcon(IIcon icon) {
		return icon.getLabel();
	}

	public Object visitLine(ILine line) {
		return line.getLabel();
	}

	public Object visitListbox(IListBox listbox) {
		return null;
	}

	public Object visitPagingArea(IPagingArea pagingarea) {
		return null;
	}

	public Object visitRadioGroup(IRadioGroup radiogroup) {
		return null;
	}

	public Object visitSlider(ISlider slider) {
		return null;
	}

	public Object visitSpinner(ISpinner spinner) {
		return null;
	}

	public Object visitStaticText(IStaticText statictext) {
		// Static text exposes no text directly, so it is read through its text source, which must
		// not be null here.
		ITextSource source = statictext.getTextSource();
		return source.getText();
	}

	public Object visitTextField(ITextField textfield) {
		return textfield.getText();
	}

	public Object visitExpander(IExpander expander) {
		return expander.getLabel();
	}
}
