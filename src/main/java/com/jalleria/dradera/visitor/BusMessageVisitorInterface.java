/*
 * Declares one visit overload per gateway bus message class, each turning that message into a byte
 * array. Adding a message type means adding an overload here, and every implementing class then
 * has to supply it.
 */
package com.jalleria.dradera.visitor;

import com.jalleria.dradera.gatewaybus.message.AbortTaskMessageImpl;
import com.jalleria.dradera.gatewaybus.message.DaemonStatusMessageImpl;
import com.jalleria.dradera.gatewaybus.message.EndSessionMessageImpl;
import com.jalleria.dradera.gatewaybus.message.ExecMessageImpl;
import com.jalleria.dradera.gatewaybus.message.KernelStatusMessageImpl;
import com.jalleria.dradera.gatewaybus.message.NewSessionMessageImpl;
import com.jalleria.dradera.gatewaybus.message.NewSessionReplyMessageImpl;
import com.jalleria.dradera.gatewaybus.message.OutputReqReplyMessageImpl;
import com.jalleria.dradera.gatewaybus.message.ReportBodyMessageImpl;
import com.jalleria.dradera.gatewaybus.message.ReportHeaderMessageImpl;
import com.jalleria.dradera.gatewaybus.message.ScreenReqReplyMessageImpl;

public interface BusMessageVisitorInterface {
    /**
     * Overloads differ only by parameter type, not by parameter name, so a second overload for the
     * same message class would not compile.
     */
    public byte[] visit(AbortTaskMessageImpl abortTaskMessage);
    public byte[] visit(EndSessionMessageImpl endSessionMessage);
    public byte[] visit(ExecMessageImpl execMessage);
    public byte[] visit(NewSessionMessageImpl newSessionMessage);
    /**
     * Reply, status and report messages share the byte array return type with requests, so callers
     * handle the output of every kind the same way.
     */
    public byte[] visit(NewSessionReplyMessageImpl reply);
    public byte[] visit(OutputReqReplyMessageImpl reply);
    public byte[] visit(DaemonStatusMessageImpl statusMessage);
    public byte[] visit(KernelStatusMessageImpl statusMessage);
    public byte[] visit(ScreenReqReplyMessageImpl reply);
    public byte[] visit(ReportHeaderMessageImpl headerMessage);
    public byte[] visit(ReportBodyMessageImpl bodyMessage);
}
