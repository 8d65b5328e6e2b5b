package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.SubscriptionChangeEvent;
import com.jalleria.dradera.openclient.events.response.SubscriptionPath;
import com.jalleria.dradera.openclient.hints.InvokeMethodInClientHint;

import java.util.ArrayList;

public class ClientObject extends MaxScreenEmbeddededObject implements IClientObject {

	String wallpaper;
	boolean hasWallpaper = false;
	boolean scaleWallpaper = true;
	SyncMethodResolver resolver = new SyncMethodResolver();
	
	public String getWallpaper() {
		return wallpaper;
	}
	
	public void setWallpaper(String wallpaper) {
		this.wallpaper = wallpaper;
		// hasWallpaper is recomputed here, so a null or empty name clears it. setHasWallpaper can
		// later override it on its own.
		hasWallpaper = (wallpaper != null) && (wallpaper.length() > 0);
	}
	
	public void setScaleWallpaper(boolean scaleWallpaper) {
		this.scaleWallpaper = scaleWallpaper;
	}
	
	public boolean isScaleWallpaper() {
		return scaleWallpaper;
	}
	
	public void setHasWallpaper(boolean hasWallpaper) {
		this.hasWallpaper = hasWallpaper;
	}
	
	public boolean isHasWallpaper() {
		return hasWallpaper;
	}
	
	public Object acceptWallpaperVisitor(IWallpaperVisitor wallpaperVisitor) {
		return wallpaperVisitor.visitWallpaper(this);
	}
	
	@Override
	public void openAjaxPublish(InvokeMethodInClientHint hint) throws Exception 
	{
		invoke(hint, "openAjaxPublishAsync");
	}

	@Override
	public void openAjaxPublishSync(InvokeMethodInClientHint hint) throws Exception {
		invoke(hint, "openAjaxPublishSync");
	}

	@Override
	public ISynchronousMethodResolver getSynchronousMethodResolver() {
		return resolver;
		
	}
	
	class SyncMethodResolver implements ISynchronousMethodResolver
	{
		@Override
		public boolean isSynchronous(long methodID) 
		{
			// Only method id 181 is treated as synchronous; every other id is not.
			return (methodID == 181L) ? true : false;
		}
	}

	/**
	 * Fire a subscription change event for the topic in the first parameter,
	 * with the SubscriptionPaths built from the remaining parameters.
	 * 
	 * @param hint the hint carrying the parameters
	 */
	@Override
	public void subscribe(InvokeMethodInClientHint hint) throws Exception {
		
		// With no listeners, the hint is never read and nothing happens.
		if (haveEventListeners())
		{
			ArrayList<String> parameters = readParameters(hint);
			ArrayList<SubscriptionPath> paths = new ArrayList<SubscriptionPath>();

			// Parameter 0 is the topic; each later parameter holds comma-separated path terms.
			for (int i = 1; i < parameters.size(); i++)
			{
				addSubscriptionPaths(parameters.get(i), paths);
			}
			// If the hint has no parameters, get(0) throws.
			fireChangeEvent(new SubscriptionChangeEvent(parameters.get(0), paths.toArray(new SubscriptionPath[paths.size()])));
		}
	}

	@Override
	public void unsubscribe(InvokeMethodInClientHint hint) throws Exception {
		if (haveEventListeners())
		{
			ArrayList<String> parameters = readParameters(hint);
			// An event that carries only the topic, with no paths, stands for an unsubscribe.
			fireChangeEvent(new SubscriptionChangeEvent(parameters.get(0)));
		}
	}

	void invoke(InvokeMethodInClientHint hint, String methodName) throws Exception
	{
		if (haveEventListeners()) 
		{
			// The request id is recorded before the method is invoked, so the reply can be matched
			// to it.
			requestid = hint.getRequestID();
			
			ArrayList<String> parameters = readParameters(hint);
			
			int pagingrec = hint.getPagingRecordNumber();
			invokeMethod(methodName, pagingrec, parameters);
		}
	}

	/**
	 * Add a SubscriptionPath for each comma -delimited property term of parameter.
	 * A leading '1' marks the term as an array; the first character is dropped from the path.
	 * @param parameter the string parameter from the C-Server
	 * @param paths the SubscriptionPath collection for return
	 */
	void addSubscriptionPaths(String parameter, ArrayList<SubscriptionPath> paths)
	{
		String[] elements = parameter.split(",");
		for (int i = 0; i < elements.length; i++)
		{
			// For example, "1a.b,0c" gives an array path "a.b" and a non-array path "c". An empty
			// term makes substring(1) throw.
			boolean isArray = elements[i].startsWith("1");
			paths.add(new SubscriptionPath(isArray, elements[i].substring(1)));
		}
	}
}
