package com.jalleria.dradera.openclient.util.markup;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

/** List of markup attributes that doesn't accept nulls.
 *
 */
public class AttributesList extends NonNullArrayList<MarkupAttribute> 
{
}
