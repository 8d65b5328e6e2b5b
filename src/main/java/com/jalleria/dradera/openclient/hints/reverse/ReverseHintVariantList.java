/*
 * List type for IReverseHintVariant elements, with a NAME label and a fixed serialVersionUID.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 *
 * Enclosing List object.
 *
 */
public class ReverseHintVariantList extends NonNullArrayList<IReverseHintVariant>{

   public static final String NAME = "ReverseHintVariantList";

	private static final long serialVersionUID = 1L;

}
