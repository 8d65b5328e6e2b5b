/*
 * Validates an IConnectionConfigSource and copies it into a new WebConnectionConfig, failing with
 * ConfigException when required values are missing. Both buildFrom overloads check hostname and
 * session type first, then share addConnectionParams. For TELNET_LOGIN_SESSION,
 * addConnectionParams also pulls in the login values through addLogin. The web overload then
 * copies its web-only settings. Which overload runs follows the argument's declared type.
 */
package com.jalleria.dradera.openclient.config;

public class ConfigBuilder {
  static final String EMPTY = "";
  static final String MISSING_MANDATORY = "Missing hostname and or session type.";
  static final String MISSING_LOGIN = "Missing login parameters.";

  /**
   * Returns a WebConnectionConfig typed as IConnectionConfig, with the web-only fields left at
   * their defaults.
   */
  public static IConnectionConfig buildFrom(IConnectionConfigSource source) throws ConfigException {
    IConnectionConfig config;
    if (source.getHostname() == null || source.getSessionType() == null)
      throw new ConfigException(MISSING_MANDATORY);

    config = new WebConnectionConfig();
    addConnectionParams(config, source);

    return config;
  }

  public static IWebConnectionConfig buildFrom(IWebConnectionConfigSource source) throws ConfigException {
    IWebConnectionConfig config;
    if (source.getHostname() == null || source.getSessionType() == null)
      throw new ConfigException(MISSING_MANDATORY);

    config = new WebConnectionConfig();

    addConnectionParams(config, source);
    config.setCssUnit(source.getCssUnit());
    config.setComboListMaxNumOfRows(source.getComboListMaxNumOfRows());
    config.setHeightFactor(source.getHeightFactor());
    config.setImagePaths(source.getImagePaths());
    config.setTemplatePage(source.getTemplatePage());
    config.setUploadMax(source.getUploadMax());
    config.setWidthFactor(source.getWidthFactor());
    config.setCalendarControlActive(source.isCalendarControlActive());
    config.setLegacyRenderMode(source.isLegacyRenderMode());
    config.setLiteClient(source.getLiteClient());
    config.setResourceURL(source.getResourceURL());
    config.setAddMissingImages(source.getAddMissingImages());
    config.setDefaultExtension(source.getDefaultExtension());
    config.setLowerCaseImages(source.getLowerCaseImages());
    
    return config;
  }

  static void addConnectionParams(IConnectionConfig config, IConnectionConfigSource source)
      throws ConfigException {
    config.setHostname(source.getHostname());
    config.setSessionType(source.getSessionType());
    config.setPort(source.getPort());
    // Null username and password become empty strings here; for login sessions addLogin then
    // checks the source values and overwrites these.
    config.setUsername(makeEmptyIfNull(source.getUsername()));
    config.setPassword(makeEmptyIfNull(source.getPassword()));
    config.setXferInString(source.getXferInString());
    config.setCodePage(source.getCodePage());

    // Only login sessions need the prompts, so other session types keep null login, password,
    // failure and success prompts.
    if (source.getSessionType() == ESessionType.TELNET_LOGIN_SESSION) {
      addLogin(config, source);
    }
  }

  static IConnectionConfig addLogin(IConnectionConfig config, IConnectionConfigSource source)
      throws ConfigException {
    String loginPrompt, userName, passwordPrompt, password;

    loginPrompt = source.getLoginPrompt();
    if (loginPrompt == null)
      throw new ConfigException(MISSING_LOGIN);

    // Checks the source, not the config, so a null username fails here even though an empty one
    // was already stored.
    userName = source.getUsername();
    if (userName == null)
      throw new ConfigException(MISSING_LOGIN);

    passwordPrompt = source.getPasswordPrompt();
    if (passwordPrompt == null)
      throw new ConfigException(MISSING_LOGIN);

    password = source.getPassword();
    if (password == null)
      throw new ConfigException(MISSING_LOGIN);
    config.setLoginPrompt(loginPrompt);
    config.setUsername(userName);
    config.setPasswordPrompt(passwordPrompt);
    config.setPassword(password);

    config.setFailurePrompt(makeEmptyIfNull(source.getFailurePrompt()));

    String command = makeEmptyIfNull(source.getCommand());

    config.setCommand(command);
    // A success prompt is kept only with a command: a null or empty command gives an empty command
    // and an empty success prompt, whatever the source's success prompt.
    String success = (EMPTY.equals(command) ? EMPTY : makeEmptyIfNull(source.getSuccessPrompt()));
    config.setSuccessPrompt(success);

    return config;
  }

  static String makeEmptyIfNull(String value) {
    return (value == null ? "" : value);
  }
}
