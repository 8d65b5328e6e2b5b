/*
 * Builds one text key from a connection configuration. It appends twenty of its values in a fixed
 * order, joined by underscores. SessionsMap uses the key to find a pool of prestarted sessions and
 * WebSessionInfoMap uses it to find stitch-up data, so both look up the same server by the same
 * string. Two configurations share a key only when every listed value prints the same.
 */
package com.jalleria.dradera.openclient.servlet.prestart;

import com.jalleria.dradera.openclient.config.IWebConnectionConfigSource;

/**
 * Constructs String keys for servers from IWebConnectionConfigSources.
 *
 */
public class SessionNamer {
    /**
     * Separator placed between fields, never after the last one.
     */
    static final char UNDERSCORE = '_';

    /**
     * Obtain a String key from the supplied configuration.
     *
     * @param config Web Connection Configuration
     * @return String key.
     */
    static public String getKey(IWebConnectionConfigSource config) {
        // The order of the appends is part of the key, so reordering or adding a field gives
        // different keys for configurations that matched before. A null from any getter returning
        // an object is appended as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append(config.getSessionType());
        sb.append(UNDERSCORE);
        sb.append(config.getHostname());
        sb.append(UNDERSCORE);
        sb.append(config.getPort());
        sb.append(UNDERSCORE);
        sb.append(config.getUsername());
        sb.append(UNDERSCORE);
        sb.append(config.getPassword());
        sb.append(UNDERSCORE);
        sb.append(config.getLoginPrompt());
        sb.append(UNDERSCORE);
        sb.append(config.getPasswordPrompt());
        sb.append(UNDERSCORE);
        sb.append(config.getSuccessPrompt());
        sb.append(UNDERSCORE);
        sb.append(config.getFailurePrompt());
        sb.append(UNDERSCORE);
        sb.append(config.getCommand());
        sb.append(UNDERSCORE);
        sb.append(config.getCodePage());
        sb.append(UNDERSCORE);
        sb.append(config.getCssUnit());
        sb.append(UNDERSCORE);
        sb.append(config.getWidthFactor());
        sb.append(UNDERSCORE);
        sb.append(config.getHeightFactor());
        sb.append(UNDERSCORE);
        sb.append(config.getImagePaths());
        sb.append(UNDERSCORE);
        sb.append(config.getTemplatePage());
        sb.append(UNDERSCORE);
        sb.append(config.getUploadMax());
        sb.append(UNDERSCORE);
        sb.append(config.isCalendarControlActive());
        sb.append(UNDERSCORE);
        sb.append(config.isLegacyRenderMode());
        sb.append(UNDERSCORE);
        sb.append(config.getResourceURL());
        // Twenty fields give nineteen underscores; for example, session type A, host h and port 23
        // give a key that begins A_h_23_.
        return sb.toString();
    }
}
