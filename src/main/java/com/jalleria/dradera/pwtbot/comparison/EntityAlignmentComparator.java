/*
 * Compares the field alignment of two located entities. getLocatedProperty reads each alignment
 * through the visitor, and doCompare reports a mismatch as a StringDifference of type ALIGNMENT at
 * the current location and window level.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.hints.EFieldAlignment;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.StringDifference;

public class EntityAlignmentComparator extends LocatedComparator
{
	@Override
	protected IDifference doCompare(IVisitableScreenEntity expected, IVisitableScreenEntity actual)
	{
		EFieldAlignment expectedAlignment = (EFieldAlignment) expected.acceptScreenVisitor( this );
		EFieldAlignment actualAlignment = (EFieldAlignment) actual.acceptScreenVisitor( this );
		
		IDifference diff = null;
		// Enum constants are singletons, so an identity check is enough. A null on one side and a
		// value on the other counts as a difference; two nulls do not.
		if ( expectedAlignment != actualAlignment ) {
			diff = new StringDifference( toString( expectedAlignment ),
					toString( actualAlignment ), locationInfo.getLocation(), locationInfo.getWindowLevel(),
					EDifferenceType.ALIGNMENT );
		}

		return diff;
	}

	protected Object getLocatedProperty( ILocatedScreenEntity entity )
	{
		return entity.getAlignment();
	}
	
	/**
	 * Null becomes the text "null", so a missing alignment still reads clearly in the reported
	 * difference.
	 */
	String toString( EFieldAlignment align )
	{
		return align == null ? "null" : align.toString();
	}

}
