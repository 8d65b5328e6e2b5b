/*
 * Implements the model viewer client by forwarding each request to one HttpSession opened in the
 * constructor with the view server's host, port and path. All three methods return the session's
 * result as is. When the call throws IOException, they return null instead, so a caller sees an
 * I/O failure and a null result the same way.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.oculus.client.GetWebRequest;
import com.jalleria.dradera.oculus.client.HttpSession;
import com.jalleria.dradera.oculus.client.IWebResponse;
import com.jalleria.dradera.oculus.client.PostWebRequest;
import com.jalleria.dradera.pwtbot.api.IModelViewer;

import java.io.IOException;

/*
 * A backend implementation of IModelViewer to work with ProBot webtests
 * 
 * Backs up ProBot Web tests with a session to the ModelViewer component. 
 */
public class ModelViewerImpl implements IModelViewer {

	private HttpSession session;
	
	public ModelViewerImpl(String viewServerHostname, int viewServerPort, String viewServerPath)
	{
		session = new HttpSession(viewServerHostname, viewServerPort, viewServerPath);
	}
	
	@Override
	public IWebResponse send(PostWebRequest req)
	{
		IWebResponse retVal = null;
		try {
			retVal = session.send(req);
		} catch (IOException ignore) {
		}
		
		return retVal;
	}
	
	@Override
	public Object visit(GetWebRequest get)
	{
		Object retVal = null;
		try {
			retVal = session.visit(get);
		} catch (IOException ignore) {
		}
		
		return retVal;
	}

	@Override
	public Object visit(PostWebRequest post) {
		Object retVal = null;
		try {
			retVal = session.visit(post);
		} catch (IOException ignore) {
		}
		
		return retVal;
	}
}
