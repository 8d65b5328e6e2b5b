/*
 * Data that dispatches itself to an IPublishDataVisitor and returns that visitor's result.
 */
package com.jalleria.dradera.openclient.events;

public interface IPublishData {
		Object accept( IPublishDataVisitor visitor );
}
