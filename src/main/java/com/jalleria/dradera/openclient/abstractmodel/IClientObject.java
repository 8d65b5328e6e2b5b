package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.hints.InvokeMethodInClientHint;

/**
 * This abstraction wraps the client object embedded object in the Presentation Server's space.
 */
public interface IClientObject extends IEmbeddedObject, IVisitableWallPaper
{
    /**
     * Every call here takes a method hint and may throw any Exception, so callers must handle
     * Exception.
     */
    public void openAjaxPublish(InvokeMethodInClientHint aMethodHint) throws Exception;

    public void openAjaxPublishSync(InvokeMethodInClientHint aMethodHint) throws Exception;

    public void subscribe(InvokeMethodInClientHint aMethodHint) throws Exception;

    public void unsubscribe(InvokeMethodInClientHint aMethodHint) throws Exception;
}
