package com.jalleria.dradera.pwtbot.comparison.diff;

import com.jalleria.dradera.pwtbot.BotRuntimeException;
import com.jalleria.dradera.pwtbot.comparison.IntegerPair;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.Map;

/**
 * A simple persistence mechanism for the IDifference classes produces
 * by diff providers. Affords some abstraction to the construction
 * and use of XMLIO, so is extendable too.
 *
 *
 */
public class DifferenceIO {
    
    static final String EXT = ".dxml";
    static final String NOT_FOUND = " not found.";
    static final String UTF8 = "utf-8";
    
    XStream xs;
    File path;
    
    /**
     * Not persisted, so keys restart at "0" for each new instance and can overwrite files written
     * earlier to the same path.
     */
    int count; 
    
    /**
     * Constructor sets up the XML serialization for the library's classes, and
     * setting the storage path
     */
    public DifferenceIO(File path) {
        
        this.path = path;
        // Creates the directory and any missing parents; the result is ignored, so an unwritable
        // path only shows up later as a read or write failure.
        path.mkdirs();
        
        xs = new XStream();

        // Starts from deny-all, so only the types allowed below can be rebuilt from XML; any other
        // class in a file makes fromXML throw.
        xs.addPermission(NoTypePermission.NONE);
        xs.addPermission(NullPermission.NULL);
        xs.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xs.addPermission(ArrayTypePermission.ARRAYS);
        xs.allowTypes(new Class[] { String.class });
        xs.allowTypeHierarchy(Collection.class);
        xs.allowTypeHierarchy(Map.class);
        // Allows every class under this package tree, which covers the difference classes and
        // IntegerPair.
        xs.allowTypesByWildcard(new String[] { "com.jalleria.dradera.pwtbot.**" });

        // Aliases set the element names in stored files; renaming one leaves existing files
        // unreadable.
        xs.alias("pairDifference", IntegerPairDifference.class);
        xs.alias("integerDifference", IntegerDifference.class);
        xs.alias("stringDifference", StringDifference.class);
        xs.alias("collectionDifference", StringCollectionDifference.class);
        xs.alias("unlocatedDifference", UnlocatedDifference.class);
        xs.alias("unlocatedCollectionDifference", UnlocatedStringCollectionDifference.class);
        xs.alias("mtDifference", MTDifference.class);
        xs.alias("headingDifference", HeadingDifference.class);
        
        // Writes these fields as XML attributes instead of child elements; the stored format
        // depends on this too.
        xs.useAttributeFor(LocatedDifference.class, "type");
        xs.useAttributeFor(LocatedDifference.class, "level");
        
        xs.useAttributeFor(IntegerPair.class, "v1");
        xs.useAttributeFor(IntegerPair.class, "v2");
    }
    

    
    /**
     * A generic converter from raw XML to the specific IDifference that it indicates.
     * @param xml
     * @return
     */
    public IDifference fromXML(String xml) {
        return (IDifference) xs.fromXML(xml);
    }
    
    /**
     * The converter for going from IDifference to xml
     * @param difference
     * @return
     */
    public String toXML(IDifference difference) {
        return xs.toXML(difference);
    }

    
    /**
     * Reads a difference record in from storage using the supplied key
     * @param nameRoot
     * @return
     */
    public IDifference fromFile(String nameRoot) {
        File f = new File(path, nameRoot + EXT);
        if (f.exists()) {
            try {   
                StringBuilder sb = new StringBuilder();
                InputStreamReader rdr = new InputStreamReader(new FileInputStream(f), UTF8);
                // Reads in 4000-char chunks; read returns -1 at end of stream, which ends the
                // loop.
                char [] chars = new char[4000];
                int lenRead;
                while ((lenRead = rdr.read(chars)) > 0) {
                    sb.append(chars, 0, lenRead);
                }
                rdr.close();
                return fromXML(sb.toString());
            }
            catch(Exception e) {
                // Any read or parse failure, including a disallowed type, is rethrown with only
                // its message, and the cause is lost.
                throw new BotRuntimeException(e.getMessage());
            }
        }
        throw new BotRuntimeException(f.getAbsolutePath() + NOT_FOUND);
    }
    
    /**
     * Store the supplied difference to disk, returning
     * the storage key for it. 
     * @param diff
     * @return
     */
    public String toFile(IDifference diff) {
        // Post-increment: the first key is "0", then "1", and so on.
        String key = Integer.toString(count++);
        return toFileWithkey(diff, key);
    }
    
    /**
     * Store the supplied difference to disk, with the supplied
     * key
     * @param diff
     * @param key
     * @return
     */
    public String toFileWithkey(IDifference diff, String key) {
        if (diff != null) {
            try {                
                FileOutputStream fos =  new FileOutputStream(new File(path, key + EXT));
                OutputStreamWriter osw = new OutputStreamWriter(fos, UTF8);
                osw.write(toXML(diff));
                osw.close();
                return key;
            } catch (Exception e) {
                throw new BotRuntimeException(e.getMessage());
            }
        }
        // Null is rejected before any file is created.
        throw new BotRuntimeException("Null difference supplied.");
    }

    /**
     * Remove the difference stored against the given key from disk.
     * Removal of the files for a run is considered the province of the invoker
     * of the run, so this must be used explicitly. 
     * @param key
     */
    public boolean removeFile(String key) {
        File f = new File(path, key + EXT);
        return f.delete();
    }
    
    public boolean removePath() {
        File [] files = path.listFiles(new FileFilter(){
            @Override
            public boolean accept(File f) {
                // Only plain files are deleted; a subdirectory stays, so path.delete then fails
                // and returns false.
                return f.isFile();
            }
        });
        // listFiles returns null when the path is missing or not a directory.
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        return path.delete();
    }
}
