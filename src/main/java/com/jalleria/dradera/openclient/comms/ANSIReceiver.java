/*
 * Forwards ANSI terminal commands (cursor moves, erases, graphic rendition and unknown sequences)
 * to the schema, which the constructor casts to the ANSI receiver interface. Plain bytes either go
 * to the superclass's processing or, while accumulation is on, are buffered. Turning accumulation
 * off hands the buffered run to the schema as one character sequence. endOfData flushes that run
 * and starts capturing again.
 */
package com.jalleria.dradera.openclient.comms;

import com.jalleria.dradera.openclient.hints.deserialiser.AnsiParameters;
import com.jalleria.dradera.openclient.hints.deserialiser.IAnsiByteReceiver;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.IAsciiByteSink;
import com.jalleria.dradera.xml.XMLSchema;

import java.io.ByteArrayOutputStream;

public class ANSIReceiver 
extends TelnetReceiver
implements IAnsiByteReceiver, IAnsiByteAccumulator, IAsciiByteSink
{
	/**
	 * Holds the plain bytes captured while accumulate is true; every setAccumulate call empties
	 * it.
	 */
	ByteArrayOutputStream characterAccumulator = new ByteArrayOutputStream();
	private boolean accumulate = false;

	private IAnsiByteReceiver abr = null;

	public ANSIReceiver(XMLSchema schema) 
	{
		super(schema);
		// The schema must also implement IAnsiByteReceiver, or this cast throws ClassCastException
		// during construction.
		abr = (IAnsiByteReceiver)schema;
	}

	public void cursorDown(AnsiParameters params) 
	{
		abr.cursorDown(params);
	}

	public void cursorLeft(AnsiParameters params) 
	{
		abr.cursorLeft(params);
	}

	public void cursorRight(AnsiParameters params) 
	{
		abr.cursorRight(params);
	}

	public void cursorUp(AnsiParameters params) 
	{
		abr.cursorUp(params);
	}

	public void eraseScreen(AnsiParameters params) 
	{
		abr.eraseScreen(params);
	}

	public void eraseToEndOfLine(AnsiParameters params) 
	{
		abr.eraseToEndOfLine(params);
	}

	public void processByte(byte b) 
	{
		// In accumulate mode the byte is only stored; it reaches the schema when accumulation is
		// switched off.
		if (isAccumulate()) {
			characterAccumulator.write(b);
		}
		else {
			super.process(b);
		}
	}

	public void setCursorPosition(AnsiParameters params) 
	{
		abr.setCursorPosition(params);
	}

	public void setGraphicRendition(AnsiParameters params) 
	{
		abr.setGraphicRendition(params);
	}

	public void unknownSequence(AnsiParameters params, byte lastByte) 
	{
		abr.unknownSequence(params, lastByte);
	}

	public boolean isAccumulate() 
	{
		return accumulate;
	}

	public void setAccumulate(boolean accumulate) 
	{
		// Only a change from true to false flushes; any other call just discards the buffer
		// through the reset below.
		if (this.accumulate && !accumulate) {
			if (characterAccumulator.size() > 0) {
				//Dont process if it's a single escape
				if (!(characterAccumulator.size() == 1 && characterAccumulator.toByteArray()[0] == 0x1B)) {
					byte bytes[] = characterAccumulator.toByteArray();
					schema.characterSequence(bytes);

				}
			}
		}
		this.accumulate = accumulate;
		// The reset runs on every call, so bytes not flushed above are lost.
		characterAccumulator.reset();
	}

	public void endOfData() 
	{
		// If accumulation was already off, nothing is flushed, but capture is still switched on
		// with an empty buffer.
		setAccumulate(false); //Stop capturing
		setAccumulate(true); //and start again
	}

	public void accumulate(byte b) 
	{
		// Unlike processByte, this drops the byte when accumulation is off instead of processing
		// it.
		if (isAccumulate() && characterAccumulator != null) {
			characterAccumulator.write(b);
		}
	}
}
