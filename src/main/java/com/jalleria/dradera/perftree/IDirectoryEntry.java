package com.jalleria.dradera.perftree;

/**
 * Defines the api of the objects that represent each item in a file / directory listing.
 *
 */
public interface IDirectoryEntry {
    /**
     * Returns the directory path for this entry, with reference to the trace files root.
     */
    String getPath();

    /**
     * Returns the entry name.
     */
    String getName();

    /**
     * Provides access to the visitor so a visitor can provide some specific processing if required.
     */
    Object accept(IDirectoryEntryVisitor v);
}
