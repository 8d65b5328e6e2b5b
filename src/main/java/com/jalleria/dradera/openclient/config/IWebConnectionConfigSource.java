package com.jalleria.dradera.openclient.config;

/**
 * Extends the mandatory connection configuration by providing mandatory
 * parameters for configuring Web client. These include:
 * <ul>
 *  <li>cssUnit - unit to pass to CSS3 fields (px|em|ex)
 *  <li>widthFactor - multiplier factor of cssUnit to pass to binges (ie, 1.2)
 *  <li>heightFactor - multiplier factor of cssUnit to pass to binges (ie, 1.5)
 *  <li>templatePage - optional template name
 *  <li>imagePaths - optional image manipulation expression 
 *  <li>uploadMax - optiona: maximum file upload size
 *  <li>resourceURL - optional: base path for static content support
 *  <li>addMissingImages - optional: add missing "images/" prefix in model definition
 *  <li>defaultExtension - optional: default extension for .cgi files when addMissingImages is true 
 *  <li>lowerCaseImages - optional: make lower case image names
 * </ul>
 * 
 */
public interface IWebConnectionConfigSource extends IConnectionConfigSource {
    
    /**
     * Get the CSS unit to use when passing length attributes to the
     * client.
     * 
     * @return the cssUnit string (px|em|ex).
     */
    public String getCssUnit();
    
    /**
     * Get the combolist maximum number of rows to use as the maximum display height
     * 
     * @return the value.
     */
    public String getComboListMaxNumOfRows();

    /**
     * Get the width factor to use in conjunction with the CSS unit when passing
     * length attributes to the client.
     * 
     * @return the widthFactor string.
     */
    public String getWidthFactor();

    /**
     * Get the height factor to use in conjunction with the CSS unit when
     * passing length attributes to the client.
     * 
     * @return the heightFactor string.
     */
    public String getHeightFactor();

    /**
     * Get the imagePaths expression to use when manipulating the src paths in
     * the applied model.
     * 
     * @return the imagePaths string.
     */
    public String getImagePaths();

    /**
     * Get the templatePage expression to use when applying an XSL transform.
     * 
     * @return the templatePage string.
     */
    public String getTemplatePage();

    /**
     * Get the maximum upload size expression , this will rely on the server
     * side implementation and can throw an error if too big.
     * 
     * @return the uploadMax string (integer).
     */
    public String getUploadMax();

    /**
     * Get the base path used when requesting resources. Associated resources
     * will be referenced relative to this path.
     * 
     * @return the string path.
     */
    public String getResourceURL();
    
    /**
     * Retrieves whether the model is configured to add missing image definitions.
     * 
     * @return the value indicator.
     */
    public boolean getAddMissingImages();
    
    /**
     * Retrieves the configured default extension for any missing image definitions.
     * 
     * @return the value extension or null or not required.
     */
    public String getDefaultExtension();
    
    /**
     * Retrieves whether the model is configured to return lower case images definitions.
     * 
     * @return the value indicator.
     */
    public boolean getLowerCaseImages();
}
