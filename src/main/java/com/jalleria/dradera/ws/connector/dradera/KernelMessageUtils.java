package com.jalleria.dradera.ws.connector.dradera;

import com.zalbenix.performancemonitor.transactionHelpers.PPMTransactionSettingsInterface;
import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.dradera.gatewaybus.message.ExecMessageImpl;
import com.jalleria.dradera.gatewaybus.message.ExecMessageInterface;
import com.jalleria.dradera.ws.connector.Function;
import com.jalleria.dradera.ws.connector.FunctionInterface;
import com.jalleria.dradera.ws.parameters.ValueParameterInterface;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;
import com.dradera.proivbus.MessageUtilities;
import com.dradera.proivbus.DraderaBusException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class KernelMessageUtils extends MessageUtilities 
{
    private static final byte SEND_EXEC_CODE = (byte)0x0;    
    private static int PARAM_COUNT_PRE_PPM = 5;    
    private static int PARAM_COUNT_POST_PPM = 7;    
    private static int BUS_VERSION_PRE_V8 = 1;
    private static int BUS_VERSION_PRE_V8_3 = 3;
    public static int BUS_VERSION_V8_3_PPM = 4;
    private static final int RIB_NESTED_FIELDS = 5;
    
    private static final String UNKNOWN_HOST = "Unable to Determine Host Address";
    private static final String UNSUPPORTED_PROTOCOL_VERSION = "Bus Message Protocol Version is not supported, requested version - ";
    
    private static final String DEFAULT_CODESET = "";
    
    private static String requestIP = null;
    
    public static final String PPMDisabled = "disabled";
    
    private static byte encryptionType = (byte)0x0;
    
    
    /**
     * getExecMessage
     *           return message for the kernel. 
     *
     */
    public ExecMessageInterface getExecMessage( FunctionInterface function, HashMap <String,String>connConfig,  int requestId, int sessionId ) throws MessageException, DraderaBusException
	{
    	int protocolVersion = Integer.parseInt(connConfig.get("protocol"));
    	String u = connConfig.get("operId");
        String p = connConfig.get("operPwd");
        String c = connConfig.get("codiv");		
        String e = connConfig.get("encoding");
        
        // Versions above 4 are rejected; anything at or below is built with the rules of its
        // range.
        if(protocolVersion > BUS_VERSION_V8_3_PPM)
        {
    		throw new DraderaBusException(UNSUPPORTED_PROTOCOL_VERSION + protocolVersion);    		
    	}
        
        // Header parameter count is 5 below bus version 3 and 7 from version 3 on.
        int parameterCount = PARAM_COUNT_PRE_PPM;
        if(protocolVersion >= BUS_VERSION_PRE_V8_3)
        {
        	parameterCount = PARAM_COUNT_POST_PPM;
        }
        
		// Byte 0 is the exec code and bytes 1-2 the parameter count word; index tracks the next
		// write position and is advanced by every helper.
		byte [] message = new byte[3];
		message[0] = SEND_EXEC_CODE;
		int[] index = { 1 };
		message = Convert.IntToWord(parameterCount, message, index);
		
		String RIBEncoding = e;
		String busVersion = Integer.toString(protocolVersion);

        //RIB data
		message = addRib(message, index, RIBEncoding, busVersion, requestId, sessionId);
		
		
		// length of user name password etc.
		message = Convert.IntToWord((7 + u.length() + c.length() + p.length()), message, index);

		// encryption type byte
		message = Convert.IncreaseArray(message, 1);
		message[index[0]] = encryptionType;
		index[0]++;
		
		message = addParameter(u, message, index, e);
		message = addParameter(c, message, index, e);
		message = addParameter(p, message, index, e);
		message = addParameter(function.getName(), message, index, e);
		
        int paramsCount = 0;
        // Check if there are input parameters
        ValueParameterInterface[] taskInputParams = function.getParameters();
        // A value is a String or a String array; a typed single value or one-dimensional typed
        // array (Integer, Decimal, Boolean parameter) goes as its text (asText).
        if (taskInputParams.length > 0)
		{
			// If there are parameters, then add to the message block lengths and
			// value pairs as below
			// Obtain and store the length's as each is read
            
			int taskParamsLen = 2;
			// For each parameter obtain all settings and write to the message
			// block.
			for (int i = 0; i < taskInputParams.length; i++)
			{
				String paramName = taskInputParams[i].getName();
				Object paramValue = asText(taskInputParams[i].getValue());

                if(paramValue instanceof String)
                {
                    int valueByteLen = 0;
                    try
                    {
                        // Value lengths use encoded bytes, so multibyte characters count fully; an
                        // unknown encoding becomes a DraderaBusException.
                        valueByteLen = ((String)paramValue).getBytes(e).length;
                    }
                    catch(UnsupportedEncodingException ex)
                    {
                        throw new DraderaBusException(ex.getMessage());
                    }
                    //Determine the size of the length space held for the parameter name and value
                    int lengthSpace = 4;
                    
                    if(protocolVersion >= BUS_VERSION_PRE_V8_3)
                    {
        				//From V8.3 the value length is a double word
                    	lengthSpace = 6;
                    }                    

                    // For a scalar the block length counts name bytes, value bytes and the length
                    // prefixes: 4 bytes (two word lengths) before bus version 3, 6 from version 3
                    // where the value length is a double word. Name "A" with value "xy" at version
                    // 3 adds 1 + 2 + 6 = 9.
                    taskParamsLen += paramName.length() + valueByteLen + lengthSpace;
                    paramsCount++;
                }
    			else
                {
                    String[] array = (String[])paramValue;
                    
                    int arrayLength = 0;
                    int namesLength = 0;
                    
                    int paramNameLength = paramName.length();
                    
                    for(int k = 0; k < array.length; k++)
                    {
                        String element = array[k];
                        
                        if(element != null)
                        {
                            // Each non-null element costs a 2-byte value length plus its encoded
                            // bytes, and a name "name(k)" whose cost is 4 + name length + digits
                            // of k. For name "AR" at index 10 the name part is 4 + 2 + 2 = 8.
                            arrayLength += 2;
                            
                            try
                            {
                                arrayLength += array[k].getBytes(e).length;
                            }
                            catch(UnsupportedEncodingException ex)
                            {
                                throw new DraderaBusException(ex.getMessage());
                            }
                            namesLength += 4;
                            namesLength += paramNameLength;
                            namesLength += Integer.toString(k+1).length();
                            // Null elements are skipped both here and when writing, so the count
                            // and lengths agree with the bytes emitted, and element numbering
                            // keeps the gaps.
                            paramsCount++;                            
                        }
                    }
                    
                    taskParamsLen += namesLength + arrayLength;
                }                    
			}
            
            //Determine the format of the add of the parameter length and insert the parameter lengths depending on the bus version
			if(protocolVersion >= BUS_VERSION_PRE_V8_3)
			{
				message = Convert.IntToDoubleWord(taskParamsLen, message, index);
			}
			else
			{
				message = Convert.IntToWord(taskParamsLen, message, index);
			}			
            message = Convert.IntToWord(paramsCount, message, index);

            // This second pass must write parameters in the same order and with the same null
            // skipping as the sizing pass above.
            for (int i = 0; i < taskInputParams.length; i++)
			{
				String paramName = taskInputParams[i].getName();
				Object paramValue = asText(taskInputParams[i].getValue());

                if(paramValue instanceof String)
                {
                    message = addParameter(paramName, message, index, e);
                    
                    if(protocolVersion >= BUS_VERSION_PRE_V8_3)
                    {
                        // From bus version 3 scalar values use the long form with a double-word
                        // length; array elements always use the word form.
                        message = addLongParameter((String)paramValue, message, index, e);
                    }
                    else
                    {
                        message = addParameter((String)paramValue, message, index, e);
                    }                    
                }
                else
                {
                    String[] elements = (String[])paramValue;
                    
                    for(int k = 0; k < elements.length; k++)
                    {
                        String value = elements[k];
                        
                        if(value != null)
                        {
                            // Array elements are sent as separate parameters named name(k),
                            // numbered from 1.
                            message = addParameter(paramName + "(" + (k+1) + ")", message, index, e);
                            message = addParameter(value, message, index, e);
                        }
                    }
                }
			}
		}
		else
		{
            //Determine the format of the add of zero parameter length and parameter count depending on the bus version			
			if(protocolVersion >= BUS_VERSION_PRE_V8_3)
			{
				// An empty parameter block still carries length 2 and a zero count, in the same
				// width as the non-empty case.
				message = Convert.IntToDoubleWord(2, message, index);
			}
			else
			{
				message = Convert.IntToWord(2, message, index);
			}
			message = Convert.IntToWord(0, message, index);
		}
		
        // System variables are never filled in, so an empty block is written
        Hashtable<String, String> taskSystemVars = new Hashtable<String, String>();
		// The table is always empty here, so this branch always runs and writes length 2 and count
		// 0.
		if (taskSystemVars.size() <= 0)
		{
			message = Convert.IntToWord(2, message, index);
			message = Convert.IntToWord(0, message, index);
		}

        // Only bus version 4 appends the transaction id and sequence number; without logging they
        // are "disabled" and 0.
        if(protocolVersion >= BUS_VERSION_V8_3_PPM)
        {
            int sequenceNumber = 0;
            String transactionId = PPMDisabled;
            PPMTransactionSettingsInterface ppmtsi = null;
            
            if(function instanceof Function)
            {
                ppmtsi = ((Function)function).getPPMTransactionSettings();
            }
            
            if(ppmtsi != null && ppmtsi.getPpmAccess() != null && ppmtsi.getPpmAccess().isTransactionLogging())
            {
                transactionId = ppmtsi.getTransactionId();
                // The sequence number returned by the event log is stored back so the next message
                // continues from it.
                sequenceNumber = ppmtsi.getPpmAccess().addTransactionEvent(transactionId, "GTW_TO_VM", null, ppmtsi.getSequenceNumber());
                ppmtsi.setSequenceNumber(sequenceNumber);
            }
            
            message = addParameter(transactionId, message, index, e);
            message = addParameter(String.valueOf(sequenceNumber), message, index, e);
        }
        
        MessageComponentInterface mci = new MessageComponentImpl(message);
        
        return new ExecMessageImpl(mci);
    }
	


    /**
     * Assume no parameters and no system variables required.
     * @throws MessageException 
     *
     */
    public ExecMessageInterface getExecMessage( String taskName, HashMap <String,String>connConfig, int requestId, int sessionId ) 
                throws DraderaBusException, MessageException
    {
        // Empty parameter arrays take the zero-parameter branch, so only the fixed blocks are
        // written.
        ValueParameterInterface[] inParams = new ValueParameterInterface[0];    
        ValueParameterInterface[] outParams = new ValueParameterInterface[0];
        FunctionInterface fi = new Function( taskName, taskName, taskName, inParams, outParams );
        return this.getExecMessage( fi, connConfig, requestId, sessionId );
    }
    
    //**************Other Miscellaneous Methods**********************
    
    /**
     * asText - a typed single value becomes its text and a one-dimensional typed array (long[],
     * double[], boolean[]) a String array of its elements' text; any other value is returned as is.
     */
    private static Object asText(Object value)
    {
        if(value instanceof Number || value instanceof Boolean) return value.toString();
        if(value == null || !value.getClass().isArray() || !value.getClass().getComponentType().isPrimitive()) return value;
        String[] text = new String[Array.getLength(value)];
        for(int k = 0; k < text.length; k++) text[k] = String.valueOf(Array.get(value, k));
        return text;
    }
    
    /**
     * delimiterSplitter - split rowString on the delimiter and return as an array of string
     * @param rowString as passed in by user
     * @param delimiter
     * @return String array of the split fields
     */
    public String[] delimiterSplitter(String rowString, int delimiter) 
    {
        int newlineChar = 10;
        int returnChar = 13;        
        Vector<String> columns = new Vector<String>();
        boolean quoted = false;
        boolean firstChar = true;
        boolean setbreak = false;
        int columnStart = 0;
        int quoteChar = 34;
        int check = -1;
        int j = 0;

        StringBuffer escapedArrayElement = null;
        int endMarker = rowString.length();
        
        /*
         * Ignore last return and/or newline character
         */
        for (int i = rowString.length() - 1; i > 0; i--) 
        {
            char c = rowString.charAt(i);
            if (c == returnChar || c == newlineChar) 
            {
                endMarker--;
            }
            else
            {
                break;
            }
        }

        for (j = 0; j < endMarker; j++) 
        {
            setbreak = false;
            char character = rowString.charAt(j);
            if (character == quoteChar) // if to know if quotetype char is the " character
            { 
                if (quoted) 
                {
                    // if quote mode is on, it means it is not the first time.
                    // however, can be the second time. So check this.
                    check = -1;
                    // A doubled quote inside a quoted field stands for one literal quote.
                    if (j + 1 < rowString.length()) 
                    {
                        check = rowString.charAt(j + 1);
                    }
                    if (check == quoteChar) // == " char
                    { 
                        // so that we allow ""a""
                        j++;
                        setbreak = true;
                        escapedArrayElement.append(character);
                    } 
                    else 
                    {
                        // if double quote char was not found so this is final
                        String arrayElement = escapedArrayElement.toString();
                        columns.add(arrayElement);
                        // Skipping two places passes the closing quote and the delimiter assumed
                        // to follow it.
                        columnStart = j + 2; // this ensures that the delimiter
                                                // is removed
                        firstChar = true;
                        quoted = false;
                        j++;
                        setbreak = true;
                    }
                } 
                else if (firstChar && !setbreak) 
                {
                    // if it is the first char then this is a start quote, which
                    // we dont want
                    quoted = true;
                    columnStart++;
                    firstChar = false;
                    escapedArrayElement = new StringBuffer();
                }
            } 
            else if (character == delimiter && !setbreak) 
            { 
                // char was field seperator
                if (!quoted) 
                {
                    // staqu(quoted mode) was not on, this is the end of the last field
                    int columnEnd = j;
                    
                    String arrayElement = rowString.substring(columnStart, columnEnd);
                    columns.add(arrayElement);
                    columnStart = j + 1; // j in this 'if' case is always the delimiter
                    firstChar = true;
                    quoted = false;
                } 
                else if (character == delimiter) 
                {
                    // quoted mode is on, this is within field
                    escapedArrayElement.append(character);
                }
            } 
            else if (quoted) 
            {
                // if neither delimiter or apostrophe just append as usual
                escapedArrayElement.append(character);
            } 
            else 
            {
                // Any ordinary character ends the first-character state, so a later quote in this
                // field is literal.
                firstChar = false;
            }
        }
        // A trailing field without a closing delimiter is taken from the field start to the end of
        // the scanned part.
        if (columnStart < j && j <= rowString.length()) 
        {
            // we finish on the last column, no separator at the end
            String arrayElement = rowString.substring(columnStart, j);
            columns.add(arrayElement);
        } 
        else if (firstChar && j > 0 && j <= rowString.length() && rowString.charAt(j - 1) == delimiter) 
        {
            // The string being processed ends with a complete empty element.
            columns.add( "" );
        }
        
        String[] arr = new String[columns.size()];
        for (int i = 0; i < arr.length; i++) 
        {
            arr[i] = columns.elementAt(i);
        }
        return arr;
    }    
    /**
     * @param message
     * @param index
     * @param encodingFormat
     * @param busVersion
     * @param requestId
     * @param sessionId
     * @return
     * @throws DraderaBusException
     */
    public byte[] addRib ( byte[] message, int[] index, String encodingFormat, String busVersion, int requestId, int sessionId) throws DraderaBusException
    {
        // The host address is looked up once and cached in a static for every later message; a
        // lookup failure throws and leaves it null, so the next call retries.
        if (requestIP == null)
        {
            try 
            {
                requestIP = InetAddress.getLocalHost().getHostAddress();
            } catch (UnknownHostException e) 
            {
                throw new DraderaBusException(UNKNOWN_HOST);
            }
        }                
        int origIndex = index[0];
        // Reserve two bytes for the RIB length word, which is only known once every field has been
        // added.
        index[0]+=2;        
        // The count stays five even when bus versions above 1 append two extra empty fields.
        message = Convert.IntToWord(RIB_NESTED_FIELDS,message,index);   // Always five fields
        message = addParameter(busVersion, message, index, encodingFormat);
        message = addParameter(Integer.toString(requestId), message, index, encodingFormat);
        message = addParameter(Integer.toString(sessionId), message, index, encodingFormat);        
        message = addParameter(requestIP, message, index, encodingFormat);
        message = addParameter("", message, index, encodingFormat);             
        // Bus version 1 gets five fields; later versions get seven, the last two empty.
        if (Integer.parseInt(busVersion)>BUS_VERSION_PRE_V8)
        {
            message = addParameter("", message, index, encodingFormat);
            message = addParameter("", message, index, encodingFormat);
        }
        int newIndex = index[0];
        // The RIB length word excludes its own two bytes; it is backfilled at origIndex after the
        // fields are written, then index is restored to the end so later writes append after the
        // block.
        int length = newIndex-origIndex-2;
        index[0]=origIndex;
        message = Convert.IntToWord(length,message,index);
        index[0]=newIndex;
        return message;
    }    
}
