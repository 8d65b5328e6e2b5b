package com.jalleria.dradera.openclient.hints;

/**
 * Hint (125) Bitmap filename for field changed
 *          fieldNumber  – word => The Field Ordinal
 *          pagingRecordNumber –
 *          fileName – bstring containing the filename of the bitmap 
 **/
public class BitmapFilenameChangedHint implements IHint {
	public static final String NAME = "BitmapFilenameChangedHint";
	public static final String FIELD_NUMBER = "fieldNumber";
	public static final String PAGING_RECORD_NUMBER = "pagingRecordNumber";
	public static final String FILE_NAME = "fileName";
	
	/**
	 * Field ordinal of the target field, read as a word.
	 */
	private int fieldNumber;
	private int pagingRecordNumber;
	/**
	 * The wire value is a bstring, so at most 255 characters.
	 */
	private String fileName;

	BitmapFilenameChangedHint()
	{
		// empty for builder		
	}

	/**
	 * Arguments are stored as given; a null file name is kept.
	 */
	BitmapFilenameChangedHint(int fieldNumber, int pageNumber, String fileName) {
		this.fieldNumber = fieldNumber;
		this.pagingRecordNumber = pageNumber;
		this.fileName = fileName;
	}

	@Override
	public void accept(IHintVisitor v) {
		v.visit(this);
	}

	public int getFieldNumber() {
		return fieldNumber;
	}

	public String getFileName() {
		return fileName;
	}

	public int getPagingRecordNumber() {
		return pagingRecordNumber;
	}

}
