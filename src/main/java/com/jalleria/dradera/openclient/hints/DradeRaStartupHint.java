package com.jalleria.dradera.openclient.hints;

/**
 * Startup details sent by the server: screen size and the hint version.
 */
public class DradeRaStartupHint implements IHint {

	public static final String NAME = "DradeRaStartupHint";
	public static final String NUMBER__OF_LINES = "numLines";
	public static final String NUMBER__OF_COLUMNS = "numCols";
	public static final String HINT_VERSION = "hintVersion";
	
	private int numLines;
	private int numCols;
	private int hintVersion;

	/**
	 * Leaves every field 0, the result of a build with no arguments.
	 */
	DradeRaStartupHint() {
		/*
		 * Do not change to public - this is restricted via the factory / producer and hints controller
		 */
	}
	
	/**
	 * Constructs a DradeRaStartupHint
	 * @param nLines number of lines
	 * @param nCols number of columns
	 * @param hintVer hint version
	 */
	DradeRaStartupHint(final int nLines, final int nCols, final int hintVer) {
		this.numCols = nCols;
		this.numLines = nLines;
		this.hintVersion = hintVer;
	}

	/**
	 * @return the numLines
	 */
	public int getNumLines() {
		return numLines;
	}

	/**
	 * @return the numCols
	 */
	public int getNumCols() {
		return numCols;
	}

	/**
	 * @return the hintVersion
	 */
	public int getHintVersion() {
		return hintVersion;
	}

	@Override
	public void accept(final IHintVisitor visitor) {
		visitor.visit(this);
	}

}
