/*
 * Declares the status, sequence, identifier, instigator, expiry, licence detail, reason and
 * renewable accessors that LicenceResponseMessage implements. Keep-alive, expiry-type and option
 * accessors exist only on that class.
 */
package com.jalleria.dradera.licenceserver.message;

import com.jalleria.dradera.licenceserver.core.table.api.LicenceInterface;

public interface LicenceResponseMessageInterface
{
    boolean getStatusCode();

    void setStatusCode(boolean isLicenced);

    int getSequenceNumber();

    void setSequenceNumber(int seq);

    int getIdentifier();

    void setIdentifier(int identifier);

    String getInstigatorId();

    void setInstigatorId(String instigator);

    String getLicenceExpiry();

    void setLicenceExpiry(String expiry);

    LicenceDetailInterface[] getLicenceDetails();

    void setLicenceDetails(LicenceInterface[] details);

    String getReason();

    void setReason(String reason);

    boolean isRenewable();

    void setRenewable(String renewable);

    void setRenewable(boolean renewable);
}
