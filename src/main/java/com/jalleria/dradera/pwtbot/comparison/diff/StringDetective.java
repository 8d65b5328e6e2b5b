package com.jalleria.dradera.pwtbot.comparison.diff;

import java.util.regex.Pattern;

/**
 * A detective that decides whether a difference is a match
 * for the implicitly received difference.
 */
public class StringDetective extends AbstractDetective {
    IStringDifference toCompare;

    public StringDetective(IStringDifference toCompare) {
        this.toCompare = toCompare;
    }

    @Override
    public boolean matches(IDifference diff, String regex) {
        boolean match = false;
        // Even when the base check passes, a null regex gives no match, and the regex must match
        // the whole actual string.
        if (super.matches(diff, regex)) {
            if (regex != null && toCompare.getActual() != null) {
                match = Pattern.matches(regex, toCompare.getActual());
            }
        }

        return match;
    }
    /**
     * The given difference matches the one given here if it has the same
     * location
     */
    @Override
    public Object visit(IStringDifference difference) {
        // Only the location is compared here; the expected and actual text take part only through
        // the regex in matches.
        return locationCompare(toCompare, difference);
    }
}
