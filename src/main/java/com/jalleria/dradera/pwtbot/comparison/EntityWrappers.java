/*
 * Gives a name to an ArrayList of EntityWrapper and adds no members of its own.
 */
package com.jalleria.dradera.pwtbot.comparison;

import java.util.ArrayList;

public class EntityWrappers extends ArrayList<EntityWrapper> {
}
