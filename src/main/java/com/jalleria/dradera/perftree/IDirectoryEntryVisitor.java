package com.jalleria.dradera.perftree;

/**
 * Defines the visitor API for directory entry processing.
 *
 */
public interface IDirectoryEntryVisitor {

    /**
     * Handles objects denoting directories.
     */
    Object visit(DirectoryEntry entry);

    /**
     * Handles objects denoting single trace files.
     */
    Object visit(TraceEntry entry);

}
