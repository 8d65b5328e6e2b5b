package com.jalleria.dradera.ws.connector.dradera;

import com.jalleria.dradera.ws.connector.ConnectorFactoryBase;
import com.jalleria.dradera.ws.connector.ConnectorInstantiationException;
import com.jalleria.dradera.ws.connector.ConnectorInterface;
import com.jalleria.dradera.ws.connector.proivv5.DRADERAConnector;
import com.jalleria.dradera.ws.parameters.ValueParameterInterface;

/**
 * The Class DRADERAConnectorFactory.
 */
public class DRADERAConnectorFactory extends ConnectorFactoryBase {

	private static DRADERAConnectorFactory theInstance;
		
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.ws.connector.ConnectorFactoryBase#getConnector(com.jalleria.dradera.ws.parameters.ValueParameterInterface[])
	 */
	public ConnectorInterface getConnector(ValueParameterInterface[] parameters) throws ConnectorInstantiationException {
		// Builds a fresh connector for each call; parameter checks and failures come from the
		// connector constructor, not from this factory.
		return new DRADERAConnector(parameters);
	}
	
	/**
	 * Gets the connector contructor params.
	 * 
	 * @return the connector contructor params
	 */
	public static ValueParameterInterface[] getConnectorContructorParams() {
		// Delegates so the descriptor list stays defined only by the connector class that consumes
		// it.
		return DRADERAConnector.getContructorParams();
	}
	
	/**
	 * Gets the single instance of DRADERAConnectorFactory.
	 * 
	 * @return single instance of DRADERAConnectorFactory
	 */
	public static DRADERAConnectorFactory getInstance() {
		// Lazy creation with no synchronization, so two threads racing here can each build an
		// instance.
		if(theInstance == null) {
			theInstance = new DRADERAConnectorFactory();
		}
		return theInstance;
	}
}
