/*
 * Matches differences that have no location, so identity rests only on the regex test against the
 * stored actual value.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

import java.util.regex.Pattern;

public class UnlocatedDetective extends AbstractDetective {
    IUnlocatedDifference toCompare;
    public UnlocatedDetective(IUnlocatedDifference toCompare) {
        this.toCompare = toCompare;
    }

    @Override
    public boolean matches(IDifference diff, String regex) {
        boolean match = false;
        // A null regex or a null stored actual value makes the result false, even when the super
        // check passes.
        if (super.matches(diff, regex)) {
           if (regex != null && toCompare.getActual() != null) {
               match = Pattern.matches(regex, toCompare.getActual());
            }
        }
        return match;
    }

    @Override
    public Object visit(IUnlocatedDifference difference) {
        // no location to compare
        return true;
    }
}
