/*
 * Builds the payload of a set-menus command from a collection of menu and toolbar items, storing
 * it under the "actions" and "controlBars" keys. The constructor first runs FilterCollector, which
 * gathers actions that carry a toolbar action, uses them to pick which control bars to keep, and
 * then prunes bars that nothing refers to. NamedActionCollector then keeps only the actions that
 * some kept bar lists as a child. Finally, the kept bars are split into top-level bars and a pool
 * of child bars, and each top-level bar is wrapped together with that pool and the kept actions.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.IMTItem;
import com.jalleria.dradera.openclient.abstractmodel.IMTItemVisitor;
import com.jalleria.dradera.openclient.abstractmodel.IMTItems;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.ActionControlCollector;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.ControlBarCollector;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.ControlBars;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.EControlBarType;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IActionControl;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IControlBar;
import com.jalleria.dradera.openclient.render.IResourceMapper;

import java.util.ArrayList;
import java.util.HashSet;

public class SetMenus extends Command {

    /**
     * Stands in for null items: accept visits nothing, so every collector run over it finds
     * nothing, and the command ends up with empty action and control bar lists.
     */
    static class EmptyItems extends ArrayList<IMTItem> implements IMTItems {
        public void accept(IMTItemVisitor visitor) {
            // Do nothing
        }
    }

    class ActionControlWithToolActionCollector extends ActionControlCollector {
        @Override
        public void visit(IActionControl ac) {
            // Only actions whose toolbar action is non-null and non-empty are collected; these
            // drive both bar matching and the orphan check.
            String tba = ac.getToolbarAction();
            if (tba != null && tba.length() > 0) {
                add(ac);
            }
        }
    }

    class NamedActionCollector extends ActionControlCollector {
        HashSet<String> namesToKeep = new HashSet<String>();

        /**
         * Takes the union of the child names of every given bar; the set collapses duplicate
         * names.
         */
        NamedActionCollector(ControlBars bars) {

            for (int i = 0; i < bars.size(); i++) {
                namesToKeep.addAll(bars.get(i).getChildNames());
            }
        }

        @Override
        public void visit(IActionControl ac) {
            String name = ac.getName();
            // A null or empty action name is never kept, even if some bar lists an empty child
            // name.
            if (name != null && name.length() > 0 && namesToKeep.contains(name)) {
                add(ac);
            }
        }
    }

    /**
     * A visitor that collects every app menu with child names, every control bar of type TOOLBAR or RIGHT_CLICK, and every
     * control bar named by an action. After collection, remove any other control bar that is neither a child of another
     * collected bar nor a toolbar action.
     */
    class FilterCollector extends ControlBarCollector {

        ActionControlWithToolActionCollector actions;

        @Override
        public int collectFrom(IMTItems items) {
            // The actions must be gathered before super.collectFrom, because visit reads them
            // through hasAssociatedAction; they are rebuilt on each call.
            actions = new ActionControlWithToolActionCollector();
            actions.collectFrom(items);
            super.collectFrom(items);
            removeOrphans();
            return size();
        }

        @Override
        public void visit(IControlBar cb) {
            if ((cb.isAppMenu() && cb.getChildNames().size() > 0) || (cb.getType() == EControlBarType.TOOLBAR) || cb.getType() == EControlBarType.RIGHT_CLICK
                    || hasAssociatedAction(cb)) {
                add(cb);
            }
        }

        boolean hasAssociatedAction(IControlBar cb) {
            boolean hasAssociated = false;
            String cbName = cb.getName();
            if (cbName != null && cbName.length() > 0) {
                for (int i = 0; i < actions.size(); i++) {
                    IActionControl action = actions.get(i);
                    // A bar counts as associated when its name equals an action's toolbar action
                    // or the action's own name, e.g. action "Save" with toolbar action "SaveMenu"
                    // matches bars named "Save" and "SaveMenu".
                    if (cbName.equals(action.getToolbarAction()) || cbName.equals(action.getName())) {
                        hasAssociated = true;
                        break;
                    }
                }
            }
            return hasAssociated;
        }

        void removeOrphans() {
            ControlBars toRemove = new ControlBars();
            for (int i = 0; i < size(); i++) {
                IControlBar current = get(i);
                // Only bars that are not app menus, toolbars or right-click bars can be removed.
                if (!current.isAppMenu() && current.getType() != EControlBarType.TOOLBAR && current.getType() != EControlBarType.RIGHT_CLICK) {
                    HashSet<String> names = new HashSet<String>();
                    for (int j = 0; j < size(); j++) {
                        IControlBar c = get(j);
                        // A bar's own child names are skipped, so listing itself as a child does
                        // not keep it.
                        if (c != current) {
                            names.addAll(get(j).getChildNames());
                        }
                    }
                    HashSet<String> toolbarActions = new HashSet<String>();
                    for (int j = 0; j < actions.size(); j++) {
                        toolbarActions.add(actions.get(j).getToolbarAction());
                    }
                    if (!names.contains(current.getName()) && !toolbarActions.contains(current.getName())) {
                        // Removal is deferred until after the loop so indices stay valid; because
                        // of this, names still include children of bars marked for removal in the
                        // same pass.
                        toRemove.add(current);
                    }
                }
            }
            removeAll(toRemove);
        }
    }

    static final String ACTIONS = "actions";
    static final String CONTROL_BARS = "controlBars";

    public SetMenus(IMTItems items, IResourceMapper mapper) {

        super(SET_MENUS);
        if (items == null) {
            items = new EmptyItems();
        }

        FilterCollector bars = new FilterCollector();
        // When no bar survives, the caller's item collection is cleared, which mutates the object
        // passed in.
        if (bars.collectFrom(items) == 0) {
            items.clear();
        }

        // Only actions named as a child of at least one surviving bar are converted and sent.
        NamedActionCollector toKeep = new NamedActionCollector(bars);
        toKeep.collectFrom(items);

        ArrayList<MTAction> actionsArray = new ArrayList<MTAction>();
        for (int i = 0; i < toKeep.size(); i++) {
            actionsArray.add(new MTAction(toKeep.get(i), mapper));
        }
        put(ACTIONS, actionsArray);

        ControlBars topLevel = new ControlBars();
        ControlBars children = new ControlBars();

        for (int i = 0; i < bars.size(); i++) {
            IControlBar cb = bars.get(i);
            // A bar is top-level only if it is an app menu, toolbar or right-click bar with at
            // least one child; everything else, including an app menu with no children, goes into
            // the child pool.
            if ((!cb.isAppMenu() && cb.getType() != EControlBarType.TOOLBAR && cb.getType() != EControlBarType.RIGHT_CLICK)
                    || cb.getChildNames().size() <= 0) {
                children.add(cb);
            } else {
                topLevel.add(cb);
            }
        }

        ArrayList<MTControlBar> barsArray = new ArrayList<MTControlBar>();
        for (int i = 0; i < topLevel.size(); i++) {
            // Each top-level bar receives the whole child pool and the kept actions, not only its
            // own direct children.
            barsArray.add(new MTControlBar(topLevel.get(i), mapper, children, toKeep));
        }
        put(CONTROL_BARS, barsArray);
    }
}
