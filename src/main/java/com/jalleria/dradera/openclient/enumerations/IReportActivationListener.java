/*
 * Hands out report listeners by output target: a screen with position and show/print flags, a
 * printer job, or a file given by name and extension.
 */
package com.jalleria.dradera.openclient.enumerations;

public interface IReportActivationListener 
{
	public IReportListener getScreenListener(int startX, int startY, boolean show, boolean printer,String jobName);
	public IReportListener getPrinterListener(String jobName);
	public IReportListener getFileListener(String fileName, String extension);
}
