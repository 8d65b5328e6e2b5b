package com.jalleria.dradera.openclient.config;

/**
 * <p>
 * Extends the mandatory connection configuration by providing mandatory
 * parameters for configuring Web client. These include:
 * <ul>
 * <li>cssUnit - unit to pass to CSS3 fields (px|em|ex)
 * <li>widthFactor - multiplier factor of cssUnit to pass to binges (ie, 1.2)
 * <li>heightFactor - multiplier factor of cssUnit to pass to binges (ie, 1.5)
 * <li>templatePage - optional template name
 * <li>imagePaths - optional image manipulation expression
 * <li>uploadMax - optiona: maximum file upload size
 * <li>resourceURL - optional: base path for static content support
 * <li>addMissingImages - optional: add missing "images/" prefix in model
 * definition
 * <li>defaultExtension - optional: default extension for .cgi files when
 * addMissingImages is true
 * <li>lowerCaseImages - optional: make lower case image names
 * </ul>
 * </p>
 * <p>
 * Note that other general optional parameters are specified as methods in
 * {@link IConnectionConfigSource}.
 * </p>
 *
 */
public interface IWebConnectionConfig extends IWebConnectionConfigSource,
        IConnectionConfig {

    /**
     * Set the CSS unit to use when passing length attributes to the client.
     * 
     * @param cssUnit
     *            the cssUnit string (px|em|ex).
     */
    public void setCssUnit(String cssUnit);

    /**
     * <p>
     * Set the height factor to use in conjunction with the CSS unit when
     * passing length attributes to the client.
     * </p>
     * <p>
     * Note that this value is used for DRADERA binge column attributes.
     * </p>
     * 
     * @param heightFactor
     *            the heightFactor string.
     */
    public void setHeightFactor(String heightFactor);

    /**
     * Set the imagePaths expression to use when manipulating the src paths in
     * the applied model.
     * 
     * @param imagePaths
     *            the imagePaths string.
     */
    public void setImagePaths(String imagePaths);

    /**
     * Set templatePage expression to use when applying an XSL transform.
     * 
     * @param templatePage
     *            the templatePage string.
     */
    public void setTemplatePage(String templatePage);

    /**
     * Set the maximum file upload size, this will rely on the server side
     * implementation and can throw an error if too big.
     * 
     * @param uploadMax
     *            the uploadMax string (integer).
     */
    public void setUploadMax(String uploadMax);

    /**
     * <p>
     * Set the width factor to use in conjunction with the CSS unit when passing
     * length attributes to the client.
     * </p>
     * <p>
     * Note that this value is used for DRADERA binge column attributes.
     * </p>
     * 
     * @param widthFactor
     *            the widthFactor string.
     */
    public void setWidthFactor(String widthFactor);

    /**
     * <p>
     * Set the combolist maximum number of rows to use as the maximum display height
     * </p>
     * 
     * @param comboListMaxNumOfRows
     *            the value.
     */
    @Override
    public void setComboListMaxNumOfRows(String comboListMaxNumOfRows);

    /**
     * Set the base path used when requesting images. Images will be referenced
     * relative to this path.
     * 
     * @param resourceURL
     *            the base path.
     */
    public void setResourceURL(String resourceURL);

    /**
     * Specify if missing image definitions should be added to the model
     * being built. Defaults to false.
     * 
     * @param addMissingImages
     *            the value indicator.
     */
    public void setAddMissingImages(boolean addMissingImages);

    /**
     * Specify the default extension for the model <code>.cgi</code> attribute
     * files. Used when the addMissingImages is set to true.
     * 
     * @param defaultExtension
     *            the value extension (always with preceding '.'; ie .png).
     */
    public void setDefaultExtension(String defaultExtension);

    /**
     * Set the lowerCaseImages indicator; when set, image names are made
     * lower case. Defaults to false.
     * 
     * @param lowerCaseImages
     *            the value indicator.
     */
    public void setLowerCaseImages(boolean lowerCaseImages);

}
