package com.zalbenix.restful.ssoSupport;

import org.json.JSONObject;
import org.json.XML;

// ---------------------------------------------------------
// CLASS: JSONXML
//
// Description
//    Converts JSON text to XML: each member becomes an element,
//    each array item a repeated element. No root element is added.
// ---------------------------------------------------------
public class JSONXML {

   public String jsonToXml(String json) {
      // The text must be a JSON object: an array or invalid text throws JSONException.
      return XML.toString(new JSONObject(json));
   }
}
