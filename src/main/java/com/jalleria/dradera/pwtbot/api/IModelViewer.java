/*
 * Combines web-request visiting with sending a POST request and returning the response.
 */
package com.jalleria.dradera.pwtbot.api;

import com.jalleria.dradera.oculus.client.IWebRequestVisitor;
import com.jalleria.dradera.oculus.client.IWebResponse;
import com.jalleria.dradera.oculus.client.PostWebRequest;

public interface IModelViewer extends IWebRequestVisitor {
	
	public IWebResponse send( PostWebRequest req );

}
