package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.pwtbot.api.names.EAttributes;
import com.jalleria.dradera.pwtbot.api.servlet.IModelViewerResponse;

/**
 * Basic response class for the model viewer.
 */
public class ModelViewerResponseImpl implements IModelViewerResponse
{
	String modelID;
	String URL;
	int stepIndex ;

	/**
	 * Constructs a new ModelViewerResponseImpl with blank members.
	 */
	public ModelViewerResponseImpl()
	{
	}
	
	/**
	 * Constructs a new ModelViewerResponseImpl based on supplied URL
	 * 
	 * @param url				returned URL
	 */
	public ModelViewerResponseImpl(String url)
	{
		URL = url;
		modelID = "";
	}
	
	/**
	 * Constructs a new ModelViewerResponseImpl based on supplied URL and modelID
	 * 
	 * @param url				returned URL
	 * @param ID				modelID associated with URL
	 * @param index				step index
	 */
	public ModelViewerResponseImpl(String url, String ID, int index)
	{
		// Produces "url?modelID=ID" and so assumes url has no query string yet; a null ID yields
		// the text "null".
		URL = url + "?" +
			EAttributes.modelID.name() +
			"=" + ID;
		modelID = ID;
		stepIndex = index;
	}
	
	@Override
	public String getModelID()
	{
		return modelID;
	}

	@Override
	public String getURL()
	{
		return URL;
	}

	@Override
	public void setModelID(String value)
	{
		modelID = value;
	}
	
	@Override
	public void setURL(String value)
	{
		URL = value;
	}

	@Override
	public int getStepIndex() {
		return stepIndex;
	}

	@Override
	public void setStepIndex(int value) {
		stepIndex = value;
	}
}
