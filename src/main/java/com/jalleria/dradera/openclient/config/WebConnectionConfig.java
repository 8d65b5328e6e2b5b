package com.jalleria.dradera.openclient.config;

/**
 * Extends the mandatory connection configuration by providing mandatory
 * parameters for configuring Web client. These include:
 * <ul>
 * <li>cssUnit - unit to pass to CSS3 fields (px|em|ex)
 * <li>widthFactor - multiplier factor of cssUnit to pass to binges (ie, 1.5)
 * <li>heightFactor - multiplier factor of cssUnit to pass to binges (ie, 1.5)
 * <li>templatePage - optional template name
 * <li>imagePaths - optional image manipulation expression
 * <li>uploadMax - optional session model upload max length
 * <li>resourceURL - optional path to static content
 * <li>addMissingImages - optional: add missing "images/" prefix in model definition
 * <li>defaultExtension - optional: default extension for .cgi files when addMissingImages is true 
 * <li>lowerCaseImages - optional: make lower case image names
 * </ul>
 */
public class WebConnectionConfig extends ConnectionConfig implements IWebConnectionConfig {
    /**
     * All web values are kept as unparsed strings; units, factors and sizes are not validated
     * here.
     */
    private String cssUnit;
    private String heightFactor;
    private String imagePaths;
    private String templatePage;
    private String uploadMax;
    private String widthFactor;
    private String resourceURL;
    /**
     * Stored as given; the setter adds no leading '.'.
     */
    private String defaultExtension;
    /**
     * Both image flags default to false when never set.
     */
    private boolean addMissingImages;
    private boolean lowerCaseImages;

    @Override
    public String getCssUnit() {
        return cssUnit;
    }

    @Override
    public void setCssUnit(String cssUnit) {
        this.cssUnit = cssUnit;
    }

    @Override
    public String getHeightFactor() {
        return heightFactor;
    }

    @Override
    public void setHeightFactor(String heightFactor) {
        this.heightFactor = heightFactor;
    }

    @Override
    public String getImagePaths() {
        return imagePaths;
    }

    @Override
    public void setImagePaths(String imagePaths) {
        this.imagePaths = imagePaths;
    }

    @Override
    public String getTemplatePage() {
        return templatePage;
    }

    @Override
    public void setTemplatePage(String templatePage) {
        this.templatePage = templatePage;
    }

    @Override
    public String getUploadMax() {
        return uploadMax;
    }

    @Override
    public void setUploadMax(String uploadMax) {
        this.uploadMax = uploadMax;
    }

    @Override
    public String getWidthFactor() {
        return widthFactor;
    }

    @Override
    public void setWidthFactor(String widthFactor) {
        this.widthFactor = widthFactor;
    }

    @Override
    public String getResourceURL() {
        return resourceURL;
    }

    @Override
    public void setResourceURL(String resourceURL) {
        this.resourceURL = resourceURL;
    }

    @Override
    public String getDefaultExtension() {
        return defaultExtension;
    }

    @Override
    public void setDefaultExtension(String defaultExtension) {
        this.defaultExtension = defaultExtension;
    }
    
    @Override
    public boolean getAddMissingImages() {
        return addMissingImages;
    }

    @Override
    public void setAddMissingImages(boolean addMissingImages) {
        this.addMissingImages = addMissingImages;
    }
    
    @Override
    public boolean getLowerCaseImages() {
        return lowerCaseImages;
    }

    @Override
    public void setLowerCaseImages(boolean lowerCaseImages) {
        this.lowerCaseImages = lowerCaseImages;
    }
}
