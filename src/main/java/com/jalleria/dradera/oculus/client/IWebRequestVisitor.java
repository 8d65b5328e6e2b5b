/*
 * One visit per request type; HttpSession implements it to open a configured connection for each.
 */
package com.jalleria.dradera.oculus.client;

import java.io.IOException;

public interface IWebRequestVisitor {

	public Object visit(GetWebRequest get) throws IOException;

	public Object visit(PostWebRequest post) throws IOException;
}
