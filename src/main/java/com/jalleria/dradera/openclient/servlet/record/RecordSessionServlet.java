/*
 * Session servlet that drives the recording sink around normal request handling. On the first
 * repaint the sink is started with the session's model. Each event batch is bracketed by
 * processingAboutToStart and then by record, or by stop once the session has closed. An exception
 * during handling stops the sink and is rethrown. Pages are built with a timing-enabling command
 * placed ahead of the normal commands.
 */
package com.jalleria.dradera.openclient.servlet.record;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.events.Events;
import com.jalleria.dradera.openclient.events.response.EnableTiming;
import com.jalleria.dradera.openclient.render.IResourceMapper;
import com.jalleria.dradera.openclient.servlet.ProWebSession;
import com.jalleria.dradera.openclient.servlet.SessionServlet;
import com.jalleria.dradera.openclient.servlet.render.PageBuilder;
import com.jalleria.dradera.openclient.servlet.render.SplitPage;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RecordSessionServlet extends SessionServlet {

	@Override
	protected void repaint(ProWebSession pws, HttpServletRequest req, HttpServletResponse resp) throws Exception {
		// The superclass repaint runs first, so start receives the model as it stands once that
		// repaint has completed.
		super.repaint(pws, req, resp);
		if (pws.isFirstGet() && pws instanceof IRecordingSink) {
			((IRecordingSink)pws).start(pws.getAbstractModel());
		}
	}

	@Override
	protected void serviceEvents(Events events, ProWebSession pws, HttpServletRequest req, HttpServletResponse resp) throws Exception {
		try {
			RecordingWebSession rws = null;
			if (pws instanceof RecordingWebSession) {
				rws = (RecordingWebSession) pws;
				// Resets the timing counters before handling, so the timing event recorded
				// afterwards covers only this batch.
				rws.processingAboutToStart();
			}
			super.serviceEvents(events, pws, req, resp);
			if (rws != null) {
				// A session that closed during handling writes a terminating element and closes
				// its writer instead of recording a normal step.
				if( rws.isClosed()){
					rws.stop(events, pws.getAbstractModel());					
				} else {
					rws.record(events, pws.getAbstractModel());
				}
			}
		} catch (Exception t) {
			// Stop is called for any sink. For a RecordingWebSession whose writer is already
			// closed, nothing is written because the writer is null.
			if (pws instanceof IRecordingSink) {
				IRecordingSink rs = (IRecordingSink)pws;
				rs.stop(events, pws.getAbstractModel());
			}
			throw t;
		}
	}

	@Override
	protected PageBuilder getPageBuilder(ProWebSession pws, 
	                                     HttpServletRequest req,
	                                     String url, 
                                         String baseHref, 
                                         String sessionClosedUrl) throws MalformedURLException {
		return new TimingPageBuilder(pws.getResourceMapper(), 
		                             new URL(req.getRequestURL().toString()).getPath(), 
		                             pws.getCurrentSerialNumber(), pws.getTemplateStrings(), 
		                             url, baseHref, sessionClosedUrl, pws, req);
	}

	
	// No JMX registration for recording sessions
	protected void registerForJMX(HttpServletRequest req, ProWebSession pws) {
		
	}


	class TimingPageBuilder extends PageBuilder {

		public TimingPageBuilder(IResourceMapper mapper, String url, String serialNumber, 
		                         SplitPage template, String contextRootHref, 
		                         String baseHref, String unavailableUrl, ProWebSession pws, HttpServletRequest req) {
			super(mapper, url, serialNumber, template, contextRootHref, baseHref, unavailableUrl, pws, req);
		}
		
		@Override
		protected void appendCommands(IAbstractModel model, StringBuilder sb, boolean isFirstGet) {
			// Builds the text "[" + EnableTiming(true) + "]" and sends it as an ExecuteCommands
			// call before the regular commands, so timing is switched on in every page this
			// builder produces.
			StringBuilder arr = new StringBuilder();
			arr.append('[');
			arr.append(new EnableTiming(true));
			arr.append(']');
			appendCommandCall(arr.toString(), "ExecuteCommands", sb);
			super.appendCommands(model, sb, isFirstGet);
		}

	}
	
	
}
