package com.jalleria.dradera.openclient.abstractmodel;

import java.util.ArrayList;
import java.util.List;

import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeListener;

/**
 * Base of every screen entity: its id, tag and function names, and the listeners told of its
 * changes.
 */
public abstract class VisitableScreenEntity implements IVisitableScreenEntity
{
    /** "0" until an id is assigned (the client object keeps it; see StateMachine.assignId) */
    private String id = "0";
    private String tagName;
    private String functionName;
    /** not serialised (see ScreenEntityConfigurator), so it may be null after a read */
    private List<IChangeListener> listeners;

    public VisitableScreenEntity()
    {
        super();
    }

    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public void setId(String id)
    {
        this.id = id;
    }

    @Override
    public String getTagName()
    {
        return tagName;
    }

    @Override
    public void setTagName(String tagName)
    {
        this.tagName = tagName;
    }

    @Override
    public String getFunctionName()
    {
        return functionName;
    }

    @Override
    public void setFunctionName(String functionName)
    {
        this.functionName = functionName;
    }

    @Override
    public void addChangeListener(IChangeListener listener)
    {
        // Created lazily because the list may be null after a read.
        if (listeners == null)
            listeners = new ArrayList<IChangeListener>();
        // Null is ignored and a listener already present is not added again, so each listener is
        // told at most once per event.
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    @Override
    public void removeChangeListener(IChangeListener listener)
    {
        // Removing a listener that was never added does nothing.
        if (listeners != null)
            listeners.remove(listener);
    }

    /**
     * @return true when at least one listener is registered
     */
    protected boolean haveEventListeners()
    {
        // Also false when the list was never created.
        return listeners != null && !listeners.isEmpty();
    }

    /**
     * Tells every registered listener of the change. A listener may remove itself while told.
     */
    protected void fireChangeEvent(IChangeEvent event)
    {
        if (listeners != null)
        {
            // Iterates over a copy, so a listener that removes itself or adds another during
            // change causes no ConcurrentModificationException. A listener added this way is told
            // only from the next event.
            for (IChangeListener listener : new ArrayList<IChangeListener>(listeners))
                listener.change(event);
        }
    }
}
