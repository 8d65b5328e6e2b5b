/*
 * An empty class: it declares no fields, methods or supertypes.
 */
package com.jalleria.dradera.openclient.statemachine;

public class FieldFormatPropertyNameVisitor
{
}
