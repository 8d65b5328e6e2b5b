/*
 * Pool item creator that builds a new ConnectionImpl from the stored configuration each time the
 * pool asks for an item.
 */
package com.jalleria.product.lexicon.core;

import com.jalleria.product.lexicon.config.LexiconConfigInterface;
import com.jalleria.product.lexicon.exceptions.LexiconException;
import com.jalleria.utils.pool.PoolException;
import com.jalleria.utils.pool.PoolItemCreatorInterface;
import com.jalleria.utils.pool.PoolableObject;

public class ConnectionImplCreationImpl implements PoolItemCreatorInterface {

	private LexiconConfigInterface lci;
	public ConnectionImplCreationImpl(LexiconConfigInterface lci) {
		this.lci = lci;
	}
	
	public PoolableObject createItem() throws PoolException {
		
		try {
			return new ConnectionImpl(lci);
		} catch (LexiconException e) {
			
			// Only the class name and message are kept, and the LexiconException is not attached
			// as a cause.
			throw new PoolException("Exception creating ConnectionImpl: " + e.getClass().getName() + ": " + e.getMessage()); 
			
		}
	}

}
