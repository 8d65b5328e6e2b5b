/*
 * Response contract whose accept routes to the visitor method matching its concrete type.
 */
package com.jalleria.dradera.oculus.client;

public interface IWebResponse {

	public Object accept(IWebResponseVisitor visitor) throws Exception;
}
