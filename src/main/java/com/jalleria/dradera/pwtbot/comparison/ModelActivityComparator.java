/*
 * Base class for comparing expected and actual activity logs. setLogsSource supplies the two logs
 * and setComparisonListener the listener, then compare creates the shared results object and
 * records the expected model before handing off to doCompare. filterEvents runs each log activity
 * through this visitor and keeps the change events of one exact class. getWindowLevel finds which
 * container of the expected model holds an entity. StringComparator turns a pair of strings into a
 * difference that carries context, type, location and window level.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.change.EntityChangedActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.IChangeActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.ModelActivityLog;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent;
import com.jalleria.dradera.pwtbot.api.comparison.IActivityComparator;
import com.jalleria.dradera.pwtbot.api.comparison.IEventSource;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.StringDifference;
import com.jalleria.dradera.pwtbot.decoder.AbstractChangeDecoder;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelActivityComparator extends AbstractChangeDecoder implements IActivityComparator
{
    /**
     * Names the side being processed. Subclasses use its ordinal as an array index, so the order
     * of the constants matters.
     */
    enum EContext
    {
        expected, actual
    }
    /**
     * The expected model, set by compare(IAbstractModel, IAbstractModel). getWindowLevel reads it.
     */
    protected IAbstractModel model;
    /**
     * Both logs stay null until setLogsSource is called.
     */
    protected ModelActivityLog expectedLog = null;
    protected ModelActivityLog actualLog = null;
    protected EContext context = EContext.expected;
    /**
     * Scratch slot filled by visit(EntityChangedActivity) during filterEvents.
     */
    private IChangeEvent changeEvent = null;
    protected IComparisonListener listener;
    /**
     * Created once and then reused by every later compare call, so the same object is returned
     * each time.
     */
    protected Differences results;
    protected StringComparator sc;

    public ModelActivityComparator()
    {
        super();
    }

    @Override
    public Differences compare(IAbstractModel expected, IAbstractModel actual)
    {
        if (results == null)
        {
            results = new Differences();
        }
        // Only the expected model is kept; the actual model is passed to doCompare but not stored.
        this.model = expected;
        return doCompare(expected, actual);
    }

    public Differences compare(IChangeEvent expected, IChangeEvent actual)
    {
        if (results == null)
        {
            results = new Differences();
        }
        if (listener != null)
        {
            listener.comparing();
        }
        return doCompare(expected, actual);
    }

    /**
     * Do the actual comparison
     * 
     * @param expected
     *            The expected model
     * @param actual
     *            The actual model
     * 
     * @return a Differences object represented the comparison results
     */
    protected abstract Differences doCompare(IAbstractModel expected,
            IAbstractModel actual);

    /**
     * Do the actual comparison
     * 
     * @param expected
     *            The expected event
     * @param actual
     *            The actual event
     * 
     * @return a Differences object represented the comparison results
     */
    protected abstract Differences doCompare(IChangeEvent expected,
            IChangeEvent actual);

    @Override
    public void setLogsSource(IEventSource source)
    {
        // Both logs are copied from the source each time this is called, replacing any logs set
        // earlier.
        this.expectedLog = source.getExpectedLog();
        this.actualLog = source.getActualLog();
    }

    @Override
    public void visit(EntityChangedActivity activity)
    {
        changeEvent = activity.getChangeEvent();
    }

    @Override
    public void setComparisonListener(IComparisonListener listener)
    {
        this.listener = listener;
        // Replaces sc with a new StringComparator bound to the new listener.
        sc = new StringComparator(listener);
    }

    /**
     * Returns the index of the first container in the expected model that holds an entity with
     * this id, or -1 if none does. With three containers where only the second holds the id, the
     * result is 1.
     */
    protected int getWindowLevel(String id)
    {
        int windowLevel = -1;
        int limit = model.getScreenEntityContainerCount();
        for (int i = 0; i < limit; i++)
        {
            IScreenEntityContainer sc = model.getScreenEntityContainer(i);
            if (sc.getScreenEntity(id) != null)
            {
                windowLevel = i;
                break;
            }
        }
        return windowLevel;
    }

    protected List<IChangeEvent> filterEvents(ModelActivityLog modelActivityLog, Class<?> filter)
    {
        List<IChangeEvent> l = new ArrayList<IChangeEvent>();
        for (int i = 0; i < modelActivityLog.size(); i++)
        {
            // Reset on every activity, so an activity that does not set changeEvent cannot pass on
            // the previous activity's event.
            changeEvent = null;
            IChangeActivity ca = modelActivityLog.get(i);
            ca.accept(this);
            // Exact class match: subclasses of the filter class are not kept.
            if (changeEvent != null && changeEvent.getClass().equals(filter))
            {
                l.add(changeEvent);
            }
        }
        return l;
    }

    
    /**
     * Adapts the inherited string comparison to event data. compare stores the context, type,
     * location and window level, and buildDifference then uses them.
     */
    protected class StringComparator extends StringValueComparator
    {
        
        /**
         * Prefixed, with a trailing colon, to the expected value in each built difference. For
         * example, context "X" and expected "open" give "X:open".
         */
        String differenceContext = "";
        private int windowLevel;
        private EDifferenceType type;
        private IntegerPair location;
        
        public StringComparator(IComparisonListener listener)
        {
            setComparisonListener(listener);
            setLocationInfo(null);
        }

        @Override
        protected IDifference buildDifference(String expected, String actual)
        {
            // Uses the fields set by the most recent compare call, so those values apply only to
            // that call.
            return new StringDifference(differenceContext + expected, actual, location, windowLevel, type);
        }

        @Override
        protected IDifference doCompare(IVisitableScreenEntity expected,
                IVisitableScreenEntity actual)
        {
            // Screen-entity comparison does not apply to this string-only helper, so it always
            // returns null.
            return null;
        }
        
        /**
         * Sets all per-call fields before the inherited compare runs, because buildDifference
         * reads them.
         */
        public IDifference compare(EDifferenceType type, String context, String expected, String actual, IntegerPair loc, int windowLevel)
        {
            if (listener != null)
            {
                listener.comparing();
            }
            differenceContext = context + ":";
            this.type = type;
            this.location = loc;
            this.windowLevel = windowLevel;
            return compare(expected, actual);
        }
    }
}
