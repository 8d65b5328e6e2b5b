/*
 * Holds one service's connection and rendering settings as a mutable bean. ServicesLoader fills it
 * from the flattened configuration map, ConnectionFilterWithServices checks its name and enabled
 * flag, and ServiceRequestParams copies its values into named request parameters.
 */
package com.jalleria.dradera.openclient.servlet.filter.adminsupport;

/**
 * Fields are package-private, so code in this package could read them directly, but the loader and
 * ServiceRequestParams go through the accessors. Values that look numeric, such as port, upload
 * limit and the width and height factors, are kept as strings and passed on unparsed.
 */
public class Service
{

  /**
   * Key under which the filter registers the service. A service whose name is null is skipped even
   * when it is enabled.
   */
  String name;
  /**
   * Defaults to false, and the loader stores false when the enabled key is missing, so a service
   * must be switched on explicitly to be registered.
   */
  boolean enabled;
  /**
   * The loader sets TELNET_LOGIN_SESSION when the connection defines a success prompt and
   * TELNET_SESSION otherwise.
   */
  String sessionType;
  String hostName;
  String port;
  String userID;
  /**
   * This field, command and the four prompt fields are filled by the loader only for login-style
   * connections. Otherwise they stay null and are left out of the request parameters.
   */
  String password;
  String loginPrompt;
  String passwordPrompt;
  String successPrompt;
  String failurePrompt;
  String command;
  /**
   * The loader sets this to "px" for every service it builds.
   */
  String cssUnits;
  String comboListMaxNumOfRows;
  String widthFactor;
  String heightFactor;
  String resourcePaths;
  String xferIn;
  String templatePage;
  String uploadMax;
  String codePage;
  String resourceURL;
  String defaultExtension;

  /**
   * These four flags default to false, which is also what the loader stores when a key is absent,
   * so an absent key and an explicit false cannot be told apart.
   */
  boolean addMissingImages;
  boolean calendarControl;
  boolean legacyRenderMode;
  boolean lowerCaseImages;

  public boolean isCalendarControl() {
    return calendarControl;
  }

  public void setCalendarControl(boolean calendarControl) {
    this.calendarControl = calendarControl;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String value)
  {
    name = value;
  }

  public String getSessionType()
  {
    return sessionType;
  }

  public void setSessionType(String type)
  {
    sessionType = type;
  }

  public String getHostName()
  {
    return hostName;
  }

  public void setHostName(String value)
  {
    hostName = value;
  }

  public String getPort()
  {
    return port;
  }

  public void setPort(String value)
  {
    port = value;
  }

  public String getUserID()
  {
    return userID;
  }

  public void setUserID(String value)
  {
    userID = value;
  }

  public String getPassword()
  {
    return password;
  }

  public void setPassword(String value)
  {
    password = value;
  }

  public String getLoginPrompt()
  {
    return loginPrompt;
  }

  public void setLoginPrompt(String value)
  {
    loginPrompt = value;
  }

  public String getPasswordPrompt()
  {
    return passwordPrompt;
  }

  public void setPasswordPrompt(String value)
  {
    passwordPrompt = value;
  }

  public String getSuccessPrompt()
  {
    return successPrompt;
  }

  public void setSuccessPrompt(String value)
  {
    successPrompt = value;
  }

  public String getFailurePrompt()
  {
    return failurePrompt;
  }

  public void setFailurePrompt(String value)
  {
    failurePrompt = value;
  }

  public String getCommand()
  {
    return command;
  }

  public void setCommand(String value)
  {
    command = value;
  }

  public String getCSSUnits()
  {
    return cssUnits;
  }

  public void setCSSUnits(String value)
  {
    cssUnits = value;
  }

  public String getComboListMaxNumOfRows()
  {
    return comboListMaxNumOfRows;
  }

  public void setComboListMaxNumOfRows(String value)
  {
    comboListMaxNumOfRows = value;
  }

  public String getWidthFactor()
  {
    return widthFactor;
  }

  public void setWidthFactor(String value)
  {
    widthFactor = value;
  }

  public String getHeightFactor()
  {
    return heightFactor;
  }

  public void setHeightFactor(String value)
  {
    heightFactor = value;
  }

  public String getResourcePaths()
  {
    return resourcePaths;
  }

  public void setResourcePaths(String value)
  {
    resourcePaths = value;
  }

  public String getXferIn()
  {
    return xferIn;
  }

  public void setXferIn(String value)
  {
    xferIn = value;
  }

  public String getTemplatePage()
  {
    return templatePage;
  }

  public void setTemplatePage(String value)
  {
    templatePage = value;
  }

  public String getUploadMax()
  {
    return uploadMax;
  }

  public void setUploadMax(String value)
  {
    uploadMax = value;
  }

  public String getCodePage()
  {
    return codePage;
  }

  public void setCodePage(String value)
  {
    codePage = value;
  }

  /**
   * Read from the service's rendition.legacyRender key and passed on as the string "true" or
   * "false".
   */
  public boolean isLegacyRenderMode() {
    return legacyRenderMode;
  }

  public void setLegacyRenderMode(boolean state) {
    this.legacyRenderMode = state;
  }

  public String getResourceURL() {
    return resourceURL;
  }

  public void setResourceURL(String resourceURL) {
    this.resourceURL = resourceURL;
  }

  /**
   * Read from the service's rendition.liteClient.addMissingImages key.
   */
  public boolean getAddMissingImages() {
    return addMissingImages;
  }

  public void setAddMissingImages(boolean addMissingImages) {
    this.addMissingImages = addMissingImages;
  }

  public String getDefaultExtension() {
    return defaultExtension;
  }

  public void setDefaultExtension(String defaultExtension) {
    this.defaultExtension = defaultExtension;
  }

  public boolean getLowerCaseImages() {
    return lowerCaseImages;
  }

  public void setLowerCaseImages(boolean lowerCaseImages) {
    this.lowerCaseImages = lowerCaseImages;
  }
}
