/*
 * Collects string, integer and boolean tokens into one ordered map from each token's concrete
 * class simple name to its value, then returns that map from processTokens. The three process
 * methods can be called in any order and all write into the same map.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Accumulates token values, keyed by the simple name of the token class.
 */
public class ControlBarAccumulator extends MTTokenAccumulator {
	
	/**
	 * Keys are concrete class simple names, so a second token of the same class, such as two
	 * ChildTokens, replaces the first value and keeps the key's original insertion position.
	 */
	private Map<String, Comparable> tokenNameValuePair = new LinkedHashMap<String, Comparable>();

	/**
	 * A null list is ignored and null elements are skipped. The integer and boolean variants below
	 * follow the same rules.
	 */
	public void processStringTokenList(List<StringToken> stringTokenList) {
		if (stringTokenList != null) {
			Iterator<StringToken> iterator = stringTokenList.iterator();
			while (iterator.hasNext()) {
				StringToken token = iterator.next();
				if (token != null) {
					tokenNameValuePair.put(token.getClass().getSimpleName(), token.getValue());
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
					tokenNameValuePair.put(token.getClass().getSimpleName(), token.getValue());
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
					tokenNameValuePair.put(token.getClass().getSimpleName(), token.getValue());
				}
			}
		}

	}

	/**
	 * Returns the field itself, so later process calls also change a map that was already handed
	 * out.
	 */
	@Override
	public Map<String, Comparable> processTokens() {

		return tokenNameValuePair;
	}	

}
