/*
 * Parses multi-line name=value text into a map, used by ConnectionFilter as the parameters of a
 * named session. Null or empty input leaves the map empty.
 */
package com.jalleria.dradera.openclient.servlet.filter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

public class RequestParams extends HashMap<String, String> {
    
    static final String EMPTY = "";
    
    public RequestParams(String paramLines) {
        
        if (paramLines != null && paramLines.length() > 0) {
            BufferedReader br = new BufferedReader(new StringReader(paramLines));
            try {
                String line;
                while ((line = br.readLine())!=null) {
                    line = line.trim();
                    // The split is at the first '=' only, so "A = b=c" gives name "A" and value
                    // "b=c".
                    int equalsPos = line.indexOf('=');
                    // Lines with no '=' or with '=' first (an empty name) are skipped. A repeated
                    // name keeps its last value.
                    if (equalsPos > 0) {
                        String name = line.substring(0, equalsPos).trim();
                        String value = line.substring(equalsPos+1, line.length()).trim();
                        this.put(name, value);
                    }
                }
                
            } catch (IOException e) {
                // Ignore all work with stream reader
            }
        }

    }
}
