/*
 * Decodes a list-columns hint from three words (field number, record number, column count), one
 * record per column, and a trailing array-size word. Each column record packs the type, date
 * format and year width into one byte, followed by the widget type, the lengths, the alignment, a
 * title and, on newer sessions, a column ID.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.enumerations.EColumnType;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;

public class DefineListColumnsHintFactory extends HintWithDataFactory {

  DefineListColumnsHintFactory()
  {
    super(EHint.eDefineListColumns);
  }

  @Override
  protected IHint createHintFromExtractor(final HintElementExtractor extractor) throws HintFactoryException {
    final int fieldNumber = extractor.getWord();
    final int recordNumber = extractor.getWord();
    final int numOfColumns = extractor.getWord();
    final ColumnDefinitions columnDefinitions = new ColumnDefinitions();
    for( int j = 0; j< numOfColumns; j++ ){
      // Bit 7 flags a four-digit year, bits 4 to 6 index EDateType and bits 0 to 1 index
      // EColumnType; for example, 0xA1 gives a four-digit year, date index 2 and column type 1.
      final int fldType = extractor.getByte();
      final boolean bFourDigitYear = (fldType & (1<<7)) != 0;
      EDateType eDateFormat = EDateType.CLIENT_DATE;
      // A date index past the end of EDateType keeps CLIENT_DATE.
      try {eDateFormat = EDateType.values()[(fldType & 0x70) >> 4];} catch(final Exception e){/*NOP*/}
      final int type = fldType & 3;
      EColumnType eColumnType = EColumnType.values()[type];
      // A NONE type is treated as a string column.
      if (eColumnType == EColumnType.NONE) {
        eColumnType = EColumnType.STRING;
      }
      final EWidgetType eWidgetType = WidgetTypeConverter.convert(extractor.getByte());

      final int displayLength = extractor.getByte();
      final int fieldLength = extractor.getWord();
      EFieldAlignment eColumnAlignment;
      // An unknown alignment byte falls back to DEFAULT; the byte is consumed either way.
      try {
        eColumnAlignment = EFieldAlignment.convert(extractor.getByte());
      }
      catch (final HintFactoryException hfe) {
        eColumnAlignment = EFieldAlignment.DEFAULT;
      }
      final String title = extractor.getBString();
      String columnID = "";
      // The column ID is in the stream only when the session supports protocol version 8.1;
      // otherwise nothing is read and the ID stays empty.
      if(extractor.getSessionInfo().isProtocolSupportedAtVersion(8, 1)){
        columnID = extractor.getBString();
      }
      final ColumnDefinition columnDefinition = new ColumnDefinition(eColumnType, eDateFormat,
          bFourDigitYear, eWidgetType, displayLength, fieldLength, eColumnAlignment,
          title);
      columnDefinition.setColumnID(columnID);
      columnDefinitions.add(columnDefinition);
    }
    final int listBoxArraySize = extractor.getWord();

    return new DefineListColumnsHint(fieldNumber, recordNumber, columnDefinitions, listBoxArraySize);
  }

  @Override
  public IHint build(final Object... args) throws HintFactoryException {
    // With no arguments an empty hint is returned; otherwise args must be an Integer, an Integer,
    // a ColumnDefinitions and an Integer in that order, and any mismatch or short array becomes a
    // HintFactoryException.
    if(args==null || args.length==0) return new DefineListColumnsHint();
    int i = 0;
    IHint hint = null;
    try {
      hint = new DefineListColumnsHint(((Integer)args[i++]).intValue(), ((Integer)args[i++]).intValue(), (ColumnDefinitions)args[i++], ((Integer)args[i++]).intValue());
    }
    catch (final Exception e) {
      throw new HintFactoryException("Failed to build "+this.getHint()+" Hint");
    }
    return hint;
  }

}
