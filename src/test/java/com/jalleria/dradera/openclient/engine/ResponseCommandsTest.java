/*
 * Builds a SetProperties command for widget W1 with three colours from ColourMapping and parses
 * the JSON it would send to the browser. A numeric RGB becomes CSS rgb() text, a named system
 * colour becomes its CSS keyword, and the third colour leaves highlightColour absent or null.
 */
package com.jalleria.dradera.openclient.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;

import com.jalleria.dradera.openclient.abstractmodel.ColourMapping;
import com.jalleria.dradera.openclient.events.response.SetProperties;

/** Colours in the JSON commands the web layer sends to the browser. */
public class ResponseCommandsTest {

	@Test
	public void coloursAreSentAsCssTextAndTheDefaultColourIsLeftOut() throws Exception {
		SetProperties sp = new SetProperties("W1");
		// 0x102030 splits into the bytes 0x10, 0x20 and 0x30, that is 16, 32 and 48, which gives
		// the rgb(16,32,48) asserted below.
		sp.setForegroundColour(ColourMapping.get(Long.valueOf(0x102030L)));
		sp.setBackgroundColour(ColourMapping.get("button face"));
		sp.setHighlightColour(ColourMapping.get(""));
		JSONObject props = new JSONObject(sp.getCommandData()).getJSONObject("properties");

		assertEquals("rgb(16,32,48)", props.getString("colour"));
		assertEquals("ButtonFace", props.getString("backColour"));
		assertFalse(props.has("highlightColour") && !props.isNull("highlightColour"));
	}
}
