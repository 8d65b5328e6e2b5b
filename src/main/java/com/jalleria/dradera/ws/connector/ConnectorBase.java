package com.jalleria.dradera.ws.connector;

/**
 * Base class for ConnectorInterface implementations: holds the enabled state and the description.
 * A connector is enabled until set otherwise.
 */
public abstract class ConnectorBase implements ConnectorInterface
{
	private boolean enabled = true;
	/**
	 * Null until setDescription is called; callers formatting it must allow null.
	 */
	private String description;

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
