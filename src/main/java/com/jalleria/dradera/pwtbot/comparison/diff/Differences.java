package com.jalleria.dradera.pwtbot.comparison.diff;

import java.util.ArrayList;

/**
 * A collection of {@link IDifference}s.
 * 
 */
public class Differences extends ArrayList<IDifference>
{
    /** {@inheritDoc} */
    @Override
    public boolean add(IDifference diff)
    {
        boolean added = false;
        
        // Null differences are dropped and give false, so callers can pass a comparison result
        // without checking it.
        if (diff != null)
        {
            added = super.add(diff);
        }
        
        return added;
    }

    /**
     * Add multiple differences to this collection.
     * 
     * @param diffs Differences to add.
     */
    public void add(final Differences diffs)
    {
        if (diffs != null)
        {
            for (int i = 0; i < diffs.size(); i++)
            {
                // Each element goes through the null-checking add, so it is filtered as though
                // added one at a time.
                add(diffs.get(i));
            }
        }
    }
}
