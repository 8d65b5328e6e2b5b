package com.solvelio.aurora.common.dto;

/**
 * Objects of this type hold the configuration parameters for the
 * creation of an Open Client Session.
 */
public class LiteClientConnectDTO extends OpenClientConnectDTO {
    
    private static final long serialVersionUID = 1171556832270499608L;

    /**
     * Overrides the toString for LiteClientConnectDTO
     * 
     * @return String - parameters required for Open Client set up.
     * 
     */
    @Override
    public String toString() {
        // getUid is not shown here, unlike in the parent's toString, and the text after the
        // opening brace starts with ", ".
        return "LiteClientConnectDTO{"
                + ", sessionName='" + getSessionName() + '\''
                + ", imagePaths='" + getImagePaths() + '\''
                + ", widthFactor=" + getWidthFactor()
                + ", heightFactor=" + getHeightFactor()
                + ", xferIn='" + getXferIn() + '\''
                + ", liteClient='" + getLiteClient() + '\''
                + '}';
    }
    
}
