package com.solvelio.aurora.common.dto;

/**
 * OpenClientConnectDTO Interface
 *
 */
public interface DRADERAClientConnectDTO {


    /**
     * Overrides the toString for OpenClientConnectDTO
     *
     * @return String - parameters required for Open Client Connection.
     */
    @Override
    String toString();


    /**
     * Overrides the toQueryString for OpenClientConnectDTO
     *
     * @return String - parameters required for Open Client Connection.
     */
    String toQueryString();

	/**
     * Method to retrieve the sessionName
     *
     * @return String representing sessionName
     */
    String getSessionName();

    /**
     * Method to inject <code>sessionName</code>
     *
     * @param sessionName string
     */
    void setSessionName(String sessionName);

    /**
     * Method to retrieve the imagePaths
     *
     * @return String representing imagePaths
     */
    String getImagePaths();

    /**
     * Method to inject <code>imagePaths</code>
     *
     * @param imagePaths string
     */
    void setImagePaths(String imagePaths);


    /**
     * Method for retrieving the <code>xferIn</code>
     *
     * @return the xferIn as string
     */
    String getXferIn();

    /**
     * Method to inject <code>xferIn</code>
     *
     * @param xferIn string
     */
    void setXferIn(String xferIn);

    /**
     * Method to retrieve <code>liteClient</code>
     *
     * @return the liteClient
     */
    String getLiteClient();

    /**
     * Method to inject <code>liteClient</code>
     *
     * @param liteClient string
     */
    void setLiteClient(String liteClient);


}
