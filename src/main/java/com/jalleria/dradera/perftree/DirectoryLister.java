/*
 * Lists the directories and trace files directly inside a path beneath a fixed root. list strips
 * "..", refuses paths that normalize outside the root, and wraps each subdirectory as a
 * DirectoryEntry and each .p4p or .p4a file (compared case-insensitively) as a TraceEntry. Other
 * files are skipped. getRelativePath gives each entry its parent path relative to the root.
 */
package com.jalleria.dradera.perftree;

import java.io.File;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DirectoryLister {
    final static char SLASH = '/';
    File root;
    
    public DirectoryLister (File root) {
        this.root = root;
    }

    
    public List<IDirectoryEntry> getRootList() {
        return list("");
    }
    
    public List<IDirectoryEntry> list(String path) {
        path = path.replace("..", "");
        ArrayList<IDirectoryEntry> list = new ArrayList<IDirectoryEntry>();

        File dir = new File(root, path);
        // Out-of-root paths and non-directories (for which listFiles returns null) both yield an
        // empty list.
        if (!isWithinDirectory(root, dir)) {
            return list;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    list.add(new DirectoryEntry(getRelativePath(f), f.getName()));
                } else if (f.getName().toLowerCase().endsWith(".p4p")) {
                    list.add(new TraceEntry(getRelativePath(f), f.getName()));
                } else if (f.getName().toLowerCase().endsWith(".p4a")) {
                    list.add(new TraceEntry(getRelativePath(f), f.getName()));
                }
            }
        }
        
        return list;
    }


    private static boolean isWithinDirectory(File base, File file) {
        try {
            Path basePath = base.toPath().toAbsolutePath().normalize();
            Path filePath = file.toPath().toAbsolutePath().normalize();
            return filePath.startsWith(basePath);
        } catch (InvalidPathException e) {
            return false;
        }
    }


    /**
     * Walks up parent directories until one equals root, then writes them outermost first with
     * slashes around each: root/a/b/x.p4p gives "/a/b/", and a file directly in root gives "/".
     * The trailing slash lets callers append the name directly.
     */
    String getRelativePath (File f) {
        File parent = f.getParentFile();
        ArrayList<String> parents = new ArrayList<String>();
        while (root.equals(parent) == false) {
            parents.add(parent.getName());
            parent = parent.getParentFile();
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append(SLASH);
        for (int i = parents.size() - 1; i >= 0; i--) {
            sb.append(parents.get(i));
            sb.append(SLASH);
        }

        return sb.toString();
    }

}
