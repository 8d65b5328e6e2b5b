package com.jalleria.dradera.openclient.util.streamdecode;

import com.jalleria.dradera.openclient.util.ICharSink;

/**
 * Decoder for UTF-8 streams.
 */
public class UTF8Decoder extends AbstractStreamToCharDecoder {
	Proc decoder;

	/**
	 * Constructor.
	 * 
	 * @param sink char sink
	 */
	public UTF8Decoder(ICharSink sink) {
		setCharSink(sink);
		
		decoder = new BaseProc();
	}
	
	@Override
	public void processByte(byte b) {
		// Bytes 0x00..0x7F are ASCII and pass straight through, even while a multi-byte sequence
		// is pending, which drops that sequence.
		if (b >= 0) {
			sink.put((char) b);					// single byte
		}
		else {
			// Only bytes with the top bit set reach the state machine; the returned processor is
			// the state for the next such byte.
			decoder = decoder.processByte(b);	// processor capable of handling multi byte sequences
		}
	}
	
	//
	// Inner classes
	//
	
	interface Proc {
		/**
		 * Process a byte.
		 * 
		 * @param b next byte in the utf-8 sequence
		 * @return next processor
		 */
		public Proc processByte(byte b);
	}
	
	class BaseProc implements Proc {
		TwoByteProc twoByteProc;
		ThreeByteProc threeByteProc;
		FourByteProc fourByteProc;
		
		BaseProc() {
			twoByteProc = new TwoByteProc(this);
			threeByteProc = new ThreeByteProc(this);
			fourByteProc = new FourByteProc(this);
		}
		
		@Override
		public Proc processByte(byte b) {
			Proc proc = this;
			
			// Leads 0xC2..0xDF start two-byte sequences; 0xC0 and 0xC1 are excluded as they only
			// give overlong forms.
			if ((b <= (byte) 0xDF) && (b >= (byte) 0xC2)) {
				proc = twoByteProc;
				twoByteProc.setMsb(b);
			}
			else if ((b <= (byte) 0xEF) && (b >= (byte) 0xE0)) {
				proc = threeByteProc;
				threeByteProc.setMsb(b);
			}
			else if ((b <= (byte) 0xF4) && (b >= (byte) 0xF0)) {
				proc = fourByteProc;
				fourByteProc.setMsb(b);
			}
			
			return proc;
		}
	}
	
	class TwoByteProc implements Proc {
		Proc exitProc;
		int msb;
		
		TwoByteProc(Proc exitProc) {
			this.exitProc = exitProc;
		}
		
		void setMsb(int lead) {
			// bottom 5 bits of lead are msb 5 bits of result
			msb = (lead & 0x1F) << 6;
		}
		
		@Override
		public Proc processByte(byte continuation) {
			// A lead of 0xC3 followed by 0xA9 yields 0xC0 | 0x29 = 0xE9.
			boolean valid = (continuation & 0xC0) == 0x80;	// continuation is 10xxxxxx
			
			if (valid) {
				char c = (char) (msb | (continuation & 0x3F));		// bottom 6 bits of continuation to append to msb
				sink.put(c);										// result can now be sent
			}
			
			// An invalid continuation drops the whole sequence without output.
			return exitProc;
		}
	}
	
	class ThreeByteProc implements Proc {
		// layout is byte1 1110xxxx byte2 10xxxxxx byte3 10xxxxxx
		// so byte 1 has bottom 4 of high bits at end
		// byte 2 has bottom 6 of those bits at middle
		// byte 3 adds bottom 6 of result bits
		
		Proc exitProc;
		int msb;		// first byte bits get shifted to in result
		int middle;		// -1 if first continuation byte not yet seen
						// otherwise set to the saved bits to be shifted to the middle bits of the result
		
		ThreeByteProc(Proc exitProc) {
			this.exitProc = exitProc;
		}
		
		void setMsb(int lead) {
			// bottom 4 bits of lead are msb 4 bits of result
			msb = ((lead & 0xF) << 12);
			// Reset on each lead so a new sequence never reuses a stale middle.
			middle = -1;
		}
		
		@Override
		public Proc processByte(byte continuation) {
			boolean valid = (continuation & 0xC0) == 0x80;
			Proc proc = valid ? this : exitProc;	// if bytes invalid, exit early
			
			if (valid) {
				if (middle == -1) {
					middle = (continuation & 0x3f) << 6;	// partial write to middle
				}
				else {
					// E.g. 0xE2 0x82 0xAC gives 0x2000 | 0x80 | 0x2C = 0x20AC.
					char c = (char) (msb | middle | (continuation & 0x3F));
					sink.put(c);
					
					proc = exitProc;
				}
			}
			
			return proc;
		}
	}
	
	class FourByteProc implements Proc {
		// layout is byte1 11110xxx byte2 10xxxxxx byte3 10xxxxxx byte4 10xxxxxx
		// so byte 1 has the top 3 bits of the code point and each continuation adds 6 below them
		
		Proc exitProc;
		int codePoint;	// bits seen so far
		int count;		// continuation bytes seen so far
		
		FourByteProc(Proc exitProc) {
			this.exitProc = exitProc;
		}
		
		void setMsb(int lead) {
			// bottom 3 bits of lead are msb 3 bits of result
			codePoint = lead & 0x7;
			count = 0;
		}
		
		@Override
		public Proc processByte(byte continuation) {
			boolean valid = (continuation & 0xC0) == 0x80;
			Proc proc = valid ? this : exitProc;	// if bytes invalid, exit early
			
			if (valid) {
				codePoint = (codePoint << 6) | (continuation & 0x3F);
				
				if (++count == 3) {
					// The sink takes chars, so e.g. 0xF0 0x9F 0x98 0x80 (0x1F600) goes as the
					// surrogate pair 0xD83D 0xDE00.
					sink.put(Character.highSurrogate(codePoint));
					sink.put(Character.lowSurrogate(codePoint));
					
					proc = exitProc;
				}
			}
			
			return proc;
		}
	}
}
