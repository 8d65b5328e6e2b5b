package com.jalleria.dradera.openclient.hints;

/**
 * Server request to show a message box that asks the user for a line of input.
 */
public class PromptForInputViaMessageBoxHint implements IHint {

	public static final String NAME = "PromptForInputViaMessageBoxHint";
	/**
	 * Key for the lengthAllowedForReplyString
	 */
	public static final String LENGTH_ALLOWED_FOR_REPLY_STRING = "lengthAllowedForReplyString";
	/**
	 * Key for the titleString
	 */
	public static final String TITLE_STRING = "titleString";
	/**
	 * Key for the promptString
	 */
	public static final String PROMPT_STRING = "promptString";
	/**
	 * Key for the flagsForTheEditControl
	 */
	public static final String FLAG_FOR_THE_EDIT_CONTROL = "flagsForTheEditControl";
	
	/**
	 * Comes from a single byte on the wire, so at most 255 when parsed.
	 */
	private int lengthAllowedForReplyString;

	private String titleString;

	private String promptString;

	/**
	 * Comes from a word on the wire.
	 */
	private int flagsForTheEditControl;

	/**
	 * Leaves the strings null and the numbers 0, the result of a build with no arguments.
	 */
	PromptForInputViaMessageBoxHint() {
		/*
		 * Do not change to public - this is restricted via the factory / producer and hints controller
		 */
	}
	
	/**
	 * Constructs a PromptForInputViaMessageBoxHint
	 * @param lengthAllowedForReplyString maximum string length allowed as reply
	 * @param titleString string to be used in title bar of window
	 * @param promptString prompt for reply
	 * @param flagsForTheEditControl flags for the edit control
	 */
	PromptForInputViaMessageBoxHint(final int lengthAllowedForReplyString, final String titleString, final String promptString, final int flagsForTheEditControl) {
		this.lengthAllowedForReplyString = lengthAllowedForReplyString;
		this.titleString = titleString;
		this.promptString = promptString;
		this.flagsForTheEditControl = flagsForTheEditControl;
	}

	/**
	 * @return the flagsForTheEditControl
	 */
	public int getFlagsForTheEditControl() {
		return flagsForTheEditControl;
	}

	/**
	 * @return the lengthAllowedForReplyString
	 */
	public int getLengthAllowedForReplyString() {
		return lengthAllowedForReplyString;
	}

	/**
	 * @return the promptString
	 */
	public String getPromptString() {
		return promptString;
	}

	/**
	 * @return the titleString
	 */
	public String getTitleString() {
		return titleString;
	}

	
	@Override
	public void accept(final IHintVisitor visitor) {
		visitor.visit(this);
	}
	
}
