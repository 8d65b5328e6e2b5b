/*
 * Callbacks for a profile stream: start, matched enter/leave calls, then end.
 */
package com.jalleria.dradera.prof;

public interface IProfileEventListener {
	void start(StartEvent ev);
	void enter(IEnterLeaveEvent ev);
	void leave(IEnterLeaveEvent ev);
	void end(long time);
}
