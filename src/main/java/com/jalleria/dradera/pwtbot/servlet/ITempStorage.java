package com.jalleria.dradera.pwtbot.servlet;

import com.jalleria.dradera.pwtbot.api.servlet.IModelViewerRequest;

/**
 * Interface to put, get and remove temporary storage of transfer data.
 */
public interface ITempStorage {

    /**
     * Returns the request previously held under the key, or null if none.
     */
    IModelViewerRequest put(String key, IModelViewerRequest requestData);

    IModelViewerRequest get(String key);

    /**
     * Returns the removed request, or null if the key was absent.
     */
    IModelViewerRequest remove(String key);

}
