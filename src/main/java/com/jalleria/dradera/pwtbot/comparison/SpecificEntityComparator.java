/*
 * Base for comparators that check one kind of screen entity property by property. compare makes
 * the actual entity visit this object. A subclass overrides the visit for its entity type and
 * calls the protected compare helpers. Those helpers notify the listener and append a located
 * difference to the Differences passed in. The target Differences lives in a field only while
 * compare runs, and the location info set beforehand supplies location and window level to each
 * recorded difference, so one instance handles one comparison at a time.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IButton;
import com.jalleria.dradera.openclient.abstractmodel.IChart;
import com.jalleria.dradera.openclient.abstractmodel.ICheckbox;
import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.IExpander;
import com.jalleria.dradera.openclient.abstractmodel.IFrame;
import com.jalleria.dradera.openclient.abstractmodel.IIcon;
import com.jalleria.dradera.openclient.abstractmodel.ILine;
import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.ILocationInfo;
import com.jalleria.dradera.pwtbot.comparison.diff.IntegerDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.StringDifference;

public abstract class SpecificEntityComparator implements ISpecificEntityComparator, IScreenVisitor
{
    // _____________________________________________________________________________
    
	protected IComparisonListener listener;

	// _____________________________________________________________________________
    
	protected ILocationInfo location;
	
	// _____________________________________________________________________________
	
	public void setComparisonListener( IComparisonListener listener )
	{
		// Optional, because comparing() checks it for null before each notification.
		this.listener = listener;
	}

	// _____________________________________________________________________________
	
	public void setLocationInfo( ILocationInfo location )
	{
		// Must be set before compare whenever a difference can be recorded, since the helpers read
		// getLocation and getWindowLevel from it without a null check.
		this.location = location;
	}

	// _____________________________________________________________________________
	
	protected Differences diffs; 
	
	// _____________________________________________________________________________
	
	public void compare (IVisitableScreenEntity actual, Differences diffs)
	{
		// diffs is valid only during the visit: the helpers add to it, and it is cleared
		// afterwards so this object keeps no reference to the caller's collection.
		this.diffs = diffs;
		// The visit's return value is ignored. If actual is of a type the subclass does not
		// override, the default visit runs and nothing is compared.
		actual.acceptScreenVisitor( this );
		this.diffs = null;
	}

	// _____________________________________________________________________________
	
	public Object visitButton( IButton button )
	{
		// Defaults return null and compare nothing; subclasses override the visit for the entity
		// type they handle.
		return null;
	}

	// _____________________________________________________________________________
	
	public Object visitChart( IChart chart )
	{
		return null;
	}

	// _____________________________________________________________________________
	
	public Object visitCheckbox( ICheckbox checkbox )
	{
		return null;
	}

	// _____________________________________________________________________________
	
	public Object visitCombobox( ICombobox combobox )
	{
		return null;
	}

	// _____________________________________________________________________________
	
	public Object visitEmbeddedObject( IEmbeddedObject object )
	{
		return null;
	}

	// _____________________________________________________________________________
	
	public Object visitFrame( IFrame frame )
	{
		return null;
	}

	// _____________________________________________________________________________
	
	public Object visitIcon( IIcon icon )
	{
		return null;
	}

	// _____________________________________________________________________________
	
	public Object visitLine( ILine line )
	{
		return null;
	}

	// _____________________________________________________________________________
	
	public Object visitListbox( IListBox listbox )
	{
		return null;
	}

	// _____________________________________________________________________________
	
	public Object visitPagingArea( IPagingArea pagingarea )
	{
		return null;
	}

	// _____________________________________________________________________________
	
	public Object visitRadioGroup( IRadioGroup radiogroup )
	{
		return null;
	}

	// _____________________________________________________________________________
	
	public Object visitSlider( ISlider slider )
	{
		return null;
	}

	// _____________________________________________________________________________
	
	public Object visitSpinner( ISpinner spinner )
	{
		return null;
	}

	// _____________________________________________________________________________
	
	public Object visitStaticText( IStaticText statictext )
	{
		return null;
	}

	// _____________________________________________________________________________
	
	public Object visitTextField( ITextField textfield )
	{
		return null;
	}

	// _____________________________________________________________________________
	
	public Object visitExpander( IExpander expander )
	{
		return null;
	}

	// _____________________________________________________________________________
	
	// methods for use by derived classes
	
	protected void comparing()
	{
		// Called once per compared property, whether or not the values differ.
		// StaticTextComparator's four checks, for example, give four calls.
		if ( listener != null )
		{
			listener.comparing();
		}
	}

	// _____________________________________________________________________________
	
	protected void compare( boolean expected, boolean actual, EDifferenceType type )
	{
		comparing();
		
		// Only a mismatch is recorded, and it is recorded as text: true against false becomes a
		// StringDifference of "true" and "false".
		if ( expected != actual )
		{
			diffs.add( new StringDifference( Boolean.toString( expected ),
			                                 Boolean.toString( actual ),
			                                 location.getLocation(),
			                                 location.getWindowLevel(),
			                                 type ) );
		}
	}
	
	// _____________________________________________________________________________
	
	protected void compare( char expected, char actual, EDifferenceType type )
	{
		comparing();
		
		if ( expected != actual )
		{
			// A char mismatch is also recorded as text, as one-character strings such as "a"
			// against "b".
			diffs.add( new StringDifference( Character.toString( expected ),
			                                 Character.toString( actual ),
			                                 location.getLocation(),
			                                 location.getWindowLevel(),
			                                 type ) );
		}
	}
	
	// _____________________________________________________________________________
	
	protected void compare( String expected, String actual, EDifferenceType type )
	{
		comparing();
		// Unlike the other helpers, the result always reaches diffs.add: StringComparison.compare
		// returns null when both strings are null or equal, and a located StringDifference
		// otherwise.
		diffs.add( StringComparison.compare( expected, actual, location, type ) );
		
	}
	
	// _____________________________________________________________________________
	
	protected void compare( int expected, int actual, EDifferenceType type )
	{
		comparing();
		
		// Recorded as an IntegerDifference, which keeps the numbers rather than text.
		if ( expected != actual )
		{
			diffs.add( new IntegerDifference( expected,
			                                  actual,
			                                  location.getLocation(),
			                                  location.getWindowLevel(),
			                                  type ) );
		}
	}
	
	// _____________________________________________________________________________
	
	protected void compare( Enum<?> expected, Enum<?> actual, EDifferenceType type )
	{
	    comparing();
	    
	    // Reference comparison is enough for enum constants and also covers null, so null against
	    // null adds nothing.
	    if( expected != actual )
		{
		    // A null side is written as the text null, so null against a constant X reads null
		    // versus X.
		    String exp = ( expected != null ? expected.toString(): "null" );
		    String act = ( actual != null ? actual.toString(): "null" );
		    
            diffs.add( new StringDifference( exp,
                                             act,
                                             location.getLocation(),
                                             location.getWindowLevel(),
                                             type ) );
		}
	}
}
