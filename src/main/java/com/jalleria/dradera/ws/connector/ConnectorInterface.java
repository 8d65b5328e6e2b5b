package com.jalleria.dradera.ws.connector;

import com.jalleria.dradera.api.DraderaException;
import com.jalleria.dradera.ws.parameters.ParameterValueException;

/**
 * Objects that implement this interface will act as the business code within your
 * service. Functions are executed through the 'execute' method.
 */
public interface ConnectorInterface
{

	/**
	 * Should return an array of FunctionInterface objects, a function represents the combination
	 * of a service and an operation, for example, a service may be called getProcessedData and it might
	 * have an operation called "fetch".
	 *
	 * @param enabledOnly - if set to true, any disabled functions should be filtered out of the array
	 * @return an array containing zero or more FunctionInterface objects
     *
	 * @throws ConnectorGetFunctionsException - if the getFunctions method should fail for any reason,
     * then a ConnectorGetFunctionsException must be thrown to indicate this.
	 *
	 * @see FunctionInterface
	 */
	public FunctionInterface[] getFunctions( boolean enabledOnly )
		throws ConnectorGetFunctionsException;

	/**
	 * Should perform the function provided in the "functionToExecute" argument.
	 *
     * @param functionToExecute - the function that the connector is required to execute
     * @return the function, with the parameters updated with the values you wish to send back to the caller.
     *
     * @throws ConnectorExecutionException - if the underlying connector interface throws an error the connector
	 *	should throw a ConnectorExecutionException to indicate a failure.
	 * @see FunctionInterface
	 */
	public FunctionInterface execute(FunctionInterface functionToExecute)
		throws ConnectorExecutionException;

	/**
	 * This method, if implemented must return the enabled state
	 * @return - the enabled state as a boolean
	 */
	public boolean isEnabled();

    /**
	 * This method, if implemented must set the enabled state
	 *
	 * @param enabled - the enabled state as a boolean
	 */
	public void setEnabled(boolean enabled);

    /**
	 * This may be implemented to return a description.
	 * @return - a String containing a description of the
	 * ConnectorImpl
	 */
	public String getDescription();

    /**
	 * This method, if implemented must set the description
	 *
	 * @param description - the description to set, as a String
	 */
	public void setDescription(String description);

	/**
	 * This may be implemented to perform cleanup of the ConnectorImpl
	 * on shutdown.
	 */
	public void done();
	
	/**
	 * This method should return an array of functions for this connector
	 * 
	 * @param enabledOnly - if true, only return enabled functions
	 * @return an array of FunctionInterface objects
	 * @throws ConnectorGetFunctionsException
	 */
	public FunctionInterface[] getRestfulFunctions(boolean enabledOnly)
	throws ConnectorGetFunctionsException;

    /**
	 * This method should generate any supporting stubs or classes that allow a 
	 * client to make RESTful calls to the connector
	 * 
	 * @param wsdlLocation A location to a WSDL file that can be used to auto-generate the classes
	 * @param wsdlPreferredPackage A preferred package name for the generated files 
	 * @param destinationSourceDirectoryLocation The target folder where the files should be placed
	 */
	void generateRestfulStubs(String wsdlLocation, String wsdlPreferredPackage, String destinationSourceDirectoryLocation) 
	throws ConnectorExecutionException, ParameterValueException, DraderaException;

}
