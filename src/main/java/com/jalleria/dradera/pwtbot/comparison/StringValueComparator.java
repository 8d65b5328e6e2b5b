/*
 * Null-aware string equality for subclasses: returns null when both strings are equal or both null
 * (null matches only null), and otherwise whatever buildDifference makes from the pair.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;

public abstract class StringValueComparator extends BaseComparator
{
	protected IDifference compare( String expected, String actual )
	{
	    IDifference result;

	    if ( expected != null )
	    {
	        result = ( expected.equals( actual ) ? null : buildDifference( expected, actual ) );
	    }
	    else
	    {
	        result = ( expected == actual ? null : buildDifference( expected, actual ) );
	    }

	    return result;
	}

	protected abstract IDifference buildDifference( String expected, String actual );
}
