/*
 * Refreshes static text whose source has changed. checkForTextSourceUpdate dispatches an entity
 * through this visitor, and only visitStaticText does any work, reloading the text source and
 * reassigning it when it changed. Every other widget type's visit method returns null and leaves
 * the entity as it was.
 */
package com.jalleria.dradera.openclient.statemachine;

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

public class StaticTextChangeVisitor implements IScreenVisitor  {
	
	/**
	 * Entry point; a null entity is skipped, and otherwise the entity's own type picks the visit
	 * method.
	 */
	public void checkForTextSourceUpdate(IVisitableScreenEntity ent) {
		if (ent != null) {
			ent.acceptScreenVisitor(this);
		}
	}

	/**
	 * Widget types other than static text need no refresh here.
	 */
	@Override
	public Object visitButton(IButton model) {
		return null;
	}

	@Override
	public Object visitCheckbox(ICheckbox model) {
		return null;
	}

	@Override
	public Object visitCombobox(ICombobox model) {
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
	public Object visitIcon(IIcon model) {
		return null;
	}

	@Override
	public Object visitLine(ILine line) {
		return null;
	}

	@Override
	public Object visitListbox(IListBox model) {
		return null;
	}

	@Override
	public Object visitPagingArea(IPagingArea pagingarea) {
		return null;
	}

	@Override
	public Object visitRadioGroup(IRadioGroup model) {
		return null;
	}

	@Override
	public Object visitStaticText(IStaticText model) {
		ITextSource source = model.getTextSource();
		// The source is handed back to the model only when reloadIfChanged reports a change, so
		// unchanged text causes no reassignment.
		if (source.reloadIfChanged()) {
			model.setTextSource(source);
		}
		return null;
	}

	@Override
	public Object visitTextField(ITextField model) {
		return null;
	}

	@Override
	public Object visitChart(IChart chart) {
		return null;
	}
	
	@Override
	public Object visitSlider(ISlider model) {
		return null;
	}

	@Override
	public Object visitSpinner(ISpinner se) {
		return null;
	}

	@Override
	public Object visitExpander(IExpander expRows) {
		return null;
	}
}
