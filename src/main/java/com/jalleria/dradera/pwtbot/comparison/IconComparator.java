/*
 * Compares one fixed icon with each icon it visits, property by property. IconComparatorFactory
 * builds one instance for each icon it visits, and that icon becomes the stored expected value. A
 * later visitIcon call passes twelve expected/actual pairs, each tagged with its own difference
 * type, to the inherited compare overloads. Results leave only through those compare calls,
 * because visitIcon itself returns null.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IIcon;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

/**
 * Compares two entities of type <code>IIcon</code>
 * @see SpecificEntityComparator
 *
 */
public class IconComparator extends SpecificEntityComparator implements ISpecificEntityComparator {

    /**
     * The constructor sets this once and nothing reassigns it; if it is null, the first property
     * read in visitIcon fails.
     */
    IIcon expected;

    public IconComparator(IIcon expected) {
        this.expected = expected;
    }
    
    /**
     * The visited icon is the actual side. The five flags are checked first, then the four image
     * names, the two mouse labels and the label position. No check is skipped because of an
     * earlier one, since there is no early return.
     */
    public Object visitIcon(IIcon icon) {
        /**
         * scaled
         */
        compare(expected.isScaled(), 
                icon.isScaled(),
                EDifferenceType.SCALED);
        /**
         * single line
         */
        compare(expected.isSingleLine(), 
                icon.isSingleLine(),
                EDifferenceType.IS_SINGLE_LINE);
    /**
     * has action
     */
        compare(expected.hasAction(), 
                icon.hasAction(),
                EDifferenceType.HAS_ACTION);        
    /**
     * action is backspace
     */
        compare(expected.actionIsBS(), 
                icon.actionIsBS(),
                EDifferenceType.ACTION_IS_BS);
    /**
     * Action is delete
     */
        compare(expected.actionIsDel(), 
                icon.actionIsDel(),
                EDifferenceType.ACTION_IS_DEL);
    /**
     * image name
     */
        compare(expected.getImageName(), 
                icon.getImageName(),
                EDifferenceType.IMAGE_NAME);
    /**
     * disabled image name
     */
        compare(expected.getDisabledImageName(), 
                icon.getDisabledImageName(),
                EDifferenceType.DISABLED_IMAGE_NAME);
    /**
     * mouse over image name
     */  
        compare(expected.getMouseOverImageName(), 
                icon.getMouseOverImageName(),
                EDifferenceType.MOUSE_OVER_IMAGE_NAME);
    /**
     * mouse pressed image name
     */
        compare(expected.getMousePressedImageName(), 
                icon.getMousePressedImageName(),
                EDifferenceType.MOUSE_PRESSED_IMAGE_NAME);
    /**
     * mouse over label
     */
        compare(expected.getMouseOverLabel(), 
                icon.getMouseOverLabel(),
                EDifferenceType.MOUSE_OVER_LABEL);
    /**
     * mouse pressed label
     */
        compare(expected.getMousePressedLabel(), 
                icon.getMousePressedLabel(),
                EDifferenceType.MOUSE_PRESSED_LABEL);
    /**
     * label position
     */
        compare(expected.getLabelPosition(), 
                icon.getLabelPosition(),
                EDifferenceType.LABEL_POSITION);

   // Null is only the visitor result; differences are never returned here.
   return null;
    }
}
