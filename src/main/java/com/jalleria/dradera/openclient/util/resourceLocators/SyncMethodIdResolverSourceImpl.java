package com.jalleria.dradera.openclient.util.resourceLocators;

import com.jalleria.dradera.openclient.abstractmodel.AlwaysSynchronousResolver;
import com.jalleria.dradera.openclient.abstractmodel.ISynchronousMethodResolver;
import com.jalleria.dradera.openclient.abstractmodel.ISynchronousMethodResolverSource;
import com.jalleria.dradera.openclient.abstractmodel.SyncMethodIdSet;
import com.jalleria.dradera.openclient.util.json.NumericArrayExtractor;
import com.jalleria.dradera.openclient.util.json.SimpleODFExtractor;

import java.util.HashMap;

/**
 * Map of progId to sync method resolvers, i.e. resolvers of IDs of methods that must be run synchronously.
 */
public class SyncMethodIdResolverSourceImpl extends HashMap<String,ISynchronousMethodResolver> implements ISynchronousMethodResolverSource {
	static final String SYNC_PROPERTY_NAME = "synchronousMethods";
	IObjectDefinitionLocator odfLocator;
	
	/**
	 * Construct instance.
	 * 
	 * @param odfLocator ODF locator
	 */
	public SyncMethodIdResolverSourceImpl(IObjectDefinitionLocator odfLocator) {
		this.odfLocator = odfLocator;
	}

	@Override
	public ISynchronousMethodResolver getResolverFor(String progId) {
		ISynchronousMethodResolver resolver = null;
		
		if (progId != null) {
			// Results are cached per progId, including the fallback resolver, so a failed lookup
			// is not retried for that progId.
			resolver = get(progId);
			if (resolver == null) {
				try {
					// An absent definition gives empty contents, which the extractors are expected
					// to reject; that falls into the always-synchronous branch below.
					String prop = new SimpleODFExtractor().extract(SYNC_PROPERTY_NAME, odfLocator.getObjectDefinitionContents(progId));
					Long arr[] = new NumericArrayExtractor().extract(SYNC_PROPERTY_NAME, prop);
					resolver = new SyncMethodIdSet(arr);
				}
				catch (Exception e) {
					// Any failure to read or parse the method list makes every method of that
					// progId run synchronously.
					resolver = AlwaysSynchronousResolver.STATIC_INSTANCE;	// always sync, because of any exception
				}

				put(progId, resolver);
			}
		}
		else {
			resolver = AlwaysSynchronousResolver.STATIC_INSTANCE;	// always sync if no progId
		}
								
		return resolver;
	}
}
