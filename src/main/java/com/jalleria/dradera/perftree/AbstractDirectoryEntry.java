package com.jalleria.dradera.perftree;

/**
 * Holds the path and name common to all directory list entries.
 */
public abstract class AbstractDirectoryEntry implements IDirectoryEntry {
    /**
     * Package-private and not final, so classes in this package can reassign them after
     * construction.
     */
    String path;
    String name;

    public AbstractDirectoryEntry(String path, String name) {
        this.path = path;
        this.name = name;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public abstract Object accept(IDirectoryEntryVisitor v);
}
