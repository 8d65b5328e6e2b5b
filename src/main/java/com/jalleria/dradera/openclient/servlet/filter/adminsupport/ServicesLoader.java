/*
 * Reads services out of a flat map whose keys are dotted paths with bracketed indexes, producing
 * one Service per entry of the services array. load first counts the services by probing indexes
 * from 0 until a name is missing or empty. For each service it then resolves the
 * interactiveConnection name to an index in the interactiveConnections array and reads host, port,
 * user and, for login-style connections, the prompts from there. Rendition and lite-client
 * settings are read under the service's own key.
 */
package com.jalleria.dradera.openclient.servlet.filter.adminsupport;

import java.util.Map;

/**
 * Creates a list of {@link Services Services} from the server configuration
 * object.
 * <p>
 * In the configuration object the 'services' are stored in an array that
 * specifies the 'name' and 'interactiveConnection'. The 'interactiveConnection'
 * value is used to look up, by name, the entry in the array
 * 'interactiveConnections' that supplies the connection data.
 *
 */
public class ServicesLoader
{
  /**
   * Fragments joined to form map keys; changing one changes which configuration entries are read.
   */
  public static final String SERVICE = "service";
  public static final String DOT = ".";

  public static final String OPEN_CLIENT_SERVICES = "dradera.clientConnector.openClient.services";
  public static final String INTERACTIVE_CONNECTIONS = "dradera.clientConnector.interactiveConnections";
  public static final String INTERACTIVE_CONNECTION = "interactiveConnection";
  public static final String RENDITION = "rendition.";
  public static final String CONNECTION = "connection.";
  public static final String INTERACTIVE = "connection.interactive.";
  public static final String UNIX_DOT = "connection.interactive.unix.";
  public static final String PROMPT = "prompt";

  public static final String NAME = "name";
  public static final String ENABLED = "enabled";
  public static final String TYPE = "type";
  public static final String HOST = "host";
  public static final String PORT = "port";
  public static final String USER_NAME = "username";
  public static final String PASSWORD = "password";
  public static final String SUCCESS = "success";
  public static final String FAILURE = "failure";
  public static final String COMMAND = "command";
  public static final String WIDTH_FACTOR = "widthFactor";
  public static final String HEIGHT_FACTOR = "heightFactor";
  public static final String RESOURCE_PATHS = "resourcePaths";
  public static final String UPLOADMAX = "uploadMax";
  public static final String XFERIN = "xferin";
  public static final String TEMPLATE = "template";
  public static final String CODEPAGE = "codePage";
  public static final String CALENDAR_CONTROL = "calendarControl";
  public static final String LEGACY_RENDER = "legacyRender";

  public static final String UNIX = "Unix";
  public static final String WINDOWS = "Windows";
  public static final String TELNET_SESSION = "TELNET_SESSION";
  public static final String TELNET_LOGIN_SESSION = "TELNET_LOGIN_SESSION";

  public static final String LITE_CLIENT = "liteClient.";
  public static final String ADD_MISSING_IMAGES = "addMissingImages";
  public static final String DEFAULT_IMAGE_EXTENSION = "defaultImageExtension";
  public static final String RESOURCE_URL = "resourceURL";
  public static final String LOWER_CASE_IMAGES = "lowerCaseImages";

  public ServicesLoader()
  {
  }

  /**
   * Returns an empty Services when no service names are found. Every counted service is added,
   * enabled or not, and filtering is left to the caller. No state is kept between calls.
   */
  public Services load(Map<String, Object> configMap)
  {
    Services services = new Services();

    int count = getNumberOfServices(configMap);

    for(int i = 0; i<count; i++)
    {
      Service service = new Service();
      // Configuration keys are flattened paths, e.g. index 2 gives
      // "dradera.clientConnector.openClient.services[2].name".
      String key = OPEN_CLIENT_SERVICES + "[" + i + "]" + DOT;
      service.setName(getStringProperty(configMap, key + NAME));
      service.setEnabled(getBooleanProperty(configMap, key + ENABLED));

      // get the corresponding index for the InteractiveConnections array
      String icName = getStringProperty(configMap, key + INTERACTIVE_CONNECTION);
      // A missing or unknown connection name yields the index just past the last named connection.
      // For example, with connections 0 and 1 named it yields 2, whose keys are absent, so host,
      // port and user stay null.
      int icNum = getInteractiveConnectionNumber(configMap, icName);
      String icKey = INTERACTIVE_CONNECTIONS + "[" + icNum + "]" + DOT;

      // Login style is detected only by the presence of prompt.success under the connection. When
      // it is present, the session type is TELNET_LOGIN_SESSION and the password, command and
      // prompts are read as well.
      boolean isUnix  = (configMap.get(icKey + PROMPT + DOT + SUCCESS)!= null);
      service.setSessionType(isUnix?TELNET_LOGIN_SESSION:TELNET_SESSION);
      service.setHostName(getStringProperty(configMap, icKey + HOST));
      service.setPort(getStringProperty(configMap, icKey + PORT));
      service.setUserID(getStringProperty(configMap, icKey + USER_NAME));
      if(isUnix) {
        service.setPassword(getStringProperty(configMap, icKey + PASSWORD));
        service.setCommand(getStringProperty(configMap, icKey + COMMAND));
        String promptKey = icKey + PROMPT + DOT;
        // The login prompt comes from prompt.username, e.g.
        // "dradera.clientConnector.interactiveConnections[0].prompt.username".
        service.setLoginPrompt(getStringProperty(configMap, promptKey + USER_NAME));
        service.setPasswordPrompt(getStringProperty(configMap, promptKey + PASSWORD));
        service.setSuccessPrompt(getStringProperty(configMap, promptKey + SUCCESS));
        service.setFailurePrompt(getStringProperty(configMap, promptKey + FAILURE));
      }

      // Transfer and upload settings sit directly under the service key, not under rendition.
      service.setXferIn(getStringProperty(configMap, key + XFERIN));
      service.setUploadMax(getStringProperty(configMap, key + UPLOADMAX));

      service.setCSSUnits("px");
      service.setWidthFactor(getStringProperty(configMap, key + RENDITION + WIDTH_FACTOR));
      service.setHeightFactor(getStringProperty(configMap, key + RENDITION + HEIGHT_FACTOR));
      service.setResourcePaths(getStringProperty(configMap, key + RENDITION + RESOURCE_PATHS));
      service.setTemplatePage(getStringProperty(configMap, key + RENDITION + TEMPLATE));
      service.setLegacyRenderMode(getBooleanProperty(configMap, key + RENDITION + LEGACY_RENDER));
      service.setCodePage(getStringProperty(configMap, key + RENDITION + CODEPAGE));
      service.setCalendarControl(getBooleanProperty(configMap, key + RENDITION + CALENDAR_CONTROL));
      // Lite-client keys nest one level deeper, e.g.
      // "...services[0].rendition.liteClient.addMissingImages".
      service.setAddMissingImages(getBooleanProperty(configMap, key + RENDITION + LITE_CLIENT + ADD_MISSING_IMAGES));
      service.setDefaultExtension(getStringProperty(configMap, key + RENDITION + LITE_CLIENT + DEFAULT_IMAGE_EXTENSION));
      service.setResourceURL(getStringProperty(configMap, key + RENDITION + LITE_CLIENT + RESOURCE_URL));
      service.setLowerCaseImages(getBooleanProperty(configMap, key + RENDITION + LITE_CLIENT + LOWER_CASE_IMAGES));

      services.add(service);
    }

    return services;
  }

  /**
   * An absent key reads as false. A present value must be a Boolean; any other type, such as the
   * string "true", throws ClassCastException.
   */
  private boolean getBooleanProperty(Map<String, Object> configMap,
      String key)
  {
    Object property = configMap.get(key);
    return (property==null)? false : ((Boolean)property).booleanValue();
  }

  /**
   * An absent key reads as null. Any other value is converted by string concatenation, so the
   * Integer 8080 becomes "8080".
   */
  private String getStringProperty(Map<String, Object> configMap,
      String key)
  {
    Object property = configMap.get(key);
    return (property==null)? null : "" + property;
  }

  /**
   * Counts consecutive indexes from 0 whose name is present and not the empty string. The first
   * gap ends the count, so with names at 0, 1 and 3 the result is 2 and index 3 is never read.
   */
  private int getNumberOfServices(Map<String, Object> configMap)
  {
    int count = 0;
    while (configMap.get(OPEN_CLIENT_SERVICES + "[" + count + "]" + DOT + NAME) != null
        && !"".equals(configMap.get(OPEN_CLIENT_SERVICES + "[" + count + "]" + DOT + NAME)))
      count++;
    return count;
  }


  /**
   * Scans connections from index 0 and stops at the first one whose name equals icName, or at the
   * first index with no name. When icName is null, equals never matches, so the scan runs to that
   * first unnamed index.
   */
  private int getInteractiveConnectionNumber(Map<String, Object> configMap, String icName)
  {
    int count = 0;

    while (configMap.get(INTERACTIVE_CONNECTIONS + "[" + count + "]" + DOT + NAME) != null
            && !configMap.get(INTERACTIVE_CONNECTIONS + "["+count+"]"+ DOT + NAME).equals(icName)) count++;

    return count;
  }

}
