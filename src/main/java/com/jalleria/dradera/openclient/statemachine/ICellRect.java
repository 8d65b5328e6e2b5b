package com.jalleria.dradera.openclient.statemachine;

/**
 * A character-cell rectangle, measured in lines and columns.
 */
public interface ICellRect {
    /**
     * Results of intersectState; NONE is 0, so an unset int reads as no intersection.
     */
    static public final int INTERSECT_NONE = 0;
    static public final int INTERSECT_EQUALS = 1;
    static public final int INTERSECT_INSIDE = 2;
    static public final int INTERSECT_OUTSIDE = 3;
    static public final int INTERSECT_BEFORE = 4;
    static public final int INTERSECT_AFTER = 5;
    /**
     * Retrieves the line number
     * @return the line number
     */
    public int getLineNumber(); 
    
    /**
     * Retrieves the column number
     * @return the column number
     */
    public int getColumnNumber();
    
    /**
     * Retrieves the length of the box in characters
     * @return the length of the box
     */
    public int getLength();
    
    /**
     * Retrieves the height of the box in characters
     * @return the height of the box in characters
     */
    public int getHeight();
    
    /**
     * Checks whether the box intersects this rect
     * @param test the box to test
     * @return true if the two rects intersect.
     */
    public boolean intersects(ICellRect test);
    
    /**
     * Checks how the box intersects this rect.
     * @param test the box to test
     * @return one of:
     * <br>ICellRect.INTERSECT_NONE
     * <br>ICellRect.INTERSECT_BEFORE
     * <br>ICellRect.INTERSECT_EQUALS
     * <br>ICellRect.INTERSECT_INSIDE
     * <br>ICellRect.INTERSECT_OUTSIDE
     * <br>ICellRect.INTERSECT_AFTER
     */
    public int intersectState(ICellRect test);
    public int getTop();
    public int getLeft();
    public int getBottom();
    public int getRight();
}
