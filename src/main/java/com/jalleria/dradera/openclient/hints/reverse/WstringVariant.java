/*
 * Wraps a single string value as a reverse-hint variant and passes itself to the WstringVariant
 * overload of the variant visitor; NAME and VALUE are label constants.
 */
package com.jalleria.dradera.openclient.hints.reverse;

/**
 * The Class WstringVariant model the Java equivalent of the API WstringVariant.
 *
 */
public class WstringVariant implements IReverseHintVariant {

    public static final String NAME = "WstringVariant";
    public static final String VALUE = "value";

    String value;

    public WstringVariant(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public void accept(IReverseHintVariantVisitor visitor) throws HintEncoderException {
        visitor.visit(this);
    }

}
