package com.jalleria.dradera.licenceserver.server;

import com.jalleria.dradera.licenceserver.message.LicenceRequestMessage;

/**
 * Attribute class to encapsulate client details for a LicensedSession.
 * Just a holder for such details
 *
 * SessionClientDetails is essentially just a collection of attributes on the originating
 * connection.
 */

public class SessionClientDetails {
    private String instigatorId;
    private String siteId;
    private int identifier;
    private String applicationType;
    private String applicationMode;
    private String serialNumber;
    private boolean verbose;

    /**
     * Copies every field out of the request when the session is created, so later changes to the
     * request are not seen.
     */
    public SessionClientDetails(LicenceRequestMessage licenceRequest) {
        this.instigatorId = licenceRequest.getInstigatorId();
        this.siteId = licenceRequest.getSiteId();
        this.identifier = licenceRequest.getIdentifier();
        this.applicationType = licenceRequest.getApplicationType();
        this.applicationMode = licenceRequest.getApplicationMode();
        this.serialNumber = licenceRequest.getSerialNumber();
        this.verbose = licenceRequest.isVerbose();
    }

    public String getApplicationMode() {
        return this.applicationMode;
    }

    public String getApplicationType() {
        return this.applicationType;
    }

    public int getIdentifier() {
        return this.identifier;
    }

    public String getInstigatorId() {
        return this.instigatorId;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public String getSiteId() {
        return this.siteId;
    }

    /**
     * Required by message handling code as it is based on callbacks
     */
    public void setIdentifier(final int identifier) {
        this.identifier = identifier;
    }

    public boolean isVerbose() {
        return verbose;
    }
}
