/*
 * Records a difference in a menu or toolbar item, labelling it by the expected item's kind and
 * name.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

import com.jalleria.dradera.openclient.abstractmodel.IMTItem;
import com.jalleria.dradera.openclient.abstractmodel.IMTItemVisitor;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IActionControl;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IControlBar;

public class MTDifference extends UnlocatedDifference implements IMTDifference, IMTItemVisitor {
    String itemID;
    public MTDifference(IMTItem expectedItem, Object exp, Object act, EDifferenceType type) {
        // The Object values are turned into strings by UnlocatedDifference, so Integer 3 is stored
        // as "3".
        super(exp, act, type);
        // Hands this object to the item as its visitor. The visit overload for the item's kind
        // fills itemID, for example Control bar "File" for a control bar named File.
        expectedItem.accept(this);
    }
    
    @Override
    public String getMTItemID() {
        return itemID;
    }

    @Override
    public Object accept(IDifferenceVisitor visitor) {
        return visitor.visit(this);
    }

    @Override
    public void visit(IControlBar cb) {
        itemID = "Control bar \"" + cb.getName()+"\"";
    }

    @Override
    public void visit(IActionControl ac) {
        itemID = "Action control \"" + ac.getName()+"\"";
    }

}
