package com.jalleria.dradera.openclient.hints.deserialiser;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * Holds a growable list of AnsiParameters.
 */
public class AnsiParameters extends NonNullArrayList<AnsiParameter> {

}
