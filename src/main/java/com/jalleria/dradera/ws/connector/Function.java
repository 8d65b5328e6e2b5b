package com.jalleria.dradera.ws.connector;

import com.zalbenix.performancemonitor.component.IPPMAccess;
import com.zalbenix.performancemonitor.transactionHelpers.PPMTransactionSettingsInterface;
import com.jalleria.dradera.ws.parameters.ValueParameterInterface;

/**
 * This class provides fairly standard methods to act as the function objects
 * that your connector code returns
 */
public class Function implements FunctionInterface
{
	String name;
	String alias;
	String description;
	ValueParameterInterface[] parameters;
	ValueParameterInterface[] returnParameters;
	String transactionId;
	String serviceType;
	IPPMAccess ppmAccess;
	int sequenceNumber;
	/**
	 * Set only through setPPMTransactionSettings; null until then, since the constructor does not
	 * set it.
	 */
	PPMTransactionSettingsInterface PPMtsi;

	/**
	 * Creates a function object that you may use or extend for your requirements.
	 * May provide any array of parameters or return values.
	 */
	public Function(String functionName, String alias, String functionDescription, ValueParameterInterface[] parameters,
						ValueParameterInterface[] returnParameters)
	{
		// Goes through the setters, so a subclass that overrides them also changes how
		// construction stores values.
		this.setName(functionName);
		this.setAlias(alias);
		this.setDescription(functionDescription);
		this.setParameters(parameters);
		this.setReturnParameters(returnParameters);
	}

	/**
	 * Return the alias of the function, or the name if no alias is set.
	 * @return a String containing the function alias
	 */
	public String getAlias()
	{
		// Both null and empty aliases fall back to the name, so "" and null give the same result;
		// null if the name is also null.
		return (alias != null && alias.length() > 0) ? alias : name;
	}

	/**
	 * Set the function alias.
	 * @param alias - the function alias.
	 */
	public void setAlias(String alias)
	{
		this.alias = alias;
	}

	/**
	 * Return the name of the function.
	 * @return a String containing the function name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Set the function name
	 * @param functionName - the function name to set
	 */
	public void setName(String functionName)
	{
		this.name = functionName;
	}

	/**
	 * Gets the parameters for this function.
	 * @return an array of ValueParameterInterface objects
	 */
	public ValueParameterInterface[] getParameters()
	{
		// Returns the stored array itself, so changes made by the caller are seen by this
		// function.
		return this.parameters;
	}

	/**
	 * Sets the parameters for this function.
	 * @param parameters - the array of parameters
	 */
	public void setParameters(ValueParameterInterface[] parameters)
	{
		// Stores the reference without copying; null is accepted.
		this.parameters = parameters;
	}

	/**
	 * Returns a description for this function.
	 * @return a String containing the description
	 */
	public String getDescription()
	{
		return this.description;
	}

	/**
	 * Sets the description for the function.
	 * @param functionDescription - the string to set the description
	 */
	public void setDescription(String functionDescription)
	{
		this.description = functionDescription;
	}

	/**
	 * Returns the return parameters for this function
	 * @return - an array of ValueParameterInterface
	 */
	public ValueParameterInterface[] getReturnParameters()
	{
		return this.returnParameters;
	}

	/**
	 * Sets the return parameters for the function
	 * @param returnParameters - an array of ValueParameterInterface
	 */
	public void setReturnParameters(ValueParameterInterface[] returnParameters)
	{
		this.returnParameters = returnParameters;
	}
	
	public void setPPMTransactionSettings(PPMTransactionSettingsInterface tsi)
	{
		PPMtsi = tsi;
	}
	
	public PPMTransactionSettingsInterface getPPMTransactionSettings()
	{
		return PPMtsi;
	}
}
