package com.jalleria.dradera.openclient.abstractmodel;

/**
 * Implementation of {@link ISynchronousMethodResolver} that always returns synchronous
 */
public class AlwaysSynchronousResolver implements ISynchronousMethodResolver {

	/**
	 * One shared instance is enough because the resolver holds no state.
	 */
	public static final AlwaysSynchronousResolver STATIC_INSTANCE = new AlwaysSynchronousResolver();
	
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.ISynchronousMethodResolver#isSynchronous(long)
	 */
	@Override
	public boolean isSynchronous(long methodId) {
		// Every method id, of any value, counts as synchronous.
		return true;
	}

}
