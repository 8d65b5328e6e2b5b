/*
 * Records a report name under a given category.
 */
package com.jalleria.dradera.openclient.servlet;

public interface IReportLogger {

    public void addReport(String category, String reportName);
}
