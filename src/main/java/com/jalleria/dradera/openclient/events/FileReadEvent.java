/*
 * Event holding a button string supplied at construction and no widget ID, passed to the
 * FileReadEvent visitor overload.
 */
package com.jalleria.dradera.openclient.events;

public class FileReadEvent extends Event {
	private String button;
	
	public FileReadEvent(String button) {
		this.button = button;
	}
	
	public String getButton() {
		return button;
	}

	@Override
	public void accept(IEventVisitor visitor) throws Exception {
		visitor.visit(this);
	}

}
