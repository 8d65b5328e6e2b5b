/*
 * Records a requested window size in lines and columns for visitors to act on.
 */
package com.jalleria.dradera.openclient.hints;

public class ResizeWindowHint implements IHint {

    public static final String NAME = "ResizeWindowHint";

    public static final String NUM_LINES = "numLines";

    public static final String NUM_COLS = "numCols";

    public static final String COMMAND_STRING = "commandStirng";

    private int numLines;

    private int numCols;

    /**
     * Leaves both sizes zero.
     */
    ResizeWindowHint() {

    }

    /**
     * Parameter order is lines then columns, even though columns is assigned first; the order of
     * the assignments has no effect.
     */
    ResizeWindowHint(int nLines, int nCols) {
        numCols = nCols;
        numLines = nLines;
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

    @Override
    public void accept(IHintVisitor visitor) {
        visitor.visit(this);
    }
}
