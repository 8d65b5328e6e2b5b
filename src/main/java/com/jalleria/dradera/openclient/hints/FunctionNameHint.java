/*
 * Records a function's name, its title and whether it is global, all fixed at construction; the
 * NAME_OF_FUNCTION, TITLE_FOR_THE_FUNCTION and GLOBAL_FUNCTION strings are constants naming those
 * three values.
 */
package com.jalleria.dradera.openclient.hints;

public class FunctionNameHint implements IHint {
	
	public static final String NAME = "FunctionNameHint";
	public static final String NAME_OF_FUNCTION = "nameOfFuntion";
	public static final String TITLE_FOR_THE_FUNCTION = "titleForTheFunction";
	public static final String GLOBAL_FUNCTION = "globalFunction";
	private String nameOfFunction;
	private String titleForTheFunction;
	private boolean globalFunction;
	
	/**
	 * Leaves both strings null and globalFunction false.
	 */
	FunctionNameHint() {
	}
	
	FunctionNameHint(String nameOfFunction, String titleForTheFunction, boolean global) {
		this.nameOfFunction = nameOfFunction;
		this.titleForTheFunction = titleForTheFunction;
		this.globalFunction = global;
	}

	public boolean isGlobalFunction() {
		return globalFunction;
	}

	public String getNameOfFunction() {
		return nameOfFunction;
	}

	public String getTitleForTheFunction() {
		return titleForTheFunction;
	}
	
	@Override
	public void accept(IHintVisitor visitor) {
		visitor.visit(this);
	}
}
