/*
 * Holds the state shared by entities that accept auto-completed input: an auto-complete flag, a
 * maximum input length, a single-click flag, and the no-change and must-input flags. Both
 * constructors pass geometry, colours, tooltip, enabled, visible and template name up to
 * EnablableScreenEntity, and the shorter one delegates to the longer with a maximum length of 0.
 * Only setNoChange and setMustInput notify listeners. They do so only when the value actually
 * changes and listeners are registered; the other setters store their value without any event.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.MustInputChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.NoChangeChangeEvent;

/**
 * Provide for behaviour common to AutoComplete Entities.
 */
public abstract class AbstractAutoCompletableScreenEntity extends EnablableScreenEntity 
	implements IAutoCompletableScreenEntity
{
	/**
	 * Used when no maximum is supplied, and also the floor that setMaxInputLength clamps to.
	 */
	static final int DEFAULTMAXINPUTLENGTH = 0;
	static final boolean DEFAULTAUTOCOMPLETE = false;
	boolean autoComplete = DEFAULTAUTOCOMPLETE;
	int maxInputLength = DEFAULTMAXINPUTLENGTH;
	private boolean singleClick;
	private boolean noChange = false;
	private boolean mustInput = false;
	
	public AbstractAutoCompletableScreenEntity(int row, int col, int width,
			int height, IColour foregroundColor,
			IColour backgroundColor, String toolTip, 
			boolean enabled,
			boolean visible,
			boolean autoComplete,
			int maxInputLength,
			boolean singleClick, String templateName) 
	{
		super(row, col, width, height, foregroundColor, backgroundColor, toolTip, enabled, visible, templateName);
		this.singleClick = singleClick;
		this.autoComplete = autoComplete;
		// Unlike setMaxInputLength, this assignment does not clamp, so the argument is stored
		// exactly as passed.
		this.maxInputLength = maxInputLength;
	}
	
	public AbstractAutoCompletableScreenEntity(int row, int col, int width,
											   int height, IColour foregroundColor,
											   IColour backgroundColor, String toolTip, 
											   boolean enabled,
											   boolean visible,
											   boolean autoComplete,
											   boolean singleClick, String templateName) 
	{
		// Delegates with DEFAULTMAXINPUTLENGTH, so entities built this way start with a maximum
		// input length of 0.
		this(row, col, width, height, foregroundColor, backgroundColor, toolTip, enabled, visible, autoComplete, DEFAULTMAXINPUTLENGTH, singleClick, templateName);
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity#setAutoComplete(boolean)
	 */
	@Override
	public void setAutoComplete(boolean autoComplete) {
		this.autoComplete = autoComplete;
	}
	
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity#isAutoComplete()
	 */
	@Override
	public boolean isAutoComplete() {
		return autoComplete;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity#setMaxInputLength(int)
	 */
	@Override
	public void setMaxInputLength(int max) {
		// Negative values are clamped to 0; for example -5 stores 0 and 80 stores 80.
		maxInputLength = Math.max(0, max);
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity#getMaxInputLength()
	 */
	@Override
	public int getMaxInputLength() {
		return maxInputLength;
	}
	/*
	 * (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.IClickableScreenEntity#isSingleClick()
	 */
	@Override
	public boolean isSingleClick() {
		return singleClick;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.IClickableScreenEntity#setSingleClick(boolean)
	 */
	@Override
	public void setSingleClick(boolean state) {
		singleClick = state;
	}
	

    /*
     * (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity#isNoChange()
     */
    @Override
    public boolean isNoChange() {
        return noChange;
    }
    /*
     * (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity#setNoChange(boolean)
     */
    @Override
    public void setNoChange(boolean state) {
        // The comparison must happen before the assignment, because afterwards the old value is
        // gone. For example, false to true fires an event, while true to true does not.
        boolean fireEvent = noChange != state;
        noChange = state;
        if (fireEvent) {
            // Checking for listeners first means no event object is built when nobody would
            // receive it.
            if (haveEventListeners()) {
                fireChangeEvent(new NoChangeChangeEvent(this));
            }            
        }
    }
    /*
     * (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity#isMustInput()
     */
    @Override
    public boolean isMustInput() {
        return mustInput;
    }
    /*
     * (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity#setMustInput(boolean)
     */
    @Override
    public void setMustInput(boolean state) {
        // Same rule as setNoChange: a MustInputChangeEvent fires only on a real change and only if
        // listeners exist.
        boolean fireEvent = mustInput != state;
        mustInput = state;
        if (fireEvent) {
            if (haveEventListeners()) {
                fireChangeEvent(new MustInputChangeEvent(this));
            }            
        }
    }    
}
