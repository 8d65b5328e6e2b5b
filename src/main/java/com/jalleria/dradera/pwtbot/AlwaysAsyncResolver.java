/*
 * Provides a resolver source that answers every progId with the same resolver, which treats every
 * method id as not synchronous.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.abstractmodel.ISynchronousMethodResolver;
import com.jalleria.dradera.openclient.abstractmodel.ISynchronousMethodResolverSource;

/**
 * An ISynchronousMethodResolverSource whose resolver reports every method as
 * asynchronous, whatever the progId.
 */
public class AlwaysAsyncResolver implements ISynchronousMethodResolverSource {

	public static final ISynchronousMethodResolverSource STATIC_INSTANCE = new AlwaysAsyncResolver();
	/**
	 * One shared Async instance serves every caller, which works because it keeps no state.
	 */
	static final Async ALWAYS_ASYNC = new Async();

	@Override
	public ISynchronousMethodResolver getResolverFor(String progId) {
		return ALWAYS_ASYNC;
	}

	static class Async implements ISynchronousMethodResolver {
		@Override
		public boolean isSynchronous(long methodId) {
			return false;
		}
	}
}
