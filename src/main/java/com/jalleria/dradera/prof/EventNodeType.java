/*
 * Node kinds; TreesonBuilder prints the name in titles and branches on the cycle-like names.
 */
package com.jalleria.dradera.prof;

public enum EventNodeType {
	Function, ScreenCycle, UpdateCycle, ReportCycle, Logic, GlobalLogic, Data, FunctionLoad, Cycle,Wait,SSO,Task,ActiveX,System,ClientSendReceive,Lexicon,XSL
}
