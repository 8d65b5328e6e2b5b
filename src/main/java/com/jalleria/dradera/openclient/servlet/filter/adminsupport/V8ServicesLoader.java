/*
 * Reads an XML file of service entries into a Services collection by running the MXParser pull
 * loop and passing each event to a current handler object that returns the handler for the next
 * event, forming a small state machine. TopLevel waits for a "service" start tag, appends a new
 * Service and switches to ServiceHandler. ServiceHandler picks a field handler for each recognised
 * child tag, and that handler writes the trimmed text into the most recently appended Service
 * before handing control back. The shared services field is set only while load runs, so the
 * handlers depend on being driven from inside it.
 */
package com.jalleria.dradera.openclient.servlet.filter.adminsupport;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParserException;

public class V8ServicesLoader extends MXParser
{
	static final String SERVICE = "service";
	
	Services services;
	
	/**
	 * Starts at TopLevel; load does not reset this field, so a later call to load begins in
	 * whatever state the previous call ended.
	 */
	EventHandler currentHandler = new TopLevel();
	
	public Services load( File source ) throws FileNotFoundException,XmlPullParserException,IOException
	{
		services = new Services();
		setInput( new FileReader(source) );
		try
		{
        	// Right after setInput the parser reports START_DOCUMENT, so the do-while hands that
        	// first event to a handler before advancing.
        	int eventType = getEventType();
        	// The loop test runs next() before handling, so END_DOCUMENT ends the loop without
        	// being passed to a handler, and endDoc is not reached from load.
        	do {
				currentHandler = currentHandler.handle( eventType );
        	} while( (eventType=next()) != END_DOCUMENT );
		}
		catch( EOFException e )
		{
			// Input ended early; return whatever services have been read so far.
		}
    	// Clearing the field means the loader keeps no reference to the returned list once load
    	// returns.
    	Services toReturn = services;
    	services = null;
    	return toReturn;
	}
	
	/**
	 * Maps each event type to an overridable hook; every default returns this, so events a state
	 * does not care about leave the state unchanged, and unlisted event types fall through the
	 * same way.
	 */
	abstract class EventHandler
	{
		public EventHandler handle( int eventType )
		{
			EventHandler handler = this;
			if( eventType == START_DOCUMENT ) {
				handler = startDoc();
			}
			else if( eventType == END_DOCUMENT ) {
				handler = endDoc();
			}
			else if( eventType == START_TAG ) {
				handler = startTag();
			}
			else if( eventType == END_TAG ) {
				handler = endTag();
			}
			else if( eventType == TEXT ) {
				handler = text();
			}
			return handler;
		}
		EventHandler startDoc() { return this; }
		EventHandler startTag() { return this; }
		EventHandler text() { return this; }
		EventHandler endTag() { return this; }
		EventHandler endDoc() { return this; }
	}
	
	class TopLevel extends EventHandler
	{
		EventHandler serviceHandler;
		TopLevel() 
		{
			// One ServiceHandler is built here and reused for every service element in the file.
			serviceHandler = new ServiceHandler( this );
		}
		EventHandler startTag()
		{
			if( SERVICE.equals(getName()) ) {
				// The Service is appended before any of its fields are read, because TextHandler
				// writes into the last element of the list.
				services.add( new Service() );
				return serviceHandler;
			}
			else {
				return super.startTag();
			}
		}
	}
	
	class ServiceHandler extends EventHandler
	{
		EventHandler top;
		ServiceHandler( EventHandler top ) { this.top=top; }
		/**
		 * Unrecognised child tags return this, so ServiceHandler stays active and ignores their
		 * text; a recognised tag nested inside an unknown one is still picked up.
		 */
		EventHandler startTag()
		{
			EventHandler handler = this;
			String name = getName();
			if( "enabled".equals(name) ) {
				// Each recognised tag gets a fresh handler whose exit is this ServiceHandler, so
				// control returns here after one value.
				handler = new Enabled( this );
			}
			else if( "name".equals(name) ) {
				handler = new Name( this );
			}
			else if( "sessiontype".equals(name) ) {
				handler = new SessionType( this );
			}
			else if( "hostname".equals(name) ) {
				handler = new HostName( this );
			}
			else if( "hostport".equals(name) ) {
				handler = new Port( this );
			}
			else if( "userid".equals(name) ) {
				handler = new UserId( this );
			}
			else if( "password".equals(name) ) {
				handler = new Password( this );
			}
			else if( "loginprompt".equals(name) ) {
				handler = new LoginPrompt( this );
			}
			else if( "passwordprompt".equals(name) ) {
				handler = new PasswordPrompt( this );
			}
			else if( "successprompt".equals(name) ) {
				handler = new SuccessPrompt( this );
			}
			else if( "failureprompt".equals(name) ) {
				handler = new FailurePrompt( this );
			}
			else if( "command".equals(name) ) {
				handler = new Command( this );
			}
			else if( "cssunits".equals(name) ) {
				handler = new CssUnits( this );
			}
			else if( "widthfactor".equals(name) ) {
				handler = new WidthFactor( this );
			}
			else if( "heightfactor".equals(name) ) {
				handler = new HeightFactor( this );
			}
			else if( "resourcepaths".equals(name) ) {
				handler = new ResourcePaths( this );
			}
			else if( "xferin".equals(name) ) {
				handler = new XferIn( this );
			}
			else if( "templatepage".equals(name) ) {
				handler = new TemplatePage( this );
			}
			else if( "uploadmax".equals(name) ) {
				handler = new UploadMax( this );
			}
			else if( "codepage".equals(name) ) {
				handler = new CodePage( this );
			}
			else if( "calendarcontrol".equals(name) ) {
				handler = new CalendarControl( this );
			}
			else if( "legacyrendermode".equals(name) ) {
				handler = new LegacyRenderMode( this );
			}
			else if( "resourceurl".equals(name) ) {
				handler = new ResourceURL( this );
			}
			return handler;
		}
		EventHandler endTag()
		{
			// Field end tags also arrive here after a TextHandler exits on its text. Example: for
			// <service><name>a</name></service>, the TEXT "a" sets the name and returns here, the
			// END_TAG for name stays here, and the END_TAG for service returns to TopLevel.
			return "service".equals(getName()) ? top : this;
		}
	}
	
	/**
	 * Handles a single field value: the first TEXT or END_TAG event returns control to the service
	 * handler, whether or not it held usable text.
	 */
	abstract class TextHandler extends EventHandler
	{
		EventHandler exit;
		TextHandler( EventHandler exit ) { this.exit=exit; }
		/**
		 * An element with no text, such as <port></port>, produces no TEXT event, so the end tag
		 * is what hands control back.
		 */
		EventHandler endTag() { return exit; }
		EventHandler text()
		{
			String text = getText();
			// Null, empty and whitespace-only text is skipped without setting anything, but
			// control still returns to exit below. Example: "  " trims to "" and leaves the field
			// unset.
			if( text!=null && text.length()>0 ) {
				text = text.trim();
				if( text.length()>0 ) {
					// The list is never empty here, because a TextHandler is reachable only after
					// TopLevel has appended a Service.
					doText( services.get(services.size()-1), text.trim() );
				}
			}
			return exit;
		}
		abstract void doText( Service service, String text );
	}
	
	class Enabled extends TextHandler
	{
		Enabled( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			// Only the exact text "1" enables the service; "true", "yes" or "01" all set it to
			// false.
			service.setEnabled( "1".equals(text) );
		}
	}
	
	class SessionType extends TextHandler
	{
		SessionType( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setSessionType( text );
		}		
	}	

	class HostName extends TextHandler
	{
		HostName( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setHostName( text );
		}		
	}

	class Port extends TextHandler
	{
		Port( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			// The port is stored as text; this loader does no numeric check.
			service.setPort( text );
		}		
	}
	
	class UserId extends TextHandler
	{
		UserId( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setUserID( text );
		}		
	}

	class Password extends TextHandler
	{
		Password( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setPassword( text );
		}		
	}

	class LoginPrompt extends TextHandler
	{
		LoginPrompt( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setLoginPrompt( text );
		}		
	}
	
	class PasswordPrompt extends TextHandler
	{
		PasswordPrompt( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setPasswordPrompt( text );
		}		
	}

	class SuccessPrompt extends TextHandler
	{
		SuccessPrompt( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setSuccessPrompt( text );
		}		
	}
	
	class FailurePrompt extends TextHandler
	{
		FailurePrompt( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setFailurePrompt( text );
		}		
	}

	class Command extends TextHandler
	{
		Command( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setCommand( text );
		}		
	}

	class CssUnits extends TextHandler
	{
		CssUnits( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setCSSUnits( text );
		}		
	}

	class WidthFactor extends TextHandler
	{
		WidthFactor( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setWidthFactor( text );
		}		
	}

	class HeightFactor extends TextHandler
	{
		HeightFactor( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setHeightFactor( text );
		}		
	}

	class ResourcePaths extends TextHandler
	{
		ResourcePaths( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setResourcePaths(text);
		}		
	}
	
	class XferIn extends TextHandler
	{
		XferIn( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setXferIn(text);
		}		
	}
	
	class TemplatePage extends TextHandler
	{
		TemplatePage( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setTemplatePage(text);
		}		
	}
	
	class UploadMax extends TextHandler
	{
		UploadMax( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setUploadMax(text);
		}		
	}	

	class CodePage extends TextHandler
	{
		CodePage( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setCodePage( text );
		}		
	}
	
	class CalendarControl extends TextHandler
	{
		CalendarControl( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			// As with enabled, only "1" turns the calendar control on.
			service.setCalendarControl( text.equals("1") );
		}		
	}
	
	class Name extends TextHandler
	{
		Name( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setName( text );
		}		
	}
	
	class LegacyRenderMode extends TextHandler
	{
		LegacyRenderMode( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			// Only "1" turns legacy render mode on; any other non-blank text turns it off.
			service.setLegacyRenderMode( text.equals("1") );
		}		
	}
	
	class ResourceURL extends TextHandler
	{
		ResourceURL( EventHandler exit ) { super(exit); }
		void doText( Service service, String text )
		{
			service.setResourceURL( text );
		}		
	}
}
