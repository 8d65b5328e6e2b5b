package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent;

import java.util.ArrayList;

/**
 * 
 * EntityChangeLogger listens for changes to the screen and creates log of these changes.
 * 
 * EntityChangeLogger is responsible for keeping track of entities that change.
 *
 */
public class EntityChangeLogger extends AbstractChangeLogger {
    /**
     * One child logger per paging area visited, so changes inside a paging area carry that area's
     * id.
     */
    ArrayList<PagingEntityChangeLogger> pagingLoggers = new ArrayList<PagingEntityChangeLogger>();

    /**
     * Constructs a new logger for the given change log.
     *
     * @param log The change log for new entities to be added to.
     */
	public EntityChangeLogger(ModelActivityLog log) {
		super(log);
	}

    /**
     * Binds to the given screen entity container.
     *
     * @param cont The container to bind to.
     */
	public void attachTo(IScreenEntityContainer cont) {
	    if (cont != null) {
            // Children are visited before the listener is added, so entities that already exist
            // are subscribed before add events begin to arrive.
            cont.visitChildren(this);
            attachToClientObject(cont);
            cont.addListener(this);
        }
	}

    /**
     * Unbinds to the given screen entity container.
     *
     * @param cont The container to unbind from.
     */
	public void detachFrom(IScreenEntityContainer cont) {
        // clear() runs even for a null container, so an unbind always drops every entity
        // subscription.
        if (cont != null) cont.removeListener(this);
	    clear();
	}

	@Override
	public void containerCleared(IScreenEntityContainer cont) {
        // The base clear drops all subscriptions; the client object is then attached again because
        // it stays on the container after the clear.
        super.containerCleared(cont);
        attachToClientObject(cont);
	}

    /**
     * Clears the whole list of entities maintained by this logger.
     */
	@Override
	public void clear() {
        // Each paging logger is cleared before the list is dropped, so its entities are
        // unsubscribed rather than left reporting changes.
        for (int i = 0; i < pagingLoggers.size(); i++) {
            pagingLoggers.get(i).clear();
        }
        pagingLoggers.clear();

        super.clear();
    }

	// IChangeListener interface

	/**
	 * Performed when a change occurs in an entity.
	 * 
	 * @param ce
	 *            The change event holding details of the change.
	 */
	public void change(IChangeEvent ce) {
	    // Changes seen here are outside any paging area, so the paging id stays null.
	    log.add(new EntityChangedActivity(ce));
	}

    public Object visitPagingArea(IPagingArea pagingarea) {
        add(pagingarea);
        // The paging area itself is tracked by this logger, while its children go to a separate
        // logger that tags their changes with the area's id.
        PagingEntityChangeLogger logger = new PagingEntityChangeLogger(log, pagingarea.getId());
        pagingLoggers.add(logger);
        pagingarea.visitChildren(logger);
        return null;
    }

    protected void attachToClientObject(IScreenEntityContainer cont) {
        // A container may have no client object; a null one is skipped.
        IEmbeddedObject co = cont.getClientObject();
        if (co != null)
            co.acceptScreenVisitor(this);
    }
}
