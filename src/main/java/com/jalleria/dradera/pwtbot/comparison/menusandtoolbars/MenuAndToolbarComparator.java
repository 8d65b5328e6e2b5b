/*
 * Compares an expected and an actual menu-and-toolbar model and records each mismatch in a
 * Differences container. The top-level compare visits every item of each model to build two
 * name-keyed maps, one of control bars and one of action controls. Entries of the same kind are
 * then matched by name. Matched pairs have their attributes checked one by one through the object,
 * int and boolean helpers. Names found on only one side are reported together as one collection
 * difference per side. Each individual check first notifies the optional comparison listener
 * through comparing().
 */
package com.jalleria.dradera.pwtbot.comparison.menusandtoolbars;

import static com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType.*;

import com.jalleria.dradera.openclient.abstractmodel.IMTItem;
import com.jalleria.dradera.openclient.abstractmodel.IMTItemVisitor;
import com.jalleria.dradera.openclient.abstractmodel.IMTItems;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IActionControl;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IControlBar;
import com.jalleria.dradera.pwtbot.comparison.IComparisonListener;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.MTDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.UnlocatedDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.UnlocatedStringCollectionDifference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class implements an {@link IMenuAndToolbarComparator} which compares
 * two {@link IMTItems} objects.
 */
public class MenuAndToolbarComparator implements IMenuAndToolbarComparator
{
    /**
     * Optional progress listener. It stays null until setComparisonListener is called, and
     * comparing() skips the notification while it is null.
     */
    IComparisonListener listener;
    
    /**
     * This method compares menu and toolbar information contained in the
     * passed {@link IMTItems} objects, and populates the Differenes 
     * object with differences found.
     * 
     * @param expected      The object containing the expected {@link IMTItems}.
     * @param actual        The object containing the {@link IMTItems} captured from the 
     *                      application.
     * @param diffs         A container for the differences discovered.
     */
    @Override
    public void compare(IMTItems expected, IMTItems actual, Differences diffs)
    {
        // Exactly one null model adds a single model-level difference. Two null models add
        // nothing, and neither case goes on to item comparison.
        if ((expected == null) || (actual == null))
        {
            if ((expected != null) || (actual != null))
            {
                comparing();
                diffs.add(new UnlocatedDifference(expected, actual, MandT_MODEL));
            }
            // either both nulls, or one is null => not any more to do here
            return;
        }
        
        // one of them has to be > 0
        if ((expected.size() > 0) || (actual.size() > 0))
        {
            // Runs only when at least one side has items, so two empty models produce no
            // differences and no listener calls. Control bars are compared before action controls,
            // so their differences are added to diffs first.
            compare(new ControlBars(expected), new ControlBars(actual), diffs);
            compare(new ActionControls(expected), new ActionControls(actual), diffs);
        }
    }

    /**
     * @see {@link IMenuAndToolbarComparator#setComparisonListener(IComparisonListener)}
     */
    @Override
    public void setComparisonListener(IComparisonListener listener)
    {
        this.listener = listener; 
    }
 
    /**
     * Matches action controls by name. Each expected name that also exists in actual gets an
     * attribute comparison and is recorded in checked. The names left over on each side afterwards
     * are the unmatched ones.
     */
    void compare(ActionControls expected, ActionControls actual, Differences diffs)
    {
        comparing();
        
        Iterator<String> it = expected.keySet().iterator();
        ArrayList<String> checked = new ArrayList<String>();
        while (it.hasNext()) 
        {
            String name = it.next();
            // A null result means the expected action control has no counterpart in actual. It is
            // not reported here; it stays in the expected key set for the leftover step below.
            IActionControl actualAction = actual.get(name);
            
            if (actualAction != null)
            {
                checked.add(name);
                compare(expected.get(name), actualAction, diffs);
            }
        }
        
        // sets of unchecked names - must add whole set
        Set<String> expectedNamesLeft = expected.keySet();
        // keySet() is a live view of the map, so removing matched names here also removes those
        // entries from the map itself; the map is not read again afterwards. For example, expected
        // {Open, Save} and actual {Open, Print} leave {Save} here and {Print} on the actual side.
        for (int i = 0; i < checked.size(); i++)
        {
            expectedNamesLeft.remove(checked.get(i));
        }
        
        // All unmatched expected names go into one difference rather than one per name, and an
        // empty set adds nothing.
        if (expectedNamesLeft.size() > 0)
            diffs.add(new UnlocatedStringCollectionDifference(expectedNamesLeft, MandT_ACTION_CONTROL_EXPECTED));
        
        Set<String> actualNamesLeft = actual.keySet();
        for (int i = 0; i < checked.size(); i++)
        {
            actualNamesLeft.remove(checked.get(i));
        }
        
        if (actualNamesLeft.size() > 0)
            diffs.add(new UnlocatedStringCollectionDifference(actualNamesLeft, MandT_ACTION_CONTROL_ACTUAL));
    }

    /**
     * Applies the same name matching as for action controls to control bars, and reports leftovers
     * with the control-bar difference types.
     */
    void compare(ControlBars expected, ControlBars actual, Differences diffs)
    {
        comparing();
        
        Iterator<String> it = expected.keySet().iterator();
        ArrayList<String> checked = new ArrayList<String>();
        while (it.hasNext()) 
        {
            String name = it.next();
            IControlBar actualCB = actual.get(name);
            
            if (actualCB != null)
            {
                checked.add(name);
                compare(expected.get(name), actualCB, diffs);
            }
        }
        
        // names of items that don't have their opposite (actual/expected) must be assembled in a Set.
        // Must add whole set at once.
        Set<String> expectedNamesLeft = expected.keySet();
        for (int i = 0; i < checked.size(); i++)
        {
            expectedNamesLeft.remove(checked.get(i));
        }
        
        if (expectedNamesLeft.size() > 0)
            diffs.add(new UnlocatedStringCollectionDifference(expectedNamesLeft, MandT_CONTROL_BAR_EXPECTED));

        Set<String> actualNamesLeft = actual.keySet();
        for (int i = 0; i < checked.size(); i++)
        {
            actualNamesLeft.remove(checked.get(i));
        }
        if (actualNamesLeft.size() > 0)
            diffs.add(new UnlocatedStringCollectionDifference(actualNamesLeft, MandT_CONTROL_BAR_ACTUAL));
    }

    /**
     * Adds one MTDifference per differing attribute of a matched pair, with the expected control
     * as the located parent. Each attribute check notifies the listener once.
     */
    void compare(IActionControl expectedAC, IActionControl actualAC, Differences diffs)
    {
        // These attributes go through objectCompare, which handles a null value on either side.
        objectCompare(expectedAC, expectedAC.getHotkey(), actualAC.getHotkey(), diffs, MandT_ACTION_CONTROL_HOT_KEY);
        objectCompare(expectedAC, expectedAC.getButtonImage(), actualAC.getButtonImage(), diffs, MandT_ACTION_CONTROL_BUTTON_IMAGE);
        objectCompare(expectedAC, expectedAC.getStyle(), actualAC.getStyle(), diffs, MandT_ACTION_CONTROL_STYLE);
        objectCompare(expectedAC, expectedAC.getToolbarAction(), actualAC.getToolbarAction(), diffs, MandT_ACTION_CONTROL_TOOLBAR_ACTION);
        objectCompare(expectedAC, expectedAC.getTooltip(), actualAC.getTooltip(), diffs, MandT_ACTION_CONTROL_TOOLTIP);
        
        compare(expectedAC, expectedAC.isCaptionOnToolbar(), actualAC.isCaptionOnToolbar(), diffs, MandT_ACTION_CONTROL_CAPTION_ON_TOOLBAR);
        compare(expectedAC, expectedAC.isEnabled(), actualAC.isEnabled(), diffs, MandT_ACTION_CONTROL_ENABLED);
        compare(expectedAC, expectedAC.isValue(), actualAC.isValue(), diffs, MandT_ACTION_CONTROL_IS_VALUE);
        compare(expectedAC, expectedAC.isVisible(), actualAC.isVisible(), diffs, MandT_ACTION_CONTROL_VISIBLE);
        
        objectCompare(expectedAC, expectedAC.getCaption(), actualAC.getCaption(), diffs, MandT_ACTION_CONTROL_CAPTION);
    }
    
    /**
     * Compares the bar's own attributes, then its list of child names. The child items themselves
     * are not compared here.
     */
    void compare(IControlBar expectedCB, IControlBar actualCB, Differences diffs)
    {
        compare(expectedCB, expectedCB.isAppMenu(), actualCB.isAppMenu(), diffs, MandT_CONTROL_BAR_IS_APP_MENU);
        compare(expectedCB, expectedCB.isDocked(), actualCB.isDocked(), diffs, MandT_CONTROL_BAR_IS_DOCKED);
        compare(expectedCB, expectedCB.parentIsApp(), actualCB.parentIsApp(), diffs, MandT_CONTROL_BAR_PARENT_IS_APP);
        compare(expectedCB, expectedCB.getOrder(), actualCB.getOrder(), diffs, MandT_CONTROL_BAR_ORDER);
        objectCompare(expectedCB, expectedCB.getCaption(), actualCB.getCaption(), diffs, MandT_CONTROL_BAR_CAPTION);
        objectCompare(expectedCB, expectedCB.getType(), actualCB.getType(), diffs, MandT_CONTROL_BAR_TYPE);

        // compare lists of child names (not the children themselves)
        comparing();
        List<String> expectedChildNames = expectedCB.getChildNames();
        List<String> actualChildNames = actualCB.getChildNames();
        // The lists match when they have the same size and expected contains every actual name, so
        // order is ignored. [File, Edit] against [Edit, File] gives no difference, while [File]
        // against [File, Edit] does.
        if (!expectedChildNames.containsAll(actualChildNames) || (expectedChildNames.size() != actualChildNames.size()))
            diffs.add(new UnlocatedDifference(expectedChildNames, actualChildNames, MandT_CONTROL_BAR_CHILDREN));
    }
    
    
    /**
     * Collects only the control bars of a model into a map keyed by name, because this visitor
     * ignores action controls. A later bar with the same name replaces an earlier one through
     * HashMap.put.
     */
    class ControlBars extends HashMap<String, IControlBar> implements IMTItemVisitor
    {
        ControlBars(IMTItems items)
        {
            for (int i = 0; i < items.size(); i++)
            {
                IMTItem item = items.get(i);
                item.accept(this);
            }
        }
        
        /* (non-Javadoc)
         * @see com.jalleria.dradera.openclient.abstractmodel.IMTItemVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IControlBar)
         */
        @Override
        public void visit(IControlBar cb)
        {
            this.put(cb.getName(), cb);
        }

        /* (non-Javadoc)
         * @see com.jalleria.dradera.openclient.abstractmodel.IMTItemVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IActionControl)
         */
        @Override
        public void visit(IActionControl ac)
        {
        }
    }
    
    /**
     * Mirrors ControlBars but keeps only action controls, keyed by name. The same last-one-wins
     * rule applies to repeated names.
     */
    class ActionControls extends HashMap<String, IActionControl> implements IMTItemVisitor
    {
        ActionControls(IMTItems items)
        {
            for (int i = 0; i < items.size(); i++)
            {
                IMTItem item = items.get(i);
                item.accept(this);
            }
        }
        
        /* (non-Javadoc)
         * @see com.jalleria.dradera.openclient.abstractmodel.IMTItemVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IControlBar)
         */
        @Override
        public void visit(IControlBar cb)
        {
        }

        /* (non-Javadoc)
         * @see com.jalleria.dradera.openclient.abstractmodel.IMTItemVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IActionControl)
         */
        @Override
        public void visit(IActionControl ac)
        {
            this.put(ac.getName(), ac);
        }
    }

    /**
     * Sends one progress notification per comparison step, and does nothing when no listener is
     * set.
     */
    void comparing()
    {
        if (this.listener != null)
        {
            listener.comparing();
        }
    }
    
    /**
     * Equality that accounts for nulls: two nulls match, and a null expected with a non-null
     * actual differs. Otherwise expected.equals(actual) decides, so a null actual against a
     * non-null expected counts as a difference.
     */
    void objectCompare(IMTItem parent, Object expected, Object actual, Differences diffs, EDifferenceType differenceType)
    {
        comparing();
        if (expected != null)
        {
            if (!expected.equals(actual))
            {
                diffs.add(new MTDifference(parent, expected, actual, differenceType));
            }
        }
        else if (actual != null)
        {
            diffs.add(new MTDifference(parent, expected, actual, differenceType));
        }
    }
    
    /**
     * Overload for int arguments. The values are compared with != and any mismatch is added as an
     * MTDifference located on the parent item.
     */
    void compare(IMTItem parent, int expected, int actual, Differences diffs, EDifferenceType differenceType)
    {
        comparing();
        if (expected != actual)
        {
            diffs.add(new MTDifference(parent, expected, actual, differenceType));
        }
    }

    /**
     * Overload for boolean flags, such as enabled or visible, with the same != test and reporting
     * as the int version.
     */
    void compare(IMTItem parent, boolean expected, boolean actual, Differences diffs, EDifferenceType differenceType)
    {
        comparing();
        if (expected != actual)
        {
            diffs.add(new MTDifference(parent, expected, actual, differenceType));
        }
    }
}
