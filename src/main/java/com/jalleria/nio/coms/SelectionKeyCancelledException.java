/*
 * IOException that NotifiableByteSourceImpl queues when the reader reports a cancelled selection
 * key (-4).
 */
package com.jalleria.nio.coms;

import java.io.IOException;

public class SelectionKeyCancelledException extends IOException {
	private static final long serialVersionUID = 1L;

	public SelectionKeyCancelledException(String message){
	      super(message);
	     }
	
}
