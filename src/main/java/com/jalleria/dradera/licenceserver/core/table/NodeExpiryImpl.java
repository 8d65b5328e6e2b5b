/*
 * Parses one expiry element of a licence file and turns it into a moment via getExpiry. The type
 * attribute, matched case-insensitively, selects the mode and is stored in lower case as
 * "relative" or "absolute"; any other value or a missing type throws
 * LicenceServerConfigurationException. A relative expiry keeps hour, minute and second offsets and
 * recomputes now plus those offsets on every getExpiry call, so it moves forward with the clock.
 * An absolute expiry builds a fixed Date once, in the constructor, from required day, month and
 * year and optional time parts.
 */
package com.jalleria.dradera.licenceserver.core.table;

import com.jalleria.dradera.licenceserver.core.exception.LicenceServerConfigurationException;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceExpiryInterface;

import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class describing and giving access to a licence expiry entry in a licence file.
 * 
 */
public class NodeExpiryImpl implements LicenceExpiryInterface {

	/**
	 * Attribute names read from the expiry element; the hours, minutes and seconds names are
	 * shared by both expiry types.
	 */
	public static final String TYPE = "type";
	public static final String HOURS = "hours";
	public static final String MINUTES = "minutes";
	public static final String SECONDS = "seconds";
	public static final String DAY = "day";
	public static final String MONTH = "month";
	public static final String YEAR = "year";
	
	private int relativeExpiryHours;
	private int relativeExpiryMinutes;
	private int relativeExpirySeconds;
	private Date absoluteExpiryDate;
	private String expiryType;
	
	public NodeExpiryImpl(Node expiryNode) throws LicenceServerConfigurationException 
	{
		
		final Element expiryEl = (Element) expiryNode;
		String type = expiryEl.getAttribute(TYPE);
		
		// DOM getAttribute gives an empty string for a missing attribute, which this check
		// catches.
		if("".equals(type) ) 
		{
			throw new LicenceServerConfigurationException("Licence expiry has no type attribute");
		} 
		else 
		{
			if( type.equalsIgnoreCase( "relative" ))
			{
				this.expiryType = "relative";
				String hoursString = expiryEl.getAttribute(HOURS);
				String minutesString = expiryEl.getAttribute(MINUTES);
				String secondsString = expiryEl.getAttribute(SECONDS);
				if (  
					  hoursString == null && minutesString == null
					 && 
					      ( 
					    		  hoursString == null 
					    		  || 
					    		  hoursString.equals(  "" ) 
					    		  ||
					    		  minutesString.equals( "" )
					    		  ||
					    		  secondsString.equals( "" )
					    		  
					      )
					)
				{
					throw new LicenceServerConfigurationException("Relative expiry elements must have at least one of 'hours', 'minutes' or 'seconds' attribute");
				}
				
				// Each non-empty attribute is parsed on its own and absent ones leave the offset
				// at 0; for example, hours="2" alone gives an offset of 2h 0m 0s. Non-numeric text
				// throws NumberFormatException.
				if( !hoursString.equals(  "" ) )
				{
					this.relativeExpiryHours = Integer.parseInt( hoursString );
				}
				if( !minutesString.equals( "" ) )
				{
					this.relativeExpiryMinutes = Integer.parseInt( minutesString );
				}
				if( !secondsString.equals( "" ) )
				{
					this.relativeExpirySeconds = Integer.parseInt( secondsString ); 
				}
			}
			else if(type.equalsIgnoreCase( "absolute" ) )
			{
				this.expiryType = "absolute";
				String dayString = expiryEl.getAttribute(DAY);
				String monthString = expiryEl.getAttribute(MONTH);
				String yearString = expiryEl.getAttribute(YEAR);
				
				int day;
				// Day, month and year are all required; the first one that is missing or empty
				// stops construction with a configuration exception.
				if(dayString == null || dayString.equals(""))
				{
					throw new LicenceServerConfigurationException("Absolute expiry elements must have a 'day' attribute");
				} else {
					day =  Integer.parseInt(dayString);
				}
				
				int month;
				if(monthString == null || monthString.equals(""))
				{
					throw new LicenceServerConfigurationException("Absolute expiry elements must have a 'month' attribute");
				} else {
					month = Integer.parseInt(monthString);
				}
				
				int year;
				if(yearString == null || yearString.equals(""))
				{
					throw new LicenceServerConfigurationException("Absolute expiry elements must have a 'year' attribute");
				} else {
					year = Integer.parseInt(yearString);
				}
				
				// The time defaults to 23:59:59, so an expiry given only as a date stays valid
				// until the end of that day; each time attribute overrides only its own part.
				int hour = 23;
				int minutes = 59;
				int seconds = 59;
				
				String hoursString = expiryEl.getAttribute(HOURS);
				String minutesString = expiryEl.getAttribute(MINUTES);
				String secondsString = expiryEl.getAttribute(SECONDS);
				
				if( hoursString != null && hoursString.length() !=0 ) {
					hour = Integer.parseInt( hoursString );
				}
				if( minutesString != null && minutesString.length() !=0 ) {
					minutes = Integer.parseInt( minutesString );
				}
				if( secondsString != null && secondsString.length() !=0 ) {
					seconds = Integer.parseInt( secondsString );
				}
				
				// The Calendar starts from the current moment in the default time zone and locale,
				// and every field is then overwritten. It is lenient by default, so out-of-range
				// values roll over: day 31 of month 4 becomes the first day of month 5.
				Calendar cal = Calendar.getInstance();
				cal.set( Calendar.DAY_OF_MONTH, day);
				// Calendar months are zero-based, so month="3" becomes index 2, which is March.
				cal.set( Calendar.MONTH, month-1);
				cal.set( Calendar.YEAR, year);
				cal.set( Calendar.HOUR_OF_DAY, hour );
				cal.set( Calendar.MINUTE, minutes );
				cal.set( Calendar.SECOND, seconds );
				// Zeroing the milliseconds keeps the Date from carrying the fraction of a second
				// taken from the current time.
				cal.set( Calendar.MILLISECOND, 0 );
				this.absoluteExpiryDate = cal.getTime();
			}
			else
			{
				throw new LicenceServerConfigurationException("Licence expiry unknown type: '" + type + "'");
			}
		}
	}

	/**
	 * An absolute expiry always returns the same stored Date. A relative one returns the call time
	 * plus the offsets; for example, hours 2 and minutes 30 yield two and a half hours after the
	 * call.
	 */
	public Date getExpiry() {
		if( expiryType.equalsIgnoreCase("absolute"))
		{
			return absoluteExpiryDate;
		}
		else
		{
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.HOUR_OF_DAY, relativeExpiryHours);
			cal.add(Calendar.MINUTE, relativeExpiryMinutes);
			cal.add(Calendar.SECOND, relativeExpirySeconds);
			return cal.getTime();
		}
	}

	public String getExpiryType() {
		return expiryType;
	}


	
}
