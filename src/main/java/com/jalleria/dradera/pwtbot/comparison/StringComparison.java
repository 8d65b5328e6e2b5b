package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.HeadingDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.ILocationInfo;
import com.jalleria.dradera.pwtbot.comparison.diff.StringDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.UnlocatedDifference;

/**
 * Null-aware string comparison helpers; each overload chooses which kind of difference is built.
 */
public class StringComparison
{
	/**
	 * <p>Compare two strings.</p>
	 * <p>This method applies some nullity logic, and then uses  
	 * {@link #buildDiff(String, String, ILocationInfo, EDifferenceType)} to generate
	 * a suitable difference if the two parameters are different.</p>
	 * @param expected The "expected" string in the comparison.
	 * @param actual The "actual" string in the comparison.
	 * @return One of:<br>
	 *          A {@link StringDifference} describing the differences between 
	 *          the strings.<br>
	 *          <code>null</code> if the two strings are the same - ie both
	 *          <code>null</code> or with equivalent content.
	 */
    public static IDifference compare( String expected,
                                              String actual,
                                              ILocationInfo locationInfo,
                                              EDifferenceType type )
{
    IDifference diff = null;
    
    // equals is called on expected only when it is non-null; the actual value may still be null,
    // which counts as a difference.
    if ( expected != null )
    {
        if ( expected.equals( actual ) == false )
        {
            diff = buildDiff( expected, actual, locationInfo, type );

        }
    }
    else
    {
        // Here expected is null, so this is true only when actual is non-null.
        if ( expected != actual )
        {
            diff = buildDiff( expected, actual, locationInfo, type );
        }
    }

    return diff;
}
    
    /**
     * <p>Compare two strings.</p>
     * <p>This method applies some nullity logic, and then uses  
     * {@link #buildDiff(String, String, EDifferenceType)} to generate
     * a suitable difference if the two parameters are different.</p>
     * @param expected The "expected" string in the comparison.
     * @param actual The "actual" string in the comparison.
     * @return One of:<br>
     *          An {@link UnlocatedDifference} describing the differences between 
     *          the strings.<br>
     *          <code>null</code> if the two strings are the same - ie both
     *          <code>null</code> or with equivalent content.
     */
    public static IDifference compare( String expected,
                                              String actual,
                                              EDifferenceType type )
    {
        IDifference diff = null;
        
        if ( expected != null )
        {
            if ( expected.equals( actual ) == false )
            {
                diff = buildDiff( expected, actual, type );
    
            }
        }
        else
        {
            if ( expected != actual )
            {
                diff = buildDiff( expected, actual, type );
            }
        }

        return diff;
    }
    
    /**
     * <p>Compare two strings.</p>
     * <p>This method applies some nullity logic, and then uses  
     * {@link #buildDiff(String, String, EDifferenceType, int)} to generate
     * a suitable difference if the two parameters are different.</p>
     * @param expected The "expected" string in the comparison.
     * @param actual The "actual" string in the comparison.
     * @return One of:<br>
     *          A {@link HeadingDifference} describing the differences between 
     *          the strings.<br>
     *          <code>null</code> if the two strings are the same - ie both
     *          <code>null</code> or with equivalent content.
     */
    public static IDifference compare( String expected,
                                              String actual,
                                              EDifferenceType type,
                                              int index )
    {
        // The index goes unchanged into the HeadingDifference; this method does no range check on
        // it.
        IDifference diff = null;
        
        if ( expected != null )
        {
            if ( expected.equals( actual ) == false )
            {
                diff = buildDiff( expected, actual, type, index );
    
            }
        }
        else
        {
            if ( expected != actual )
            {
                diff = buildDiff( expected, actual, type, index );
            }
        }

        return diff;
    }

    /**
     * <p>Construct a {@link IDifference} from two strings and 
     * the comparison location & window level values.</p>
     * @param expected The "expected" string value.
     * @param actual The "actual" string value.
     * @param locationInfo The location & window level in the parsed Host Screen. 
     * @return An initialized {@link StringDifference} object.
     */
    static IDifference buildDiff( String expected, String actual, ILocationInfo locationInfo, EDifferenceType type )
    {
        // locationInfo must be non-null, since both its location and window level are read.
        return new StringDifference( expected,
                                     actual,
                                     locationInfo.getLocation(),
                                     locationInfo.getWindowLevel(), 
                                     type );
    }
    
    /**
     * <p>Construct a {@link IDifference} from two strings.</p>
     * @param expected The "expected" string value.
     * @param actual The "actual" string value.
     * @return An initialized {@link UnlocatedDifference} object.
     */
    static IDifference buildDiff( String expected, String actual, EDifferenceType type )
    {
        return new UnlocatedDifference( expected,
                                        actual,
                                        type );
    }
    
    /**
     * <p>Construct a {@link IDifference} from two strings.</p>
     * @param expected The "expected" string value.
     * @param actual The "actual" string value.
     * @return An initialized {@link HeadingDifference} object.
     */
    static IDifference buildDiff( String expected, String actual, EDifferenceType type, int index )
    {
        return new HeadingDifference( expected,
                                      actual,
                                      type, 
                                      index
                                      );
    }    
}
