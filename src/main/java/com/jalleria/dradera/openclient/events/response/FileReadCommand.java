/*
 * A file-read command that carries the given url under "url".
 */
package com.jalleria.dradera.openclient.events.response;

public class FileReadCommand extends Command {

	public FileReadCommand(String url) {
		super(FILE_READ);
		put("url", url);
	}

}
