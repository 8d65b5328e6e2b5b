/*
 * Holds one shared PPMGateWayAccess and a HashMap registry of IPPMManager instances keyed by
 * string id, so adding an existing id replaces its manager and looking up an unknown id returns
 * null.
 */
package com.jalleria.dradera.gatewaybus.server;

import java.util.HashMap;
import java.util.Map;

public class PPMWrapper {
	Map<String, IPPMManager> ppmManagers= new HashMap<String, IPPMManager>();
	PPMGateWayAccess ppmAccess;
	public void setPPMAccess(PPMGateWayAccess ppmAccess){
		this.ppmAccess = ppmAccess;
	}
	
	public PPMGateWayAccess getPPMAccess(){
		return this.ppmAccess;
	}
	
	public void addPPMManager(String id, IPPMManager manager){
		this.ppmManagers.put(id, manager);
	}
	
	public IPPMManager getPPMManager(String id){
		return this.ppmManagers.get(id);
	}
		
	public void removeManager(String id){
		this.ppmManagers.remove(id);
	}

}
