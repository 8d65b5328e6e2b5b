/*
 * Holds a workspace's tabs keyed by uid in insertion order and tracks which one is selected,
 * keeping each Tab's selected flag in step with currentTab. addTab, removeTab and getTabs lock on
 * the tab map. Removing the selected tab passes the selection to the last tab left, and getTabs
 * hands out a read-only snapshot.
 */
package com.solvelio.aurora.session.dto;

import com.solvelio.aurora.common.dto.AbstractWebDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections15.map.ListOrderedMap;

/**
 * A workspace container: an ordered set of tabs, one of them selected.
 */
public class Container extends AbstractWebDTO {

    private static final long serialVersionUID = 2264390939407374652L;

    /**
     * the master container holds the dashboard tab
     */
    private boolean master;

    /**
     * the tabs of the container, in order
     */
    private final ListOrderedMap<String, Tab> tabs;

    /**
     * the selected tab
     */
    private Tab currentTab;

    /**
     * A new container is not master and has no tabs and no selected tab.
     */
    public Container() {
        super();
        this.master = false;
        this.tabs = new ListOrderedMap<String, Tab>();
    }

    @Override
    public String toString() {
        return "Container{" +
                "uid='" + this.getUid() + '\'' +
                ", master=" + master +
                ", tabs=" + tabs +
                '}';
    }

    public boolean isMaster() {
        return master;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    /**
     * Looks the tab up by uid and throws IllegalArgumentException instead of returning null when
     * no tab has that uid.
     */
    public Tab getTabById(String uid) {
        Tab t = tabs.get(uid);
        if (t == null) {
            throw new IllegalArgumentException(String.format("Tab with id %1$s not found", uid));
        }
        return t;
    }

    public boolean addTab(Tab tab) {
        synchronized (tabs) {
            // A tab whose uid is already present replaces the stored one but keeps its place in
            // the order.
            tabs.put(tab.getUid(), tab);
        }
        return true;
    }

    /**
     * Removes the tab; when it was the selected one, the last remaining tab is selected.
     */
    public Tab removeTab(Tab tab) {
        synchronized (tabs) {
            tabs.remove(tab.getUid());
            // Identity check: only the very object held as currentTab triggers a new selection.
            if (tab == currentTab) {
                tab.setSelected(false);
                currentTab = null;
                if (!tabs.isEmpty()) {
                    // With tabs A, B, C and B selected, removing B leaves A, C and selects C;
                    // removing the only tab leaves currentTab null.
                    selectTab(tabs.getValue(tabs.size() - 1));
                }
            }
        }
        return tab;
    }

    public void selectTab(Tab tab) {
        // Clears the old tab's flag first, so the previous tab no longer reports itself selected.
        if (currentTab != null) {
            currentTab.setSelected(false);
        }
        tab.setSelected(true);
        currentTab = tab;
    }

    public Tab getCurrentTab() {
        return currentTab;
    }

    public List<Tab> getTabs() {
        List<Tab> ts = null;
        synchronized (tabs) {
            // Copies the values while the lock is held, so the returned list does not change when
            // tabs are added or removed later.
            ts = Collections.unmodifiableList(new ArrayList<Tab>(tabs.values()));
        }
        return ts;
    }
}
