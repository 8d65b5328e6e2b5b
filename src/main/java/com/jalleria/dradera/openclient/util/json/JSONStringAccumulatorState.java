package com.jalleria.dradera.openclient.util.json;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

import java.nio.charset.StandardCharsets;

/**
 * Collects string bytes into the collector until an unescaped quote of the same kind as the
 * opening one.
 */
public class JSONStringAccumulatorState extends DefaultReceiver
{
	JSONPropertyCollector pcollector;
	byte quote;
	/**
	 * True only for the single byte after a backslash. escapeDecode, or the u of a backslash-u
	 * escape, clears it.
	 */
	boolean escape = false;
	/**
	 * A high surrogate from a backslash-u escape, kept until the low one that follows it.
	 */
	String high = "";
	
    public JSONStringAccumulatorState(JSONPropertyCollector pcollector, byte quote)
    {       
        this.pcollector = pcollector;
        this.quote = quote;
    }
    
	@Override
	public IByteReceiver byte0x27(byte b) // Single quote, end accumulator 
	{
		// An escaped quote becomes part of the value, whichever kind it is.
		if (escape) { return defaultProcess(b); } // escaped - default handling
		
		// An unescaped quote of the other kind is content, not the end of the value.
		if (quote != b) // unescaped, other kind of quote - default handling
		{
			return defaultProcess(b); 
		}
		return exitState;
	}
	
	@Override
	public IByteReceiver byte0x22(byte b) // " (Double quote), end accumulator 
	{
		if (escape) { return defaultProcess(b); } // escaped - default handling
		
		if (quote != b) // unescaped, end quote is incorrect
		{
			return new JSONParseError("string '" + pcollector.getValue() +  "' does not end with correct quote, expected single quote, got double quote"); 
		}
		return exitState;
	}
	
	@Override
	public IByteReceiver byte0x5C(byte b) // '\', escape character 
	{		
		// A second backslash is decoded by defaultProcess, which stores one backslash and clears
		// the flag.
		if (escape) { return defaultProcess(b); } // escaped - default handling
		
		escape = true; // next char is escaped
		return this;
	}
	
	@Override 
	public IByteReceiver defaultProcess(byte b)
	{
		if (escape && b == 0x75) { escape = false; return new UnicodeEscapeState(); } // u, four hex digits follow
		if (escape) { b = escapeDecode(b); }
		pcollector.addByteToValue(b);
		return this;
	}
	
	public byte escapeDecode(byte b)
	{
		escape = false;
		switch(b)
		{
			case( 0x62) : return 0x08; // b
			case( 0x66) : return 0x0C; // f
			case( 0x6E) : return 0x0A; // n
			case( 0x72) : return 0x0D; // r
			case( 0x74) : return 0x09; // t
			case( 0x22) : return b; // ", re-emit character - default handling 
			case( 0x27) : return b; // ', re-emit character - default handling
			case( 0x5C) : return b; // \, re-emit character - default handling 
		}  
		return b;
	}
	
	/**
	 * Takes the four hex digits of a backslash-u escape, then adds the char to the value as UTF-8
	 * bytes, the charset the collector turns the value into a String with.
	 */
	class UnicodeEscapeState extends DefaultReceiver
	{
		int digits = 0;
		int unit = 0;
		
		@Override
		public IByteReceiver defaultProcess(byte b)
		{
			int digit = Character.digit(b, 16);
			if (digit < 0) { return new JSONParseError("illegal hex digit '" + (char) b + "' in unicode escape"); }
			unit = (unit << 4) | digit;
			if (++digits < 4) { return this; }
			
			String s = high + (char) unit;
			high = Character.isHighSurrogate((char) unit) ? String.valueOf((char) unit) : "";
			if (high.isEmpty()) { for (byte u : s.getBytes(StandardCharsets.UTF_8)) { pcollector.addByteToValue(u); } }
			return JSONStringAccumulatorState.this;
		}
	}
}
