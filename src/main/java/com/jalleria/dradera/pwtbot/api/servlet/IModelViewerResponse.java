package com.jalleria.dradera.pwtbot.api.servlet;

/**
 * Provides response from ModelViewService
 *
 */
public interface IModelViewerResponse {

	/**
	 * Gets step index to be loaded by ProBot render client to apply the model change
	 *
	 * @return int
	 */
	int getStepIndex();

	/**
	 * Sets step index to be loaded by ProBot render client to apply the model change
	 *
	 * @param i step index
	 */
	void setStepIndex(int i);

	/**
	 * Gets model ID from legacy log report
	 *
	 * @return String
	 */
	String getModelID();

	/**
	 * Sets model ID from legacy log report
	 * @param str
	 */
	void setModelID(String str);

	/**
	 * Sets URL to be opened by client browser
	 *
	 * @param url
	 */
	void setURL(String url);

	/**
	 * Gets URL defined by model viewer service to be used by client browser
	 *
	 * @return String
	 */
	String getURL();
}
