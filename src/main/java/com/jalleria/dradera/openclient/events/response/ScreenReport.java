/*
 * Builds a screen report command with the report URL and an object definition location chosen by
 * output type.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.render.IResourceMapper;

public class ScreenReport extends Command {

	static final String REPORT_OBJECT = "report_object";

	public ScreenReport(final String url, final String outputType, final IResourceMapper resourceMapper) {
		super(SCREEN_REPORT);
		put("url", url);
		// Tries "<outputType>_report_object", e.g. "pdf_report_object", and falls back to
		// "report_object" when that definition does not exist.
		String objectName = outputType + "_" + REPORT_OBJECT;
		if (!resourceMapper.doesObjectDefinitionExist(objectName)) {
			objectName = REPORT_OBJECT;
		}
		put("objectDefinitionLocation", resourceMapper.getObjectDefinitionLocation(objectName));
	}
}
