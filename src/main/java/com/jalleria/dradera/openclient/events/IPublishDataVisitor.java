/*
 * Visitor over StringData and PublishDataArray, each visit returning an Object result.
 */
package com.jalleria.dradera.openclient.events;

public interface IPublishDataVisitor {
	Object visit( StringData stringData );
	Object visit( PublishDataArray publishDataArray );
}
