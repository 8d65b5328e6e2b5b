/*
 * Builds a command carrying a help keyword under "helpKeyWord".
 */
package com.jalleria.dradera.openclient.events.response;

public class SetLSHelpKeyWord extends Command {
	public SetLSHelpKeyWord(final String keyWord) {
		super(SET_LS_HELP_KEY_WORD);

		put("helpKeyWord", keyWord);
	}
}
