package com.jalleria.dradera.openclient.hints.deserialiser;

import com.jalleria.dradera.openclient.statemachine.ICharScreenMap;
import com.jalleria.dradera.openclient.util.streamdecode.IEncodeDecodeSource;
import com.jalleria.dradera.openclient.util.streamdecode.IStreamToCharDecoder;

import java.io.IOException;

/**
 * IAnsiByteReceiver implementation which expects AnsiParameters and
 * updates the screen map accordingly.
 *
 */
public class AnsiByteReceiver implements IAnsiByteReceiver {

	/**
	 * The screen map being updated as ANSI sequences are received.
	 */
	private ICharScreenMap screenMap;
	/**
	 * The decoder to place the decoded chars in the screen map.
	 */
	private IStreamToCharDecoder dec;

	/**
	 * Constructor requiring screen map to update.
	 * @param scr the screen map
	 * @param src IEncodeDecodeSource
	 */
	public AnsiByteReceiver(final ICharScreenMap scr,
			final IEncodeDecodeSource src) {
		super();
		this.screenMap = scr;
		// The decoder writes decoded characters straight into the screen map.
		this.dec = src.getDecoder(scr);
	}

	@Override
	public void processByte(byte b) {
		try {
			dec.processByte(b);
		} catch (IOException e) {
			// Only the exception's text is kept; the cause is not chained.
			throw new RuntimeException(e.toString());
		}
	}

	@Override
	public void cursorDown(final AnsiParameters params) {
		// With no parameter the move defaults to one cell, so ESC [ B moves down one row.
		int count = params.size() > 0 ? params.get(0).getValue() : 1;
		screenMap.cursorDown(count);
	}

	@Override
	public void cursorLeft(final AnsiParameters params) {
		int count = params.size() > 0 ? params.get(0).getValue() : 1;
		screenMap.cursorLeft(count);
	}

	@Override
	public void cursorRight(final AnsiParameters params) {
		int count = params.size() > 0 ? params.get(0).getValue() : 1;
		screenMap.cursorRight(count);
	}

	@Override
	public void cursorUp(final AnsiParameters params) {
		int count = params.size() > 0 ? params.get(0).getValue() : 1;
		screenMap.cursorUp(count);
	}

	@Override
	public void eraseScreen(final AnsiParameters params) {
		// do nothing for this.
	}

	@Override
	public void eraseToEndOfLine(final AnsiParameters params) {
		screenMap.eraseToEndOfLine();
	}

	@Override
	public void setCursorPosition(final AnsiParameters params) {
		// ANSI positions are 1-based while the screen map is zero-based; ESC [ 5 ; 10 H gives row
		// 4, column 9, and a missing parameter gives 0.
		int row = params.size() > 0 ? params.get(0).getValue() - 1 : 0;
		// Only one parameter means column 0.
		int col = params.size() > 1 ? params.get(1).getValue() - 1 : 0;
		screenMap.setCursorPositionZeroBase(row, col);
	}

	@Override
	public void setGraphicRendition(final AnsiParameters params) {
		// ignore for now
	}

	@Override
	public void unknownSequence(final AnsiParameters params,
			final byte lastByte) {
		// ignore for now
	}

}
