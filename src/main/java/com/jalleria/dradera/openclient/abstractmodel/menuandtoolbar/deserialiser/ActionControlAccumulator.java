/*
 * Collects string, integer and boolean token values into one map, keyed by each token's runtime
 * simple class name, and hands that map back from processTokens.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ActionControlAccumulator extends MTTokenAccumulator {

    /**
     * Keeps insertion order, so entries come back in the order their keys were first added. A
     * later token of the same class overwrites the earlier value but keeps its original position.
     */
    private Map<String, Comparable> tokenNameValuePair = new LinkedHashMap<String, Comparable>();

    /**
     * A null list is ignored and null entries are skipped. The integer and boolean variants behave
     * the same way.
     */
    public void processStringTokenList(List<StringToken> stringTokenList) {
        if (stringTokenList != null) {
            Iterator<StringToken> iterator = stringTokenList.iterator();
            while (iterator.hasNext()) {
                StringToken token = iterator.next();
                if (token != null) {
                    // The key is the concrete subclass name. For example, a ButtonImageToken
                    // holding "a.png" is stored as ButtonImageToken -> "a.png".
                    tokenNameValuePair.put(token.getClass().getSimpleName(),
                            token.getValue());
                }
            }
        }
    }

    public void processIntegerTokenList(List<IntegerToken> integerTokenList) {
        if (integerTokenList != null) {
            Iterator<IntegerToken> iterator = integerTokenList.iterator();
            while (iterator.hasNext()) {
                IntegerToken token = iterator.next();
                if (token != null) {
                    tokenNameValuePair.put(token.getClass().getSimpleName(),
                            token.getValue());
                }
            }
        }
    }

    public void processBooleanTokenList(List<BooleanToken> booleanTokenList) {
        if (booleanTokenList != null) {
            Iterator<BooleanToken> iterator = booleanTokenList.iterator();
            while (iterator.hasNext()) {
                BooleanToken token = iterator.next();
                if (token != null) {
                    tokenNameValuePair.put(token.getClass().getSimpleName(),
                            token.getValue());
                }
            }
        }
    }

    public Map<String, Comparable> processTokens() {
        // Returns the live map, not a copy, so later process calls change what a caller already
        // holds.
        return tokenNameValuePair;
    }

}
