/*
 * A command with an id and a nested JSON "properties" object. The setters write width, height and
 * title into that nested object, not into the command's top level.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.util.json.JSONBuilder;

public abstract class CommandWithProperties extends CommandWithId {
	
	protected JSONBuilder properties = new JSONBuilder(); 
	
	public CommandWithProperties(int type, String id){
		super(type, id);
		// Puts the same builder instance that the setters and getPropertiesObject later write
		// into.
		this.put(PROPERTIES, properties);
	}
	
	public JSONBuilder getPropertiesObject(){
		return properties;
	}
	
	public void setWidth(int width){
		properties.put("width", width);
	}
	
	public void setHeight(int height){
		properties.put("height", height);
	}
	
	public void setTitle(String title){
		properties.put("title", title);
	}
}
