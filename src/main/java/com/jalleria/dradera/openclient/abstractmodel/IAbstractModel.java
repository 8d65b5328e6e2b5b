/*
 * The client-side model. It holds screen entity containers that the caller pushes and pops, along
 * with the current prompt, failure-to-move message, status, help keyword, session info, session
 * key and transaction identifiers. IAbstractModelListener objects can be registered on it.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.enumerations.IReportActivationListener;
import com.jalleria.dradera.openclient.enumerations.IReportActivationListenerSource;

/**
 * The AbstractModel wraps all visualisation components present in the Presentation Server, as well
 * as all the associated peripheral items that are outside the main visualisation scope of the
 * system.
 */
public interface IAbstractModel extends IReportActivationListenerSource, IClientObjectSource
{

    /**
     * Creates a container from the given rows, columns, width and height; popScreenEntityContainer
     * removes one and returns it.
     */
    public void pushScreenEntityContainer(int rows, int cols, int width, int height);

    public IScreenEntityContainer popScreenEntityContainer();

    public IScreenEntityContainer getScreenEntityContainer(int index);

    public int getScreenEntityContainerCount();

    public IScreenEntityContainer getCurrentContainer();

    public void setPrompt(IUserMessagePrompt prompt);

    public IUserMessagePrompt getPrompt();

    public void setFailureToMoveMsg(IFailureToMoveMsg mtmsg);

    public IFailureToMoveMsg getFailureToMoveMsg();

    public IMTItems getMTItems();

    public void setMTItems(IMTItems mtItems);

    public void setClientStatus(IClientStatus status);

    public IClientStatus getClientStatus();

    public void addListener(IAbstractModelListener listener);

    public void removeListener(IAbstractModelListener listener);

    public void setReportActivationListener(IReportActivationListener listener);

    public void setCurrentLSHelpKeyWord(String keyword);

    public String getCurrentLSHelpKeyWord();

    public ISessionInfo getSessionInfo();

    public void setSessionInfo(ISessionInfo sessionInfo);

    public void updateSessionInfo();

    /**
     * Narrows IClientObjectSource.getClientObject from IEmbeddedObject to IClientObject.
     */
    public IClientObject getClientObject();

    public void setSessionKey(String sessionKey);

    public String getSessionKey();

    /**
     * Pairs with the transaction ID and sequence number accessors below, and with the matching
     * transactionEnd callback on IAbstractModelListener.
     */
    public void transactionEnd();

    public String getTransactionID();

    public void setTransactionID(String value);

    public int getSequenceNumber();

    public void setSequenceNumber(int sequence);
}
