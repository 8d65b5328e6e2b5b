/*
 * Picks a type-specific entity comparator by visiting the expected screen entity, then runs that
 * comparator against the actual entity. Every visit method here returns null, so this class on its
 * own produces no comparator and adds no differences. Subclasses override the visit for their
 * entity type to return an ISpecificEntityComparator built around the expected entity. The
 * listener and location info held here are handed to each comparator created. The location info
 * must therefore be set before compare whenever a difference can be recorded.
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
import com.jalleria.dradera.pwtbot.comparison.diff.ILocationInfo;

public class SpecificComparator implements IEntityMultiPropertyComparator, IScreenVisitor
{
	protected ILocationInfo locationInfo;
	protected IComparisonListener listener; 

	public void setLocationInfo( ILocationInfo location )
	{
		locationInfo = location;
	}

	public void setComparisonListener( IComparisonListener listener )
	{
		this.listener = listener;
	}

	public void compare( IVisitableScreenEntity expected, IVisitableScreenEntity actual, Differences diffs )
	{
		// Nothing is compared, and no difference recorded, when both arguments are the same
		// reference or either is null.
		if ( expected != actual && expected != null && actual != null )
		{
			// The visit result is cast, so an overriding visit must return an
			// ISpecificEntityComparator or null; anything else throws ClassCastException.
			ISpecificEntityComparator comp = (ISpecificEntityComparator)expected.acceptScreenVisitor( this );
			// Null means no comparator exists for the expected entity's type, so nothing is
			// compared.
			if ( comp != null )
			{
			    comp.setComparisonListener( this.listener );
			    comp.setLocationInfo( locationInfo );
				comp.compare( actual, diffs );
			}
		}
	}

	/**
	 * Each visit defaults to null; a subclass overrides only the types it handles.
	 */
	public Object visitButton( IButton button )
	{
		return null;
	}

	public Object visitChart( IChart chart )
	{
		return null;
	}

	public Object visitCheckbox( ICheckbox checkbox )
	{
		return null;
	}

	public Object visitCombobox( ICombobox combobox )
	{
		return null;
	}

	public Object visitEmbeddedObject( IEmbeddedObject object )
	{
		return null;
	}

	public Object visitFrame( IFrame frame )
	{
		return null;
	}

	public Object visitIcon( IIcon icon )
	{
		return null;
	}

	public Object visitLine( ILine line )
	{
		return null;
	}

	public Object visitListbox( IListBox listbox )
	{
		return null;
	}

	public Object visitPagingArea( IPagingArea pagingarea )
	{
		return null;
	}

	public Object visitRadioGroup( IRadioGroup radiogroup )
	{
		return null;
	}

	public Object visitSlider( ISlider slider )
	{
		return null;
	}

	public Object visitSpinner( ISpinner spinner )
	{
		return null;
	}

	public Object visitStaticText( IStaticText statictext )
	{
		return null;
	}

	public Object visitTextField( ITextField textfield )
	{
		return null;
	}

    public Object visitExpander( IExpander expander )
    {
        return null;
    }
}
