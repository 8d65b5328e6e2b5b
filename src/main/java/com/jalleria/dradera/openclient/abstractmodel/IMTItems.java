/*
 * A list of items that can also hand one visitor across itself as a whole.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import java.util.List;

public interface IMTItems extends List<IMTItem> {
    void accept(IMTItemVisitor visitor);
}
