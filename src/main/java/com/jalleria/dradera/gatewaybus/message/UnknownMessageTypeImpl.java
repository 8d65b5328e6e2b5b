package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.utils.log.DefinedLevelSerialLogItemInterface;

/**
 * This class is used where a message cannot be recognised- ie as a login, message, etc.
 * 
 */
public class UnknownMessageTypeImpl implements UnknownMessageTypeInterface, DefinedLevelSerialLogItemInterface {
	private MessageComponentInterface mci;

	public UnknownMessageTypeImpl(MessageComponentInterface mci) {
		this.mci = mci;
	}

	public MessageComponentInterface getMci() {
		return mci;
	}

	public byte[] toBytes() {
		return mci.byteSource();
	}

	/**
	 * Unrecognised bytes carry no request id, so this is always null and the setters below ignore
	 * their input.
	 */
	public String getRequestId() {
		return null;
	}

	public void setRequestId(String r) {
        // Cannot be done
	}

	public void setSessionId(String s) {
        // Cannot be done
	}

	public void setVersion(String v) {
        // Cannot be done
	}

	public String getLogItemString() {
		String retVal = "";
		retVal += "Unknown Message\r\n";
		retVal += "\tByte Dump : " + bytesAsString() + "\r\n";
		return retVal;
	}

	/**
	 * Signed decimal values joined by commas, e.g. {1,-2} gives "1,-2"; an empty array gives "".
	 */
	public String bytesAsString() {
		StringBuffer retVal = new StringBuffer();
		byte[] bytes = this.toBytes();
		for (int i=0; i<bytes.length; i++) {
			retVal.append(bytes[i]+",");
		}
		if (retVal.length() == 0) {
			return "";
		}
		// Drops the comma appended after the last byte.
		return retVal.substring(0, retVal.length()-1);
	}


}
