package com.jalleria.dradera.perftree;

/**
 * Represents a trace file in the directory list.
 */
public class TraceEntry extends AbstractDirectoryEntry {

    public TraceEntry(String path, String name) {
        super(path, name);
    }


    /**
     * DirectoryLister uses this for both .p4p and .p4a files.
     */
    @Override
    public Object accept(IDirectoryEntryVisitor v) {
        return v.visit(this);
    }
    
}
