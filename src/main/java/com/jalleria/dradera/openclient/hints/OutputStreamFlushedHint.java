package com.jalleria.dradera.openclient.hints;

/**
 * Concrete implementation of Hint providing information that the DradeRa engine has flushed
 *
 */
public class OutputStreamFlushedHint implements IHint {

	public static final String NAME = "OutputStreamFlushedHint";
	/**
	 * Key for the PAINT_FLAG
	 */
	public static final String PAINT_FLAG = "paintFlag";

	/**
	 * False when built through the no-argument constructor.
	 */
	private boolean paintFlag;
	
	/**
	 * Leaves paintFlag false, the result of a build with no arguments.
	 */
	OutputStreamFlushedHint() {
		/*
		 * Do not change to public - this is restricted via the factory / producer and hints controller
		 */
	}
	
	/**
	 * 
	 * Constructs an OutputStreamFlushedHint
	 * @param paintFlag the paint flag
	 * 
	 */
	OutputStreamFlushedHint(final boolean paintFlag) {
		this.paintFlag = paintFlag;
	}

	/**
	 * @see com.jalleria.dradera.openclient.hints.IHint#accept(com.jalleria.dradera.openclient.hints.IHintVisitor)
	 */
	@Override
	public void accept(final IHintVisitor visitor) {
		visitor.visit(this);
	}

	/**
	 * @return the paintFlag
	 */
	public boolean isPaintFlag() {
		return paintFlag;
	}

	
}
