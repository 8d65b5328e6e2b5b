/*
 * Compares the method-invocation events recorded in an expected and an actual activity log and
 * returns the differences found. filterEvents keeps only InvokeMethodEvent entries from each log,
 * and the two lists are paired by position. Each pair is compared on method name and then on each
 * parameter. A count mismatch between the lists, or between the parameter lists of a pair, is
 * reported as a SIZE difference. The pair comparison depends on shared state: the context field
 * decides which slot a visited event lands in, and model, set by compare, drives the window-level
 * lookup.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.change.TemplateGroupActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.TemplateNameActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.InvokeMethodEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TemplateNameChangeEvent;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.UnlocatedDifference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InvokeMethodComparator extends ModelActivityComparator
{
    
    /**
     * Indexed by EContext ordinal. visit stores the event being accepted in the slot of the
     * current context, so after two accepts the expected slot holds the expected event and the
     * actual slot holds the actual one.
     */
    private InvokeMethodEvent[] comparisonEvents = new InvokeMethodEvent[EContext.values().length];
    
    @Override
    protected Differences doCompare(IAbstractModel expected, IAbstractModel actual)
    {
        // Clears the shared results object, which compare creates before calling here, so
        // differences from an earlier run are dropped.
        results.clear();

        EContext.valueOf("actual");
        // Unless setLogsSource has supplied both logs, nothing is compared and the cleared results
        // come back empty.
        if (expectedLog != null && actualLog != null)
        {
            List<IChangeEvent> f_expected = filterEvents(expectedLog, InvokeMethodEvent.class);
            List<IChangeEvent> f_actual = filterEvents(actualLog, InvokeMethodEvent.class);
            Iterator<IChangeEvent> i_actual = f_actual.iterator();
            // Each surplus expected event adds its own SIZE difference. With 3 expected and 1
            // actual event, one pair is compared and two SIZE differences carrying
            // InvokeMethodCount=3 and InvokeMethodCount=1 are added.
            for (IChangeEvent ece : f_expected)
            {
                if (i_actual.hasNext())
                {
                    IChangeEvent ace = i_actual.next();
                    // The event-level doCompare leaves context at actual, so it is reset to
                    // expected before every pair to make the expected event land in its own slot.
                    context = EContext.expected;
                    results = compare(ece, ace);
                }
                else
                {
                    if (listener != null)
                    {
                        listener.comparing();
                    }
                    String s1 = "InvokeMethodCount=" + f_expected.size();
                    String s2 = "InvokeMethodCount=" + f_actual.size();
                    results.add(new UnlocatedDifference(s1, s2, EDifferenceType.SIZE)); 
                }
            }

            // Surplus actual events are reported by a single SIZE difference, added after the loop
            // rather than once per event.
            if (i_actual.hasNext())
            {
                if (listener != null)
                {
                    listener.comparing();
                }
                String s1 = "InvokeMethodCount=" + f_expected.size();
                String s2 = "InvokeMethodCount=" + f_actual.size();
                results.add(new UnlocatedDifference(s1, s2, EDifferenceType.SIZE));
            }
        }
        return results;
    }

    @Override
    public void visit(InvokeMethodEvent ev)
    {
        // The slot is chosen by whichever context the caller set before calling accept.
        int i = context.ordinal();
        comparisonEvents[i] = ev;
    }

    @Override
    protected Differences doCompare(IChangeEvent ece, IChangeEvent ace)
    {

        // Requires context to be expected on entry. It also requires model to be set by
        // compare(IAbstractModel, IAbstractModel), because getWindowLevel reads it.
        int actualIndex = EContext.actual.ordinal();
        int expectedIndex = EContext.expected.ordinal();
        
        // Visiting stores the expected event in comparisonEvents
        ece.accept(this);
        
        // Location, window level and program id all come from the expected event's embedded
        // object. The actual event's object is never read.
        IEmbeddedObject object = comparisonEvents[expectedIndex].getEmbeddedObjectDescriptor();
        StringComparator sc = new StringComparator(listener);
        int windowLevel = getWindowLevel(object.getId());
        IntegerPair location = new IntegerPair(object.getRow(), object.getCol());
        // Visiting stores the actual event in comparisonEvents
        context = EContext.actual;
        ace.accept(this);
        
        String eMethodName = comparisonEvents[expectedIndex].getMethodName();
        String aMethodName = comparisonEvents[actualIndex].getMethodName();
        // A local String that shadows the context field; from here on it holds the label prefixed
        // to each difference.
        String context = object.getProgID();
        results.add(sc.compare(EDifferenceType.METHOD_NAME, context, eMethodName, aMethodName, location, windowLevel));
        
        ArrayList<String> eParams = comparisonEvents[expectedIndex].getParameters();
        ArrayList<String> aParams = comparisonEvents[actualIndex].getParameters();
        
        int i = 1;
        Iterator<String> i_aParams = aParams.iterator();
        // Parameters are compared by position up to the shorter list and numbered from 1. With 3
        // expected and 2 actual, parameters 1 and 2 are compared, then a SIZE difference of
        // ParameterCount=3 against ParameterCount=2 is added.
        for (String ep : eParams)
        {
            String ap;
            if (i_aParams.hasNext())
            {
                ap = i_aParams.next();
                context = object.getProgID() + "." + eMethodName + ".Parameter:" + i++;
                results.add(sc.compare(EDifferenceType.METHOD_PARAMETER, context, ep, ap, location, windowLevel));
            }
        }
        if (eParams.size() != aParams.size())
        {
            String s1 = "ParameterCount=" + eParams.size();
            String s2 = "ParameterCount=" + aParams.size();
            results.add(new UnlocatedDifference(s1, s2, EDifferenceType.SIZE));
        }
        
        return results;
        
    }

    /**
     * Template events and activities add nothing to method comparisons, so these handlers do
     * nothing.
     */
    @Override
    public void visit(TemplateNameChangeEvent ev)
    {
    }

    @Override
    public void visit(TemplateNameActivity activity)
    {
    }

    @Override
    public void visit(TemplateGroupActivity activity)
    {
    }

}
