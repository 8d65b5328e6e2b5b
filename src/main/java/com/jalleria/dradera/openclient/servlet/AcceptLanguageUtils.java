/*
 * Turns request and resource-bundle data into what a client page needs. buildLocale picks a Locale
 * from an Accept-Language header. merge folds a list of ResourceBundles into one flat key/value
 * map, and buildJS turns such a flat map into JavaScript assignment lines, one per key prefix. The
 * methods are static and keep no state, so merge's result can be passed straight to buildJS.
 */
package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.util.json.JSONBuilder;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class AcceptLanguageUtils {

    static final String EMPTY = "";

    /**
     *
     * Accept-Language header:
     * "en-US,en;q=0.8"
     *
     * Find the first available language that doesn't specify 'q'.  We are
     * ignoring any 'q' settings.  If we don't find one, default to the system
     * locale.
     *
     */
    public static Locale buildLocale(String acceptLanguageHeader) {
        String language = EMPTY;
        String country = EMPTY;
        // A null or empty header skips parsing, so the language falls back to the JVM default and
        // the country stays empty.
        if (acceptLanguageHeader != null && acceptLanguageHeader.length() > 0) {
            String[] entries = acceptLanguageHeader.trim().split(",");
            String headerToUse = null;
            for (int i = 0; i < entries.length; i++) {
                // Any entry carrying a quality weight is passed over, whatever its value: with
                // "fr;q=0.9,de" the choice is "de", and if every entry has q= then no entry is
                // chosen.
                if (!entries[i].contains("q=")) {
                    headerToUse = entries[i];
                    break;
                }
            }
            if (headerToUse != null) {
                // Only the first two hyphen-separated parts are used: "en-US" gives language "en"
                // and country "US", "zh-Hant-TW" gives "zh" and "Hant", and "en" alone leaves the
                // country empty.
                String[] values = headerToUse.trim().split("[-]");
                language = values[0];
                if (values.length > 1) {
                    country = values[1];
                }
            }
        }
        
        // This also covers an entry such as "-US", whose language part is blank; the country read
        // from it is kept.
        if (EMPTY.equals(language)) {
            language = Locale.getDefault().getLanguage();
        }
        // The Locale constructor lowercases the language and uppercases the country, so "EN-us"
        // gives the same Locale as "en-US".
        return new Locale(language, country);
    }

    @SuppressWarnings("rawtypes")
    public static String[] buildJS(HashMap<String, String> flatProperties) {
        ArrayList<String> js = new ArrayList<String>();
        if (flatProperties != null) {
            // Groups pairs by the part before the dot; each group becomes one JavaScript object.
            HashMap<String, ArrayList<String[]>> groups = new HashMap<String, ArrayList<String[]>>();
            Iterator<String> keys = flatProperties.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                String[] split = key.split("\\.");
                // Only keys with exactly one dot take part: "msg.title" goes into group "msg" as
                // name "title", while "title" or "msg.err.title" are dropped silently.
                if (split.length == 2) {
                    ArrayList<String[]> properties = groups.get(split[0]);
                    if (properties == null) {
                        properties = new ArrayList<String[]>();
                        groups.put(split[0], properties);
                    }
                    String[] nameValue = new String[2];
                    nameValue[0] = split[1];
                    nameValue[1] = flatProperties.get(key);
                    properties.add(nameValue);
                }
            }

            // HashMap iteration has no fixed order, so the order of the returned lines, and of
            // names within each object, can differ between runs.
            Iterator<String> groupKeys = groups.keySet().iterator();
            while (groupKeys.hasNext()) {
                String key = groupKeys.next();
                ArrayList<String[]> nameValues = groups.get(key);

                StringBuilder sb = new StringBuilder();
                sb.append(key);
                sb.append(" = ");

                JSONBuilder json = new JSONBuilder();
                for (int i = 0; i < nameValues.size(); i++) {
                    String[] nameValue = nameValues.get(i);
                    json.put(nameValue[0], nameValue[1]);
                }
                sb.append(json.toString());
                // Each entry is a whole statement such as msg = {...}; plus a newline, built from
                // the group key and JSONBuilder's text. A null map yields an empty array.
                sb.append(";\n");
                js.add(sb.toString());
            }
        }
        return js.toArray(new String[js.size()]);
    }

    /**
     * Merge
     * Merge the properties from the supplied list of bundles, in the order
     * supplied, into a new HashMap.  Any duplicate keys will be
     * overwritten.
     *
     * @param bundles {@link List}
     * @return the {@link HashMap} containing the merged properties
     */
    public static HashMap<String, String> merge(List<ResourceBundle> bundles) {
        // Returns a fresh map on each call; a null list gives an empty map, and null bundles in
        // the list are skipped.
        HashMap<String, String> merged = new HashMap<String, String>();
        if (bundles != null) {
            ResourceBundle bundle;
            for (int i = 0; i < bundles.size(); i++) {
                bundle = bundles.get(i);
                // Bundles later in the list overwrite keys from earlier ones, so the one that
                // should win goes last.
                merge(merged, bundle);
            }
        }
        return merged;
    }

    static void merge(HashMap<String, String> map, ResourceBundle bundle) {
        if (bundle != null) {
            // ResourceBundle.getKeys also returns keys from the bundle's parent chain, so parent
            // values are copied too unless the bundle itself overrides them.
            Enumeration<String> keys = bundle.getKeys();
            String key;
            while (keys.hasMoreElements()) {
                key = keys.nextElement();
                map.put(key, bundle.getString(key));
            }
        }
    }
}
