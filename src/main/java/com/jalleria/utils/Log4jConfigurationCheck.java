/*
 * Points the Log4j logger context at an external configuration file on construction, then reloads
 * that file on each timer run where its modification time has moved past the recorded one.
 */
package com.jalleria.utils;

import java.io.File;
import java.util.TimerTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;

public class Log4jConfigurationCheck extends TimerTask {
	
	private File   configFile = null;
	private long   lastModifiedTime = 0;
	
	public Log4jConfigurationCheck(String configPath) {
		super();
		configFile = new File(configPath);
		if (configFile.isFile()) {
			lastModifiedTime = configFile.lastModified();
			LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
			ctx.setConfigLocation(configFile.toURI());
		}
	}
	
	@Override
	public void run() {
		if (configFile.isFile()) {
			// Only a newer timestamp triggers a reload; a deleted file is skipped and the recorded
			// time kept.
			if (configFile.lastModified() > lastModifiedTime) {
				lastModifiedTime = configFile.lastModified();
			    LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
			    ctx.setConfigLocation(configFile.toURI());
			}
		}
	}
}
