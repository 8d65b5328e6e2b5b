/*
 * Looks up images, files, resource bundles and file contents under a shared base directory and
 * returns paths relative to a context directory, always with forward slashes. Callers first
 * register root folders with addResourcePath, then call setDirsToSearch for each type subfolder,
 * which fills the per-type list from the roots' existing subfolders. Every lookup for a type reads
 * that list, so setDirsToSearch must have run for the type first. Image lookups try each extension
 * across all folders in order and take the first match, which makes earlier roots win.
 * ResourceBundle lookups go the other way and return the last-added folder's bundle first.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.io.FileUtils;

import com.jalleria.dradera.openclient.util.resourceLocators.FileLocator.FileCollection;
import com.jalleria.dradera.openclient.util.resourceLocators.FileLocator.FileUnderscore;

public class LocalSharedResources implements ISharedResources {
    protected File baseDir;
    /**
     * Found file paths are made relative by stripping this directory's path from the front.
     */
    protected File contextDir;
    /**
     * Roots in the order they were added; null until the first addResourcePath call and again
     * after clearResourcePaths.
     */
    protected FileCollection resourcePaths;
    protected String sharedContext;
    /**
     * Keyed by type subfolder name; an entry exists only after setDirsToSearch has been called for
     * that key.
     */
    protected Map<String, FileCollection> dirsToSearchForType;

    public LocalSharedResources(File contextDir, File baseDir) {
        this.contextDir = contextDir;

        this.baseDir = baseDir;

        //TODO this might not totally robust
        sharedContext = baseDir.getAbsolutePath().substring(contextDir.getAbsolutePath().length()).replace("\\","/");

        dirsToSearchForType = new HashMap<>();
    }

    @Override
    public boolean exists() {
        // True only when both directories are non-null and exist on disk.
        return (baseDir != null && baseDir.exists() && contextDir != null && contextDir.exists());
    }

    @Override
    public List<String> list(FilenameFilter filter) {
        List<String> paths = new ArrayList<>();

        if (exists()) {
            for (String name : baseDir.list(filter)) {
                // The sharedContext prefix makes each name relative to contextDir rather than to
                // baseDir.
                paths.add(sharedContext + "/" + name);
            }
        }

        return paths;
    }

    @Override
    public void clearResourcePaths() {
        // setDirsToSearch iterates resourcePaths, so at least one addResourcePath call must come
        // after this and before it.
        resourcePaths = null;
    }

    @Override
    public void addResourcePath(String dir, boolean hasUnderscore) {
        if (resourcePaths == null) {
            resourcePaths = new FileCollection();
        }

        resourcePaths.add(new FileUnderscore(new File(this.baseDir, dir), hasUnderscore));
    }

    @Override
    public void setDirsToSearch(String typeDir) {
        // putIfAbsent means a second call for the same type appends to the existing list instead
        // of replacing it.
        dirsToSearchForType.putIfAbsent(typeDir, new FileCollection());

        FileCollection dirsToSearch = dirsToSearchForType.get(typeDir);

        for (FileUnderscore fileUnderscore : this.resourcePaths) {
            File typeDirFile = new File(fileUnderscore.file, typeDir);
            // Roots without this subfolder are skipped, and the rest keep their order, so lookups
            // search earlier-added roots first.
            if (typeDirFile.exists() && typeDirFile.isDirectory()) {
                dirsToSearch.add(new FileUnderscore(typeDirFile, fileUnderscore.hadUnderscore));
            }
        }
    }

    private String getPath(File file) throws IOException {
        String path = null;

        if (file != null) {
            // Canonical paths resolve "." and ".." first, so /web/shared/img/a.gif under context
            // /web becomes "/shared/img/a.gif".
            path = file.getCanonicalPath().substring(this.contextDir.getCanonicalPath().length()).replace("\\", "/");
        }

        return path;
    }

    @Override
    public String getResourceDirectory(String name) throws IOException {
        String location = null;

        // Uses the "" entry, so setDirsToSearch("") must have run; returns the folder holding the
        // first match, not the file.
        for (FileUnderscore fileUnderscore : dirsToSearchForType.get("")) {
            File f = new File(fileUnderscore.file, name);
            if (f.exists()) {
                location = getPath(f.getParentFile());
                break;
            }
        }

        return location;
    }

    @Override
    public String getResourcePath(String name, String type) throws IOException {
        String path = null;
        for (FileUnderscore fileUnderscore : dirsToSearchForType.get(type)) {
            File f = new File(fileUnderscore.file, name);
            if (f.exists()) {
                path = getPath(f);
                break;
            }
        }
        return path;
    }

    @Override
    public List<String> listRelativePaths(FilenameFilter filter, String typeDir) {
        List<String> paths = new ArrayList<>();

        if (exists()) {
            // Absolute paths are used here rather than canonical ones, so the prefix is stripped
            // by length only.
            int contextDirPathLength = this.contextDir.getAbsolutePath().length();
            for (FileUnderscore fileUnderscore : dirsToSearchForType.get(typeDir)) {
                File dir = fileUnderscore.file;
                for (File file : dir.listFiles(filter)) {
                    paths.add(file.getAbsolutePath().substring(contextDirPathLength).replace("\\", "/"));
                }
            }
        }

        return paths;
    }

    @Override
    public String getImageLocation(String nameRoot, String nameRootLowerCase, String[] exts, String typeDir) throws IOException {
        String loc = null;

        FileCollection dirsToSearch = dirsToSearchForType.get(typeDir);

        // Extensions form the outer loop, so a match with an earlier extension in any folder beats
        // a later extension in the first folder.
        for (int j = 0; j < exts.length && loc == null; ++j) {
            for (int i = 0; i < dirsToSearch.size() && loc == null; ++i) {
                String nameToUse = dirsToSearch.get(i).hadUnderscore ? nameRootLowerCase : nameRoot;
                File f = new File(dirsToSearch.get(i).file, nameToUse + exts[j]);
                if (f.exists()) {
                    loc = f.getCanonicalPath().substring(this.contextDir.getCanonicalPath().length()).replace("\\", "/");
                }
            }
        }

        return loc;
    }

    @Override
    public ImageLocations getImageLocations(String nameRoot, String nameRootLowerCase, String[] exts, ImageLocations empty, String typeDir) throws IOException {
        ImageLocations locs = empty;

        FileCollection dirsToSearch = dirsToSearchForType.get(typeDir);
        // The search stops at the first folder that yields any variant, since locs then differs
        // from the sentinel.
        for (int j = 0; j < exts.length && locs.equals(empty) && !dirsToSearch.isEmpty(); ++j) {
            for (int i = 0; i < dirsToSearch.size() && locs.equals(empty); ++i) {
                String nameToUse = dirsToSearch.get(i).hadUnderscore ? nameRootLowerCase : nameRoot;
                locs = findInDir(dirsToSearch.get(i).file, nameToUse, exts[j], empty);
            }
        }

        return locs;
    }

    /**
     * Returns the caller's sentinel unchanged when no variant exists, so callers detect a miss by
     * comparing with that object.
     */
    protected ImageLocations findInDir(File dir, String name, String ext, ImageLocations empty) throws IOException {
        ImageLocations locs = empty;

        String image = findPath(dir, name, "", ext);
        String roll = findPath(dir, name, ImageLocator.ROLLOVER, ext);
        String pressed = findPath(dir, name, ImageLocator.PRESSED, ext);
        String disabled = findPath(dir, name, ImageLocator.DISABLED, ext);

        // Only proceed if we found at least one image.
        if (image != null || roll != null || pressed != null || disabled != null) {
            // If we have no disabled image, build one ourselves (not for cursors).
            if (disabled == null && image != null && !ext.equalsIgnoreCase(ImageLocator.CUR)) {
                // Only the plain image has a generated disabled variant; cursor files never get
                // one.
                disabled = buildDisabled(dir, name, ext);
            }

            locs = new ImageLocations(image, roll, pressed, disabled);
        }

        return locs;
    }

    protected String findPath(File parent, String base, String postFix, String ext) throws IOException {
        String path = null;

        File f = new File(parent, base + postFix + ext);
        if (f.exists()) {
            path = getPath(f);
        }

        return path;
    }

    protected String buildDisabled(File dir, String name, String ext) throws IOException {
        // The manager is rooted at baseDir, and its file counts only if it exists afterwards.
        File disabled =  new DisabledImageFileManager(this.baseDir).buildDisabled(dir, name, ext);
        // Return null if the disabled icon can't be found.
        return disabled.exists() ? getPath(disabled) : null;
    }

    @Override
    public List<String> getSuppliedImagePaths(String typeDir) {
        FileCollection dirsToSearch = dirsToSearchForType.get(typeDir);

        List<String> names = new ArrayList<>();
        if (dirsToSearch != null && !dirsToSearch.isEmpty()) {
            // The last folder in the list is left out of the result.
            List<FileUnderscore> search = dirsToSearch.subList(0, dirsToSearch.size() - 1);
            for (FileUnderscore fileUnderscore : search) {
                // Reports the root folder name (the type folder's parent), prefixed with "_" for
                // underscore roots and with sharedContext.
                String name = fileUnderscore.file.getParentFile().getName();
                if (fileUnderscore.hadUnderscore) {
                    name = "_" + name;
                }
                names.add(sharedContext + "/" + name);
            }
        }

        return names;
    }

    @Override
    public String getContents(String location, String resourceName) throws IOException {
        return getContents(location + "/" + resourceName);
    }

    @Override
    public String getContents(String resourcePath) throws IOException {
        // The path is resolved against contextDir, matching the relative paths the lookups return.
        File file = new File(this.contextDir, resourcePath);
        // This FileUtils overload reads with the platform default charset.
        return FileUtils.readFileToString(file);
    }

    @Override
    public List<ResourceBundle> getResourceBundles(String bundleName, Locale locale, String typeDir) throws IOException {
        List<ResourceBundle> resourceBundles = new ArrayList<>();

        FileCollection dirsToSearch = dirsToSearchForType.get(typeDir);
        if (!dirsToSearch.isEmpty()) {

            // This reverse ensures the 'last added' resources are loaded first and
            // hence replace any resources with the same name added earlier.
            List<FileUnderscore> reversed = new ArrayList<>(dirsToSearch);
            Collections.reverse(reversed);

            for (FileUnderscore fileUnderscore : reversed) {
                URL[] urls = { fileUnderscore.file.toURI().toURL() };
                // One loader per folder, so each folder can supply its own bundle.
                URLClassLoader loader = new URLClassLoader(urls);
                try {
                    // A folder without the bundle throws MissingResourceException, and the catch
                    // below skips it.
                    ResourceBundle resourceBundle = ResourceBundle.getBundle(bundleName, locale, loader);
                    resourceBundles.add(resourceBundle);
                } catch (MissingResourceException mre) {
                    // No resource found. But that's ok, we might find another bundle on the
                    // next run of this loop.
                }
            }
        }

        return resourceBundles;
    }
}
