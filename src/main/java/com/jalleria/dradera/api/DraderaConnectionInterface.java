package com.jalleria.dradera.api;

/**
 * A connection on which tasks are executed.
 * 
 */

public interface DraderaConnectionInterface
{

    /**
     * Executes the task.
     * 
     * @param task The <code>DraderaTaskInterface</code> to run.
     * @return Returns the <code>DraderaTaskInterface</code> with the new data set after completion.
     * @throws DraderaException Exception from running the <code>DraderaTaskInterface</code>.
     */
    public DraderaTaskInterface execute(DraderaTaskInterface task) throws DraderaException;

    /**
     * The host.
     * 
     * @return The IP Address or name of the host that the connection should go
     *         to
     */
    public String getHost();

    /**
     * The port.
     * 
     * @return The port of that the connection should go to
     */
    public String getPort();

    /**
     * Sets the host.
     * 
     * @param host The host to set
     */
    public void setHost(String host);

    /**
     * Sets the port.
     * 
     * @param port The port to set
     */
    public void setPort(String port);

    /**
     * Sets the connection idle timeout.
     * 
     * @param connectionIdleTimeout The idle timeout to set
     */
    public void setConnectionIdleTimeout(long connectionIdleTimeout);

    /**
     * The properties required for a {@link DraderaTaskInterface} executed on the
     * object.
     * 
     * @return The required property names.
     */

    public String[] getRequiredProperties();

}
