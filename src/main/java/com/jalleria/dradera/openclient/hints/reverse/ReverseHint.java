package com.jalleria.dradera.openclient.hints.reverse;

/**
 * Can be implemented by a hint as a convenience
 *
 */
public abstract class ReverseHint {

	/**
	 * Public and mutable, so callers may reassign it after construction.
	 */
	public EReverseHint hint;

	private IRHintNaming hintNaming;


	public  ReverseHint( EReverseHint hint,IRHintNaming hintNaming ) {
		this.hintNaming = hintNaming;
		this.hint = hint;



	}

	public int getNumber() {
		return hint.getNumber();
	}

	/**
	 * The name comes from the supplied naming visitor, so a null hintNaming fails here rather than
	 * in the constructor.
	 */
	public String getName() {
		return  hint.accept(hintNaming);
	}




}
