package com.jalleria.dradera.openclient.interfaces;

/**
 * The Interface IListCell.
 *
 */
public interface IListCell {
	/**
	 * Gets the text value.
	 *
	 * @return the text value
	 */
	String getTextValue();
	
	/**
	 * Gets the image value.
	 *
	 * @return the image value
	 */
	String getImageValue();

	/**
	 * Gets the key string.
	 *
	 * @return the key string
	 */
	String getKeyString();
}
