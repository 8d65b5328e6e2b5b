package com.zalbenix.performancemonitor.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class maps ppm components in the properties file to Context
 * The class is used when searching for particular transaction in the database
 * a context would be passed and the this class will be able to identify 
 * the appropriate assigned component id eg: if 5 java web service are defined in the property
 * file the class will be able to return the component id assigned
 * to the context of one of them.
 */
public class PPMComponentMap {
	//the component map object
	private Map<String, Map<String, String>> map;
	//the logger
	protected static final Logger logger = LogManager.getLogger(PPMComponentMap.class.getCanonicalName());
	//the list of component type used in the system
	private String[] listOfTypes = {"SOAP","REST", "GTW", "OCS", "VM"};
	
	/**
	 * 
	 * Constructor
	 * @param types received from the properties file. Maps each component type to its components
	 */
	public PPMComponentMap(Map<String, Object> types){
		//initialise
		map = new HashMap<String, Map<String, String>>();
		// A null map leaves the component map empty, so every lookup returns null.
		if (types!=null){
			//loop though array detais  of ppm component ids to context
			for (int j=0; j < listOfTypes.length; j++){
				// Only the five types in listOfTypes are read; any other key in the properties is
				// ignored, and a value that is not a Map fails this cast.
				Map<String, Object> components = (Map<String, Object>) types.get(listOfTypes[j]);
				if (components!=null){
					// the registry's maps are synchronized; they are iterated under their lock
					synchronized (components){
					Iterator<String> keys = components.keySet().iterator();										
					while (keys.hasNext()){
						String compomentID = keys.next();
						// Each component entry must be a JSONObject; optString yields an empty
						// context when the key is absent, so such components group under the empty
						// deployment id.
						JSONObject component =  (JSONObject) components.get(compomentID);
						 //put to map
						put(component.optString("context"), listOfTypes[j], compomentID);	
					}
					}
				}
			}					
		}
	}
		
	/*add a compoenent to the list*/
	public void put(String deploymentID, String componentType, String componentID){
		// The cast holds because this class only ever stores HashMap values.
		HashMap<String,String> oldMap = (HashMap<String,String>)map.get(deploymentID);
		if (oldMap != null) {
			// a map already exists
			oldMap.put(componentType, componentID);
			// Re-putting the same map is redundant but harmless; a second component of the same
			// type under one deployment replaces the first.
			map.put(deploymentID, oldMap);
		} else {
			// first time so initALISE the hashmap
			map.put(deploymentID, new HashMap<String, String>());
			map.get(deploymentID).put(componentType, componentID);
		}
	}

	/* return the reference to the component in the properties file  
	 * 
	 * @param: deployment id and component type
	 * 
	 * returns: String	 Propeties file reference

	 */
	public String getComponentId(String deploymentID, String componentType){
		String value = null; 
		// Unknown deployment or type returns null rather than throwing.
		if (map.get(deploymentID)!=null){
			value = map.get(deploymentID).get(componentType);
		}
		return  value; 
	}
	
	/**
	 * Linear scan over all deployments; returns the first match in HashMap order, so a component
	 * id listed under two deployments gives an unpredictable result.
	 */
	public String getDeploymentId(String componentId){
		for (Map.Entry<String, Map<String, String>> parentMap : map.entrySet()) {
		    String deploymentId = parentMap.getKey();
		    Map<String, String> componentMap = parentMap.getValue();

		    for (Map.Entry<String, String> entry : componentMap.entrySet()) {
		    	if(entry.getValue().equals(componentId)) return deploymentId;
		    }
		}
		
		return null;
	}
	public Map <String,String> getComponentMap(String DeploymentID) {
		 return map.get(DeploymentID);
	}
	/**
	 * Gets the full json string for component for the deployments
	 * @return the JSON string
	 */
	public String getAllJSON(){
		JSONObject jObj;
		// This empty-deployments JSON is returned if building the object throws.
		String json = "{\"deployments\":[]}";
		try{
			jObj = new JSONObject();
			JSONArray  jArray = new JSONArray();			
			jObj.put("deployments", jArray);
			
			// Flattens the nested map into one array element per deployment/type pair.
			for (Map.Entry<String, Map<String, String>> entry : map.entrySet()) {
				String deploy = entry.getKey();
				Map<String, String> items = entry.getValue();
				for (Map.Entry<String, String> item : items.entrySet()){
					String type = item.getKey();
					String key = item.getValue();
					
					JSONObject jElement = new JSONObject();
						jElement.put("deploymentId", deploy);
						jElement.put("type", type);
						jElement.put("componentId", key);
					jArray.put(jElement);					
				}
			}	
			json = jObj.toString();			
		}catch(JSONException e){
			//errors are not logged
		}
		return json;
	}
	
	public List<String> getDeploymentList() {
		// Returns a copy, so callers cannot change the map's keys through it.
		return new ArrayList<String>(map.keySet());
	}
	
}
