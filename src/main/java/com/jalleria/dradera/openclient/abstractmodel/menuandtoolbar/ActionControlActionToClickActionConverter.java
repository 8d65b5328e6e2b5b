/*
 * Turns an action control's action type into a click action type. Local logic, global logic, a
 * global function call and a link to a function all become CLICK_ON_MENU, while nothing, reserved
 * and function key give null.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

import com.jalleria.dradera.openclient.enumerations.EClickActionType;

public class ActionControlActionToClickActionConverter implements IActionControlActionTypeVisitor {

	/**
	 * Convert from one to t'other
	 */
	public ActionControlActionToClickActionConverter() {
		super();
	}
	
	/**
	 * A null type returns null without visiting.
	 */
	public EClickActionType convert (final EActionControlActionType t) {
		return t == null ? null : (EClickActionType) t.accept(this);
	}

	public Object callingGlobalFunction() {
		return EClickActionType.CLICK_ON_MENU;
	}

	public Object functionKey() {
		return null;
	}

	public Object globalLogic() {
		return EClickActionType.CLICK_ON_MENU;
	}

	public Object linkingToAFunction() {
		return EClickActionType.CLICK_ON_MENU;
	}

	public Object localLogicId() {
		return EClickActionType.CLICK_ON_MENU;
	}

	public Object nothing() {
		return null;
	}

	public Object reserved() {
		return null;
	}
	

}
