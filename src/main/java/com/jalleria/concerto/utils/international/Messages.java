package com.jalleria.concerto.utils.international;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class is designed to handle retrieving locale-specific text strings from
 * ResourceBundles.
 * <p>
 * Message keys should be in the format:
 * </p>
 * <p>
 * <b>theClass.theMethod.theKey</b>
 * </p>
 */
public class Messages {

    private static final String RESOURCE = "com.jalleria.concerto.utils.international.concerto";

    /**
     * The bundle is resolved once, at construction, for the JVM default locale; a missing bundle
     * throws MissingResourceException here rather than at lookup.
     */
    private ResourceBundle rb = ResourceBundle.getBundle(RESOURCE, Locale
            .getDefault());

    /**
     * Change the language
     * 
     * @param locale
     */

    public void setLocale(Locale locale) {
        // Replaces the bundle for every later lookup on this instance; a missing bundle throws and
        // leaves the previous one in place.
        rb = ResourceBundle.getBundle(RESOURCE, locale);
    }

    /**
     * Returns a message that does not require a specific key
     * 
     * @param theMethod
     *            the method of the class requesting the message
     * @return the text string of the message
     */

    public String getMessage(Object theClass, String theMethod) {
        return getMessage(theClass, theMethod, null);
    }

    /**
     * Returns a message formatted in context with the method requesting it and
     * a specific key to identify the message for translation in the same
     * context.
     * 
     * @param theMethod
     *            the method of the class requesting the message
     * @param theKey
     *            the key in context to determine which message from the ones
     *            possible for that method
     * @return the text string of the message
     */

    public String getMessage(Object theClass, String theMethod, String theKey) {

        // A String argument is taken as the class name itself, so callers in static code can pass
        // a literal name instead of an instance; a null argument throws NullPointerException.
        String className = theClass.getClass().getName();

        if (theClass instanceof String) {
            className = (String) theClass;
        }

        StringBuffer sb = new StringBuffer();

        sb.append(className);
        sb.append(".");
        sb.append(theMethod);
        // With no key the lookup key is just "class.method", so one method can own a single
        // message without a key suffix.
        if (theKey != null) {
            sb.append(".");
            sb.append(theKey);
        }
        try {
            return rb.getString(sb.toString());
        } catch (MissingResourceException e) {
            return sb.toString(); /* return the key missing */
        }
    }
}
