/*
 * Double dispatch: each event class's accept calls the overload for its own type, letting
 * EventNodeFactory choose a node kind per class without instanceof checks. A new event class needs
 * an overload here and in each implementation.
 */
package com.jalleria.dradera.prof;

public interface IEnterLeaveVisitor {
	Object visit(FunctionEvent ev);

	Object visit(LogicEvent ev);

	Object visit(GlobalLogicEvent ev);

	Object visit(ScreenEvent ev);

	Object visit(ReportEvent ev);

	Object visit(UpdateEvent ev);

	Object visit(DataEvent ev);

	Object visit(FunctionLoadEvent ev);

	Object visit(CycleEvent ev);

	Object visit(WaitEvent ev);

	Object visit(SSOEvent ev);
	
	Object visit(ActiveXEvent ev);
		
	Object visit(SystemEvent ev);
	
	Object visit(ClientSendReceiveEvent ev);
	
	Object visit(LexiconEvent ev);
	
	Object visit(XSLEvent ev);
	
	Object visit(TaskEvent ev);
}
