package com.jalleria.dradera.openclient.statemachine;

/**
 * <P>
 * This class represents an instruction to sort the specified column on a column list. The fields. First is the most
 * significat column and Second the next column.
 * A -1 in the Second field indicates that only one column is to be sorted.
 */
public class ColumnSortInfoAction implements IVisitableEventAction {

	/**
	 * The most significant column to sort on
	 */
	int		first;

	/**
	 * The next column to sort on, or a value of -1 to sort on the single column identified by first.
	 */
	int		second;

	boolean	doWaitForInput;

	/**
	 * The constructors without a second column store -1, so isDouble returns false.
	 */
	public ColumnSortInfoAction(int fieldNumber) {
		this(fieldNumber, -1, false);
	}

	public ColumnSortInfoAction(int fieldNumber, boolean doWaitForInput) {
		this(fieldNumber, -1, doWaitForInput);
	}

	public ColumnSortInfoAction(int firstFieldNumber, int secondFieldNumber) {
		this.first = firstFieldNumber;
		this.second = secondFieldNumber;
		this.doWaitForInput = false;
	}

	public ColumnSortInfoAction(int firstFieldNumber, int secondFieldNumber, boolean doWaitForInput) {
		this.first = firstFieldNumber;
		this.second = secondFieldNumber;
		this.doWaitForInput = doWaitForInput;
	}

	/**
	 * Returns the int column number autoboxed to an Integer.
	 */
	public Object getFirst() {
		return this.first;
	};

	public Object getSecond() {
		return this.second;
	}

	/**
	 * True only when a second sort column was given, meaning any value other than -1.
	 */
	public boolean isDouble() {
		return this.second != -1;
	}

	public boolean isWaitForInput() {
		return this.doWaitForInput;
	}

	@Override
	public void accept(IEventActionVisitor v) throws Exception {
		v.visit(this);

	}

}
