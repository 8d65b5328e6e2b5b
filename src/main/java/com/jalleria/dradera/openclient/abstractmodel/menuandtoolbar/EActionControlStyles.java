/*
 * Lists the five action control styles; each constant calls its own method on an
 * IActionControlStylesVisitor, so ActionControlStyleHelper and any other visitor must handle every
 * style.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

public enum EActionControlStyles {
	SIMPLE {
		public Object accept (final IActionControlStylesVisitor v) { return v.simple();}},
	SPLIT {
		public Object accept (final IActionControlStylesVisitor v) {return v.split();}},
	DROP_DOWN{ 
			public Object accept (final IActionControlStylesVisitor v) {return v.dropDown();}},
		CHECK{
			public Object accept (final IActionControlStylesVisitor v) {return v.check();}},
		SEPARATOR{
				public Object accept (final IActionControlStylesVisitor v) {return v.separator();}};
	
	/**
	 * Implement visitor pattern
	 * @param v
	 * @return
	 */
	public abstract Object accept (IActionControlStylesVisitor v);
}
