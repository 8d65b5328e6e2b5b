/*
 * Lists the help command kinds and hands each one to its own visitor method; convert maps an
 * integer to a constant by its declaration position.
 */
package com.jalleria.dradera.openclient.hints;

public enum EHelpCommandType {
	COMMAND_END {
        public void accept(IHelpCommandTypeVisitor visitor) {
        	visitor.commandEnd();
        }},
    ADD_ABOUT_BOX {
        public void accept(IHelpCommandTypeVisitor visitor) {
        	visitor.addAboutBox();
        }},
    REMOVE_ABOUT_BOX {
        public void accept(IHelpCommandTypeVisitor visitor) {
        	visitor.removeAboutBox();
        }};
	
	public abstract void accept(IHelpCommandTypeVisitor visitor);

	public static EHelpCommandType convert(int value) throws HintFactoryException {
		try {
		    // Index 0 gives COMMAND_END and 2 gives REMOVE_ABOUT_BOX; a negative or larger index
		    // fails and is rethrown as HintFactoryException with the original message.
		    return EHelpCommandType.class.getEnumConstants()[value];
		} catch ( Exception ex ) {
		    throw new HintFactoryException(ex.getMessage());
		}
	}
}
