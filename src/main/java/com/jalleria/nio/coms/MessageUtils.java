/*
 * Static helpers that serialise message fields into a growing byte array. Each append method takes
 * the array and a one-element index cursor, enlarges the array with Convert.IncreaseArray, writes
 * at index[0], advances it and returns the array, so callers must keep the returned reference for
 * the next append.
 */
package com.jalleria.nio.coms;

import com.jalleria.utils.general.Convert;

import java.nio.charset.StandardCharsets;

public class MessageUtils {

    public static byte[] appendPrefixString(String string, byte[] retVal, int[] index) {
        // A null string is written as an empty one, so only a zero length prefix goes out.
        string = (string!=null) ? string : "";
        // The non-ascii characters need to be taken care of using UTF8 bytes.
        byte[]strAsBytes = string.getBytes(StandardCharsets.UTF_8);
        // The prefix counts UTF-8 bytes, matching MessageComponentImpl.nextPrefixString.
        retVal = Convert.IntToWord(strAsBytes.length, retVal, index);
        retVal = Convert.IncreaseArray(retVal, strAsBytes.length);
        for(int i=0; i<strAsBytes.length; i++){
            retVal[index[0]++]=strAsBytes[i];
        }
        return retVal;
    }

    public static byte[] appendLongPrefixString(String string, byte[] retVal, int[] index) {
        string = (string!=null) ? string : "";
        // The non-ascii characters need to be taken care of using UTF8 bytes.
        byte[]strAsBytes = string.getBytes(StandardCharsets.UTF_8);
        // Double-word prefix, read back by nextLongPrefixString.
        retVal = Convert.IntToDoubleWord(strAsBytes.length, retVal, index);
        retVal = Convert.IncreaseArray(retVal, strAsBytes.length);
        for(int i=0; i<strAsBytes.length; i++){
            retVal[index[0]++]=strAsBytes[i];
        }
        return retVal;
    }

    public static byte[] appendByte(byte toAppend, byte[] retVal, int[] index) {
        retVal = Convert.IncreaseArray(retVal, 1);
        retVal[index[0]++] = toAppend;
        return retVal;
    }

    public static byte[] appendBytes(byte[] append, byte[] retVal, int[] index) {
        retVal = Convert.IncreaseArray(retVal, append.length);
        for(int i=0; i<append.length; i++){
            retVal[index[0]++]=append[i];
        }
        return retVal;
    }
    
    public static byte[] appendString(String toAppend, byte[] retVal, int[] index) {
        // No length prefix, and the platform default charset is used rather than UTF-8.
        byte[] strAsBytes = toAppend.getBytes();
        retVal = Convert.IncreaseArray(retVal, strAsBytes.length);
        for(int i=0; i<strAsBytes.length; i++){
            retVal[index[0]++]=strAsBytes[i];
        }
        return retVal;
    }

    public static String asPrefixString(String string){
        String retVal = "";
        // Prefix built from the character count as two chars; a 300-character string gives msb 1
        // and lsb 44.
        int msb = string.length() / 256;
        int lsb = string.length() - (msb * 256);
        retVal = retVal + (char)msb + (char)lsb;
        retVal = retVal + string;
        return retVal;
    }

    public static byte[] asPrefixStringAsBytes(String string){
        byte[] stringBytes = string.getBytes();
        // Two extra leading bytes hold the length prefix.
        byte[] retVal = new byte[stringBytes.length+2];
        // The prefix is the count of the default-charset bytes that are copied after it.
        int msb = stringBytes.length / 256;
        int lsb = stringBytes.length - (msb * 256);
        retVal[0] = (byte)msb;
        retVal[1] = (byte)lsb;
        System.arraycopy(string.getBytes(), 0, retVal, 2, stringBytes.length);
        return retVal;
    }

    public static byte[] appendPrefixBoolean(boolean toAppend, byte[] retVal, int[] index) {
        // Encoded as a length word of 1 and one byte, 0x01 or 0x00, the layout nextPrefixBoolean
        // reads.
        retVal = Convert.IntToWord(1, retVal, index); // length
        return appendByte((toAppend) ? (byte)0x01 : (byte)0x00, retVal, index);
    }
}
