/*
 * Produces a TRACE difference naming both entities whenever both are present, without judging
 * whether they match.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.EntityNamer;
import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.ILocationInfo;
import com.jalleria.dradera.pwtbot.comparison.diff.StringDifference;

public class TraceComparator implements IEntityComparator
{
	public IDifference compare( IVisitableScreenEntity expected, IVisitableScreenEntity actual )
	{
		IDifference diff = null;
	
		if ( expected != null && actual != null )
		{
			// The expected entity must implement ILocatedScreenEntity or the cast throws
			// ClassCastException; its row and column become the location.
			IntegerPair loc = new IntegerPair( ((ILocatedScreenEntity)expected).getRow(), ((ILocatedScreenEntity)expected).getCol() );
			// Created even when the two names are equal, and the window level is always 0.
			diff = new StringDifference( EntityNamer.NAMER.name( expected ), EntityNamer.NAMER.name( actual ), loc, 0, EDifferenceType.TRACE );
		}
		
		return diff;
	}

	/**
	 * Location info and listener are ignored.
	 */
	public void setLocationInfo( ILocationInfo location )
	{
	}

	public void setComparisonListener( IComparisonListener listener )
	{
	}
}
