package com.jalleria.dradera.ws.connector;

import com.jalleria.dradera.ws.parameters.ValueParameterInterface;

/**
 * Represents a function that can be performed, and the parameters that it may receive
 * and return.
 */
public interface FunctionInterface
{
	/**
	 *Return the alias of the function.
	 * @return the function alias
	 */
	public String getAlias();

	/**
	 * Set the function alias.
	 * @param alias - the function alias.
	 */
	public void setAlias(String alias);

	/**
	 * Return the name of the function.
	 * @return the function name
	 */
	public String getName();

	/**
	 * Set the function name
	 * @param name - the function name to set
	 */
	public void setName(String name);

	/**
	 * Gets the parameter array for this function
	 * @return the parameter array
	 */
	public ValueParameterInterface[] getParameters();

	/**
	 * Sets the parameter array for this function
	 * @param parameters - the parameters
	 */
	public void setParameters(ValueParameterInterface[] parameters);

	/**
	 * Returns a description for this function
	 * @return a description
	 */
	public String getDescription();

	/**
	 * Sets the description for this function
	 * @param desc - the description
	 */
	public void setDescription(String desc);

	/**
	 * Returns the return parameter array for this function
	 * @return the return parameter array
	 */
	public ValueParameterInterface[] getReturnParameters();

	/**
	 * Sets the return parameter array for this function
	 * @param returnParameters - the parameter array
	 */
	public void setReturnParameters(ValueParameterInterface[] returnParameters);
}
