/*
 * Decides whether a later difference matches a menu or toolbar item difference: both must name the
 * same item and have the same type.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

import java.util.regex.Pattern;

public class MTDetective extends AbstractDetective {
    IMTDifference toCompare;

    public MTDetective(IMTDifference toCompare) {
        this.toCompare = toCompare;
    }

    @Override
    public boolean matches(IDifference diff, String regex) {
        boolean match = false;
        // The regex is tested against the stored difference's actual value, not against diff's. A
        // null regex or a null actual value leaves the result false.
        if (super.matches(diff, regex)) {
            if (regex != null && toCompare.getActual() != null) {
                match = Pattern.matches(regex, toCompare.getActual());
            }
        }
        return match;
    }


    @Override
    public Object visit(IMTDifference difference) {
        // A null item ID on the stored difference would throw NullPointerException here.
        return toCompare.getMTItemID().equals(difference.getMTItemID()) &&
            toCompare.getType() == difference.getType();
    }

}
