/*
 * Collects boolean tokens into a list in arrival order. Integer or string tokens make it throw, so
 * it only suits a stream of boolean tokens.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import java.util.ArrayList;
import java.util.List;

public class BooleanTokenAccumulator extends TokenAccumulator {

    private List<IVisitableToken> tokenAccumulator = new ArrayList<IVisitableToken>();

    /**
     * Returns the live list, so tokens added later also show up in a list already handed out.
     */
    public List<IVisitableToken> processToken() {
        return tokenAccumulator;
    }

    public void booleanTokenAccumulate(BooleanToken token) {
        accumulateToken(token);
    }

    public void integerTokenAccumulate(IntegerToken token) {
        throw new RuntimeException("Boolean token accumulator");
    }

    public void stringTokenAccumulate(StringToken token) {
        throw new RuntimeException("Boolean token accumulator");
    }

    private void accumulateToken(BooleanToken token) {
        tokenAccumulator.add(token);
    }

}
