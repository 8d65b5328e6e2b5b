package com.jalleria.dradera.openclient.hints;

/**
 * One callback per date format.
 */
public interface IDateTypeVisitor
{
	/**
	 * Called for DATE_TYPE_US
	 **/

	public abstract void usDate();

	/**
	 * Called for DATE_TYPE_UK
	 **/

	public abstract void ukDate();

	/**
	 * Called for DATE_TYPE_JAPANESE
	 **/

	public abstract void japaneseDate();

}
