package com.jalleria.dradera.ws.connector.proivv5;

import com.jalleria.dradera.ws.connector.ConnectorFactoryBase;
import com.jalleria.dradera.ws.connector.ConnectorInstantiationException;
import com.jalleria.dradera.ws.connector.ConnectorInterface;
import com.jalleria.dradera.ws.parameters.ValueParameterInterface;

public class DRADERAConnectorFactory extends ConnectorFactoryBase {

	private static DRADERAConnectorFactory theInstance;
		
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.ws.connector.ConnectorFactoryBase#getConnector(com.jalleria.dradera.ws.parameters.ValueParameterInterface[])
	 */
	public ConnectorInterface getConnector(ValueParameterInterface[] parameters) throws ConnectorInstantiationException {
		// Creates a new connector per request; missing or miscounted parameters surface as
		// ConnectorInstantiationException from its constructor.
		return new DRADERAConnector(parameters);
	}
	
	/**
	 * Gets the connector contructor params.
	 * 
	 * @return the connector contructor params
	 */
	public static ValueParameterInterface[] getConnectorContructorParams() {
		// Keeps the parameter descriptors owned by the connector class whose constructor reads
		// them.
		return DRADERAConnector.getContructorParams();
	}
	
	/**
	 * Gets the single instance of DRADERAConnectorFactory.
	 * 
	 * @return single instance of DRADERAConnectorFactory
	 */
	public static DRADERAConnectorFactory getInstance() {
		// Lazy initialization without locking, so concurrent first calls may create separate
		// instances.
		if(theInstance == null) {
			theInstance = new DRADERAConnectorFactory();
		}
		return theInstance;
	}
}
