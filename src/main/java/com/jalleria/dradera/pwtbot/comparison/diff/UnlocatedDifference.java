/*
 * Difference without a location, holding expected and actual text and its type.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

public class UnlocatedDifference implements IUnlocatedDifference {
    String expected;
    String actual;
    EDifferenceType type;

    public UnlocatedDifference(Object exp, Object act, EDifferenceType type) {
        // Converts each value with toString and keeps null as null. For example, new
        // UnlocatedDifference(Integer.valueOf(42), null, t) stores "42" and null.
        this( exp == null ? null : exp.toString(), act == null ? null : act.toString(), type);
    }

    public UnlocatedDifference(String exp, String act, EDifferenceType type) {
        this.expected = exp;
        this.actual = act;
        this.type = type;
    }

    @Override
    public String getActual() {
        return actual;
    }

    @Override
    public String getExpected() {
        return expected;
    }

    @Override
    public EDifferenceType getType() {
        return type;
    }

    @Override
    public Object accept(IDifferenceVisitor visitor) {
        return visitor.visit(this);
    }
}
