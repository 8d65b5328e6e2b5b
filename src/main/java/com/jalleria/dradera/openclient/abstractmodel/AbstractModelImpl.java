/*
 * Keeps a stack of screen entity containers in the list itself, with the last element as the
 * current container. It also holds per-session values such as the prompt, client status, help
 * keyword, session key, transaction ID and sequence number. Most setters store the value and then
 * call the matching method on each registered IAbstractModelListener, passing this model so the
 * listener can read the new state through the getters. Session info, session key, transaction ID,
 * sequence number and the report activation listener are stored without notifying anyone.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.enumerations.IReportActivationListener;
import com.jalleria.dradera.openclient.util.NonNullArrayList;
import com.jalleria.dradera.openclient.util.NullReportActivationListener;

/**
 * This class is the implementation of the Abstract Model.
 */
public class AbstractModelImpl extends NonNullArrayList<IScreenEntityContainer>
		implements IAbstractModel, ISessionInfoAware {
	/**
	 * For serialization
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * List of listeners
	 */
	private NonNullArrayList<IAbstractModelListener> listeners = new NonNullArrayList<IAbstractModelListener>();

	/**
	 * The current prompt text
	 */
	private IUserMessagePrompt prompt;

	/**
	 * Save failure to move message that was in prior flow
	 */
	private IFailureToMoveMsg failureToMoveMsg;

	/**
	 * The current client status
	 */
	private IClientStatus status;

	private IMTItems mtItems;

	/**
	 * Never null after construction, because setReportActivationListener replaces null with a
	 * NullReportActivationListener.
	 */
	private IReportActivationListener reportActivationListener;

	// Current keyword 
	private String helpKeyWord;
	
	private ISessionInfo sessionInfo;

	private String sessionKey;

    private String transactionID;

    private int sequenceNumber;

	/**
	 * Created once in the constructor and returned by getClientObject.
	 */
	ClientObject clientObject;
	
	public AbstractModelImpl() {
		clientObject = new ClientObject();
		// Passing null installs the null-object listener, so getReportActivationListener never
		// returns null.
		setReportActivationListener(null);
	}

	/**
	 * @see com.jalleria.dradera.openclient.abstractmodel.IAbstractModel#pushScreenEntityContainer(int,
	 *      int, int, int)
	 */
	public void pushScreenEntityContainer(int topLeftRow, int topLeftCol,
			int rows, int cols) {
		// Each new container receives its stack index, which is size() before the add: the first
		// pushed gets 0 and the second gets 1. It also receives this model.
		add(new ScreenEntityContainerImpl(size(), topLeftRow, topLeftCol, rows,
				cols, this));
		// Listeners run after the add, so getCurrentContainer already returns the new container
		// when they are called.
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).entityContainerAdded(this);
		}

	}

	/**
	 * @see com.jalleria.dradera.openclient.abstractmodel.IAbstractModel#popScreenEntityContainer()
	 */
	public IScreenEntityContainer popScreenEntityContainer() {
		// On an empty stack this is null, so nothing is removed, no listener is called and null is
		// returned.
		final IScreenEntityContainer cont = getCurrentContainer();
		if (cont != null) {
			// Removes the top; listeners are handed the removed container because it is no longer
			// in the list.
			remove(size() - 1);
			for (int i = 0; i < listeners.size(); i++) {
				listeners.get(i).entityContainerRemoved(this, cont);
			}
		}
		return cont;
	}

	/**
	 * @see com.jalleria.dradera.openclient.abstractmodel.IAbstractModel#getScreenEntityContainer(int)
	 */
	public IScreenEntityContainer getScreenEntityContainer(final int index) {
		// Index 0 is the bottom of the stack, the first container pushed.
		return get(index);
	}

	/**
	 * @see com.jalleria.dradera.openclient.abstractmodel.IAbstractModel#getCurrentContainer()
	 */
	public IScreenEntityContainer getCurrentContainer() {
		IScreenEntityContainer cont = null;
		if (size() > 0) {
			// The top of the stack is the last list element.
			cont = get(size() - 1);
		}
		return cont;
	}

	public int getScreenEntityContainerCount() {
		return size();
	}

	public void setPrompt(final IUserMessagePrompt prompt) {
		this.prompt = prompt;
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).promptSet(this);
		}
	}

	public IUserMessagePrompt getPrompt() {
		return prompt;
	}

	public IMTItems getMTItems() {
		return mtItems;
	}

	public void setMTItems(IMTItems mtItems) {
		this.mtItems = mtItems;
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).mtItemsSet(this);
		}
	}

	public void setClientStatus(final IClientStatus status) {
		this.status = status;
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).statusSet(this);
		}
	}

	public IClientStatus getClientStatus() {
		return status;
	}

	public void addListener(final IAbstractModelListener listener) {
		listeners.add(listener);
	}

	public void removeListener(final IAbstractModelListener listener) {
		listeners.remove(listener);
	}

	public void setReportActivationListener(
			IReportActivationListener listener) {
		this.reportActivationListener = listener != null ? listener
				: new NullReportActivationListener();
	}

	public IReportActivationListener getReportActivationListener() {
		return reportActivationListener;
	}

	public void setCurrentLSHelpKeyWord(String keyWord) {
		// Listeners fire only when the keyword really changes. The reference check skips identical
		// objects, including null to null, and equals skips equal strings. For example, setting
		// "A" twice notifies once, and switching between null and "A" in either direction
		// notifies.
		if (keyWord != helpKeyWord && (keyWord == null || !keyWord.equals(helpKeyWord))) {
			helpKeyWord = keyWord;
			for (int i = 0; i < listeners.size(); i++) {
				listeners.get(i).helpKeyWordSet(this);
			}
		}
	}

	public String getCurrentLSHelpKeyWord() {
		return helpKeyWord;
	}

	public ISessionInfo getSessionInfo() {
		return sessionInfo;
	}

	public void setSessionInfo(ISessionInfo sessionInfo) {
		this.sessionInfo = sessionInfo;
	}

	public void updateSessionInfo() {
		// setSessionInfo must have been called first, or this throws NullPointerException.
		// Listeners are told only when the session info reports itself updated.
		if (sessionInfo.isUpdated()) {
			for (int i = 0; i < listeners.size(); i++) {
				listeners.get(i).sessionInfoSet(this);
			}
		}
	}

	public IClientObject getClientObject() {
		return clientObject;
	}

	public IFailureToMoveMsg getFailureToMoveMsg() {
		return failureToMoveMsg;
	}

	public void setFailureToMoveMsg(IFailureToMoveMsg msg) {
		failureToMoveMsg = msg;
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).failureToMoveSet(this);
		}
	}

	@Override
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	@Override
	public String getSessionKey() {
		return sessionKey;
	}

	@Override
	public void transactionEnd()
	{
		// Only forwards the end of a transaction to each listener; no model state changes here.
		for (int j = 0; j < listeners.size(); j++) 
		{
			listeners.get(j).transactionEnd(this);
		}
	}

	/**
	 * @return the transactionID
	 */
	@Override
	public String getTransactionID() {
		return transactionID;
	}

	/**
	 * @param transactionID the transactionID to set
	 */
	@Override
	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

	/**
	 * @return the sequenceNumber
	 */
	@Override
	public int getSequenceNumber() {
		return sequenceNumber;
	}

	/**
	 * @param sequenceNumber the sequenceNumber to set
	 */
	@Override
	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
}
