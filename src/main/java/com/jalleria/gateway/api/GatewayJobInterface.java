/*
 * Contract for one unit of work sent through a gateway: named parameters in and out, properties
 * that describe it, an error text, and completion state. A gateway calls done when the work ends,
 * reset clears its data, and cycle data holds any collected results.
 */
package com.jalleria.gateway.api;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public interface GatewayJobInterface {
	// These methods cover data passed to the gateway
	public void setParameter(String name, String val);
	public void setParameter(String name, String[] val);
	public void setParameters(Hashtable<String, Object> val);
	public Object getParameter(String name);
	public Hashtable<String, Object> getParameters();
	
	public void setProperties(Properties p) throws IllegalArgumentException;
	public Properties getProperties();
	public Object getProperty(String name);
	public byte[] getBytes(Properties p);
	public int getActiveLength();
	
	// These methods cover the control of this job
	public String getError();
	public void setError(String e);
	
	public void done() throws ResponseException;
	public boolean isFinished();
	public boolean isCycleComplete();
	public boolean hasNextCycle();
	public Vector getCycleData();
	public void reset();
}
