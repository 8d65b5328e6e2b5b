package com.jalleria.dradera.openclient.config;

/**
 * IConnectionConfig extends IConnectionConfigSource to add write access.
 *
 */
public interface IConnectionConfig extends IConnectionConfigSource {

  /**
   * Set the isBinaryTelnet options value.
   * 
   * @param binaryTelnet the binaryTelnet to set
   */
  public void setBinaryTelnet(boolean binaryTelnet);

  /**
   * Sets if Calendar Control is active. Default is true.
   * 
   * @param value boolean if calendar control is/is-not active.
   */
  public void setCalendarControlActive(boolean value);
   
  /**
   * Set the command string to execute upon a successful
   * login.
   * 
   * @param command
   *          the command string.
   */
  public void setCommand(String command);

  /**
   * Set the string used to detect when login has failed,
   * if nothing is specified no attempt is made to determine
   * if wrong username or password was provided.
   * 
   * @param failurePrompt
   *          the failure message string (optional).
   */
  public void setFailurePrompt(String failurePrompt);

  /**
   * Set the hostname to connect to.
   * 
   * @param hostname
   *          the target hostname.
   */
  public void setHostname(String hostname);

  /**
   * Set the string used to determine when to prompt the user for
   * their username.
   * 
   * @param loginPrompt
   *          the login prompt string (optional).
   */
  public void setLoginPrompt(String loginPrompt);

  /**
   * Set the password used to attempt login.  This
   * should be used when sessiontype is set to
   * {@link ESessionType#TELNET_LOGIN_SESSION}.
   * 
   * @param password
   *          the password (can be blank).
   */
  public void setPassword(String password);

  /**
   * Set the TCP port number to connect to on the target
   * hostname.
   * 
   * @param port
   *          the port number to use.
   */
  public void setPort(int port);

  /**
   * Set the type of session to be used, as specified
   * in {@link ESessionType}.
   * 
   * @param sessionType
   *          the type of session to use (Raw or Telnet).
   */
  public void setSessionType(ESessionType sessionType);

  /**
   * Set the string used to detect when login has succeeded.
   * 
   * @param successPrompt
   *          the success message string (optional).
   */
  public void setSuccessPrompt(String successPrompt);

  /**
   * Set the terminal type to be used for negotiation in TELNET
   * session.
   * 
   * @param terminalType
   *          the terminal type string to use.
   */
  public void setTerminalType(String terminalType);

  /**
   * Set the username to be used in attempting login.  This
   * should be used when sessiontype is set to
   * {@link ESessionType#TELNET_LOGIN_SESSION}.
   * 
   * @param username
   *          the username (can be blank).
   */
  public void setUsername(String username);

  /**
   * Set the string used to determine when to provide the
   * password.
   * 
   * @param passwordPrompt
   *          the password prompt string (optional).
   */
  public void setPasswordPrompt(String passwordPrompt);

  /**
   * Set the string for transfer in.
   * 
   * @param xferInString the xferInString to set
   */
  public void setXferInString(String xferInString);

  /**
   * Set the codePage for browsers that don't send UTF-8 characters.
   * 
   * @param codePage the codePage to set
   */
  public void setCodePage(String codePage);
    
  /**
   * Sets if Legacy Render Mode is in used (which renders reversed/blinked fields as is, 
   * instead of its recommend rendering being as the fields are actually displayed on 
   * the Dradera client)  -- used for backward compatibility)
   * 
   * @param legacyRenderMode boolean if Legacy Render Mode is in use.
   */
  public void setLegacyRenderMode(boolean legacyRenderMode);
  
  /**
   * Sets the value representing if the Lite Client is being used
   * 
   * @param liteClient
   *          the Lite Client value.
   */
  public void setLiteClient(String liteClient);

  /**
   * Gets the maximum number of rows from a combolist to display
   */
  public String getComboListMaxNumOfRows();
  
  /**
   * Sets the maximum number of rows from a combolist to display
   */
  public void setComboListMaxNumOfRows(String comboListMaxNumOfRows);
}
