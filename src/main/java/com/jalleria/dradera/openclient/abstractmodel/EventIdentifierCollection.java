package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * Enumerates the event identifiers registered against this client object. Such event identifiers
 * are treated as strings.
 */
public class EventIdentifierCollection extends NonNullArrayList<String>
{

}
