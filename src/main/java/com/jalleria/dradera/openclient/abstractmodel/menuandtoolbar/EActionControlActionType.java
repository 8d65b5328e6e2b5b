/*
 * Lists the seven kinds of action an action control can take. Each constant answers accept by
 * calling its own method on an IActionControlActionTypeVisitor, which ActionTypeHelper and
 * ActionControlActionToClickActionConverter use to turn types into codes or click actions.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

/**
 * The constants are declared from code 6 down to 0, so ordinal() is not the code: RESERVED has
 * ordinal 0 but code 6.
 */
public enum EActionControlActionType {
	/*
	 * Type codes as used by ActionTypeHelper.
	 */
	RESERVED			/* 	(type=6) */{
	public Object accept (final IActionControlActionTypeVisitor v) {
		return v.reserved();
	}},
	LINKING_TO_A_FUNCTION /* (type=5) */ {
		public Object accept (final IActionControlActionTypeVisitor v) {
			return v.linkingToAFunction();
	}},
	FUNCTION_KEY /* (type=4) */ {
		public Object accept (final IActionControlActionTypeVisitor v) {
			return v.functionKey();
		}},

	CALLING_GLOBAL_FUNCTION /* (type=3) */ {
		public Object accept (final IActionControlActionTypeVisitor v) {
			return v.callingGlobalFunction();
	}},

	GLOBAL_LOGIC /* (type=2) */ {
		public Object accept (final IActionControlActionTypeVisitor v) {
			return v.globalLogic();
	}},
	LOCAL_LOGIC_ID /* (type=1) */ {
		public Object accept (final IActionControlActionTypeVisitor v) {
			return v.localLogicId();
	}},
	NOTHING /* (type=0) */{
			public Object accept (final IActionControlActionTypeVisitor v) {
				return v.nothing();
		}};
	public abstract Object accept (IActionControlActionTypeVisitor v);
}
