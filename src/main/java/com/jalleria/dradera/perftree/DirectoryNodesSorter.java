package com.jalleria.dradera.perftree;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts the contents of the provided list such that the directories are listed first, in alphabetical order, followed by the
 * trace files, also in alphabetical order.
 */
public class DirectoryNodesSorter implements IDirectoryEntryVisitor {
    /**
     * Visits collect into these fields, so one instance must not sort two lists at once.
     */
    ArrayList<IDirectoryEntry> dirs = new ArrayList<IDirectoryEntry>();
    ArrayList<IDirectoryEntry> traces = new ArrayList<IDirectoryEntry>();

    /**
     * Sorts in place and returns the same list. Lists of zero or one entries are returned
     * untouched.
     */
    public List<IDirectoryEntry> sort(List<IDirectoryEntry> list) {
        if (list.size() > 1) {
            // Cleared so a reused sorter carries nothing over from a previous list.
            dirs.clear();
            traces.clear();
            for (int i=0; i < list.size(); i++) {
                list.get(i).accept(this);
            }

            list.clear();
            Collections.sort(dirs, new NameSorter());
            Collections.sort(traces, new NameSorter());
            list.addAll(dirs);
            list.addAll(traces);
        }
        
        return list;
    }

    @Override
    public Object visit(DirectoryEntry entry) {
        dirs.add(entry);
        return null;
    }

    @Override
    public Object visit(TraceEntry entry) {
        traces.add(entry);
        return null;
    }

    /**
     * Compares two directory list entries by name using the default locale's collator.
     */
    class NameSorter implements Comparator<IDirectoryEntry> {
        /**
         * Uses the default locale's collator, so the order depends on the server locale.
         */
        Collator collator = Collator.getInstance();

        @Override
        public int compare(IDirectoryEntry e1, IDirectoryEntry e2) {
            return collator.compare(e1.getName(), e2.getName());
        }
    }

}
