/*
 * Exposes application-wide settings as readable and writable properties, backed by the state
 * machine passed in and by the session info of its current model. Each property method marks
 * itself supported. When isGettable() holds, it copies the current setting into the inherited
 * value field. When isSettable() holds instead, it applies value to the backing object and clears
 * value to null.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;
import com.jalleria.dradera.openclient.statemachine.IStateMachine;

/**
 * A class to represent and handle application controller and
 * allow programmatic access.
 *
 *
 */
public class ApplicationController extends DRADERAController {

	private static final String NAME = "Application Controller";
	private IStateMachine stateMachine;

	public ApplicationController(IStateMachine sm) {
		stateMachine = sm;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	protected boolean hasEntity() {
		// A null state machine makes the controller report no entity.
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
	public void disableInterrupt() {
		supported = true;
		if (isGettable()) {
			// Always reads as false, and a set discards the incoming value without storing it.
			value = new PropertyValue(false);
		} else if (isSettable()) {
			value = null;
		}
	}

	@Override
	public void rightClickMenus() {
		supported = true;
		IAbstractModel model = stateMachine.getModel();
		if (model != null) {
			ISessionInfo info = model.getSessionInfo();
			if (isGettable()) {
				value = new PropertyValue(info.getRightClickMenus());
			} else if (isSettable()) {
				info.setRightClickMenus(value.getBoolValue());
				value = null;
			}
		}
	}

}
