/*
 * Encodes and decodes a type-9 licence response message: status, sequence, client identifier,
 * keep-alive seconds, instigator, expiry and expiry type, options, per-licence details, reason and
 * renewable flag. The decoding constructor reads fields from a message component in a fixed order,
 * and constructBytes writes them in that same order, so the two must change together. Options and
 * details go out as sections whose two-byte length is written as zero first and patched once their
 * contents are appended. Most setters also set the inherited mci reference to null; toString and
 * its two helpers render the fields as text.
 */
package com.jalleria.dradera.licenceserver.message;

import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

public class LicenceResponseMessage extends BaseMessage implements LicenceResponseMessageInterface
{
    /**
     * Counts the fields that follow the count word: status, sequence, identifier, keep-alive,
     * instigator, expiry, expiry type, options, details, reason and renewable, which makes 11.
     */
    public static int PARAMETER_COUNT = 11;

    private boolean statusCode;
    private int sequenceNumber;
    private int identifier;
    private int intraKeepAliveSeconds;
    private String instigatorId;
    private String licenceExpiry;
    private char licenceExpiryType;
    private LicenceOptionInterface[] licenceOptions;
    private LicenceDetailInterface[] licenceDetails;
    private String reasonCode;
    private boolean renewable = false;

    public static final char ABSOLUTE_EXPIRY_FLAG    = 'A';
    public static final char RELATIVE_EXPIRY_FLAG    = 'R';
    public static final char NO_EXPIRY_FLAG          = 'N';

    public static final String ERRSC = "Error decoding Status Code";
    public static final String ERRSN = "Error decoding Sequence Number";
    public static final String ERRID = "Error decoding Identifier";
    public static final String ERRKA = "Error decoding Keep alive seconds";
    public static final String ERRII = "Error decoding Instigator Identifier";
    public static final String ERRLE = "Error decoding Licence Expiry";
    public static final String ERRET = "Error decoding Licence Expiry type";
    public static final String ERROP = "Error decoding Options";
    public static final String ERRLD = "Error decoding Licence Details";
    public static final String ERRRC = "Error decoding Reason Code";
    public static final String ERRRN = "Error decoding Renewable";
    /**
     * Indexed by the number of fields already decoded, so entry 0 covers the count word and entry
     * k the field being read; for example, a failure reading the sequence number happens at count
     * 2 and reports ERRSN, so this order must match the constructor's.
     */
    private static final String constructionError[] =
    {
            "Error creating number of parameters.",
            ERRSC,
            ERRSN,
            ERRID,
            ERRKA,
            ERRII,
            ERRLE,
            ERRET,
            ERROP,
            ERRLD,
            ERRRC,
            ERRRN
    };

    /**
     * Leaves every field at its Java default, so statusCode and renewable are false and the
     * strings and arrays are null until set.
     */
    public LicenceResponseMessage()
    {
        super((byte) 9);
        numParams = PARAMETER_COUNT;
    }

    /**
     * Fills only the routing fields; the rest stay at their defaults.
     */
    public LicenceResponseMessage(int clientIdentifier, String instigatorId, int sequence)
    {
        super((byte) 9);
        numParams = PARAMETER_COUNT;
        this.identifier = clientIdentifier;
        this.instigatorId = instigatorId;
        this.sequenceNumber = sequence;
    }

    /**
     * Each successful read bumps count so the catch can name the failing field. A non-numeric
     * sequence, identifier or keep-alive string throws NumberFormatException from parseInt, and an
     * empty expiry-type string throws from charAt(0); neither is a MessageException, so this catch
     * does not wrap them.
     */
    public LicenceResponseMessage(LicenceMessageComponentInterface msgCompIntf) throws MessageException
    {
        super((byte) 9, msgCompIntf);
        int count = 0;
        try
        {
            // The value is stored, but decoding still reads all eleven fields whatever it says.
            this.numParams = mci.nextWord();  // NOT USED FOR DECODING
	        count++;
	        statusCode = mci.nextPrefixBoolean();
	        count++;
	        sequenceNumber = Integer.parseInt(mci.nextPrefixString());
	        count++;
	        identifier = Integer.parseInt(mci.nextPrefixString());
	        count++;

            intraKeepAliveSeconds = Integer.parseInt(mci.nextPrefixString());
            count++;

	        instigatorId = mci.nextPrefixString();
	        count++;
	        licenceExpiry = mci.nextPrefixString();
	        count++;
            licenceExpiryType = mci.nextPrefixString().charAt(0);
            count++;
	        licenceOptions = mci.nextLicenceOptions();
	        count++;

	        licenceDetails = mci.nextLicenceDetails();
	        count++;

	        reasonCode = mci.nextPrefixString();
	        count++;

	        renewable = mci.nextPrefixBoolean();
        }
        catch(MessageException me)
        {
            // Prefixes the lower-level message with the field that failed, keeping the original
            // text.
            throw new MessageException(constructionError[count] + " " + me.getMessage());
        }
    }

   /**
    * Create the bytes for this message in the order they are read back
    * by the decoding constructor.
    *
    * @return the bytes
    */
    public byte[] constructBytes()
    {
        // index is a one-element array so the helpers below can advance the shared write position;
        // each append returns a larger array that replaces retVal.
        byte[] retVal = new byte[0];
        int index[] = { 0 };
        retVal = MessageUtils.appendByte(type, retVal, index);
        // numParams is written as a two-byte word after the type byte, matching the nextWord read
        // when decoding.
        retVal = Convert.IntToWord(numParams, retVal, index);
        retVal = MessageUtils.appendPrefixBoolean(statusCode, retVal, index);
        retVal = MessageUtils.appendPrefixString(String.valueOf(sequenceNumber), retVal, index);
        retVal = MessageUtils.appendPrefixString(String.valueOf(identifier), retVal, index);

        retVal = MessageUtils.appendPrefixString(String.valueOf(intraKeepAliveSeconds), retVal, index);
        
        retVal = MessageUtils.appendPrefixString(instigatorId, retVal, index);
        retVal = MessageUtils.appendPrefixString(licenceExpiry, retVal, index);
        // The expiry type travels as a one-character string, and the decoder keeps only its first
        // character.
        retVal = MessageUtils.appendPrefixString(String.valueOf(licenceExpiryType), retVal, index);

        // Options go before details; the decoder reads nextLicenceOptions then nextLicenceDetails,
        // so swapping these breaks decoding.
        retVal = constructOptionBytes(licenceOptions, retVal, index);

        retVal = constructLicenceDetailBytes(retVal, index);

        retVal =  MessageUtils.appendPrefixString(reasonCode, retVal, index);

        retVal = MessageUtils.appendPrefixBoolean(renewable, retVal, index);

        return retVal;
    }

    public boolean getStatusCode()
    {
        return statusCode;
    }

    public void setStatusCode(boolean isLicenced)
    {
        mci = null;
        this.statusCode = isLicenced;
    }

    public int getSequenceNumber()
    {
        return sequenceNumber;
    }

    public void setSequenceNumber(int seq)
    {
        mci = null;
        this.sequenceNumber = seq;
    }

    public int getIdentifier()
    {
        return identifier;
    }

    public void setIdentifier(int identifier)
    {
        mci = null;
        this.identifier = identifier;
    }

    public int getIntraKeepAliveSeconds()
    {
        return intraKeepAliveSeconds;
    }

    public void setIntraKeepAliveSeconds(int intraKeepAliveSeconds)
    {
        mci = null;
        this.intraKeepAliveSeconds = intraKeepAliveSeconds;
    }

    public String getInstigatorId()
    {
        return instigatorId;
    }

    public void setInstigatorId(String instigator)
    {
        mci = null;
        this.instigatorId = instigator;
    }

    public String getLicenceExpiry()
    {
        return licenceExpiry;
    }

    public void setLicenceExpiry(String expiry)
    {
        mci = null;
        this.licenceExpiry = expiry;
    }

    public LicenceDetailInterface[] getLicenceDetails()
    {
        return licenceDetails;
    }

    /**
     * Wraps each entry in a LicenceDetail; a null argument leaves any earlier details in place
     * rather than clearing them.
     */
    public void setLicenceDetails(LicenceInterface[] details)
    {
        mci = null;
        if(details != null)
        {
            licenceDetails = new LicenceDetailInterface[details.length];
            for(int index = 0; index < details.length; index++)
            {
                licenceDetails[index] = new LicenceDetail(details[index]);
            }
        }
    }

    public String getReason()
    {
        return reasonCode;
    }

    public void setReason(String reason)
    {
        mci = null;
        this.reasonCode = reason;
    }

    public boolean isRenewable()
    {
        return this.renewable;
    }

    /**
     * True only for "T", "Y", "TRUE" or "YES" in any case, and false for any other text; a null
     * argument throws NullPointerException.
     */
    public void setRenewable(String renewable)
    {
        mci = null;
        this.renewable = renewable.equalsIgnoreCase("T") || renewable.equalsIgnoreCase("Y") ||
                renewable.equalsIgnoreCase("TRUE") || renewable.equalsIgnoreCase("YES");
    }

    public void setRenewable(boolean renewable)
    {
        mci = null;
        this.renewable = renewable;
    }

    /**
     * Writes a zero length word, then the option count and each name and value as prefixed
     * strings, then overwrites the zero with the byte count after the length word. With a null
     * array only the zero length word is written, with no count word after it. It assumes index[0]
     * is also the position in retVal, as when called from constructBytes.
     */
    private byte[] constructOptionBytes(LicenceOptionInterface[] optionArray, byte[] retVal, int index[])
    {
        int preOptionsLength = index[0];

        // Placeholder for the section length, filled in below
        retVal = Convert.IntToWord(0, retVal, index);
        if (optionArray != null)
        {
            // No. of options followed by their key / values
            retVal = Convert.IntToWord(optionArray.length, retVal, index);
            for(int optionIndex = 0; optionIndex < optionArray.length; optionIndex++)
            {
                LicenceOptionInterface option = optionArray[optionIndex];
                retVal = MessageUtils.appendPrefixString(option.getName(), retVal, index);
                retVal = MessageUtils.appendPrefixString(option.getValue(), retVal, index);
            }

            // Now calculate how big the options section is and save it to front of option section
            int msb = (index[0] - (preOptionsLength+2)) / 256;
            int lsb = (index[0] - (preOptionsLength+2)) - (msb*256);
            retVal[preOptionsLength] = (byte)msb;
            retVal[preOptionsLength + 1] = (byte)lsb;
        }

        return retVal;
    }
    /**
     * Uses the same length-patching scheme as constructOptionBytes, but each detail carries its
     * own options section. Those nested length words are patched inside this section before its
     * own length is computed.
     */
    private byte[] constructLicenceDetailBytes(byte[] retVal, int index[])
    {
        int preDetailsLength = index[0];

        // Placeholder for the section length, filled in below
        retVal = Convert.IntToWord(0, retVal, index);
        if (licenceDetails != null)
        {
            retVal = Convert.IntToWord(licenceDetails.length, retVal, index);
            // Each detail is type, expiry, expiry type and its options section
            for(int detailIndex = 0; detailIndex < licenceDetails.length; detailIndex++)
            {
                LicenceDetailInterface detail = licenceDetails[detailIndex];
                retVal = MessageUtils.appendPrefixString(detail.getType(), retVal, index);
                retVal = MessageUtils.appendPrefixString(detail.getExpiry(), retVal, index);
                retVal = MessageUtils.appendPrefixString(String.valueOf(detail.getExpiryType()), retVal, index);
                retVal = constructOptionBytes(detail.getOptions(), retVal, index);
            }

            // Now calculate how big the details section is and save it to front of detail section
            int msb = (index[0] - (preDetailsLength+2)) / 256;
            int lsb = (index[0] - (preDetailsLength+2)) - (msb*256);
            retVal[preDetailsLength] = (byte)msb;
            retVal[preDetailsLength + 1] = (byte)lsb;
        }

        return retVal;
    }

    public LicenceOptionInterface[] getOptions()
    {
       return this.licenceOptions;
    }

    public void setLicenceOptions(LicenceOptionInterface[] licenceOptions)
    {
        mci = null;
        this.licenceOptions = licenceOptions;
    }

    /**
     * Fields are listed in a different order from the wire format; null strings print as "null".
     */
    public String toString()
    {
       final StringBuffer msg = new StringBuffer("LicenceResponseMessage\n");

       msg.append("Identifier=");
       msg.append(getIdentifier());
       msg.append("\n");

       msg.append("InstigatorId=");
       msg.append(getInstigatorId());
       msg.append("\n");

       msg.append("KeepAliveSeconds=");
       msg.append(getIntraKeepAliveSeconds());
       msg.append("\n");
       
       msg.append("StatusCode=");
       msg.append(getStatusCode());
       msg.append("\n");

       msg.append("Renewable=");
       msg.append(isRenewable());
       msg.append("\n");
        
        msg.append("Expiry=");
       msg.append(getLicenceExpiry());
       msg.append("\n");

        msg.append("ExpiryType=");
       msg.append(getLicenceExpiryType());
       msg.append("\n");

       msg.append("SequenceNumber=");
       msg.append(getSequenceNumber());
       msg.append("\n");

       msg.append("Reason=");
       msg.append(getReason());
       msg.append("\n");

       msg.append("Options=");
       msg.append(optionsAsString(licenceOptions));
       msg.append("\n");

        msg.append("Details=");
       msg.append(detailsAsString());
       msg.append("\n");

       return msg.toString();
    }
    /**
     * A null array gives "{ }", while an empty array gives an empty string.
     */
    private String optionsAsString(LicenceOptionInterface[] options)
    {
        if(options == null)
        {
            return "{ }";
        }
        StringBuffer buffer = new StringBuffer();

        for(int index = 0; index < options.length; index++)
        {
            buffer.append("{ ");
            buffer.append(options[index].getName());
            buffer.append(", ");
            buffer.append(options[index].getValue());
            buffer.append(" }");
        }
        return buffer.toString();
    }
    /**
     * A null array gives "[ ]", while an empty array gives an empty string; each detail's options
     * use optionsAsString.
     */
    private String detailsAsString()
    {
        if(licenceDetails == null)
        {
            return "[ ]";
        }
        StringBuffer buffer = new StringBuffer();

        for(int index = 0; index < licenceDetails.length; index++)
        {
            buffer.append("[ type=");
            buffer.append(licenceDetails[index].getType());
            buffer.append(", expiry=");
            buffer.append(licenceDetails[index].getExpiry());
            buffer.append(", expiryType=");
            buffer.append(licenceDetails[index].getExpiryType());
            buffer.append(", options=");
            buffer.append(optionsAsString(licenceDetails[index].getOptions()));
            buffer.append(" ]");
        }
        return buffer.toString();
    }

    public char getLicenceExpiryType()
    {
        return licenceExpiryType;
    }

    /**
     * Neither expiry-type setter sets mci to null, unlike the other setters.
     */
    public void setLicenceExpiryType(String licenceExpiryTypeString)
    {
        setLicenceExpiryType(messageEncodingOfLicenceExpiryType(licenceExpiryTypeString));
    }

    /**
     * The match is exact and case-sensitive, so "Absolute" or any unknown text yields
     * NO_EXPIRY_FLAG; a null argument throws NullPointerException.
     */
    public static char messageEncodingOfLicenceExpiryType(String expiryTypeString)
    {
        if(expiryTypeString.equals("absolute")) return ABSOLUTE_EXPIRY_FLAG;
        else if(expiryTypeString.equals("relative")) return RELATIVE_EXPIRY_FLAG;
        else return NO_EXPIRY_FLAG;
    }

    /**
     * Inverse of messageEncodingOfLicenceExpiryType for the three flags, so "none" maps back to
     * 'N'; any other character also gives "none".
     */
    public static String externalEncodingOfLicenceExpiryTypeString(char licenceExpiryType)
    {
        if(licenceExpiryType == ABSOLUTE_EXPIRY_FLAG) return "absolute";
        else if(licenceExpiryType == RELATIVE_EXPIRY_FLAG) return "relative";
        else return "none";
    }

    public void setLicenceExpiryType(char licenceExpiryType)
    {
        this.licenceExpiryType = licenceExpiryType;
    }
}
