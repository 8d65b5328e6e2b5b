package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

import com.jalleria.dradera.openclient.abstractmodel.IMTItem;

public interface IActionControl extends IMTItem {
	public abstract EActionControlStyles getStyle();
	/**
	 * Each of the accessors getLogicId through getToolbarAction is meaningful only for the action
	 * type described in its comment.
	 */
	public abstract String getTooltip();
	
	public abstract String getHotkey();
	
	public abstract int getFunctionKey();

	/**
	 * Determines the meaning of getLogicId, getGlobalCall, getFunctionLink, or getClientAction
	 * @return
	 */	
	public abstract EActionControlActionType getActionType();
	
	/**
	 * Only used for local logic
	 * @return
	 */
	public abstract int getLogicId();
	
	/**
	 * Only used when calling for global logic
	 * @return
	 */
	public abstract String getGlobalCall();
	
	/**
	 * Only used when linking to a function
	 * @return
	 */
	public abstract String getFunctionLink();
	
	/**
	 * Only used when linking to the client action
	 * @return
	 */
	public abstract String getClientAction();

	/**
	 * Only used when linking to the toolbar action 
	 * @return
	 */
	public abstract String getToolbarAction();
	
	/**
	 * Filename, ascii code, or base64 encoded
	 * @return
	 */
	public abstract String getButtonImage();

	/**
	 * The name of the action control
	 * @return
	 */
	@Override
	public abstract String getName();
	
	/**
	 * Only the name of this and the following accessors is shown here; no meaning is stated.
	 */
	public abstract String getGlobalCallMap();
	
	public abstract String getLogicName();
	
	public abstract boolean isVisible();
	
	public abstract boolean isEnabled();
	
	public abstract boolean isCaptionOnToolbar();
	
	public abstract boolean isValue();
	
}
