/*
 * Enumerates the kinds of ANSI sequence handed to IHintStreamActivityListener.ansiSequence, and
 * routes each one through its own accept to the matching IEAnsiVisitor method. This lets a handler
 * act on a sequence without switching on the constant.
 */
package com.jalleria.dradera.openclient.forwardhintstream;

public enum EAnsi {
    EraseScreen {public Object accept(IEAnsiVisitor visitor) {return visitor.eraseScreen();}},
    EraseToEndOfLine {public Object accept(IEAnsiVisitor visitor) {return visitor.eraseToEndOfLine();}},
    SetGraphicRendition {public Object accept(IEAnsiVisitor visitor) {return visitor.setGraphicRendition();}},
    SetCursorPosition {public Object accept(IEAnsiVisitor visitor) {return visitor.setCursorPosition();}},
    CursorUp {public Object accept(IEAnsiVisitor visitor) {return visitor.cursorUp();}},
    CursorDown {public Object accept(IEAnsiVisitor visitor) {return visitor.cursorDown();}},
    CursorLeft {public Object accept(IEAnsiVisitor visitor) {return visitor.cursorLeft();}},
    CursorRight {public Object accept(IEAnsiVisitor visitor) {return visitor.cursorRight();}},
    UnknownSequence {public Object accept(IEAnsiVisitor visitor) {return visitor.unknownSequence();}};

    /**
     * This is abstract, so every constant must supply a body. A null visitor raises
     * NullPointerException, and the visitor's return value, null included, comes back unchanged.
     */
    public abstract Object accept(IEAnsiVisitor visitor);
}
