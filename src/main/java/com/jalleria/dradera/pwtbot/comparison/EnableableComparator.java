/*
 * Maps each kind of screen entity to the one property a subclass wants to compare. It is the
 * IScreenVisitor that subclasses pass to acceptScreenVisitor on both the expected and the actual
 * entity. Most visit methods hand the entity to getEnableableProperty. Frames, lines and paging
 * areas get getDefaultProperty instead. Subclasses supply both hooks and their own doCompare,
 * which casts the two returned values and compares them.
 */
package com.jalleria.dradera.pwtbot.comparison;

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
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;

/**
 * Visit results come back as Object so one visitor can serve any property type. The subclass's
 * doCompare decides how to cast them.
 */
public abstract class EnableableComparator extends BaseComparator implements IScreenVisitor {

	@Override
	public Object visitButton(IButton button) {
		return getEnableableProperty(button);
	}

	@Override
	public Object visitChart(IChart chart) {
		return getEnableableProperty(chart);
	}

	@Override
	public Object visitCheckbox(ICheckbox checkbox) {
		return getEnableableProperty(checkbox);
	}

	@Override
	public Object visitCombobox(ICombobox combobox) {
		return getEnableableProperty(combobox);
	}

	@Override
	public Object visitEmbeddedObject(IEmbeddedObject object) {
		return getEnableableProperty(object);
	}

	/**
	 * Frames are not passed to getEnableableProperty. Expected and actual both get the same
	 * default, so a pair of frames compares the default against itself.
	 */
	@Override
	public Object visitFrame(IFrame frame) {
		return getDefaultProperty();
	}

	@Override
	public Object visitIcon(IIcon icon) {
		return getEnableableProperty(icon);
	}

	/**
	 * Lines take the default, as frames do, so both sides of a line pair yield the same value.
	 */
	@Override
	public Object visitLine(ILine line) {
		return getDefaultProperty();
	}

	@Override
	public Object visitListbox(IListBox listbox) {
		return getEnableableProperty(listbox);
	}

	/**
	 * Paging areas are the third type that gets the default rather than a value of their own.
	 */
	@Override
	public Object visitPagingArea(IPagingArea pagingarea) {
		return getDefaultProperty();
	}

	@Override
	public Object visitRadioGroup(IRadioGroup radiogroup) {
		return getEnableableProperty(radiogroup);
	}

	@Override
	public Object visitSlider(ISlider slider) {
		return getEnableableProperty(slider);
	}

	@Override
	public Object visitSpinner(ISpinner spinner) {
		return getEnableableProperty(spinner);
	}

	@Override
	public Object visitStaticText(IStaticText statictext) {
		return getEnableableProperty(statictext);
	}

	@Override
	public Object visitTextField(ITextField textfield) {
		return getEnableableProperty(textfield);
	}
	
	@Override
	public Object visitExpander(IExpander expander) {
		return getEnableableProperty(expander);
	}

	/**
	 * Get the attribute of the entity in question, for comparison
	 * @param entity the entity to get the attribute for
	 * @return The attribute of the entity.
	 */
	protected abstract Object getEnableableProperty(IEnablableScreenEntity entity);
	
	/**
	 * @return The value to use by default, for the entities where the property is not 
	 * defined. The property should have no effect if not defined, so it should have 
	 * the same value for the two compared elements.
	 */
	protected abstract Object getDefaultProperty();
}
