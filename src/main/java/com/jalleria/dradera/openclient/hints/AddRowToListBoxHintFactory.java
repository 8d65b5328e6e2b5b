package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.definitions.FieldDefinition;

/**
 * Hint (108) Add one or more rows of data to a list box
 *          fieldNumber  – word => The Field Ordinal
 *          numberRows - the number of rows to display
 *          listBoxCells – 2 dimensional array Variable length wstring list containing the list box row
 *                              data
 */
public class AddRowToListBoxHintFactory extends HintWithDataFactory
{

	AddRowToListBoxHintFactory() {
		super(EHint.eAddRowToListBox);
	}

	@Override
	protected IHint createHintFromExtractor(HintElementExtractor dataExtractor) throws HintFactoryException {
		// Read order is fixed by the wire format: field number, paging record number, then record
		// count, each a word.
		int fieldNumber = dataExtractor.getWord();
		int pagingRecordNumber = dataExtractor.getWord();
		int numRecords = dataExtractor.getWord();
		String cellValue = null;
		String cellImage = null;
		ListBoxRow listBoxRow = new ListBoxRow();

		// With a record count of zero, no cells are read and one wstring is consumed so the
		// extractor stays aligned.
		if (numRecords > 0) {
			// Every remaining byte is taken as cell data, so the cell count comes from the payload
			// length, not numRecords.
			while (dataExtractor.hasBytes()) {
				cellValue = dataExtractor.getWString();
				cellImage = null;
				int peek = dataExtractor.peekByte();
				// A 0x15 byte ends a cell with no properties; any other byte starts extended
				// property data holding the cell graphic.
				if (peek != ForwardHintsConstants.PROPERTY_DONE) // Field Properties following
				{

					FieldDefinition field = new FieldDefinition();
					ExtendedPropertyData epd = field.getProperties().getExtendedPropertyData();
					epd.load(dataExtractor);
					cellImage = field.getProperties().getGraphic();
				} else {
					// Consumes the 0x15 marker so the next cell value starts at the right byte.
					dataExtractor.getByte();
				}

				// Cells are built with an empty second field and a null image unless properties
				// supplied a graphic.
				ListBoxCell listBoxCell = new ListBoxCell(cellValue, "", cellImage);
				listBoxRow.add(listBoxCell);
			}

		} else {
			dataExtractor.getWString();
		}

		return new AddRowToListBoxHint(fieldNumber, pagingRecordNumber, listBoxRow);
	}

	@Override
	public IHint build(Object... args) throws HintFactoryException
	{
		if( null != args && 0 !=  args.length )
		{

			int i = 0;
			AddRowToListBoxHint hint = null;
			try
			{
				// Arguments must be Integer, Integer, ListBoxRow in that order; a wrong type or
				// too few arguments becomes HintFactoryException.
				hint = new AddRowToListBoxHint((Integer)args[i++],(Integer)args[i++],(ListBoxRow)args[i++]);
			}
			catch( Exception e )
			{
				throw new HintFactoryException("Failed to build "+getHint()+" Hint");
			}
			return hint; 
		}
		else
		{
			return new AddRowToListBoxHint(); 
		}
	}
}
