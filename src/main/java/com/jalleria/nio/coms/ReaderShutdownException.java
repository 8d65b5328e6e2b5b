/*
 * IOException that NotifiableByteSourceImpl queues when the generic reader reports an abort (-3).
 */
package com.jalleria.nio.coms;

import java.io.IOException;

public class ReaderShutdownException extends IOException {
	private static final long serialVersionUID = 1L;

	public ReaderShutdownException(String message){
	      super(message);
	     }
	
}
