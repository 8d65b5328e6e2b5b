/*
 * Supplies the IReportActivationListener that report output listeners are obtained from.
 */
package com.jalleria.dradera.openclient.enumerations;

public interface IReportActivationListenerSource 
{
	public IReportActivationListener getReportActivationListener();
}
