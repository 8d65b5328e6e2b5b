/*
 * Maps each action type to its numeric code, 0 to 6, matching the codes written beside the
 * EActionControlActionType constants.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

public class ActionTypeHelper  implements IActionControlActionTypeVisitor {

	/**
	 * Use if conversion desired
	 */
	public ActionTypeHelper() {
		super();
	}
	
	/**
	 * A null type gives 0, the same as NOTHING.
	 */
	public int toInt (final EActionControlActionType t) {
		int ret = 0;
		if (t != null) {
			ret = (Integer) t.accept(this);
		}
		return ret;
	}

	public Object callingGlobalFunction() {
		return 3;
	}

	public Object functionKey() {
		return 4;
	}

	public Object globalLogic() {
		return 2;
	}

	public Object linkingToAFunction() {
		return 5;
	}

	public Object localLogicId() {
		return 1;
	}

	public Object nothing() {
		return 0;
	}

	public Object reserved() {
		return 6;
	}

}
