package com.jalleria.dradera.openclient.testtool;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 *
 * Arraylist that does not allow null entries
 *
 */
public class ScriptDataList extends NonNullArrayList<ScriptData> {
}
