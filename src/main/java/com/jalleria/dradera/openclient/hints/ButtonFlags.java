/*
 * Decodes a button flags integer into named booleans once, in the constructor, while keeping the
 * raw value available. No method here changes the fields after construction.
 */
package com.jalleria.dradera.openclient.hints;

public class ButtonFlags
{

	public static final String NAME = "ButtonFlags";
	public static final String VALUE = "buttonFlagsValue";
	public static final String PERSISTENT = "isFormatPersistant";
	public static final String LABEL_VARIABLE = "isIconLabelVariable";
	public static final String NAME_VARIABLE = "isIconNameVariable";
	public static final String FORMAT_ICON = "isFormatIcon";
	public static final String SUPPRESS_LABEL = "isSuppressLabel";
	public static final String FORMAT_BUTTON = "isFormatButton";
	public static final String FORMAT_URL = "isFormatURL";
	public static final String FORMAT_PAGING_RECORD = "isFormatPerPagingRecord";
	public static final String FORMAT_EXPANDER = "isFormatExpander";

	private int buttonFlagsValue;
	private boolean formatPersistent;
	private boolean iconLabelVariable;
	private boolean iconNameVariable;
	private boolean formatIcon;
	private boolean suppressLabel;
	private boolean formatButton;
	private boolean formatURL;
	private boolean formatPerPagingRecord;
	private boolean formatExpander;

	public ButtonFlags(int flagsValue)
	{
		this.buttonFlagsValue = flagsValue;
		// This must follow the assignment, because the decoder reads buttonFlagsValue; if the two
		// lines were swapped, every flag would be computed from zero and be false.
		updateButtonFlagsBooleans();
	}

	public int getButtonFlagsValue()
	{
		return buttonFlagsValue;
	}

	public boolean isFormatPersistent()
	{
		return formatPersistent;
	}

	public boolean isIconLabelVariable()
	{
		return iconLabelVariable;
	}

	public boolean isIconNameVariable()
	{
		return iconNameVariable;
	}

	public boolean isFormatIcon()
	{
		return formatIcon;
	}

	public boolean isSuppressLabel()
	{
		return suppressLabel;
	}

	public boolean isFormatButton()
	{
		return formatButton;
	}

	public boolean isFormatURL()
	{
		return formatURL;
	}

	public boolean isFormatPerPagingRecord()
	{
		return formatPerPagingRecord;
	}

	public boolean isFormatExpander()
	{
		return formatExpander;
	}

	/**
	 * Each flag tests one bit with a mask. For example, 0x84 sets bits 2 and 7, so
	 * formatPersistent and formatButton become true and the rest false. Bits 0, 1, 10, 11 and
	 * those above 12 are ignored, and 0x1000 is bit 12, formatExpander.
	 */
	private void updateButtonFlagsBooleans()
	{
		// Bitwise (0x4) 0x8, 0x10, 0x20, 0x40, 0x80, 0x100, 0x200, 0x1000
		formatPersistent = (this.buttonFlagsValue & (1 << 2)) == (1 << 2);
		iconLabelVariable = (this.buttonFlagsValue & (1 << 3)) == (1 << 3);
		iconNameVariable = (this.buttonFlagsValue & (1 << 4)) == (1 << 4);
		formatIcon = (this.buttonFlagsValue & (1 << 5)) == (1 << 5);
		suppressLabel = (this.buttonFlagsValue & (1 << 6)) == (1 << 6);
		formatButton = (this.buttonFlagsValue & (1 << 7)) == (1 << 7);
		formatURL = (this.buttonFlagsValue & (1 << 8)) == (1 << 8);
		formatPerPagingRecord = (this.buttonFlagsValue & (1 << 9)) == (1 << 9);
		formatExpander = (this.buttonFlagsValue & (1 << 12)) == (1 << 12);
	}

}
