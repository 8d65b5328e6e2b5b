/*
 * Serialises one paging header group to JSON as tagName, label and tooltip, each written directly
 * with put.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.hints.HeaderGroup;
import com.jalleria.dradera.openclient.util.json.JSONBuilder;

public class PagingHeaderGroupsJSON extends JSONBuilder implements IPropertyNames {

	public PagingHeaderGroupsJSON(final HeaderGroup headerGroup) {

		put("tagName", headerGroup.getTagId());
		put("label", headerGroup.getLabel());
		put("tooltip", headerGroup.getTooltip());
	}

	/**
	 * Writes the pair only when value is non-null.
	 */
	void setIfNotNull(final String key, final Object value) {
		if (value != null) {
			put(key, value);
		}
	}
}
