/*
 * A directory in the trace listing; accept hands itself to the visitor's DirectoryEntry overload.
 */
package com.jalleria.dradera.perftree;

public class DirectoryEntry extends AbstractDirectoryEntry {

    public DirectoryEntry(String path, String name) {
        super(path, name);
    }

    
    @Override
    public Object accept(IDirectoryEntryVisitor v) {
        return v.visit(this);
    }
    
}
