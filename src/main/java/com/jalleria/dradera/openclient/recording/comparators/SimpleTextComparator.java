/*
 * Compares two screen entities by their visible text. Each entity accepts this object as a
 * visitor, and the visit method for its type returns a label, a title, some text or null. That
 * result is turned into a string with runs of whitespace collapsed, and the two strings must be
 * equal. The visitor keeps no state between calls, so one instance can compare any number of
 * pairs.
 */
package com.jalleria.dradera.openclient.recording.comparators;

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

public class SimpleTextComparator implements IEntityComparator, 
												   IScreenVisitor {

	@Override
	public void compareEntities(IVisitableScreenEntity controlEntity,
								IVisitableScreenEntity testEntity)
		throws ComparisonException {
	
		// Control and test go through the same visitor and normalisation, so only their content
		// can differ, not how it was extracted.
		String control = getContents( controlEntity );
		String test = getContents( testEntity );
		// Comparison happens after whitespace is collapsed, so a label with a tab and one with two
		// spaces at the same place still match.
		if (!control.equals(test)) {
				throw new ComparisonException( control, test );
			}
		}

	@Override
	public Object visitButton(IButton button) {
		return button.getLabel();
	}

	@Override
	public Object visitCheckbox(ICheckbox checkbox) {
		// A null result becomes an empty string in getContents, so any two checkboxes compare
		// equal here whatever their state.
		return null;
	}

	@Override
	public Object visitCombobox(ICombobox combobox) {
		// This may have the wrong granularity...
		return combobox.getText();
	}

	@Override
	public Object visitEmbeddedObject(IEmbeddedObject object) {
		return null;
	}

	@Override
	public Object visitFrame(IFrame frame) {
		return null;
	}

	@Override
	public Object visitIcon(IIcon icon) {
		return icon.getLabel();
	}

	@Override
	public Object visitLine(ILine line) {
		return line.getLabel();
	}

	@Override
	public Object visitListbox(IListBox listbox) {
		return null;
	}

	@Override
	public Object visitPagingArea(IPagingArea pagingarea) {
		return null;
	}

	@Override
	public Object visitRadioGroup(IRadioGroup radiogroup) {
		return radiogroup.getTitle();
	}

	@Override
	public Object visitStaticText(IStaticText statictext) {
		// Static text is read through its text source rather than from the entity itself.
		return statictext.getTextSource().getText();
	}

	@Override
	public Object visitTextField(ITextField textfield) {
		return textfield.getText();
	}

	@Override
	public Object visitChart(IChart chart) {
		return chart.getText();
	}

	@Override
	public Object visitSlider(ISlider slider) {
		return slider.getText();
	}

	@Override
	public Object visitSpinner(ISpinner spinner) {
		return spinner.getText();
	}

	@Override
	public Object visitExpander(IExpander expander) {
		return expander.getLabel();
	}

	String getContents( IVisitableScreenEntity ent) {
		// The cast needs every visit method to return a String or null; any other result type
		// would throw ClassCastException here.
		String s = (String)ent.acceptScreenVisitor( this );
		// Null maps to "", so two entities whose types return null always match. Leading and
		// trailing whitespace is kept but collapsed, e.g. "  OK " becomes " OK ".
		return s == null ? "" : singleSpace(s);
	}
	
	String singleSpace(String text) {
		// The pattern matches any run of whitespace, so "a \t\n b" becomes "a b".
		return text.replaceAll("\\s+", " ");
	}

}
