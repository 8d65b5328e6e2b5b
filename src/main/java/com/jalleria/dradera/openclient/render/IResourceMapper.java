/*
 * Defines how rendering code reaches resources such as CSS, JavaScript and images. Implementations
 * give sizing (scale factors, measurement units), image paths with their mouse-over, pressed and
 * disabled variants and fallbacks, script, stylesheet and theme file lists, message text, and help
 * and general paths. They also hold an ISharedResources set through setSharedResources and read
 * back by getSharedResources.
 */
package com.jalleria.dradera.openclient.render;

import com.jalleria.dradera.openclient.enumerations.EMeasurementUnit;
import com.jalleria.dradera.openclient.util.resourceLocators.ISharedResources;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Provides a common interface for accessing aspects of DradeRa resources.
 * Resources are CSS, Javascript, images, etc.
 */
public interface IResourceMapper
{

    /**
     * The width and height factors are exposed separately, so the two axes may scale differently.
     */
    public abstract double getWidthScaleFactor();

    public abstract double getHeightScaleFactor();

    public abstract EMeasurementUnit getMeasurementUnits();

    public abstract List<String> getSuppliedImagePaths();

    /**
     * Path for a named image; the mouse-over, pressed and disabled methods below give the same
     * kind of path for the other image states.
     */
    public abstract String getImagePath(String imageName);

    /**
     * Fallback images for a name that cannot be resolved, with a separate one for the disabled
     * look.
     */
    public abstract String getNotFoundImage();

    public abstract String getDisabledNotFoundImage();

    public abstract String getMouseOverImagePath(String imageName);

    public abstract String getPressedImagePath(String imageName);

    public abstract String getDisabledImagePath(String imageName);

    public abstract String getImageLocation(String imageName);

    public abstract String getObjectDefinitionLocation(String applicationName);

    /**
     * Lets callers check for an object definition before asking for its location.
     */
    public abstract boolean doesObjectDefinitionExist(String applicationName);

    public abstract HashMap<String, String> getMessages();

    public abstract String getJavaScriptFileName();

    /**
     * Several script-name lists are offered: getJavaScriptFileName returns one name, while this
     * returns a Vector of names, and the lite client has its own list.
     */
    public abstract Vector<String> getJavaScriptFileNames();

    public abstract Vector<String> getLiteClientJavaScriptFileNames();

    public abstract Vector<String> getCSSFileNames();

    public abstract Vector<String> getThemeFileNames();

    public abstract List<String> getBrowserCSSFileNames();

    public abstract String getHelpPath(String location);

    public abstract String getGeneralPath(String location1, String location2);

    /**
     * Paired with getSharedResources, which reads back what is set here.
     */
    public abstract void setSharedResources(ISharedResources resources);

    public abstract ISharedResources getSharedResources();

}
