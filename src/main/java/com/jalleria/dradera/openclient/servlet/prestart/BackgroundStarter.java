/*
 * Builds one session off the request thread at lowest priority and adds it to the shared Sessions
 * pool it was given. Any exception from the build is passed to the supplied logger instead of
 * ending the thread abruptly, and then nothing is added to the pool.
 */
package com.jalleria.dradera.openclient.servlet.prestart;

import com.jalleria.dradera.openclient.config.IWebConnectionConfig;
import com.jalleria.dradera.openclient.enumerations.ILogger;

public class BackgroundStarter extends Thread
{
	Sessions sessions;
	IWebConnectionConfig config;
	WebSessionStitchUpInfo info;
	ILogger logger;
	
	public BackgroundStarter( Sessions sessions, IWebConnectionConfig config, WebSessionStitchUpInfo info, ILogger logger )
	{
		setName( "OpenClient background starter" );
		setPriority( Thread.MIN_PRIORITY );
		this.sessions=sessions;
		this.config=config;
		this.info=info;
		this.logger=logger;
	}
	
	public void run()
	{
		try {
			ProSessionBuilder sessionBuilder = new ProSessionBuilder();
			sessions.add( sessionBuilder.buildFrom(config,info) );
		}
		catch( Exception e ) {
			logger.exception(e);
		}
	}

}
