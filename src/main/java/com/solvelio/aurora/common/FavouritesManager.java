package com.solvelio.aurora.common;

/** 
 * Interface that provides methods for accessing a user's Favourites.
 */
public interface FavouritesManager extends AbstractManager {
	
	/**
	 * Adds a new favourite for a user with title/url passed as parameters.
	 * 
	 * @param principalName - the operator login name. 
	 * @param favouriteTitle - the favourite title	
	 * @param favouriteUrl - the favourite url	
	 * @return favourite id
	 */
	public int addFavourite(String principalName, String favouriteTitle, String favouriteUrl);
	
	
	/**
	 * Replaces a user's favourite identified by the favourite Id with a new title and URL.
	 * 
	 * @param principalName - the operator or customer login name. 
	 * @param favouriteTitle - the favourite title	
	 * @param favouriteUrl - the favourite url
	 * @param favouriteId - the favourite Id  
	 * @return int code describing return code
	 */	
	public int replaceFavourite(String principalName, String favouriteTitle, String favouriteUrl, int favouriteId);
	
	
	/**
	 * Deletes a favourite using the unique favourite Id.
	 * 
	 * @param favouriteId - the unique Id of the favourite
	 * @return int code describing return code 
	 */
	public int deleteFavourite(int favouriteId);
	
	
	/**
	 * Deletes all favourites of a user using the user's principal name
	 * 
	 * @param principalName - the operator login name
	 * @return int code describing return code 
	 */
	public int deleteFavourite(String principalName);


	/** Adds a new favourite for a user with title/url passed as parameters.
	 * 
	 * @param principalName - the operator login name. 
	 * @param favouriteTitle - the favourite title	
	 * @param favouriteUrl - the favourite url	
	 * @param favouriteType - indicates whether the favourite is an object or action.
	 * @param favouriteCats - a comma delimited sequence of integers indicating the categories the favourite is to be rendered on.	 
	 * @return favourite id
	 */
	public int addFavourite(String principalName, String favouriteTitle, String favouriteUrl, String favouriteType, String favouriteCats);
	
	
	/**
	 * Deletes a user favourite using unique favourite Id and user identifier passed as parameters.
	 * 
	 * @param favouriteId - unique favourite Id  
	 * @param principalName - the operator or customer login name. 
	 * @return int code describing return code 
	 */	
	public int deleteFavourite(int favouriteId, String principalName);

}
