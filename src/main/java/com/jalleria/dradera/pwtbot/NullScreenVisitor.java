/*
 * Gives every IScreenVisitor callback a body that does nothing and returns null. A concrete
 * visitor extends this class and overrides only the element kinds it cares about, and elements it
 * skips yield null. The class is abstract, so it cannot be instantiated itself.
 */
package com.jalleria.dradera.pwtbot;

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

/**
 * A null visitor: every method of the IScreenVisitor interface returns null, so subclasses
 * only need to override the methods they use.
 */
public abstract class NullScreenVisitor implements IScreenVisitor
{
	/**
	 * A null result can mean either that no subclass override exists or that the override returned
	 * null; callers of these visits cannot tell the two apart.
	 */
	@Override
	public Object visitButton(IButton button) {
		return null;
	}

	@Override
	public Object visitCheckbox(ICheckbox checkbox) {
		return null;
	}

	@Override
	public Object visitCombobox(ICombobox combobox) {
		return null;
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
		return null;
	}

	@Override
	public Object visitLine(ILine line) {
		return null;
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
		return null;
	}

	@Override
	public Object visitStaticText(IStaticText statictext) {
		return null;
	}

	@Override
	public Object visitTextField(ITextField textfield) {
		return null;
	}

	@Override
	public Object visitChart(IChart chart) {
		return null;
	}

	@Override
	public Object visitSlider(ISlider slider) {
		return null;
	}

	@Override
	public Object visitSpinner(ISpinner spinner) {
		return null;
	}

	/**
	 * Sixteen callbacks are stubbed here. Any further method IScreenVisitor declares stays
	 * abstract and must be implemented by each concrete subclass.
	 */
	@Override
	public Object visitExpander(IExpander expander) {
		return null;
	}

}
