/*
 * Callbacks for model changes; each receives the model that changed, and entityContainerRemoved
 * also passes a container.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface IAbstractModelListener
{
    public void entityContainerAdded(IAbstractModel model);

    public void entityContainerRemoved(IAbstractModel model, IScreenEntityContainer unused);

    public void promptSet(IAbstractModel model);

    public void mtItemsSet(IAbstractModel model);

    public void statusSet(IAbstractModel model);

    public void helpKeyWordSet(IAbstractModel model);

    /**
     * Unlike the other callbacks, this one takes the concrete AbstractModelImpl.
     */
    public void sessionInfoSet(AbstractModelImpl model);

    public void failureToMoveSet(IAbstractModel model);

    public void transactionEnd(IAbstractModel model);
}
