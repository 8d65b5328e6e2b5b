package com.jalleria.dradera.openclient.util.json;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Collects string bytes into the collector until an unescaped quote of the same kind as the
 * opening one.
 */
public class JSONStringAccumulatorState extends DefaultReceiver
{
	JSONPropertyCollector pcollector;
	byte quote;
	/**
	 * True only for the single byte after a backslash. escapeDecode clears it.
	 */
	boolean escape = false;
	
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
}
