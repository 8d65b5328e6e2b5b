package com.jalleria.dradera.openclient.util.resourceLocators;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Resolves image names to web paths, searching shared resources first and then the local
 * directories, with a URL or not-found fallback.
 */
public class ImageLocator extends FileLocator implements IImageLocator {
    static final String GIF = ".gif";
    static final String JPG = ".jpg";
    static final String PNG = ".png";
    static final String CUR = ".cur";
    static final String ANI = ".ani";
    static final String U_GIF = ".GIF";
    static final String U_JPG = ".JPG";
    static final String U_PNG = ".PNG";
    static final String U_CUR = ".CUR";
    static final String U_ANI = ".ANI";
    static final String[] EXTENSIONS = { GIF, JPG, PNG, CUR, ANI,
            U_GIF, U_JPG, U_PNG, U_CUR, U_ANI };
    static final String ROLLOVER = "_1";
    static final String PRESSED = "_2";
    static final String DISABLED = "_3";
    static final String NOT_FOUND = "dradera.gif";
    /**
     * Sentinel for "nothing found"; callers compare against it by identity, so lookups must return
     * this exact instance when they find nothing.
     */
    static final ImageLocations EMPTY = new ImageLocations(null, null, null, null);
    protected String resourceURL = null;
    protected String defaultExtension = GIF;
    protected boolean addMissingImages = true;
    protected boolean lowerCaseImages = true;

    protected String imageDirName;

    public ImageLocator(File root, ISharedResources sharedResources, String subPaths, String imageDirName, String resourceURL) throws IOException {
        super(root, sharedResources, subPaths, imageDirName);
        this.imageDirName = imageDirName;

        // A null or empty URL leaves resourceURL null, which disables the URL fallback in
        // findLocations; otherwise a trailing slash is ensured so names can be appended directly.
        if (resourceURL != null) {
            if (resourceURL.length() > 0) {
                if (!resourceURL.endsWith("/")) {
                    resourceURL = resourceURL + "/";
                }
                this.resourceURL = resourceURL;
            }
        }
    }

    public void setDefaultExtension(String defaultExtension) {
        this.defaultExtension = defaultExtension;
    }

    public void setAddMissingImages(boolean addMissingImages) {
        this.addMissingImages = addMissingImages;
    }

    public void setLowerCaseImages(boolean lowerCaseImages) {
        this.lowerCaseImages = lowerCaseImages;
    }

    @Override
    public List<String> getSuppliedImagePaths() {
        ArrayList<String> list = new ArrayList<>();

        if (sharedResources != null) {
            list.addAll(sharedResources.getSuppliedImagePaths(imageDirName));
        }

        // The last search directory is left out of the list.
        for (int i = 0; i < dirsToSearch.size() - 1 ; i++) {
            FileLocator.FileUnderscore fu = dirsToSearch.get(i);
            // The directory's parent name is reported, prefixed with "_" when the directory was
            // marked with an underscore.
            String name = fu.file.getParentFile().getName();
            if (fu.hadUnderscore) {
                name = "_" + name;
            }
            
            list.add(name);
        }

        return list;
    }

    /**
     * Find the locations of an image with the given name.
     * @param name The image name.
     * @return The locations, including rollover, pressed and disabled.
     */
    @Override
    public ImageLocations getLocations(String name) {
        try {
            return findLocations(name);
        } catch (IOException e) {
            // Only the message is kept; the original IOException is not attached as the cause.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Find a location of an image with the given name.
     * @param name The image name.
     * @return The image path, or null if not found.
     */
    @Override
    public String getLocation(String name) {
        String loc = null;

        try {
            if (name != null) {
                String nameRoot = getNameRoot(name);
                String nameRootLowerCase = nameRoot.toLowerCase();
                String[] exts = getExtension(name);

                if (sharedResources != null) {
                    loc = sharedResources.getImageLocation(nameRoot, nameRootLowerCase, exts, imageDirName);
                }

                if (root != null && loc == null) {
                    // Extensions form the outer loop, so a match on an earlier extension in any
                    // directory wins over a later extension in an earlier directory.
                    for (int j = 0; j < exts.length && loc == null; ++j) {
                        for (int i = 0; i < dirsToSearch.size() && loc == null; ++i) {
                            // Underscore-marked directories are searched with the lower-cased
                            // name.
                            String nameToUse = dirsToSearch.get(i).hadUnderscore ? nameRootLowerCase : nameRoot;
                            loc = findPath(dirsToSearch.get(i).file, nameToUse, "", exts[j]);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }

        return loc;
    }

    /**
     * Find the location of the image for when an image is not found.
     * @return The location.
     */
    @Override
    public String getNotFoundImage() {
        return findNotFoundFoundLocations().getImageName();
    }

    /**
     * Find the location of the disabled image for when an image is not found.
     * @return The location.
     */
    @Override
    public String getDisabledNotFoundImage() {
        return findNotFoundFoundLocations().getDisabledName();
    }

    /**
     * Find the locations of the image for when an image is not found.
     * @return The locations, including rollover, pressed and disabled.
     */
    ImageLocations findNotFoundFoundLocations() {
        try {
            return findLocations(NOT_FOUND);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Find the locations of an image with the given name.
     * @param name The image name.
     * @return The locations, including rollover, pressed and disabled.
     */
    ImageLocations findLocations(String name) throws IOException {
        // Stays EMPTY unless some lookup succeeds; the fallbacks below test for that identity.
        ImageLocations locs = EMPTY;

        if (name != null) {
            String nameRoot = getNameRoot(name);
            String nameRootLowerCase = nameRoot.toLowerCase();
            String[] exts = getExtension(name);

            // UNC names (starting with two backslashes) skip the shared resources and are searched
            // only locally.
            if (sharedResources != null && !name.startsWith("\\\\")) {
                locs = sharedResources.getImageLocations(nameRoot, nameRootLowerCase, exts, EMPTY, imageDirName);
            }

            if (root != null && locs == EMPTY) {
                for (int j = 0; j < exts.length && locs.equals(EMPTY); ++j) {
                    for (int i = 0; i < dirsToSearch.size() && locs == EMPTY; ++i) {
                        String nameToUse = dirsToSearch.get(i).hadUnderscore ? nameRootLowerCase : nameRoot;
                        locs = findInDir(dirsToSearch.get(i).file, nameToUse, exts[j]);
                    }
                }
            }
        }

        if (locs == EMPTY) {
            // Names containing "icon" or "fontawesome" are returned unresolved and flagged as
            // icons, with empty variant paths.
            if (name != null && (name.contains("icon") || name.contains("fontawesome"))) {
                locs = new ImageLocations(name, "", "", "");
                locs.setIsIcon(true);
            } else if (name != null && resourceURL != null) {
                // This handles the case of non local images, that will be loaded from a URL.
                // Only names that don't start with '$' are handled.
                if (name.startsWith("$") == false) {
                    String nameRoot = getNameRoot(name);
                    if (lowerCaseImages) {
                        nameRoot = nameRoot.toLowerCase();
                    }

                    String nameExt = getNameExtension(name);
                    // For a name with no extension, the default is used, e.g. "save" becomes
                    // resourceURL + "save.gif".
                    if (nameExt.length() == 0) {
                        nameExt = defaultExtension;
                    }

                    String image = resourceURL + nameRoot + nameExt;
                    // With addMissingImages the variant URLs are built without checking they
                    // exist, e.g. "save_1.gif", "save_2.gif", "save_3.gif"; otherwise they are
                    // null.
                    String roll = addMissingImages ? resourceURL + nameRoot + ROLLOVER + nameExt : null;
                    String pressed = addMissingImages ? resourceURL + nameRoot + PRESSED + nameExt : null;
                    String disabled = addMissingImages ? resourceURL + nameRoot + DISABLED + nameExt : null;

                    locs = new ImageLocations(image, roll, pressed, disabled);
                }
            } else if (!NOT_FOUND.equals(name)) {
                locs = findLocations(NOT_FOUND);
            }
        }

        return locs;
    }

    /**
     * Find the locations of an image in a directory.
     * @param dir The directory to search.
     * @param name The image name.
     * @param ext The image extension.
     * @return The locations, including rollover, pressed and disabled.
     * @throws IOException
     */
    ImageLocations findInDir(File dir, String name, String ext) throws IOException {
        // The image and its _1 rollover, _2 pressed and _3 disabled variants are looked up
        // separately; any one present counts as a match.
        ImageLocations locs = EMPTY;

        String image = findPath(dir, name, "", ext);
        String roll = findPath(dir, name, ROLLOVER, ext);
        String pressed = findPath(dir, name, PRESSED, ext);
        String disabled = findPath(dir, name, DISABLED, ext);

        // Only proceed if we found at least one image.
        if (image != null || roll != null || pressed != null || disabled != null) {
            // If we have no disabled image, build one ourselves (not for cursors).
            if (disabled == null && image != null && !ext.equalsIgnoreCase(CUR)) {
                disabled = buildDisabled(dir, name, ext);
            }

            locs = new ImageLocations(image, roll, pressed, disabled);
        }

        return locs;
    }

    /**
     * Find the full path for an image specified in a directory with or without a postfix and with or without an extension.
     * @param parent The parent directory.
     * @param base The base image name.
     * @param postFix An optional postfix.
     * @param ext An optional extension.
     * @return The path.
     */
    String findPath(File parent, String base, String postFix, String ext) throws IOException {
        String path = null;

        File f = new File(parent, base + postFix + ext);
        if (f.exists()) {
            path = getPath(f);
        }

        return path;
    }

    /**
     * Strips the last extension; for a UNC name also drops the server part, e.g. "\\srv\img\a.gif"
     * becomes "/img/a".
     */
    String getNameRoot(String name) {
        int dotIndex = name.lastIndexOf(".");
        if (dotIndex > -1) {
            name = name.substring(0, dotIndex);
        }

        // Windows network path - remove the leading server part
        if (name.startsWith("\\\\")) {
            name = name.replace('\\', '/');

            int slashIndex = name.indexOf('/', 2);
            if (slashIndex > 0) {
                name = name.substring(slashIndex, name.length());
            } else {
                // A UNC name with no path after the server yields an empty root.
                name = "";
            }
        }

        return name;
    }

    String getNameExtension(String name) {
        String ext = "";

        int dotIndex = name.lastIndexOf(".");
        if (dotIndex > -1) {
            ext = name.substring(dotIndex);
        }

        return ext;
    }

    /**
     * When the name has an extension it is tried first, then every known extension; e.g. "a.bmp"
     * gives ".bmp" followed by the ten entries of EXTENSIONS.
     */
    String[] getExtension(String name) {
        String[] ext = EXTENSIONS;

        int dotIndex = name.lastIndexOf(".");
        if (dotIndex > -1) {
            ArrayList<String> list = new ArrayList<>();
            list.add(name.substring(dotIndex));

            for (int i = 0; i < EXTENSIONS.length; ++i) {
                list.add(EXTENSIONS[i]);
            }

            ext = list.toArray(new String[list.size()]);
        }

        return ext;
    }

    /**
     * Build a disabled version of an image and ensure it exists.
     * @param dir The directory images are stored in.
     * @param name The image name.
     * @param ext The extension to be used (if any)
     * @return The disabled image path or null if it doesn't exist.
     * @throws IOException
     */
    String buildDisabled(File dir, String name, String ext) throws IOException {
        File disabled = new DisabledImageFileManager(root).buildDisabled(dir, name, ext);
        // Return null if the disabled icon can't be found.
        return disabled.exists() ? getPath(disabled) : null;
    }
}
