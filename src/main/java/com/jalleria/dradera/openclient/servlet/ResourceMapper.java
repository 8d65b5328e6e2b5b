package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.abstractmodel.ISynchronousMethodResolver;
import com.jalleria.dradera.openclient.abstractmodel.ISynchronousMethodResolverSource;
import com.jalleria.dradera.openclient.enumerations.EMeasurementUnit;
import com.jalleria.dradera.openclient.render.IResourceMapper;
import com.jalleria.dradera.openclient.util.resourceLocators.IGeneralLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.IHelpLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.IImageLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.IObjectDefinitionLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.IResourceBundleLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.ISharedResources;
import com.jalleria.dradera.openclient.util.resourceLocators.ImageLocations;
import com.jalleria.dradera.openclient.util.resourceLocators.SyncMethodIdResolverSourceImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * This class is used to locate image & object definition files for a specific
 * connection. It's used in a servlet that supplies this data to clients.
 * 
 */
public class ResourceMapper extends Hashtable<String, ImageLocations> implements IResourceMapper, ISynchronousMethodResolverSource {
    
    /**
     * Unique version identifier for this class.
     */
    private static final long serialVersionUID = 1L;
    
    /** Forward slash as a string */
    static final String FORWARD_SLASH = "/";
    
    /** http URL prefix as a string */
    static final String HTTP = "http://";
    
    /** https URL prefix as a string */
    static final String HTTPS = "https://";
    
    /** Empty string */
    static final String EMPTY = "";
    
    /** .gif file extension */
    static final String DOT_GIF = ".gif";

    /** .bmp file extension */
    static final String DOT_BMP = ".bmp";
    
    /** .jpg file extension */
    static final String DOT_JPG = ".jpg";
    
    /** .png file extension */
    static final String DOT_PNG = ".png";
    
    /** Used to locate images for the connection. */
    IImageLocator imageLocator;
    
    /** Used to locate object definition files for the connection. */
    IObjectDefinitionLocator objectLocator;

    /** Used to locate resource bundle files for the connection. */
    IResourceBundleLocator bundleLocator;

    /** Used to locate help files for the connection. */
    IHelpLocator helpLocator;

    /** Used to locate general files for the connection. */
    IGeneralLocator generalLocator;

    ISharedResources sharedImageResources;

    /** The application resource path. */ 
    String resourcePath;
    
    /** The application resource URL prefix. If a image URL begins with this it is treated as a full URL. */ 
    String resourceURL;

    /** The horizontal scaling factor */
    double widthFactor;

    /** The vertical scaling factor */
    double heightFactor;

    /** Form unit of measure */
    EMeasurementUnit unit;
    
    /** Max number of rows in a dropdown list */
    int comboListMaxNumberOfRows;
    
    /** Resolver source for looking up synchronous method library applications */
    SyncMethodIdResolverSourceImpl syncResolverSource;

    String jsFileName;
    
    Vector<String> jsFileNames = new Vector<>();
    
    Vector<String> jsLiteClientFileNames = new Vector<>();

    Vector<String> cssFileNames = new Vector<>();
    
    Vector<String> themeFileNames = new Vector<>();
    
    List<String> browserCSSFileNames;

    /**
     * Constructs a mapper with the specified application resource path and
     * image locator.
     * 
     * @param resourcePath the application resource path.
     * @param locator the image locator.
     * @param objectLoc the object definition file locator.
     */
    public ResourceMapper(String resourcePath, IImageLocator locator, double widthFactor,
            double heightFactor, EMeasurementUnit unit, int comboListMaxNumberOfRows,
            IObjectDefinitionLocator objectLoc, IResourceBundleLocator bundleLoc,
            Vector<String> jsFileNames, Vector<String> jsLiteClientFileNames, IHelpLocator helpLocator, IGeneralLocator generalLocator,
            Vector<String> cssFileNames, Vector<String> themeFileNames) {
        // The slash is removed so that appendToResourcePath can concatenate locator paths that
        // begin with "/" without doubling it, e.g. "/ctx/appResources/" + "/img.gif" becomes
        // "/ctx/appResources/img.gif". A null path throws NullPointerException.
        this.resourcePath = removeAnyTrailingSlash(resourcePath);
        this.widthFactor = widthFactor;
        this.heightFactor = heightFactor;
        this.unit = unit;
        this.comboListMaxNumberOfRows = comboListMaxNumberOfRows;
        this.imageLocator = locator;
        this.objectLocator = objectLoc;
        this.bundleLocator = bundleLoc;
        // The resolver source is built from the object locator, so a null objectLoc is passed
        // through to it unchanged.
        this.syncResolverSource = new SyncMethodIdResolverSourceImpl(objectLoc);
        this.jsFileNames = jsFileNames;
        this.jsLiteClientFileNames = jsLiteClientFileNames;
        this.cssFileNames = cssFileNames;
        this.themeFileNames = themeFileNames;
        // jsFileNames must not be null here: size() is called on it, so a null list throws
        // NullPointerException.
        if (jsFileNames.size() > 0) {
            // The first name is kept separately because getJavaScriptFileName returns only one
            // file; an empty list leaves it null.
            this.jsFileName = jsFileNames.get(0);
        } else {
            this.jsFileName = null;
        }
        this.helpLocator = helpLocator;
        this.generalLocator = generalLocator;
        // Starts with an empty list so getBrowserCSSFileNames never returns null.
        setBrowserCSSFileNames(null);
    }

    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getWidthScaleFactor()
     */
    public double getWidthScaleFactor() {
        return widthFactor;
    }

    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getHeightScaleFactor()
     */
    public double getHeightScaleFactor() {
        return heightFactor;
    }
    
    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getMeasurementUnits()
     */
    public EMeasurementUnit getMeasurementUnits() {
        return unit;
    }
    
    /**
     * Get the maximum number of rows in a dropdown list.
     * @return the maximum number of rows
     */
    public int getComboListMaxNumberOfRows() {
        return comboListMaxNumberOfRows;
    }
    
    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getSuppliedImagePaths()
     */
    public List<String> getSuppliedImagePaths() {
        return imageLocator.getSuppliedImagePaths();
    }

    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getImagePath(java.lang.String)
     */
    public String getImagePath(String name) {
        ImageLocations locs = getLocations(name);
        // Full URLs, empty and null names have no cached locations, so the name is returned
        // unchanged.
        return locs != null ? locs.getImageName() : name;
    }

    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getNotFoundImage()
     */
    public String getNotFoundImage() {
        String loc = imageLocator.getNotFoundImage();
        // Only the second lookup is used; the not-found image path is always prefixed with the
        // resource path.
        loc = appendToResourcePath(imageLocator.getNotFoundImage());
        return loc;
    }

    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getDisabledNotFoundImage()
     */
    public String getDisabledNotFoundImage() {
        String loc = imageLocator.getDisabledNotFoundImage();
        // As for the enabled image, the disabled not-found image is always prefixed with the
        // resource path.
        loc = appendToResourcePath(imageLocator.getDisabledNotFoundImage());
        return loc;
    }

    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getMouseOverImagePath(java.lang.String)
     */
    public String getMouseOverImagePath(String name) {
        ImageLocations locs = getLocations(name);
        return locs != null ? locs.getRolloverName() : name;
    }

    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getPressedImagePath(java.lang.String)
     */
    public String getPressedImagePath(String name) {
        ImageLocations locs = getLocations(name);
        return locs != null ? locs.getPressedName() : name;
    }

    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getDisabledImagePath(java.lang.String)
     */
    public String getDisabledImagePath(String name) {
        ImageLocations locs = getLocations(name);
        return locs != null ? locs.getDisabledName() : name;
    }

    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getImageLocation(java.lang.String)
     */
    public String getImageLocation(String name) {
        String loc = null;
        // Null, empty and absolute http/https names return null, not the name itself, unlike
        // getImagePath.
        if (name != null && name.length() > 0 && !name.startsWith(HTTP) && !name.startsWith(HTTPS)) {
            loc = imageLocator.getLocation(name);
            // Absolute URLs and shared "/resources/openclient" paths are returned as the locator
            // gave them; only application-relative locations get the resource path prefix.
            if (loc != null && !loc.startsWith(HTTP) && !loc.startsWith(HTTPS) && !loc.startsWith("/resources/openclient")) {
                loc = appendToResourcePath(loc);
            }
        }
        return loc;
    }
    
    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getObjectDefinitionLocation(java.lang.String)
     */
    public String getObjectDefinitionLocation(String name) {
        return appendToResourcePath(objectLocator.getObjectDefinitionLocation(name));
    }

    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#doesObjectDefinitionExist(java.lang.String)
     */
     public boolean doesObjectDefinitionExist(String name) {
        return objectLocator.doesObjectDefinitionExist(name);
    }
    
    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getMessages()
     */
    public HashMap<String, String> getMessages() {
        // Bundles are merged into one map on every call, so each call builds a new map.
        return AcceptLanguageUtils.merge(bundleLocator.getBundles());
    }
    
    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getJavaScriptFileName()
     */
    @Override
    public String getJavaScriptFileName() {
        return jsFileName;
    }
    
    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getJavaScriptFileNames()
     */
    @Override
    public Vector<String> getJavaScriptFileNames() {
        return jsFileNames;
    }
    
    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getLiteClientJavaScriptFileNames()
     */
    @Override
    public Vector<String> getLiteClientJavaScriptFileNames() {
    	return jsLiteClientFileNames;
    }

    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getCSSFileNames()
     */
    @Override
    public Vector<String> getCSSFileNames() {
        return cssFileNames;
    }
    
    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getThemeFileNames()
     */
    @Override
    public Vector<String> getThemeFileNames() {
        return themeFileNames;
    }
    
    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getHelpPath(java.lang.String)
     */
    @Override
    public String getHelpPath(String helpName)  {
        try {
            String helpPath = helpLocator.getHelpPath(helpName);
            // A null help path from the locator throws NullPointerException here, unlike
            // getGeneralPath, which checks for null.
            if (!helpPath.startsWith(HTTP) && !helpPath.startsWith(HTTPS) && !helpPath.startsWith("/resources/openclient")) {
                helpPath = appendToResourcePath(helpPath);
            }
            return helpPath;
        } catch (IOException e) {
            // Rethrown unchecked because the interface method declares no checked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getGeneralPath(java.lang.String,java.lang.String)
     */
    @Override
    public String getGeneralPath(String fileName, String type)  {
        try {
            // The type is set on the shared locator before the lookup; both run under the
            // locator's lock so concurrent calls cannot interleave type and lookup.
            String filePath;
            synchronized (generalLocator) {
                generalLocator.setType(type);
                filePath = generalLocator.getFilePath(fileName);
            }
            if (filePath != null && !filePath.startsWith(HTTP) && !filePath.startsWith(HTTPS) && !filePath.startsWith("/resources/openclient")) {
                filePath = appendToResourcePath(filePath);
            }
            return filePath;
        } catch (IOException e) {
            // A failed lookup returns null, which doFile turns into a 404.
            return null;
        }
    }

    /**
     * Sets the browser specific CSS file names.
     * @param names the file names; null means none
     */
    public void setBrowserCSSFileNames(List<String> names) {
        // Null is replaced by an empty list so callers can iterate without a null check.
        browserCSSFileNames = names == null ? new ArrayList<String>() : names;
    }

    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getBrowserCSSFileNames()
     */
    @Override
    public List<String> getBrowserCSSFileNames() {
        return browserCSSFileNames;
    }
    
    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#setSharedResources(ISharedResources)
     */
    @Override
    public void setSharedResources(ISharedResources sharedImageResources) {
        this.sharedImageResources = sharedImageResources;
    }

    /**
     * @see com.jalleria.dradera.openclient.render.IResourceMapper#getSharedResources()
     */
    @Override
    public ISharedResources getSharedResources() {
        return sharedImageResources;
    }
    
    /**
     * Get the DRADERA method id resolver for the specified program id.
     * @see com.jalleria.dradera.openclient.abstractmodel.ISynchronousMethodResolverSource#getResolverFor(java.lang.String)
     */
    public ISynchronousMethodResolver getResolverFor(String progId) {
        return syncResolverSource.getResolverFor(progId);
    }
    
    /**
     * Sets the application resource URL prefix.
     * @param resourceURL the application resource URL prefix
     */
    public void setResourceURL(String resourceURL) {
        // Used by Locations when an entry is first cached; entries already in the table keep the
        // prefix they were built with.
        this.resourceURL = resourceURL;
    }

    // == non-IResourceMapper methods == //

    /**
     * Get the set of images locations for the specified image name.
     * @param name the image name
     * @return the corresponding image locations
     */
    public ImageLocations getLocations(String name) {
        ImageLocations locs = null;
        // Only relative names are cached; the mapper is itself the Hashtable, keyed by the name as
        // given.
        if (name != null && name.length() > 0 && !name.startsWith(HTTP) && !name.startsWith(HTTPS)) {
            locs = get(name);
            if (locs == null) {
                // The locator result is rewritten once into prefixed paths and cached, so later
                // calls skip the locator.
                locs = new Locations(imageLocator.getLocations(name));
                put(name, locs);
            }
        }
        return locs;
    }

    /**
     * Appends the application resource path to the supplied input and returns
     * the result. The supplied resource location client may be the unique
     * portion of a request URL.
     * 
     * @param path the resource location client (a filename or part of one).
     * @see Locations
     * @return the application resource path, or null if the path is null
     */
    String appendToResourcePath(String path) {
        String appended = null;
        if (path != null) {
            // Plain concatenation with no separator: the path is expected to begin with "/", e.g.
            // "/ctx/appResources" + "/a.gif".
            appended = resourcePath + path;
        }
        return appended;
    }
    
    /**
     * Remove any trailing forward slash from the specified path.
     * @param path the path
     * @return the path witout the trailing forward slash
     */
    String removeAnyTrailingSlash(String path) {
        // Only one trailing slash is removed: "/a//" becomes "/a/".
        if (path.endsWith(FORWARD_SLASH)) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }
    
    /**
     * This class holds the image locations for one image.
     * 
     * Icons, full URLs, shared resource paths and names beginning with the
     * application resource URL prefix are used as they are. All other
     * locations are extended by the application resource path.
     */
    class Locations extends ImageLocations {
        /**
         * Construct a full set of image locations
         * @param loc the image locations supplied by the image locator.
         * @see ImageLocations
         */
        Locations(ImageLocations loc) {
            String imageName = loc.getImageName();
            // The resource URL prefix counts only when it is set and non-empty; an empty prefix
            // would match every name.
            if (imageName != null && 
                    (loc.getIsIcon()|| imageName.startsWith(HTTP) || imageName.startsWith(HTTPS) || 
                    imageName.startsWith("/resources/openclient") || ((resourceURL != null && !resourceURL.isEmpty() 
                    && imageName.startsWith(resourceURL))))) {
                // All four names are kept as given when the image name qualifies; the decision
                // rests on the image name only.
                image = loc.getImageName();
                rollover = loc.getRolloverName();
                pressed = loc.getPressedName();
                disabled = loc.getDisabledName();
            } else {
                // Null names stay null because appendToResourcePath returns null for null input.
                image = appendToResourcePath(loc.getImageName());
                rollover = appendToResourcePath(loc.getRolloverName());
                pressed = appendToResourcePath(loc.getPressedName());
                disabled = appendToResourcePath(loc.getDisabledName());
            }
        }
    }
}
