package com.solvelio.aurora.common.dto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

/**
 * Objects of this type hold the configuration parameters for the
 * creation of an Open Client Session.
 */
public class OpenClientConnectDTO extends AbstractWebDTO implements DRADERAClientConnectDTO {

    private static final long serialVersionUID = 4842383473138637927L;
    
    private String sessionName = "Aurora";
    private String imagePaths = "";
    private String xferIn = "";
    private String liteClient = "";
    /**
     * The default width is 9 and height is 20. toQueryString sends them as WIDTH_FACTOR and
     * HEIGHT_FACTOR.
     */
    private long widthFactor = 9;
    private long heightFactor = 20;

    /**
     * Overrides the toString for OpenClientConnectDTO
     * 
     * @return String - parameters required for Open Client Connection.
     */
    @Override
    public String toString() {
        return "OpenClientConnectDTO{"
                + "uid='" + getUid()+ '\''
                + ", sessionName='" + sessionName + '\''
                + ", imagePaths='" + imagePaths + '\''
                + ", widthFactor=" + widthFactor
                + ", heightFactor=" + heightFactor
                + ", xferIn='" + xferIn + '\''
                + ", liteclient=" + liteClient + '\''
                + '}';
    }

    /**
     * Overrides the toQueryString for OpenClientConnectDTO
     * 
     * @return String - parameters required for Open Client Query String.
     */
    @Override
    public String toQueryString() {
        // String values are URL-encoded before they are joined into the query.
        return "?SESSION=" + encode(this.getSessionName()) +
                "&IMAGE_PATHS=" + encode(this.getImagePaths()) +
                "&WIDTH_FACTOR=" + this.getWidthFactor() +
                "&HEIGHT_FACTOR=" + this.getHeightFactor() +
                "&XFER_IN=" + encode(this.getXferIn()) +
                "&LITE_CLIENT=" + encode(this.getLiteClient()) +
                "&guid=" + getRandomGuid();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Method to retrieve the sessionName
     *
     * @return String representing sessionName
     */
    @Override
    public String getSessionName() {
        return sessionName;
    }
    
    /** 
     * Method for injecting/setting the <code>sessionName</code>
     *
     * @param sessionName - string session name to inject.
     */
    @Override
    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }
    /** 
     * Method to retrieve the imagePaths
     *
     * @return - String representing imagePaths
     */
    @Override
    public String getImagePaths() {
        return imagePaths;
    }

    /** Method for injection/setting the <code>imagePaths</code>
     *
     * @param imagePaths - string of image paths
     */
    @Override
    public void setImagePaths(String imagePaths) {
        this.imagePaths = imagePaths;
    }

    /** Method to retrieve the <code>widthFactor</code>
     *
     * @return long width factor
     */
    public long getWidthFactor() {
        return widthFactor;
    }

    /** Method to inject <code>widthFactor</code>
     *
     * @param widthFactor the distance in pixels
     */
    public void setWidthFactor(long widthFactor) {
        this.widthFactor = widthFactor;
    }

    /** Method for retriving the <code>heightFactor</code>
     *
     * @return long representing the height Factor.
     */
    public long getHeightFactor() {
        return heightFactor;
    }

    /** Method to inject <code>heightFactor</code>
     *
     * @param heightFactor the distance in pixels.
     */
    public void setHeightFactor(long heightFactor) {
        this.heightFactor = heightFactor;
    }

    /**
     * Method for retrieving the <code>xferIn</code>
     *
     * @return the xferIn as string
     */
    @Override
    public String getXferIn() {
        return xferIn;
    }
    
    /**
     * Method to inject <code>xferIn</code>
     *
     * @param xferIn string
     */    
    @Override
    public void setXferIn(String xferIn) {
        this.xferIn = xferIn;
    }

    /**
     * Method to retrieve <code>liteClient</code>
     *
     * @return the liteClient
     */
    @Override
    public String getLiteClient() {
        return liteClient;
    }

    /**
     * Method to inject <code>liteClient</code>
     *
     * @param liteClient string
     */
    @Override
    public void setLiteClient(String liteClient) {
        this.liteClient = liteClient;
    }

    /**
     * Method for the generation of a random GUID.
     * Builds a 32 character string from concatenated random digits.
     * 
     * @return the GUID as a String.
     */
    protected String getRandomGuid (){
        // seeded from the current time
        Random random = new Random(System.currentTimeMillis());
        
        // Each Math.abs(nextLong()) adds up to 19 digits, so two or three appends pass 32
        // characters before the cut. Math.abs(Long.MIN_VALUE) stays negative and would add a '-'
        // sign.
        StringBuilder sb = new StringBuilder();
        
        int length = 32;
        
        // append random digits until the required length is reached
        while ( sb.length() < length ) {
            sb.append ( Math.abs ( random.nextLong() ) );
        }
        
        // trim to the exact length
        sb.setLength(length);
        
        return sb.toString();
    }
}
