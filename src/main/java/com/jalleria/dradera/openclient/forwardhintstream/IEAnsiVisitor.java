/*
 * Nine callbacks, one per EAnsi constant; EAnsi.accept calls the matching one and returns its
 * result.
 */
package com.jalleria.dradera.openclient.forwardhintstream;

public interface IEAnsiVisitor {
    Object eraseScreen();
    Object eraseToEndOfLine();
    Object setGraphicRendition();
    Object setCursorPosition();
    Object cursorUp();
    Object cursorDown();
    Object cursorLeft();
    Object cursorRight();
    Object unknownSequence();

}
