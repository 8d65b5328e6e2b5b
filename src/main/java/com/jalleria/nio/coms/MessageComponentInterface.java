package com.jalleria.nio.coms;

import com.jalleria.utils.message.MessageException;

import java.util.Hashtable;

/**
 * An individual component of a message
 */
public interface MessageComponentInterface {
	/** Extracts the next byte */
	public byte nextByte() throws MessageException;
	/** Returns the next byte without incrementing the pointer */
	public byte peekByte() throws MessageException;
	/** Extracts the next word */
	public int nextWord() throws MessageException;
	/** Extracts the next string */
	public String nextPrefixString() throws MessageException;
    /** Extracts the next long string */
    public String nextLongPrefixString() throws MessageException;
	/** Extracts the next string as a byte array */
	public byte[] nextPrefixStringAsBytes() throws MessageException;
	/** Extracts the next parameters from a message
	 * @throws MessageException */
	public Hashtable<String,String[]> nextParameters() throws MessageException; 
    /** Extracts the next parameters from a message that has long strings */
    public Hashtable<String, String[]> nextLongParameters() throws MessageException;
	/** Extracts a boolean with length prefix */
	public boolean nextPrefixBoolean() throws MessageException;
	/** Returns the wrapped byte array */
	public byte[] byteSource();
}
