/*
 * Serializable holder for five string settings used to build the online help: a base URL path, a
 * default language code, a legislative area, a product version and a multilingual mode. Values are
 * set either all at once through the five-argument constructor or one by one through setters after
 * the no-argument constructor. Nothing is validated, so any field may stay null.
 */
package com.solvelio.aurora.navigation.dto;

import java.io.Serializable;

/**
 * Technical settings for the online help.
 */
public class HelpSettingsDTO implements Serializable {

	private static final long serialVersionUID = -8489985861176478812L;

	private String baseUrlPath;
	private String defaultLangCode;
	private String legislativeArea;
	private String productVersion;
	private String multiLingualMode;

	public HelpSettingsDTO() {
	}

	/**
	 * Arguments are stored in the order given; the last parameter is spelled multilingualMode but
	 * fills the multiLingualMode field.
	 */
	public HelpSettingsDTO(String baseUrlPath, String defaultLangCode, String legislativeArea, String productVersion,
			String multilingualMode) {

		this.baseUrlPath = baseUrlPath;
		this.defaultLangCode = defaultLangCode;
		this.legislativeArea = legislativeArea;
		this.productVersion = productVersion;
		this.multiLingualMode = multilingualMode;
	}

	public String getBaseUrlPath() {
		return baseUrlPath;
	}

	public void setBaseUrlPath(String baseUrlPath) {
		this.baseUrlPath = baseUrlPath;
	}

	public String getDefaultLangCode() {
		return defaultLangCode;
	}

	public void setDefaultLangCode(String defaultLangCode) {
		this.defaultLangCode = defaultLangCode;
	}

	public String getLegislativeArea() {
		return legislativeArea;
	}

	public void setLegislativeArea(String legislativeArea) {
		this.legislativeArea = legislativeArea;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	public String getMultiLingualMode() {
		return multiLingualMode;
	}

	public void setMultiLingualMode(String multiLingualMode) {
		this.multiLingualMode = multiLingualMode;
	}

	@Override
	public String toString() {
		// A null field prints as the text null inside its quotes, for example baseUrlPath='null'.
		return "HelpSettingsDTO{" + "baseUrlPath='" + baseUrlPath + '\'' + ", defaultLangCode='" + defaultLangCode
				+ '\'' + ", legislativeArea='" + legislativeArea + '\'' + ", productVersion='" + productVersion + '\''
				+ ", multiLingualMode='" + multiLingualMode + '\'' + '}';
	}
}
