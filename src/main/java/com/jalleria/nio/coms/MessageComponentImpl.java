/*
 * Parses a received message byte array field by field, keeping one read cursor in a one-element
 * index array that Convert receives and that the string readers take as the start of the text
 * after its length. Each call consumes from the cursor, so calls must follow the order the fields
 * were written. Reads past the end become a MessageException carrying ERROOB.
 */
package com.jalleria.nio.coms;

import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.regex.Pattern;

/**
 * Implementation of the MessageComponentInterface
 */
public class MessageComponentImpl implements MessageComponentInterface {

	/**
	 * The array is held, not copied, and the cursor starts at its first byte.
	 */
	public MessageComponentImpl(byte[] b) {
		index[0] = 0;
		this.byteSource = b;
	}

	public static final String ERROOB = "Out of Bytes";

	@Override
	public byte nextByte() throws MessageException {
		try {
			// The index is incremented before the bounds check, so a failed read still leaves the
			// cursor one further on.
			return byteSource[index[0]++];
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new MessageException(ERROOB);
		}
	}

	@Override
	public byte peekByte() throws MessageException {
		try {
			// Reads at the cursor without moving it, so repeated calls return the same byte.
			return byteSource[index[0]];
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new MessageException(ERROOB);
		}
	}

	@Override
	public int nextWord() throws MessageException {
		try {
			// Any out-of-bounds failure inside Convert becomes ERROOB.
			return Convert.WordToInt(byteSource, index);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new MessageException(ERROOB);
		}
	}

    /**
     * Double-word counterpart of nextWord, used by the long prefix readers.
     */
    public int nextDoubleWord() throws MessageException {
        try {
            return Convert.DoubleWordToInt(byteSource, index);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new MessageException(ERROOB);
        }
    }

	@Override
	public byte[] nextPrefixStringAsBytes() throws MessageException {
		try {
			int len = Convert.WordToInt(byteSource, index);
			byte[] ret = new byte[len];
			// If fewer than len bytes remain, arraycopy throws and the length word stays consumed.
			System.arraycopy(byteSource, index[0], ret, 0, len);
			index[0] = index[0] + len;
			return ret;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new MessageException(ERROOB);
		} catch (StringIndexOutOfBoundsException se) {
			throw new MessageException(ERROOB);
		}
	}

	@Override
	public String nextPrefixString() throws MessageException {
		try {
			int len = Convert.WordToInt(byteSource, index);
            // len counts UTF-8 bytes, not characters: a length of 2 followed by the bytes of é
            // decodes to one character. A len past the end throws StringIndexOutOfBoundsException,
            // mapped to ERROOB.
            String retVal = new String(byteSource, index[0], len, StandardCharsets.UTF_8);
			index[0] = index[0] + len;
			return retVal;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new MessageException(ERROOB);
		} catch (StringIndexOutOfBoundsException se) {
			throw new MessageException(ERROOB);
		}
	}

    @Override
    public String nextLongPrefixString() throws MessageException {
        try {
            int len = Convert.DoubleWordToInt(byteSource, index);
            String retVal = new String(byteSource, index[0], len, StandardCharsets.UTF_8);
            index[0] = index[0] + len;
            return retVal;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new MessageException(ERROOB);
        } catch (StringIndexOutOfBoundsException se) {
            throw new MessageException(ERROOB);
        }
    }

	@Override
	public Hashtable<String,String[]> nextParameters() throws MessageException {
		Hashtable<String,String[]> retVal = new Hashtable<String,String[]>();
		
		// The block length only decides whether a count follows; zero or less yields an empty
		// table. A repeated name replaces the earlier entry.
		int parametersLength = nextWord();
		if(parametersLength>0){
			int numParameters = nextWord();
			for(int i=0; i<numParameters; i++){
				DraderaTaskParam nextP = nextParameter();
				retVal.put(nextP.name, nextP.value);
			}
		}
		return retVal;
	}

	private DraderaTaskParam nextParameter() throws MessageException {
		try {
			DraderaTaskParam retVal = new DraderaTaskParam();
			retVal.name = nextPrefixString();
	
			int numEls;
			// A name such as "files()" carries a skipped total length, then a count n and n
			// strings; any other name has one string value.
			if(retVal.name.indexOf("()")==-1){
				// has no sub-elements
				numEls = 1;
			} else {
				// has sub-elements; skip the length of all elements
				nextWord();
				numEls = nextWord();
			}
			String[] pvals = new String[numEls];
			for(int i=0; i<numEls; i++){
				pvals[i] = nextPrefixString();
			}
			retVal.value = pvals;
			return retVal;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new MessageException(ERROOB);
		}
	}

    @Override
    public Hashtable<String,String[]> nextLongParameters() throws MessageException {
        Hashtable<String,String[]> retVal = new Hashtable<String,String[]>();
        
        // Same layout as nextParameters, but the block length is a double word.
        int parametersLength = nextDoubleWord();
        if(parametersLength>0){
            int numParameters = nextWord();
            for(int i=0; i<numParameters; i++){
                DraderaTaskParam nextP = nextLongParameter();
                retVal.put(nextP.name, nextP.value);
            }
        }
        return retVal;
    }

    private DraderaTaskParam nextLongParameter() throws MessageException {
        try {
            DraderaTaskParam retVal = new DraderaTaskParam();
            retVal.name = nextPrefixString();
    
            boolean isLong = false;
            int numEls;
            // Three cases: "files()" reads a count of word-prefixed strings, a name wholly
            // matching the pattern such as "note(40)" reads one word-prefixed string, and any
            // other name such as "body" reads one double-word-prefixed string.
            if(retVal.name.indexOf("()") != -1){
                // has sub elements; skip the length of all elements
                nextWord();
                numEls = nextWord();
            }
            
            else if (Pattern.matches(".*\\([0-9]*\\)", retVal.name)){
                // has a maxlength set, so uses a short prefix
                numEls = 1;
            } else {
                // has no sub elements, and is not set as short
                isLong = true;
                numEls = 1;
            }
            String[] pvals = new String[numEls];
            for(int i=0; i<numEls; i++){
                if (isLong){
                    pvals[i] = nextLongPrefixString();
                } else {
                    pvals[i] = nextPrefixString();
                }
            }
            retVal.value = pvals;
            return retVal;
            
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new MessageException(ERROOB);
        }
    }

	@Override
	public boolean nextPrefixBoolean() throws MessageException {
		try {
			// skip the length prefix
			Convert.WordToInt(byteSource, index);
			byte encodedBoolean = nextByte();
			return (encodedBoolean==(byte)0x01);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new MessageException(ERROOB);
		} catch (StringIndexOutOfBoundsException se) {
			throw new MessageException(ERROOB);
		}
	}

	@Override
	public byte[] byteSource() {
		// Returns the wrapped array itself, so caller changes affect later reads.
		return byteSource;
	}

	/**
	 * Held in an array so the cursor can be handed to Convert by reference.
	 */
	private int[] index = new int[1];
	private byte[] byteSource;

	/**
	 * Pairs a parameter name with its values while the parameter tables are built.
	 */
	public class DraderaTaskParam {
		public String name;
		public String[] value;

		public DraderaTaskParam() {
		}
		public DraderaTaskParam(String n, String[] v){
			name=n;value=v;
		}
	}

}
