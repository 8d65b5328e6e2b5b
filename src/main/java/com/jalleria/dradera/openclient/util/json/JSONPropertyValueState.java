/*
 * Chooses how a JSON property value is read from its first byte that is not skipped whitespace. A
 * quote hands control to a string accumulator, t or f to a boolean accumulator, and a minus or
 * digit to a number accumulator; each one gets the shared collector and this state's exit state,
 * so it returns there when done. An opening brace or bracket records the value type and goes back
 * to the collector's property start state, and a closing one goes through the collector's pop
 * check.
 */
package com.jalleria.dradera.openclient.util.json;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class JSONPropertyValueState extends DefaultReceiver 
{   
	/**
	 * Shared with every state made here; it receives the type code (1 string, 2 boolean, 3 number,
	 * 4 object, 5 array) and the value bytes.
	 */
	JSONPropertyCollector pcollector;
	
	public JSONPropertyValueState(JSONPropertyCollector pcollector)
	{       
		this.pcollector = pcollector;       
	}
	
	@Override
	public IByteReceiver byte0x20(byte b) 
	{
		// Only the space byte is overridden here. Any other byte with no override ends up in
		// defaultProcess, which skips tab, newline and carriage return and fails on the rest.
		return this; // skip, if Whitespace is not inside quotes
	}
    
	/**
	 * Single-quoted values are accepted too; the opening quote is passed to the accumulator so
	 * that it can tell which quote closes the value.
	 */
	@Override
	public IByteReceiver byte0x27(byte b) // single quote character, start string 
	{
		return processString(b);
	}
	
	@Override
	public IByteReceiver byte0x22(byte b) // "\"", start string 
	{
		return processString(b);
	}

	@Override
	public IByteReceiver byte0x74(byte b)
	{
		return processBoolean(b, "true");
	}
	
	@Override
	public IByteReceiver byte0x66(byte b)
	{
		return processBoolean(b, "false");
	}

	/**
	 * Only minus and 0-9 start a number; a leading plus or dot has no override and is rejected by
	 * defaultProcess.
	 */
	@Override
	public IByteReceiver byte0x2D(byte b) 
	{
		return processNumber(b);
	}
	
	@Override
	public IByteReceiver byte0x30(byte b) 
	{
		return processNumber(b);
	}

	@Override
	public IByteReceiver byte0x31(byte b) 
	{
		return processNumber(b);
	}

	@Override
	public IByteReceiver byte0x32(byte b) 
	{
		return processNumber(b);
	}

	@Override
	public IByteReceiver byte0x33(byte b) 
	{
		return processNumber(b);
	}

	@Override
	public IByteReceiver byte0x34(byte b) 
	{
		return processNumber(b);
	}

	@Override
	public IByteReceiver byte0x35(byte b) 
	{
		return processNumber(b);
	}

	@Override
	public IByteReceiver byte0x36(byte b) 
	{
		return processNumber(b);
	}

	@Override
	public IByteReceiver byte0x37(byte b) 
	{
		return processNumber(b);
	}

	@Override
	public IByteReceiver byte0x38(byte b) 
	{
		return processNumber(b);
	}

	@Override
	public IByteReceiver byte0x39(byte b) 
	{
		return processNumber(b);
	}

	@Override
	public IByteReceiver byte0x5B(byte b)  // [ 
	{ 
		return processArrayStart(b);
	}
	 
	@Override
	public IByteReceiver byte0x5D(byte b)  // ]
	{ 
		return processArrayEnd(b);
	}
	
	@Override
	public IByteReceiver byte0x7B(byte b) // { 
	{
		return processObject(b);
	}

	@Override
	public IByteReceiver byte0x7D(byte b) // }
	{
		return processObjectEnd(b);
	}

	@Override 
	public IByteReceiver defaultProcess(byte b)
	{
		if (b == 0x09 || b == 0x0A || b == 0x0D)
		{
			return this; // skip whitespace outside quotes
		}
		return new JSONParseError("illegal character '" + new String(new byte[] {b}) + "' at start of primitive element value"); 
	}
	
	public IByteReceiver processString(byte quote)
	{
		// The quote itself is not added to the value, unlike the first byte of a boolean or a
		// number.
		pcollector.setValueType(1); // string
		JSONStringAccumulatorState strAccState = new JSONStringAccumulatorState(pcollector, quote);
    	strAccState.setExitState(exitState);
    	return strAccState;
	}
	
	public IByteReceiver processBoolean(byte b, String pattern)
	{
		pcollector.setValueType(2); // boolean
    	// The byte that chose this state is the first character of the literal, so it must be
    	// stored before the accumulator sees the rest.
    	pcollector.addByteToValue(b);
    	
    	JSONBooleanAccumulatorState boolAccState = new JSONBooleanAccumulatorState(pcollector, pattern);
    	boolAccState.setExitState(exitState);
    	return boolAccState;
	}

	public IByteReceiver processNumber(byte b) 
	{
		pcollector.setValueType(3); // number
    	pcollector.addByteToValue(b);
    	
    	JSONNumberAccumulatorState numAccState = new JSONNumberAccumulatorState(pcollector);
		numAccState.setExitState(exitState);
		return numAccState;
	}
	
	public IByteReceiver processObject(byte b)
	{
		// No accumulator or exit state is set up here; the bytes that follow go to the collector's
		// property start state.
		pcollector.setValueType(4); // object, exit upon encountering '}' or ']'
		
		return pcollector.getPropertyStartState();
	}
	
	public IByteReceiver processArrayStart(byte b)
	{
		pcollector.setValueType(5); // array, exit upon encountering '}' or ']'
		
		return pcollector.getPropertyStartState();
	}
	
	public IByteReceiver processObjectEnd(byte b)
	{		
		// A true result from pop turns the closing byte into a parse error; otherwise reading
		// continues in a new JSONPropertyEndState.
		if (pcollector.pop()) 
		{ 
			return new JSONParseError("unexpected end of object character '}'");
		}
		else
		{ // act as though we got a comma 
			return new JSONPropertyEndState(pcollector);
		}
	}
	
	public IByteReceiver processArrayEnd(byte b)
	{		
		if (pcollector.pop()) 
		{ 
			return new JSONParseError("unexpected end of array character ']'");
		}
		else
		{ // act as though we got a comma 
			return new JSONPropertyEndState(pcollector);
		}
	}
}
