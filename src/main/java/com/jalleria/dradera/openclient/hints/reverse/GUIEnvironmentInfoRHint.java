/*
 * Holds the values a client sends to describe its GUI environment: two handles, a protocol
 * version, a flag string and a client type. Only code in this package can construct it, either
 * with fixed defaults or with all five values. accept() hands the object to an IRHintVisitor,
 * which reads the getters to encode it.
 */
package com.jalleria.dradera.openclient.hints.reverse;

/**
 * This class is Used to inform the server about the GUI environment
 *
 */
public class GUIEnvironmentInfoRHint implements IRHint {

	/**
	 * Key names for the fields. FLAGS maps to the field named flag, which getFlags() returns.
	 */
	public static final String NAME						= "GUIEnvironmentInfoRHint";
	public static final String INSTANCE_HANDLE			= "instanceHandle";
	public static final String MAIN_WINDOW_HANDLE		= "mainWindowHandle";
	public static final String PROTOCOL_VERSION			= "protocolVersion";
	public static final String FLAGS					= "flag";
	public static final String CLIENT_TYPE				= "clientType";

	private long instanceHandle;
	private long mainWindowHandle;
	private int protocolVersion;
	private String flag;
	private int clientType;

	/**
	 * Used when a factory gets no arguments. Fills every field with a fixed default value.
	 */
	GUIEnvironmentInfoRHint(){
		this(0, 0, 74, "002", 0);
	}

	GUIEnvironmentInfoRHint(long instanceHandle,long mainWindowHandle,int protocolVersion,String flag,int clientType) {
		this.instanceHandle = instanceHandle;
		this.mainWindowHandle = mainWindowHandle;
		this.protocolVersion = protocolVersion;
		this.flag = flag;
		this.clientType = clientType;
	}

	public int getClientType() {
		return clientType;
	}

	public String getFlags() {
		return flag;
	}

	public long getInstanceHandle() {
		return instanceHandle;
	}

	public long getMainWindowHandle() {
		return mainWindowHandle;
	}

	public int getProtocolVersion() {
		return protocolVersion;
	}
	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException {
		visitor.visit(this);

	}

}
