/*
 * Request contract: headers plus accept, which dispatches to the visitor method for the concrete
 * request type.
 */
package com.jalleria.dradera.oculus.client;

import java.io.IOException;
import java.util.Iterator;

public interface IWebRequest extends IHeaderSource {
	
	public Object accept(IWebRequestVisitor visitor) throws IOException;
	
	public void setHeader(String name, String value);

	public Iterator<String> getHeaderNames();
}
