package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.abstractmodel.IMTItem;
import com.jalleria.dradera.openclient.abstractmodel.IMTItemVisitor;
import com.jalleria.dradera.openclient.abstractmodel.IMTItems;
import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * The top level menu and toolbar items built from a model packet.
 */
@SuppressWarnings("serial")
public class MTItems extends NonNullArrayList<IMTItem> implements IMTItems {

    public MTItems() {
        super();
    }

    /**
     * Visits each top level item; nested items are left to the items themselves.
     */
    public void accept(IMTItemVisitor visitor) {
        // Visits in list order, one call per top level item; an empty list makes no calls.
        for (IMTItem item : this) {
            item.accept(visitor);
        }
    }
}
