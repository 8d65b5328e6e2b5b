/*
 * Joins the runtime queries and the start/stop transitions in the one type the container holds.
 */
package com.jalleria.dradera.licenceserver.server;

public interface LicenceServerInterface 
	extends LicenceServerRunTimeCtrlInterface,LicenceServerInternalCtrlInterface {

}
