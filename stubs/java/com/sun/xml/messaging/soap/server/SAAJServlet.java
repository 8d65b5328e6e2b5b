/*
 * Stand-in for com.sun.xml.messaging.soap.server.SAAJServlet (not served by any registry here):
 * a servlet that reads a SOAP request with the SAAJ implementation, hands it to onMessage and
 * writes the reply.
 */
package com.sun.xml.messaging.soap.server;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public abstract class SAAJServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    /** Creates the request and reply messages (SOAP 1.1). */
    protected MessageFactory msgFactory;

    @Override
    public void init(ServletConfig servletConfig) throws ServletException {
        super.init(servletConfig);
        try {
            msgFactory = MessageFactory.newInstance();
        } catch (SOAPException e) {
            throw new ServletException("Unable to create the SOAP message factory: " + e.getMessage(), e);
        }
    }

    /**
     * Answers a SOAP request; a null reply is answered with 204 No Content.
     */
    public abstract SOAPMessage onMessage(SOAPMessage message);

    /** The HTTP headers as MIME headers (SOAPAction, Content-Type, ...). */
    protected static MimeHeaders getHeaders(HttpServletRequest req) {
        MimeHeaders headers = new MimeHeaders();
        for (Enumeration<String> names = req.getHeaderNames(); names.hasMoreElements();) {
            String name = names.nextElement();
            StringTokenizer values = new StringTokenizer(req.getHeader(name), ",");
            while (values.hasMoreTokens()) {
                headers.addHeader(name, values.nextToken().trim());
            }
        }
        return headers;
    }

    protected static void putHeaders(MimeHeaders headers, HttpServletResponse res) {
        for (Iterator<?> it = headers.getAllHeaders(); it.hasNext();) {
            MimeHeader header = (MimeHeader) it.next();
            // Each setHeader replaces the last value under that name, so only the last of a
            // repeated header is sent; SAAJServlet joins them with commas.
            res.setHeader(header.getName(), header.getValue());
        }
    }

    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        try {
            SOAPMessage message = msgFactory.createMessage(getHeaders(req), req.getInputStream());
            SOAPMessage reply = onMessage(message);
            if (reply == null) {
                resp.setStatus(HttpServletResponse.SC_NO_CONTENT);
                return;
            }
            if (reply.saveRequired()) {
                reply.saveChanges();
            }
            // A SOAP 1.1 fault goes back with status 500
            boolean fault = reply.getSOAPBody() != null && reply.getSOAPBody().hasFault();
            resp.setStatus(fault ? HttpServletResponse.SC_INTERNAL_SERVER_ERROR : HttpServletResponse.SC_OK);
            putHeaders(reply.getMimeHeaders(), resp);
            OutputStream os = resp.getOutputStream();
            reply.writeTo(os);
            os.flush();
        } catch (SOAPException e) {
            throw new ServletException("SAAJ POST failed: " + e.getMessage(), e);
        }
    }
}
