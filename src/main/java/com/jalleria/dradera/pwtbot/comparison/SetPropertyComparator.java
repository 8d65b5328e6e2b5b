/*
 * Compares the property-setting events of two change logs by pairing the n-th SetPropertyEvent of
 * the expected log with the n-th of the actual log. A count mismatch is reported as a SIZE
 * difference. Each matched pair goes through the inherited compare. doCompare(IChangeEvent,
 * IChangeEvent) visits both events, and visit(SetPropertyEvent) files each one into a slot chosen
 * by the shared context field. The slots are then read back to compare property name and value at
 * the expected object's row and column. Results build up in the inherited results field, so one
 * instance serves one comparison at a time.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.change.TemplateGroupActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.TemplateNameActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SetPropertyEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TemplateNameChangeEvent;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.UnlocatedDifference;

import java.util.Iterator;
import java.util.List;

public class SetPropertyComparator extends ModelActivityComparator
{
    public SetPropertyComparator()
    {
        // One slot per EContext constant, indexed by ordinal, so the expected and actual events
        // can sit side by side.
        comparisonEvents = new SetPropertyEvent[EContext.values().length];        
    }
    
    @Override
    public Differences doCompare( IAbstractModel expected, IAbstractModel actual )
	{
        // A fresh Differences for each call. The expected and actual parameters are not read; the
        // logs come from the inherited expectedLog and actualLog fields.
        results = new Differences();
        
        EContext.valueOf( "actual" );
        
        // TBD: maybe issue an appropriate message if either object is null
		if ( expectedLog != null && actualLog != null )
		{
		    // Both logs are filtered with SetPropertyEvent as the type, and the PropertyCount
		    // texts below use the sizes of these filtered lists.
		    List<IChangeEvent> f_expected = filterEvents( expectedLog, SetPropertyEvent.class );
            List<IChangeEvent> f_actual = filterEvents( actualLog, SetPropertyEvent.class );
            
		    // if the comparison failed the count will be different
		    Iterator<IChangeEvent> i_actual = f_actual.iterator();

		    // Pairs events by position. A pair whose runtime classes differ is skipped and records
		    // no difference.
		    for( IChangeEvent ece : f_expected )
            {
                if ( i_actual.hasNext() )
                {
                    IChangeEvent ace = i_actual.next();
                    if ( ece.getClass().equals( ace.getClass() ) )
                    {
                        // doCompare switches context to actual, so it has to be set back to
                        // expected before each pair; visit uses it to pick the expected slot.
                        context = EContext.expected;
                        // results is replaced by the value compare returns rather than appended
                        // to.
                        results = compare( ece, ace );
                    }
                }
                else
                {
                    // Runs once for every expected event that has no actual partner, so 5 expected
                    // against 3 actual adds two SIZE differences, each reading PropertyCount=5
                    // against PropertyCount=3.
                    if ( listener != null )
                    {
                        listener.comparing();
                    }
                    
                    String s1 = "PropertyCount=" + f_expected.size();
                    String s2 = "PropertyCount=" + f_actual.size();
                    
                    results.add( new UnlocatedDifference( s1, s2, EDifferenceType.SIZE ) );
                }
            }
		    
		    // Surplus actual events are reported once in total: 3 expected against 5 actual yields
		    // a single SIZE difference.
		    if ( i_actual.hasNext() )
		    {
		        if ( listener != null )
                {
                    listener.comparing();
                }
        
                String s1 = "PropertyCount=" + f_expected.size();
                String s2 = "PropertyCount=" + f_actual.size();
        
                results.add( new UnlocatedDifference( s1, s2, EDifferenceType.SIZE ) );
		    }
		}
		
		return results;
	}
    
    /**
     * Holds the last event visited in each context; each new pair overwrites it.
     */
    private SetPropertyEvent[] comparisonEvents;

    @Override
    public void visit( SetPropertyEvent ev )
    {
        // The slot follows the current context, so context must be set before accept dispatches
        // here.
        int i = context.ordinal();
        comparisonEvents[ i ] = ev;
    }

    /**
     * This visit and the next two do nothing, leaving comparisonEvents unchanged.
     */
    @Override
    public void visit( TemplateNameChangeEvent ev )
    {
        // not implemented
    }

    @Override
    public void visit( TemplateNameActivity activity )
    {
        // not implemented
    }

    @Override
    public void visit( TemplateGroupActivity activity )
    {
        // not implemented
    }

    @Override
    protected Differences doCompare( IChangeEvent ece, IChangeEvent ace )
    {
        int actualIndex = EContext.actual.ordinal();
        int expectedIndex = EContext.expected.ordinal();
        
        ece.accept( this );

        // Location and window level come from the expected event's embedded object only.
        IEmbeddedObject object = comparisonEvents[ expectedIndex ].getEmbeddedObjectDescriptor();
        int windowLevel = getWindowLevel( object.getId() );
        IntegerPair location = new IntegerPair( object.getRow(), object.getCol() );
        
        
        // Routes the next visit into the actual slot; context is still actual on return.
        this.context = EContext.actual;
        ace.accept( this );

        // From here on, context names this local String rather than the inherited field. It labels
        // the name comparison with the object's ProgID.
        String context = object.getProgID();     
        String eName = comparisonEvents[ expectedIndex ].getName();
        String aName = comparisonEvents[ actualIndex ].getName();
        results.add( sc.compare( EDifferenceType.PROPERTY_NAME, context, eName, aName, location, windowLevel ) );

        // The value comparison is labelled with the ProgID and the expected name joined by a dot,
        // so P and Width give P.Width.
        context = object.getProgID() + "." + eName;
        String eValue = comparisonEvents[ expectedIndex ].getValue();
        String aValue = comparisonEvents[ actualIndex ].getValue();
        results.add( sc.compare( EDifferenceType.PROPERTY_VALUE, context, eValue, aValue, location, windowLevel ) );

        return results;
    }
}
