/*
 * Single no-argument callback for signalling that a report has finished.
 */
package com.jalleria.dradera.openclient.enumerations;

public interface IReportFinishedListener 
{
	public void reportFinished();
}
