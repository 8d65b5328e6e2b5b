/*
 * Collects the ids of a container's children, using its own list storage, and returns them as an
 * array. getIds has the container visit its children with this visitor, each visit method appends
 * the visited entity's id, and the list is then copied out and emptied. Because it is emptied
 * after each call, one instance can serve repeated getIds calls.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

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
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * Visitor that enumerates the ids of the screen entities given to it. Usage of
 * this class is as follows:
 * <p>
 * <code><pre>
 * <br>String[] ids = new IDLister().getIds( cont )
 * </pre></code>
 * 
 *
 */
@SuppressWarnings("rawtypes")
public class IDLister extends NonNullArrayList<String> implements IScreenVisitor {

	/**
	 * A null container gives an empty array. Otherwise the ids come in the order visitChildren
	 * calls the visit methods.
	 */
	public String[] getIds(IScreenEntityContainer cont) {
		if (cont != null) {
			cont.visitChildren(this);
		}
		// The array is sized to the list so toArray fills it in place; clear must come after the
		// copy, or the next call would also return these ids.
		String[] ids = new String[size()];
		toArray(ids);
		clear();
		return ids;
	}

	/**
	 * Each visit method follows this pattern: append the entity's id and return null, since the
	 * visitor produces no result of its own.
	 */
	public Object visitButton(IButton button) {
		add(button.getId());
		return null;
	}

	public Object visitCheckbox(ICheckbox checkbox) {
		add(checkbox.getId());
		return null;
	}

	public Object visitCombobox(ICombobox combobox) {
		add(combobox.getId());
		return null;
	}

	public Object visitEmbeddedObject(IEmbeddedObject object) {
		add(object.getId());
		return null;
	}

	/**
	 * Only the frame's own id is added and nothing here descends into it, so entities inside it
	 * appear only if visitChildren reaches them.
	 */
	public Object visitFrame(IFrame frame) {
		add(frame.getId());
		return null;
	}

	public Object visitIcon(IIcon icon) {
		add(icon.getId());
		return null;
	}

	public Object visitLine(ILine line) {
		add(line.getId());
		return null;
	}

	public Object visitListbox(IListBox listbox) {
		add(listbox.getId());
		return null;
	}

	/**
	 * Only the paging area's own id is added; its rows and fields are not visited from here.
	 */
	public Object visitPagingArea(IPagingArea pagingarea) {
		add(pagingarea.getId());
		return null;
	}

	public Object visitRadioGroup(IRadioGroup radiogroup) {
		add(radiogroup.getId());
		return null;
	}

	public Object visitStaticText(IStaticText statictext) {
		add(statictext.getId());
		return null;
	}

	public Object visitTextField(ITextField textfield) {
		add(textfield.getId());
		return null;
	}

	@Override
	public Object visitChart(IChart chart) {
		add(chart.getId());
		return null;
	}

	@Override
	public Object visitSlider(ISlider slider) {
		add(slider.getId());
		return null;
	}

	@Override
	public Object visitSpinner(ISpinner spinner) {
		add(spinner.getId());
		return null;
	}

	/**
	 * Adds the expander's id like the other visit methods; its contents are not visited from here.
	 */
	@Override
	public Object visitExpander(IExpander expRows) {
		add(expRows.getId());
		return null;
	}
}
