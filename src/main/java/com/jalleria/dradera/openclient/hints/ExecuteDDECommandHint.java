/*
 * Immutable hint carrying a service name, topic name and command string for a DDE command. The
 * three-argument constructor takes them in the order the factory reads them from the stream, two
 * BStrings then a WString. The no-argument constructor leaves all three null.
 */
package com.jalleria.dradera.openclient.hints;

public class ExecuteDDECommandHint implements IHint {

	public static final String	NAME			= "ExecuteDDECommandHint";
	public static final String	SERVICE_NAME	= "serviceName";
	public static final String	TOPIC_NAME		= "topicName";
	/**
	 * The key text keeps the field's spelling, commandStirng.
	 */
	public static final String	COMMAND_STRING	= "commandStirng";

	/**
	 * name of the DDE service
	 */
	private String	serviceName;

	private String	topicName;
	private String	commandStirng;

	ExecuteDDECommandHint() {
	}

	ExecuteDDECommandHint(String serviceName, String topicName,
			String commandStirng) {
		this.serviceName = serviceName;
		this.topicName = topicName;
		this.commandStirng = commandStirng;
	}
    
    @Override
   	public void accept(IHintVisitor visitor) {
   		visitor.visit(this);
   	}

	/**
	 * @return the commandStirng
	 */
	public String getCommandStirng() {
		return commandStirng;
	}

	/**
	 * @return the serviceName
	 */
	public String getServiceName() {
		return serviceName;
	}

	/**
	 * @return the topicName
	 */
	public String getTopicName() {
		return topicName;
	}

}
