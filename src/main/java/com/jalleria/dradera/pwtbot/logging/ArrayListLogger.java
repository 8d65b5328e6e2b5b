/*
 * Meets ILogger using the get, add and size methods inherited from NonNullArrayList of LogEvent.
 */
package com.jalleria.dradera.pwtbot.logging;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

public class ArrayListLogger extends NonNullArrayList<LogEvent> implements ILogger {

}
