/*
 * Implements every visit overload by returning the visited message's own toBytes() result, so no
 * encoding logic lives here. Java picks the overload at compile time from the static type of the
 * argument, so one instance covers all eleven message classes, and it keeps no state between
 * calls.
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

public class BusMessageVisitor implements BusMessageVisitorInterface{

    /**
     * Any exception or null from toBytes passes straight back to the caller, and the returned
     * array is handed on as is, not copied or checked.
     */
    @Override
    public byte[] visit(AbortTaskMessageImpl msg) {
        return msg.toBytes();
    }

    @Override
    public byte[] visit(EndSessionMessageImpl msg) {
        return msg.toBytes();
    }

    @Override
    public byte[] visit(ExecMessageImpl msg) {
        return msg.toBytes();
    }

    @Override
    public byte[] visit(NewSessionMessageImpl msg) {
        return msg.toBytes();
    }

    @Override
    public byte[] visit(NewSessionReplyMessageImpl msg) {
        return msg.toBytes();
    }

    @Override
    public byte[] visit(OutputReqReplyMessageImpl msg) {
        return msg.toBytes();
    }

    @Override
    public byte[] visit(DaemonStatusMessageImpl msg) {
        return msg.toBytes();
    }

    @Override
    public byte[] visit(KernelStatusMessageImpl msg) {
        return msg.toBytes();
    }

    @Override
    public byte[] visit(ScreenReqReplyMessageImpl msg) {
        return msg.toBytes();
    }

    /**
     * Report header and body messages are separate types with separate overloads, so each call
     * converts only the one object passed in.
     */
    @Override
    public byte[] visit(ReportHeaderMessageImpl msg) {
        return msg.toBytes();
    }

    @Override
    public byte[] visit(ReportBodyMessageImpl msg) {
        return msg.toBytes();
    }

}
