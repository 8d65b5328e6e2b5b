/*
 * Collects the ClientOption entries decoded by ClientOptionsRHintFactory, in the order they
 * arrive.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * A list of client options.
 */
public class ClientOptionList extends NonNullArrayList< ClientOption >
{
    private static final long serialVersionUID = 1L;
}
