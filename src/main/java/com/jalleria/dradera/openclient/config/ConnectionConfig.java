/*
 * Holds the connection settings as plain fields, with getters and setters that store and return
 * values unchanged and without checks. Two methods, isLiteClient and isLiteClientLoading, derive
 * their answers from the stored lite-client string instead of returning a field. ConfigBuilder
 * fills this class through its WebConnectionConfig subclass and sets neither terminalType nor
 * binaryTelnet, so those keep null and false unless a caller sets them.
 */
package com.jalleria.dradera.openclient.config;

public class ConnectionConfig implements IConnectionConfig {
  private String hostname;
  /**
   * Defaults to 0 when not set.
   */
  private int port;
  private String password;
  private String passwordPrompt;
  private String command;
  private String failurePrompt;
  private String loginPrompt;
  private String successPrompt;
  private String terminalType;
  private String username;
  private boolean binaryTelnet;
  /**
   * The only field that defaults to true.
   */
  private boolean calendarControlActive = true;

  private ESessionType sessionType;
  private String xferInString;
  private String codePage;
  private boolean legacyRenderMode = false; // Legacy Reverse/Blink Attribs
  private String liteClient;
  private String liteClientLoading; // not used in Connection Config
  /**
   * Kept as text and not parsed here, so any string, including a non-number, is stored.
   */
  private String comboListMaxNumOfRows;

  @Override
  public boolean isBinaryTelnet() {
    // False until set; no builder shown here sets it.
    return binaryTelnet;
  }

  /**
   * @param binaryTelnet
   *          the binaryTelnet to set
   */
  @Override
  public void setBinaryTelnet(boolean binaryTelnet) {
    this.binaryTelnet = binaryTelnet;
  }
  
  @Override
  public void setCalendarControlActive(boolean value) {
    this.calendarControlActive = value;
  }
  
  @Override
  public boolean isCalendarControlActive() {
    return calendarControlActive;
  }
  
  @Override
  public String getCommand() {
    return command;
  }

  @Override
  public void setCommand(String command) {
    this.command = command;
  }

  @Override
  public String getFailurePrompt() {
    return failurePrompt;
  }

  @Override
  public void setFailurePrompt(String failurePrompt) {
    this.failurePrompt = failurePrompt;
  }

  @Override
  public String getHostname() {
    // Null until set; ConfigBuilder refuses a null hostname before storing one.
    return hostname;
  }

  @Override
  public void setHostname(String hostname) {
    this.hostname = hostname;
  }

  @Override
  public String getLoginPrompt() {
    return loginPrompt;
  }

  @Override
  public void setLoginPrompt(String loginPrompt) {
    this.loginPrompt = loginPrompt;
  }

  @Override
  public String getPassword() {
    return password;
  }

  @Override
  public void setPassword(String password) {
    this.password = password;
  }

  @Override
  public int getPort() {
    return port;
  }

  @Override
  public void setPort(int port) {
    this.port = port;
  }

  @Override
  public ESessionType getSessionType() {
    // Null until set; ConfigBuilder refuses a null session type before storing one.
    return sessionType;
  }

  @Override
  public void setSessionType(ESessionType sessionType) {
    this.sessionType = sessionType;
  }

  @Override
  public String getSuccessPrompt() {
    return successPrompt;
  }

  @Override
  public void setSuccessPrompt(String successPrompt) {
    this.successPrompt = successPrompt;
  }

  @Override
  public String getTerminalType() {
    return terminalType;
  }

  @Override
  public void setTerminalType(String terminalType) {
    this.terminalType = terminalType;
  }

  @Override
  public String getUsername() {
    return username;
  }

  @Override
  public void setUsername(String username) {
    this.username = username;
  }

  @Override
  public String getPasswordPrompt() {
    return passwordPrompt;
  }

  @Override
  public void setPasswordPrompt(String passwordPrompt) {
    this.passwordPrompt = passwordPrompt;
  }

  @Override
  public String getXferInString() {
    return xferInString;
  }

  @Override
  public void setXferInString(String xferInString) {
    this.xferInString = xferInString;
  }

  @Override
  public String getCodePage() {
    return codePage;
  }

  @Override
  public void setCodePage(String codePage) {
    // The code page name is stored as given, with no check that it names a known charset.
    this.codePage =  codePage;
    
  }

  @Override
  public void setLegacyRenderMode(boolean legacyRenderMode) {
    this.legacyRenderMode = legacyRenderMode;
  }

  @Override
  public boolean isLegacyRenderMode() {
    return legacyRenderMode;
  }
  
  @Override
  public void setLiteClient(String liteClient) {
    this.liteClient = liteClient;
  }
  
  @Override
  public String getLiteClient() {
    return liteClient;
  }
  
  @Override
  public boolean isLiteClient() {
    // Any non-empty value counts as lite mode, so "x" gives true, while null or "" give false.
    if (liteClient == null || liteClient.length() == 0) {
      return false;
    }
    else {
      return true;
    }
  }

  /**
   * Indicate if this model is loading the client in under Lite Mode.
   */
  @Override
  public boolean isLiteClientLoading() {
    // Case-insensitive substring test: "Mode=LoadClient=TRUE" lowercases to contain
    // "loadclient=true" and gives true; null gives false without reaching toLowerCase.
    return liteClient != null && liteClient.toLowerCase().contains("loadclient=true");
  }
  
  @Override
  public String getComboListMaxNumOfRows() {
    return comboListMaxNumOfRows;
  }

  @Override
  public void setComboListMaxNumOfRows(String comboListMaxNumOfRows) {
    this.comboListMaxNumOfRows = comboListMaxNumOfRows;
  }

}
