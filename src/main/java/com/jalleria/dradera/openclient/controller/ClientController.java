/*
 * Exposes client-level settings: tab navigation lives on the state machine, while application
 * title, icon and auto-resize debug mode live on the current model's session info. The constructor
 * marks the controller as the client through setClient(true). Each handler flags itself supported.
 * It then either reads the setting into value or writes value and clears it, depending on
 * isGettable() and isSettable().
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;
import com.jalleria.dradera.openclient.statemachine.IStateMachine;

public class ClientController extends DRADERAController {

	private static final String NAME = "Client entity";
	private IStateMachine stateMachine;
	
	public ClientController(IStateMachine sm) {
		stateMachine = sm;
		setClient(true);
	}
	
	@Override
	public String getName() {
		return NAME;
	}

	@Override
	protected boolean hasEntity() {
		// The entity exists exactly when a state machine was supplied.
		return stateMachine != null;
	}

	@Override
	public void tabNavigation() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(stateMachine.isTabNavigation());
		} else if (isSettable()) {
			stateMachine.setTabNavigation(value.getBoolValue());
			value = null;
		}
	}


	@Override
	public void applicationTitle() {
		supported = true;
		IAbstractModel model = stateMachine.getModel();
		// With no model loaded the property still reports supported, but nothing is read or
		// written, so value keeps whatever it held.
		if (model != null) {
			ISessionInfo info = model.getSessionInfo();
			if (isGettable()) {
				value = new PropertyValue(info.getApplicationTitle());
			} else if (isSettable()) {
				// The title is passed through as a string; a default value gets no null mapping
				// here.
				info.setApplicationTitle(value.getStringValue());
				value = null;
			}
		}
	}
	
	@Override
	public void applicationIcon() {
		supported = true;
		IAbstractModel model = stateMachine.getModel();
		if (model != null) {
			ISessionInfo info = model.getSessionInfo();
			if (isGettable()) {
				value = new PropertyValue(info.getApplicationIcon());
			} else if (isSettable()) {
				info.setApplicationIcon(value.getStringValue());
				value = null;
			}
		}
	}

	@Override
	public void autoResizeDebugMode() {
		supported = true;
		IAbstractModel model = stateMachine.getModel();
		if (model != null) {
			ISessionInfo info = model.getSessionInfo();
			if (isGettable()) {
				value = new PropertyValue(info.getAutoResizeDebug());
			} else if (isSettable()) {
				info.setAutoResizeDebug(value.getBoolValue());
				value = null;
			}
		}
	}
}
