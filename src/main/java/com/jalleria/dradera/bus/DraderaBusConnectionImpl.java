/*
 * Runs a bus task through a gateway whose factories are looked up by class-name string, then
 * copies the job's parameters back onto the task. Once the job has finished its last cycle, it
 * also copies the report data. The connection keeps the Properties checked in the constructor, an
 * idle timeout and optional performance-monitor settings. It hands all three to each gateway that
 * execute creates, reading them at call time, so set the timeout and settings before calling
 * execute.
 */
package com.jalleria.dradera.bus;

import com.zalbenix.performancemonitor.transactionHelpers.PPMTransactionSettingsInterface;
import com.jalleria.gateway.api.GatewayInterface;
import com.jalleria.gateway.api.GatewayInterfaceFactory;
import com.jalleria.gateway.api.GatewayJobInterface;
import com.jalleria.gateway.api.GatewayJobInterfaceFactory;
import com.jalleria.gateway.bus.BusGatewayImpl;
import com.jalleria.dradera.api.DraderaConfigurationException;
import com.jalleria.dradera.api.DraderaConnectionInterface;
import com.jalleria.dradera.api.DraderaException;
import com.jalleria.dradera.api.DraderaTaskInterface;
import com.jalleria.utils.pool.PoolableObject;

import java.util.Properties;

public class DraderaBusConnectionImpl implements DraderaConnectionInterface
{		
	/**
	 * This is the same Properties object the caller passed in, so setHost and setPort change the
	 * caller's object too.
	 */
	private Properties connectionProperties = null;
	/**
	 * Stays 0 until setConnectionIdleTimeout is called, and is passed to every gateway as its bus
	 * idle timeout.
	 */
	private long connectionIdleTimeout = 0;
    PPMTransactionSettingsInterface PPMtsi = null;
	
	public DraderaBusConnectionImpl ( Properties connectionProperties ) throws DraderaConfigurationException
	{
		// The check runs before any field is set, so a null or incomplete Properties throws
		// DraderaConfigurationException and no connection is built.
		checkRequiredProperties( connectionProperties );
		
		if ( connectionProperties != null )
			this.connectionProperties = connectionProperties;
		else
			this.connectionProperties = new Properties ();
	}

	public DraderaTaskInterface execute ( DraderaTaskInterface tasky ) throws DraderaException
	{
		if ( ! ( tasky instanceof DraderaBusTaskImpl ) )
		{
			throw new DraderaException ( "DraderaBusConnectionImpl can only accept DraderaBusTaskImpl" );
		}
		
		DraderaBusTaskImpl task = (DraderaBusTaskImpl) tasky;

		GatewayInterface gi = null;
		try
		{
			GatewayInterfaceFactory gif = GatewayInterfaceFactory.getInstance( "com.jalleria.gateway.bus.BusGatewayInterfaceFactoryImpl" );
			
			gi = gif.getGateway( this.connectionProperties );

			gi.setTimeoutMillis ( task.getTimeoutMillis () );
			gi.setBusIdleTimeoutMillis ( this.connectionIdleTimeout );
			
			GatewayJobInterfaceFactory gjif = GatewayJobInterfaceFactory.getInstance( "com.jalleria.gateway.bus.BusGatewayJobInterfaceFactoryImpl" );
			GatewayJobInterface gj = gjif.getGatewayJob ( task.getProperties() );
			gj.setParameters ( task.getParameters () );
			// The cast needs the bus gateway factory to return a BusGatewayImpl; any other type
			// throws ClassCastException, which the catch below rewraps as a DraderaException.
			BusGatewayImpl impl = (BusGatewayImpl)gi;
			impl.setPPMTransactionSettings(getPPMTransactionSettings());
			gi.run ( gj );
			
			if ( gj.getError () != null )
			{
				// This exception is also caught by the catch below, so the caller sees the message
				// with "Exception running Task: " in front of it.
				throw new DraderaException ( "Error During Execution: " + gj.getError () );
			}
			
			task.setParameters ( gj.getParameters () );
			// Report data is copied only when the job is finished, its cycle is complete and no
			// further cycle follows; otherwise the task carries back only the updated parameters.
			if ( gj.isFinished() && gj.isCycleComplete() && ! gj.hasNextCycle() )
				task.setReportData ( gj.getCycleData() );
			return task;
		} catch ( Exception e )
		{
			throw new DraderaException ( "Exception running Task: " + e.getMessage () );
		} finally
		{
			// hand pooled gateways back in a clean state
			if ( gi != null )
			{
				if ( gi instanceof PoolableObject )
					((PoolableObject)gi).reset ();
				gi = null;
			}		
		}
	}
	
	private boolean checkRequiredProperties ( Properties connectionProperties )	throws DraderaConfigurationException 
	{
		if ( connectionProperties != null )
		{
			// Every key in CONNECTION_PROPS must be present, and the first missing key stops the
			// check and is named in the exception message.
			for ( int i = 0; i < DraderaBusConstants.CONNECTION_PROPS.length; i++ )
			{
				if ( ! connectionProperties.containsKey ( DraderaBusConstants.CONNECTION_PROPS [ i ] ) )
				{
					throw new DraderaConfigurationException ( DraderaBusConstants.CONNECTION_PROPS [ i ] + " is not present in configuration Properties" );
				}
			}
			return true;
		}
		else
		{
			throw new DraderaConfigurationException ( "Configuration Properties are null" );
		}
	}

	public String getHost()
	{
		return this.connectionProperties.getProperty ( "machine" );
	}

	public String getPort()
	{
		return this.connectionProperties.getProperty ( "port" );
	}
	
	public void setHost ( String host )
	{
		this.connectionProperties.setProperty ( "machine", host );
	}
	
	public void setPort ( String port )
	{
		this.connectionProperties.setProperty ( "port", port );
	}

	public String [] getRequiredProperties() 
	{
		return DraderaBusConstants.CONNECTION_PROPS;
	}

	public void setConnectionIdleTimeout ( long idletimeout ) 
	{
		this.connectionIdleTimeout = idletimeout;
	}

	public void setPPMTransactionSettings(PPMTransactionSettingsInterface PPM) {
		this.PPMtsi = PPM;
		
	}
	public PPMTransactionSettingsInterface getPPMTransactionSettings() {
		return PPMtsi;
		
	}
}
