/*
 * Adds reading and writing of named header parameters to the structured data contract.
 */
package com.zalbenix.restful.ssoSupport;

public interface IRestful extends IStructuredData {

	public String getHdrParameter(String name) throws SDOException;
	
	public void setHdrParameter(String name, String value) throws SDOException;

}
