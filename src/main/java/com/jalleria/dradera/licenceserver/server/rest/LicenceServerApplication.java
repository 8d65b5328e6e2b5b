/*
 * Configures Jersey to scan this package for resource classes such as Operations, and enables
 * multipart parsing, which the upload endpoint needs.
 */
package com.jalleria.dradera.licenceserver.server.rest;

import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.server.ResourceConfig;

public class LicenceServerApplication
    extends ResourceConfig {
    public LicenceServerApplication() {
        packages("com.jalleria.dradera.licenceserver.server.rest");
        register(MultiPartFeature.class);
    }
}
