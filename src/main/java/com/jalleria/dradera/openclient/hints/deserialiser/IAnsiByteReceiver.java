/*
 * Callbacks for decoded ANSI terminal output. Plain bytes go to processByte, recognised erase,
 * rendition and cursor sequences arrive with parsed parameters, and any other sequence goes to
 * unknownSequence.
 */
package com.jalleria.dradera.openclient.hints.deserialiser;

public interface IAnsiByteReceiver {
    void processByte(byte b);

    void eraseScreen(AnsiParameters p);

    void eraseToEndOfLine(AnsiParameters p);

    void setGraphicRendition(AnsiParameters p);

    void setCursorPosition(AnsiParameters p);

    void cursorUp(AnsiParameters p);

    void cursorDown(AnsiParameters p);

    void cursorLeft(AnsiParameters p);

    void cursorRight(AnsiParameters p);

    void unknownSequence(AnsiParameters p, byte b);



}
