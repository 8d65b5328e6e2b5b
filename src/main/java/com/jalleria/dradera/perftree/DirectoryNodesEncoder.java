package com.jalleria.dradera.perftree;

import java.util.List;

/**
 * Encodes a directory listing as a JSON object.  JSON is used since it is the data format expected by the client side tree library.
 * <p>
 * Here is a sample output:
 * <pre>
[
 {key:"f", title:"f", isFolder:true, isLazy:true}
,{key:"io.java.p4p", title:"io.java.p4p"}
]
 * </pre>
 */
public class DirectoryNodesEncoder implements IDirectoryEntryVisitor {
    static final String IS_FOLEDER = "isFolder";
    static final String IS_LAZY = "isLazy";
    static final String KEY = "key";
    static final String TITLE = "title";
    

    /**
     * Output keeps the order of entries. Each visit here returns a JSONBuilder, hence the cast.
     */
    public String encode(List<IDirectoryEntry> entries) {
        JSONArrayBuilder top = new JSONArrayBuilder();
        
        for (int i=0; i < entries.size(); i++) {
            top.add((JSONBuilder)entries.get(i).accept(this));
        }
        
        return top.toString();
    }

    
    @Override
    public Object visit(DirectoryEntry entry) {
        JSONBuilder node = new JSONBuilder();
        node.put(IS_FOLEDER, true);
        node.put(IS_LAZY, true);
        node.put(TITLE, entry.getName());
        // The key joins the relative path and the name, e.g. "/f/" and "io.java.p4p" give
        // "/f/io.java.p4p".
        node.put(KEY, entry.getPath() + entry.getName());

        return node;
    }

    
    @Override
    public Object visit(TraceEntry entry) {
        JSONBuilder node = new JSONBuilder();

        node.put(TITLE, entry.getName());
        node.put(KEY, entry.getPath() + entry.getName());

        return node;
    }
    
    
}
