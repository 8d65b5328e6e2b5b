/*
 * Keeps an in-memory registry of monitored components, grouped by type, where each type maps
 * component IDs to the JSONObject given at registration. The constructor reads the registry and
 * configuration maps from the "AppConfig" and "AppComponents" servlet context attributes when a
 * context is passed. It builds a new registry only when none was found, then publishes it back so
 * later instances on the same context share it. Per-type default logging statuses live in a
 * Properties object and are copied into each new component's "logging" property. Every lookup by
 * ID goes through getComponentsFromID, which scans the type maps in listOfTypes order.
 */
package com.zalbenix.performancemonitor.controller;

import com.zalbenix.performancemonitor.data.PPMComponentMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import javax.servlet.ServletContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PPMController implements IPPMController {

    /**
     * Written as the comment header when saveDefaultConfig stores the defaults to a file.
     */
    public final static String DEFAULT_HEADER = "DRADERA Performance Monitor Default Component Status";

    /**
     * Drives registry creation, getDefaultStatus, updateDefaultStatus and the ID scan;
     * isValidComponentType checks the same five names separately.
     */
    protected String[] listOfTypes = { "SOAP", "REST", "GTW", "OCS", "VM" };

    /**
     * Type name to a map of component ID to JSONObject; getComponentsFromID expects an entry here
     * for every name in listOfTypes.
     */
    protected Map<String, Object> types;
    /**
     * Null when no context or no "AppConfig" attribute exists, which makes verifyConfigProperties
     * clear hasConfig.
     */
    private Map<String, Object> configMap;

    /**
     * When null, saveDefaultConfig writes nothing and defaults live only in memory.
     */
    protected File defaultConfigFile;
    protected Properties defaultStatuses;
    private boolean hasConfig = false;
    /**
     * Set only through setServletContext; the constructor uses its parameter instead, so
     * registrations republish the registry only after that setter is called.
     */
    private ServletContext servletContext;
    private static final Logger log = LogManager.getLogger();

    @Override
    public void setServletContext(ServletContext servletContext) {
        log.info("setting context");
        this.servletContext = servletContext;
    }

    @SuppressWarnings("unchecked")
    public PPMController(ServletContext servletContext) {
        if (servletContext != null) {
            this.configMap = (Map<String, Object>) servletContext.getAttribute("AppConfig");
            types = (Map<String, Object>) servletContext.getAttribute("AppComponents");
        }
        // Must follow the configMap assignment, since hasConfig is derived from it.
        verifyConfigProperties();

        defaultStatuses = new Properties();
        if (!hasConfig) {
            defaultStatuses.setProperty("SOAP", "true");
            defaultStatuses.setProperty("REST", "true");
            defaultStatuses.setProperty("GTW", "true");
            defaultStatuses.setProperty("OCS", "true");
            defaultStatuses.setProperty("VM", "true");
        } else {
            // Each config value is cast to Boolean; a missing key yields the string "null", which
            // parses as false.
            defaultStatuses.setProperty("SOAP",
                    String.valueOf((Boolean) configMap
                            .get("dradera.analytics.performanceMonitor.componentDefaults.soapWebServices")));
            defaultStatuses.setProperty("REST",
                    String.valueOf((Boolean) configMap
                            .get("dradera.analytics.performanceMonitor.componentDefaults.restWebServices")));
            defaultStatuses.setProperty("GTW",
                    String.valueOf((Boolean) configMap
                            .get("dradera.analytics.performanceMonitor.componentDefaults.gateway")));
            defaultStatuses.setProperty("OCS",
                    String.valueOf((Boolean) configMap
                            .get("dradera.analytics.performanceMonitor.componentDefaults.openClient")));
            defaultStatuses
                    .setProperty("VM",
                            String.valueOf((Boolean) configMap
                                    .get("dradera.analytics.performanceMonitor.componentDefaults.virtualMachine")));
        }
        // Only for a fresh registry: each type gets an empty synchronized map, and each default is
        // normalised, e.g. a stored "null" becomes "false".
        if (types == null) {
            types = Collections.synchronizedMap(new HashMap<String, Object>());
            for (int j = 0; j < listOfTypes.length; j++) {
                types.put(listOfTypes[j], Collections.synchronizedMap(new HashMap<String, Object>()));
                String defaultValue = defaultStatuses.getProperty(listOfTypes[j]);
                if (defaultValue == null) {
                    defaultValue = "false";
                }
                Boolean status = Boolean.valueOf(defaultValue);
                defaultStatuses.setProperty(listOfTypes[j], status.toString());
            }
        }
        saveDefaultConfig();
        if (servletContext != null) {
            // Publishing the registry lets later controllers built on this context reuse it
            // instead of starting empty.
            servletContext.setAttribute("AppComponents", types);
        }

    }

    /**
     * A missing "type" throws inside the try, so null is returned; an unknown type also returns
     * null. The request object itself is stored, not a copy.
     */
    @Override
    public String registerComponent(JSONObject request) {

        String componentID = null;
        try {

            String componentType = request.getString("type");
            if (!isValidComponentType(componentType)) {
                return null;
            }
            // Search for a component with the same properties. If found then return
            // this rather than a new ID.
            UUID uuid = UUID.randomUUID();
            componentID = uuid.toString();

            if (types.containsKey(componentType)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> components = (Map<String, Object>) types.get(componentType);
                // The duplicate search runs only when server, port and context are all non-empty;
                // otherwise every call creates a new ID.
                if (request.optString("server", "").length() > 0
                        && request.optString("port", "").length() > 0
                        && request.optString("context", "").length() > 0) {

                    // Iterating a synchronized map's key set needs a manual lock on that map to
                    // avoid concurrent modification during the scan.
                    synchronized (components) {
                        Set<String> componentIDs = components.keySet();
                        Iterator<String> iterator = componentIDs.iterator();
                        String currentComponentID;
                        JSONObject component;

                        while (iterator.hasNext()) {
                            currentComponentID = iterator.next();
                            component = (JSONObject) components.get(currentComponentID);
                            if (request.getString("server")
                                    .equals(component.optString("server", ""))
                                    && request.getString("port")
                                            .equals(component.optString("port", ""))
                                    && request.getString("context")
                                            .equals(component.optString("context", ""))) {
                                // On a match, the existing ID is returned and written into the
                                // request, but the stored properties are left unchanged.
                                request.put("id", currentComponentID);
                                return currentComponentID;
                            }
                        }
                    }
                }

                // New components start with their type's default logging status, e.g. "false" for
                // SOAP gives logging=false.
                String defaultStatus = defaultStatuses.getProperty(componentType);
                boolean status = Boolean.parseBoolean(defaultStatus);
                request.put("logging", status);
                request.put("id", componentID);
                components.put(componentID, request);
                if (servletContext != null)
                    servletContext.setAttribute("AppComponents", types);
            }
        } catch (JSONException e) {
            ;
        }
        return componentID;
    }

    /**
     * Accepts only type "VM" and skips the duplicate search. The ID is created before the try, so
     * a request without "type" still returns a fresh ID that was never stored.
     */
    @SuppressWarnings("unchecked")
    @Override
    public String registerComponentUNIX(JSONObject request) {
        UUID uuid = UUID.randomUUID();
        String componentID = uuid.toString();
        try {
            String componentType = request.getString("type");
            if (!componentType.equals("VM")) {
                return null;
            }
            String defaultStatus = defaultStatuses.getProperty("VM");
            boolean status = Boolean.parseBoolean(defaultStatus);
            request.put("logging", status);
            request.put("id", componentID);
            Map<String, Object> componentsUNIX = (Map<String, Object>) types
                    .get("VM");
            componentsUNIX.put(componentID, request);
            if (servletContext != null) {
                servletContext.setAttribute("AppComponents", types);
            }

        } catch (JSONException e) {
            ;
        }
        return componentID;
    }

    @Override
    public boolean unregisterComponent(String componentID) {
        // Both the validity check and the lookup scan the type maps; an unknown ID returns false.
        if (isValidComponentID(componentID)) {
            Map<String, Object> components = getComponentsFromID(componentID);
            if (components != null) {
                components.remove(componentID);
                return true;
            }
        }
        return false;
    }

    @Override
    public JSONObject getComponentProperties(String componentID) {
        Map<String, Object> components = getComponentsFromID(componentID);
        if (components != null) {
            return (JSONObject) components.get(componentID);
        }
        return null;
    }

    /**
     * Replaces the whole stored object. The new object is not given "id" or "logging", so without
     * "logging" getComponentLoggingStatus reports false.
     */
    @Override
    public boolean setComponentProperties(String componentID, JSONObject properties) {
        Map<String, Object> components = getComponentsFromID(componentID);
        if (components != null) {
            components.put(componentID, properties);
            return true;
        }
        return false;
    }

    /**
     * Returns false for an unknown ID and for a missing or non-boolean "logging" value.
     */
    @Override
    public boolean getComponentLoggingStatus(String componentID) {
        Map<String, Object> components = getComponentsFromID(componentID);
        if (components != null) {
            JSONObject properties = (JSONObject) components.get(componentID);
            try {
                return properties.getBoolean("logging");
            } catch (JSONException e) {
                ;
            }
        }
        return false;
    }

    /**
     * Returns true once the ID is found, even if the put fails.
     */
    @Override
    public boolean setComponentLoggingStatus(String componentID, boolean status) {
        Map<String, Object> components = getComponentsFromID(componentID);
        if (components != null) {
            JSONObject properties = (JSONObject) components.get(componentID);
            try {
                properties.put("logging", status);
            } catch (JSONException e) {
                ;
            }
            return true;
        }
        return false;
    }

    /**
     * An unknown type has no property, and parseBoolean(null) gives false.
     */
    public boolean getComponentTypeDefaultStatus(String componentType) {
        String defaultValue = defaultStatuses.getProperty(componentType);
        return Boolean.parseBoolean(defaultValue);
    }

    /**
     * Accepts only types present in the registry map and persists the change at once.
     */
    public boolean setComponentTypeDefaultStatus(String componentType, boolean defaultStatus) {
        if (types.containsKey(componentType)) {
            defaultStatuses.setProperty(componentType, Boolean.toString(defaultStatus));
            saveDefaultConfig();
            return true;
        }
        return false;
    }

    @Override
    public JSONObject getDefaultStatus() throws JSONException {
        JSONObject defaults = new JSONObject();
        for (int j = 0; j < listOfTypes.length; j++) {
            String type = listOfTypes[j];
            defaults.put(type, Boolean.parseBoolean(defaultStatuses.getProperty(type)));
        }
        return defaults;
    }

    /**
     * Logs to standard error but continues, so the constructor falls back to all-true defaults.
     */
    private void verifyConfigProperties() {

        hasConfig = (configMap != null);
        if (!hasConfig)
            System.err.println("Error: No DRADERA Analytics configuration found "
                    + "when using Context key - AppConfig");
    }

    /**
     * Keys outside listOfTypes are ignored; e.g. {"SOAP":false,"X":true} only sets SOAP to
     * "false". A non-boolean value throws after earlier types were already changed, and before
     * saving.
     */
    @Override
    public JSONObject updateDefaultStatus(JSONObject defaults) throws JSONException {
        for (int j = 0; j < listOfTypes.length; j++) {
            String type = listOfTypes[j];
            if (defaults.has(type)) {
                defaultStatuses.setProperty(type, Boolean.toString(defaults.getBoolean(type)));
            }
        }
        saveDefaultConfig();
        return getDefaultStatus();
    }

    /**
     * Returns an empty array for an unknown type or when nothing matches.
     */
    @Override
    public String[] getComponentsOfType(String context, String type) {
        List<String> returnIds = new ArrayList<String>();
        if (types.containsKey(type)) {
            @SuppressWarnings("unchecked")
            Map<String, Object> components = (Map<String, Object>) types.get(type);
            // The lock covers the entry-set iteration, as a synchronized map requires.
            synchronized (components) {
                for (Map.Entry<String, Object> entry : components.entrySet()) {
                    String componentId = entry.getKey();
                    JSONObject properties = (JSONObject) entry.getValue();
                    try {
                        // getString runs before the "ALL" test, so a component without "context"
                        // is skipped even when context is "ALL".
                        if (properties.getString("context").equals(context) || context.equals("ALL")) {
                            returnIds.add(componentId);
                        }
                    } catch (JSONException e) {
                        ;
                    }
                }
            }
        }
        return returnIds.stream().toArray(String[]::new);
    }

    /**
     * The comparison is case-sensitive, so "soap" is rejected.
     */
    @Override
    public boolean isValidComponentType(String type) {
        return (type.equals("SOAP") || type.equals("REST")
                || type.equals("GTW")
                || type.equals("OCS")
                || type.equals("VM"));
    }

    @Override
    public boolean isValidComponentID(String componentID) {
        Map<String, Object> components = getComponentsFromID(componentID);
        return (components != null);
    }

    /**
     * Returns the first type map in listOfTypes order that holds the ID, or null if none does.
     */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> getComponentsFromID(String componentID) {
        for (int j = 0; j < listOfTypes.length; j++) {
            Map<String, Object> components = (Map<String, Object>) types.get(listOfTypes[j]);
            if (components.containsKey(componentID)) {
                return components;
            }
        }
        return null;
    }

    protected void saveDefaultConfig() {
        if (defaultConfigFile != null) {
            // Overwrites the file in Properties format. Any failure is swallowed, so callers still
            // report success.
            try (OutputStream out = new FileOutputStream(defaultConfigFile)) {
                defaultStatuses.store(out, DEFAULT_HEADER);
            } catch (Exception e) {
                ;
            }
        }
    }

    /**
     * Always returns a single indicator wrapped in a "healthIndicators" array. The count is the
     * size of the map PPMComponentMap returns for the context, 0 when that map is null or empty.
     * Any exception turns the result into "Fail".
     */
    @SuppressWarnings({ "rawtypes" })
    @Override
    public JSONObject getHealth(String context) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject healthCheckResult = new JSONObject();
        JSONArray healthIndicatorResults = new JSONArray();
        healthCheckResult.put("name", "PPM Registration");
        healthCheckResult.put("description", "Run check for registered components");
        Map map = null;
        try {
            PPMComponentMap deployMap = new PPMComponentMap(types);
            map = deployMap.getComponentMap(context);
            int registeredComponents = 0;
            if (map != null && map.size() > 0) {
                registeredComponents = map.size();
            }
            healthCheckResult.put("result", "Ok");
            healthCheckResult.put("resultDetails", registeredComponents + " components registered");
        } catch (Exception e) {
            healthCheckResult.put("result", "Fail");
            healthCheckResult.put("resultDetails", "Error occured whilst checking registration status");
        }
        healthIndicatorResults.put(healthCheckResult);
        json.put("healthIndicators", healthIndicatorResults);
        return json;
    }

    /**
     * Returns the live registry, so changes made by the caller alter the registered components
     * directly.
     */
    @Override
    public Map<String, Object> getComponentTypes() {
        return types;
    }
}
