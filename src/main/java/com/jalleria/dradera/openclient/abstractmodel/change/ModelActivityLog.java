package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.AbstractModelImpl;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModelListener;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainerListener;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * 
 * ModelActivityLog listens for changes of the state of the object model and
 * records them as change activities.
 *
 */
public class ModelActivityLog extends NonNullArrayList<IChangeActivity> implements 
                IAbstractModelListener, IScreenEntityContainerListener {
    /**
     * The one container whose events are currently subscribed; it is always the model's current
     * container after any push or pop.
     */
    private IScreenEntityContainer cont;
    private EntityChangeLogger changeLogger;
    
    /**
     * Constructs a new abstract model change log object.
     */

    public ModelActivityLog() {
        // The entity logger writes into this same list, so entity changes and container events
        // come out in one ordered sequence.
        changeLogger = new EntityChangeLogger(this);
    }

    /**
     * Binds to the given model.
     * 
     * @param model
     *            The model to alert when changes occur.
     */

    public void attachTo(IAbstractModel model) {
    	// A null model is ignored, and no container is bound.
    	if (model == null) return;
    	
        model.addListener(this);
        
        // The current container is remembered so detachFrom and later push or pop events can
        // unsubscribe it.
        cont = model.getCurrentContainer();
        attachToContainer(cont); // so we get the screen entity container's events too
    }

    /**
     * Unbinds to the given model.
     * 
     * @param model
     *            The model that was alerting of changes previously.
     */
    
    public void detachFrom(IAbstractModel model) {
    	if (model != null) {
	        model.removeListener(this);
	        
	        // we also need to unhook existing subscriptions to container
	        detachFromContainer(cont);
    	}
    	
        // Reset even when the model is null, so no stale container is kept.
        cont = null;
	}
	
	
	
    /**
     * Passes every logged activity, in order, to the given visitor.
     * 
     * @param visitor
     *            The visitor that visits the logged activities.
     */

	public void accept(IChangeActivityVisitor visitor) {
	    // Activities are visited in the order they were logged.
	    for(int i=0; i<size(); i++) {
	        IChangeActivity currentActivity = get(i);
            currentActivity.accept(visitor);
	    }
	}
	
    // IAbstractModelListener
		    
    public void entityContainerAdded(IAbstractModel model) {
        // The container count already includes the new container, so the level is zero-based; for
        // example, a count of 3 gives level 2.
        int level = model.getScreenEntityContainerCount() - 1;
        // The push is logged before subscriptions move, so it comes ahead of any events from the
        // new container.
        add(new PushActivity(level, model.getCurrentContainer()));
        
        // we also need to unhook existing subscriptions to container
        detachFromContainer(cont);
        
        // Subscriptions move to the new top container, so only one container feeds the log at any
        // time.
        cont = model.getCurrentContainer();
        attachToContainer(cont);
    }

    public void entityContainerRemoved(IAbstractModel model, IScreenEntityContainer removed) {
        // A pop is logged even when a non-current container is removed.
        add(new PopActivity());
        
        // Subscriptions move only when the removed container was the current one; otherwise the
        // current subscription stays in place.
        if (removed == cont) {
            // we also need to unhook existing subscriptions to container
            detachFromContainer(removed);
            
            cont = model.getCurrentContainer();
            attachToContainer(cont);
        }
    }
    public void mtItemsSet(IAbstractModel model) {
        add(new MenuAndToolbarActivity(model.getMTItems()));
    }

    public void promptSet(IAbstractModel model) {
        add(new PromptActivity(model.getPrompt()));
    }

    public void failureToMoveSet(IAbstractModel model) {
        add(new FailureToMoveActivity(model.getFailureToMoveMsg()));
    }

    public void statusSet(IAbstractModel model) 
    {}
    
    public void helpKeyWordSet(IAbstractModel model) {
        add(new HelpKeyWordActivity(model.getCurrentLSHelpKeyWord()));
    }
    
    public void sessionInfoSet(AbstractModelImpl model) {
        add(new SessionInfoActivity(model.getSessionInfo()));
    }
    /**
     * Signalled when a transaction has been completed.
     * 
     * @param model
     *            the model that has had a transaction completed.
     */
    public void transactionEnd(IAbstractModel model) {
        // The transaction id and sequence number are copied when the transaction ends.
        add(new TransactionEndActivity(model.getTransactionID(), model.getSequenceNumber()));
    }

    // IScreenEntityContainerListener interface

    public void containerCleared(IScreenEntityContainer cont) {
        add(new ClearedActivity(cont));
    }

    public void containerModeSet(IScreenEntityContainer cont) {}
    
    public void entityAdded(IScreenEntityContainer cont, IVisitableScreenEntity entity) {
        add(new EntityAddedActivity(cont, entity));
    }

    public void entityRemoved(IScreenEntityContainer cont, IVisitableScreenEntity entity) {
        add(new EntityRemovedActivity(cont, entity));
    }

    public void reshape(IScreenEntityContainer cont) {
        add(new ReshapeActivity(cont));
    }

    public void wallpaperSet(IScreenEntityContainer cont) {
        add(new WallpaperActivity(cont));
    }

    public void titleSet(IScreenEntityContainer cont) {}

    public void cssClassNameSet(IScreenEntityContainer cont) {
        add(new CSSClassNameActivity(cont));
    }

    public void templateNameSet(IScreenEntityContainer cont) {
        add(new TemplateNameActivity(cont));
    }

    public void templateGroupSet(IScreenEntityContainer cont) {
        add(new TemplateGroupActivity(cont));
    }

    // end of IScreenEntityContainerListener interface
    
    void attachToContainer(IScreenEntityContainer cont) {
    	// Both this log and the entity logger subscribe, so container events and entity changes
    	// are both recorded.
    	if (cont != null) {
	        cont.addListener(this);
	        changeLogger.attachTo(cont);
    	}
    }
    
    void detachFromContainer(IScreenEntityContainer cont) {
    	// The entity logger is detached as well, which unsubscribes every entity it was tracking.
    	if (cont != null) {
	        cont.removeListener(this);
	        changeLogger.detachFrom(cont);
    	}
    }

}
