/*
 * Carries out kernel method calls for one item against its state machine. Only clear-format and
 * restore-settings do anything, and each only for its matching item type; every other method is
 * empty.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.hints.IClientKernelMethodsVisitor;

public class StateMachineItemMethodVisitor implements IClientKernelMethodsVisitor {

	IStateMachineItem item;
	IStateMachine stateMachine;

	public StateMachineItemMethodVisitor(IStateMachine sm, IStateMachineItem item) {
		this.stateMachine = sm;
		this.item = item;
	}

	@Override
	public void eMethodClearFormat() {
		// Only logical screens have formats to clear; any other item is ignored.
		if (item instanceof ILogicalScreen) {
			stateMachine.clearFormatsForLs((ILogicalScreen) item);
		}

	}

	@Override
	public void eMethodDelete() {
	}

	@Override
	public void eMethodGetPath() {
	}

	@Override
	public void eMethodRestoreSettings() {
		// Restoring settings applies only to fields; other item types are ignored.
		if (item instanceof IField) {
			stateMachine.restoreSettings((IField) item);
		}
	}

	@Override
	public void eMethodSetColors() {
	}

	@Override
	public void eMethodSetPagingColors() {
	}

	@Override
	public void eMethodSetWallpaper() {
	}

	@Override
	public void eMethodGetPivPassword() {
	}

	@Override
	public void eMethodSetPivPassword() {
	}

	@Override
	public void eMethodGetPivUserID() {
	}

	@Override
	public void eMethodOpenAjaxPublishAsync() {
	}

	@Override
	public void eMethodOpenAjaxPublishSync() {
	}

	@Override
	public void eMethodOpenAjaxSubscribe() {
	}

	@Override
	public void eMethodOpenAjaxUnsubscribe() {
	}

}
