/*
 * Builds a session info command by visiting an ISessionInfo. The constructor stores the info, then
 * accept calls back into the visitor methods, and each method copies one value into the JSON under
 * its own key.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.abstractmodel.ISessionInfoVisitor;

public class SessionInfo extends Command implements ISessionInfoVisitor {

	private ISessionInfo sessionInfo;

	public SessionInfo(final ISessionInfo sessionInfo) {
		super(SESSION_INFO);
		// This must be assigned before accept, because every callback reads sessionInfo.
		this.sessionInfo = sessionInfo;
		sessionInfo.accept(this);
	}

	@Override
	public void aboutBoxText() {
		put("aboutBoxText", sessionInfo.getAboutBoxText());
	}

	@Override
	public void applicationIcon() {
		put("appIcon", sessionInfo.getApplicationIcon());
	}

	@Override
	public void applicationTitle() {
		put("appTitle", sessionInfo.getApplicationTitle());
	}

	@Override
	public void autoResizeDebug() {
		put("autoResizeDebug", sessionInfo.getAutoResizeDebug());
	}

	@Override
	public void rightClickMenus() {
		put("rightClickMenus", sessionInfo.getRightClickMenus());
	}

	@Override
	public void kernelVersion() {
		put("kernelVersion", sessionInfo.getKernelVersion());
	}
}
