package com.jalleria.dradera.openclient.config;

/**
 * Specifies the mandatory and common optional Connection Configuration
 * parameters required to attempt connection, including:
 * <ul>
 *  <li>hostname -  target DRADERA hostname
 *  <li>port - target TCP port number
 *  <li>sessionType - target session type, see {@link ESessionType}
 *  <li>terminalType - optional terminal type name
 *  <li>username - optional username used for login sequence
 *  <li>password - optional password used for login sequence
 * </ul>
 */
public interface IConnectionConfigSource {
    
  /**
   *  @return isBinaryTelnet 
   */
  boolean isBinaryTelnet();
  /**
   * Is the calendar control active? Default is true.
   */
  boolean isCalendarControlActive();

  /**
   * Get the command string to execute upon a successful
   * login.
   * 
   * @return the command string, null if not specified.
   */
  public String getCommand();

  /**
   * Get the string used to detect when login has failed,
   * if nothing is specified no attempt is made to determine
   * if wrong username or password was provided.
   * 
   * @return the failure message string, null if not specified.
   */
  public String getFailurePrompt();

  /**
   * Get the hostname to connect to.
   * 
   * @return the target hostname string.
   */
  public String getHostname();

  /**
   * Get the string used to determine when to prompt the user for
   * their username.
   * 
   * @return the login prompt string, null if not specified.
   */
  public String getLoginPrompt();

  /**
   * Get the password used to attempt login.
   * 
   * @return the password, possibly blank.
   */
  public String getPassword();

  /**
   * Get the string used to determine when to provide the
   * password.
   * 
   * @return the password prompt string, null if not specified.
   */
  public String getPasswordPrompt();

  /**
   * Get the TCP port number to connect to on the target
   * hostname.
   * 
   * @return the port number.
   */
  public int getPort();

  /**
   * Get the type of session to be used, as specified
   * in {@link ESessionType}.
   * 
   * @return the type of session to use (Raw or Telnet).
   */
  public ESessionType getSessionType();

  /**
   * Get the string used to detect when login has succeeded.
   * 
   * @return the success message string, null if not specified.
   */
  public String getSuccessPrompt();

  /**
   * Get the terminal type to be used for negotiation in TELNET
   * session.
   * 
   * @return the terminal type string.
   */
  public String getTerminalType();

  /**
   * Get the username to be used in attempting login.
   * 
   * @return the username, or null if not specified.
   */
  public String getUsername();

  /**
   * Get the string char set.
   * 
   * @return the string char set, or null if not specified.
   */
  public String getXferInString();

  /**
   * Retrieve the codePage to render browser text (for browsers that do not send UTF-8).
   * 
   * @return the code page, or null if not specified
   */
  public String getCodePage();

  /**
   * Retrieve if the Legacy Render Mode (which renders reversed/blinked fields as is, instead 
   * of its recommend rendering being as the fields are actually displayed on the Dradera 
   * client)  -- used for backward compatibility)
   * 
   * @return true if model uses Legacy RenderMode
   */
  public boolean isLegacyRenderMode();
  
  /**
   * Retrieve the deployment mode of the Lite client
   * 
   * @return mode if Lite Client is in use
   */
  public String getLiteClient();
  
  /**
   * Indicate if the Lite Client is being used
   * 
   * @return true if model loads using the Lite Client
   */
  public boolean isLiteClient();
  
  /**
   * Indicates if the Lite Client is loading in from scratch
   * 
   * @return true if model is loading Lite Client
   */
  public boolean isLiteClientLoading();
}
