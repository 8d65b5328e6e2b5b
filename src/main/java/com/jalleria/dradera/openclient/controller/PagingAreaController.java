/*
 * Exposes a paging area's template group, action enable flag, action images and actions header
 * through the visitor dispatch inherited from DRADERAController. getValue or setValue first sets
 * the gettable or settable flag and the value field, then the property's accept call lands in one
 * of these methods. The method either wraps the PagingArea's current setting in a new
 * PropertyValue or copies the supplied value into the PagingArea.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.PagingArea;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;

/**
 * Controller for a PagingArea
 */
public class PagingAreaController extends LocatedController
{
    /** The string identifier for the name of this Controller */
    static final String NAME = "PagingArea Controller";

    /**
     * Constructor for the PagingAreaController
     * 
     * @param val
     *            is the entity around which this controller is built
     */
    public PagingAreaController(ILocatedScreenEntity val)
    {
        super(val);
    }

    /**
     * {@inheritDoc}
     */
    public String getName()
    {
        return NAME;
    }
    
    //  Additional Templates related hints
    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#templateGroup()
     */
    public void templateGroup() 
    {
    	// Set before any branch, so an isSupported probe, which leaves both flags false, gets true
    	// without touching the entity.
    	supported = true;
    	
		// getValue sets gettable from hasEntity() and clears settable, and setValue does the
		// reverse, so at most one branch runs per call.
		if (isGettable())
		{
			// The cast assumes the entity given to the constructor is a PagingArea; the new
			// PropertyValue is what getValue returns.
			value = new PropertyValue(((PagingArea) entity).getTemplateGroup());
		}
		else if (isSettable())
		{
			((PagingArea) entity).setTemplateGroup(
					value.getStringValue());
			// Cleared after the write so hasValue() is false once setValue returns.
			value = null;
		}
    }
    
    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#enableActions()
     */
    public void enableActions() 
    {
    	supported = true;
    	
		if (isGettable())
		{
			// This property is a boolean, so the write below reads the supplied value with
			// getBoolValue rather than getStringValue.
			value = new PropertyValue(((PagingArea) entity).isEnableActions());
		}
		else if (isSettable())
		{
			((PagingArea) entity).setEnableActions(
					value.getBoolValue());
			value = null;
		}
    }
    
    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#deleteActionImage()
     */
    public void deleteActionImage() 
    {
    	supported = true;
    	
		if (isGettable())
		{
			value = new PropertyValue(((PagingArea) entity).getDeleteActionImage());
		}
		else if (isSettable())
		{
			((PagingArea) entity).setDeleteActionImage(
					value.getStringValue());
			value = null;
		}
    }
    
    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#updateActionImage()
     */
    public void updateActionImage() 
    {
    	supported = true;
    	
		if (isGettable())
		{
			value = new PropertyValue(((PagingArea) entity).getUpdateActionImage());
		}
		else if (isSettable())
		{
			((PagingArea) entity).setUpdateActionImage(
					value.getStringValue());
			value = null;
		}
    }
    
    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#cancelActionImage()
     */
    public void cancelActionImage() 
    {
    	supported = true;
    	
		if (isGettable())
		{
			value = new PropertyValue(((PagingArea) entity).getCancelActionImage());
		}
		else if (isSettable())
		{
			((PagingArea) entity).setCancelActionImage(
					value.getStringValue());
			value = null;
		}
    }
    
    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#actionsHeader()
     */
    public void actionsHeader() 
    {
    	supported = true;
    	
		if (isGettable())
		{
			// Same string pattern as the template group and the action images: read into a
			// PropertyValue on get, copied from getStringValue on set.
			value = new PropertyValue(((PagingArea) entity).getActionsHeader());
		}
		else if (isSettable())
		{
			((PagingArea) entity).setActionsHeader(
					value.getStringValue());
			value = null;
		}
    }
}
