/*
 * Maps a numeric code to an EColumnType by its position in values(); any index outside the enum,
 * negative included, surfaces as a HintFactoryException that carries the original exception's
 * message.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.enumerations.EColumnType;

public class ColumnTypeConverter {
  public static EColumnType convert(final int value) throws HintFactoryException{
    EColumnType columnType;
    try
    {
      columnType = EColumnType.values()[value];
    }
    catch(Exception e)
    {
      throw new HintFactoryException(e.getMessage());
    }
    return columnType;
  }
}
