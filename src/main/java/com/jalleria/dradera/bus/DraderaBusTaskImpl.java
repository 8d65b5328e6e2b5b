/*
 * Holds a bus task's properties and hands out its report data one report at a time. The
 * constructor rejects Properties missing any TASK_PROPS key. hasNextReport and getNextReport share
 * reportIndex, which only getNextReport advances, so check hasNextReport before each getNextReport
 * to avoid the "No more report data" exception.
 */
package com.jalleria.dradera.bus;

import com.jalleria.dradera.api.DraderaConfigurationException;
import com.jalleria.dradera.api.DraderaException;
import com.jalleria.dradera.api.DraderaTaskImpl;

import java.util.Properties;
import java.util.Vector;

public class DraderaBusTaskImpl extends DraderaTaskImpl
{		
	public DraderaBusTaskImpl ( Properties taskProperties ) throws DraderaConfigurationException
	{
		checkRequiredProperties ( taskProperties );
		
		if ( taskProperties != null )
			this.taskProperties = taskProperties;
		else
			this.taskProperties = new Properties ();
	}

	private boolean checkRequiredProperties ( Properties taskProperties ) throws DraderaConfigurationException
	{
		if ( taskProperties != null )
		{
			for ( int i = 0; i < DraderaBusConstants.TASK_PROPS.length; i++ )
			{
				if ( ! taskProperties.containsKey ( DraderaBusConstants.TASK_PROPS [ i ] ) )
				{
					throw new DraderaConfigurationException ( DraderaBusConstants.TASK_PROPS [ i ] + " is not present in configuration Properties" );
				}
			}
			return true;
		}
		else
		{
			throw new DraderaConfigurationException ( "Configuration Properties are null" );
		}
	}

	public boolean hasNextReport () 
	{
		boolean ret = false;
		
		// True while reportIndex is below the report count: with two reports, index 1 gives 2 >= 2
		// (true) and index 2 gives 2 >= 3 (false).
		if ( this.reportData != null && this.reportData.size() >= this.reportIndex + 1 )
		{
			ret = true;
		}
		return ret;
	}

	@SuppressWarnings("unchecked")
	public Vector<Object> getNextReport () throws DraderaException 
	{
		Vector<Object> report = null;
		if ( this.reportData != null && this.reportData.size() >= this.reportIndex + 1 )
		{
			report = (Vector<Object>) this.reportData.elementAt ( this.reportIndex );
			this.reportIndex++;
			
			// XML reports are never split on the delimiter
			 boolean isXMLReport = isXMLReport ( report );	
			for ( int ind = 0; ind < report.size (); ind++ )
			{ 
				// Each byte array is decoded with the platform default charset and put back at the
				// same index, so the vector keeps its size and order while its elements become
				// Strings or split results.
				String vecElement = new String ( ( byte [] )report.remove ( ind ) );
				
				if ( this.getDelimiterSplit () && ! isXMLReport )
				{
					report.add ( ind, delimiterSplitter ( vecElement, this.getDelimiter () ) );
				} 
				else
				{
					report.add ( ind, vecElement );
				}
			}
		}
		else
		{
			throw new DraderaException ( "No more report data" );
		}
		return report;
	}

	public String [] getRequiredProperties() 
	{
		return DraderaBusConstants.TASK_PROPS;
	}

	/**
	 * The argument is discarded, so the getter below returns true whatever is passed here.
	 */
	public void setGatherReportDataInstantly ( boolean gather ){};

    public boolean getGatherReportDataInstantly ()
    {
    	return true;
    };


}
