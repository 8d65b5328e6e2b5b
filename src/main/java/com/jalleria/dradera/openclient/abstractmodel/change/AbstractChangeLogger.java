/*
 * Keeps a list of screen entities and registers itself as change listener on each one, so being in
 * the list and being subscribed go together. Entities arrive when a container's children are
 * walked with this visitor, and later through container events that add, remove or clear them.
 * Concrete subclasses turn the change events they receive into activities in the log.
 */
package com.jalleria.dradera.openclient.abstractmodel.change;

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
import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainerListener;
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeListener;
import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * 
 * AbstractChangeLogger listens for changes to the screen and creates log of these changes.
 * 
 * AbstractChangeLogger is responsible for keeping track of objects that change.
 *
 */
public abstract class AbstractChangeLogger extends NonNullArrayList<IVisitableScreenEntity>
            implements IScreenVisitor, IChangeListener, IScreenEntityContainerListener {
	/**
	 * Destination for the activities that subclasses record when a tracked entity changes.
	 */
	protected ModelActivityLog log;

    /**
     * Constructs a new logger for the given change log.
     *
     * @param log The change log for new activities to be added to.
     */
	public AbstractChangeLogger(ModelActivityLog log) {
		this.log = log;
	}
	
	/**
	 *  Adds an entity to the list of entities maintained by this logger.
	 */
	@Override
	public boolean add(IVisitableScreenEntity e) {
		// Subscribing before storing keeps every stored entity reporting to this logger; a null
		// entity fails on this call before it reaches the list.
		e.addChangeListener(this);
		return super.add(e);
	}

	/**
	 *  Removes an entity from the list of entities maintained by this logger.
	 */
	public void remove(IVisitableScreenEntity e) {
		// Unsubscribing comes first, so the entity stops reporting changes even if it was not in
		// the list.
		e.removeChangeListener(this);
		super.remove(e);
	}

    /**
     * Clears the whole list of entities maintained by this logger.
     */
	@Override
	public void clear() {
		// Each stored entity is unsubscribed before the list is emptied; without this loop they
		// would keep notifying this logger.
		for (int i=0;i<size();i++)
			get(i).removeChangeListener(this);
		super.clear();
	}
	
	// IScreenVisitor interface

	public Object visitButton(IButton b) {
		// Each visit method below stores the visited entity, which also subscribes to it, and
		// returns no value.
		add(b);
		return null;
	}

	public Object visitCheckbox(ICheckbox cb) {
		add(cb);
		return null;
	}

	public Object visitCombobox(ICombobox cb) {
		add(cb);
		return null;
	}

	public Object visitEmbeddedObject(IEmbeddedObject e) {
		add(e);
		return null;
	}

	public Object visitFrame(IFrame f) {
		add(f);
		return null;
	}

	public Object visitIcon(IIcon i) {
		add(i);
		return null;
	}

	public Object visitLine(ILine l) {
		add(l);
		return null;
	}

	public Object visitListbox(IListBox lb) {
		add(lb);
		return null;
	}

	public Object visitRadioGroup(IRadioGroup rg) {
		// Both the group and each of its members are stored, so a change on a single member also
		// reaches this logger; a group of 3 members yields 4 stored entries.
		add(rg);
		for (int i=0;i<rg.size();i++)
			add(rg.get(i));
		return null;
	}

	public Object visitStaticText(IStaticText st) {
		add(st);
		return null;
	}

	public Object visitTextField(ITextField tf) {
		add(tf);
		return null;
	}

	public Object visitChart(IChart p) {
		add(p);
		return null;
	}

	public Object visitSlider(ISlider p) {
		add(p);
		return null;
	}

	public Object visitSpinner(ISpinner p) {
		add(p);
		return null;
	}

	public Object visitExpander(IExpander p) {
		add(p);
		return null;
	}

    /**
     * Keeps the list in step with the container after its children were first walked.
     */
    public void entityAdded(IScreenEntityContainer cont, IVisitableScreenEntity entity) {
        add(entity);
    }

    public void entityRemoved(IScreenEntityContainer cont, IVisitableScreenEntity entity) {
        remove(entity);
    }

    /**
     * Clearing the container drops and unsubscribes every stored entity.
     */
    public void containerCleared(IScreenEntityContainer cont) {
        clear();
    }

    /**
     * The remaining container events do not change which entities are tracked, so they are
     * ignored.
     */
    public void wallpaperSet(IScreenEntityContainer cont) {}
    
    public void containerModeSet(IScreenEntityContainer cont) {}

    public void reshape(IScreenEntityContainer cont) {}

    public void titleSet(IScreenEntityContainer cont) {}

    public void cssClassNameSet(IScreenEntityContainer cont) {}

    public void templateNameSet(IScreenEntityContainer cont) {}

    public void templateGroupSet(IScreenEntityContainer cont) {}
}
