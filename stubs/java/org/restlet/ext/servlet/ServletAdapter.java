/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.ext.servlet;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.restlet.Context;
import org.restlet.Request;
import org.restlet.Response;
import org.restlet.Restlet;
import org.restlet.data.CacheDirective;
import org.restlet.data.ChallengeRequest;
import org.restlet.data.ChallengeResponse;
import org.restlet.data.ChallengeScheme;
import org.restlet.data.Cookie;
import org.restlet.data.CookieSetting;
import org.restlet.data.Header;
import org.restlet.data.MediaType;
import org.restlet.data.Method;
import org.restlet.data.Protocol;
import org.restlet.data.Reference;
import org.restlet.engine.adapter.HttpRequest;
import org.restlet.ext.servlet.internal.ServletCall;
import org.restlet.representation.EmptyRepresentation;
import org.restlet.representation.Representation;
import org.restlet.representation.StringRepresentation;

/**
 * Turns a servlet request into a Request, hands it to the next Restlet and writes the Response
 * it filled to the servlet response.
 */
public class ServletAdapter {

    /** Headers the adapter writes itself; the same names added as extra headers are left out. */
    private static final Set<String> STANDARD_HEADERS = new HashSet<String>(Arrays.asList(
            "content-length", "content-type", "transfer-encoding", "connection", "host", "location",
            "set-cookie", "www-authenticate", "cache-control", "expires"));

    private final Context context = new Context();
    private Restlet next;

    /**
     * This stub ignores the servlet context and starts from an empty Context, whereas Restlet's
     * adapter builds its context around a logger that writes to the servlet context.
     */
    public ServletAdapter(ServletContext servletContext) {
    }

    public Context getContext() {
        return context;
    }

    public void setNext(Restlet next) {
        this.next = next;
    }

    /**
     * If no next Restlet is set, this stub fails with a NullPointerException, and it rethrows an
     * IOException as an IllegalStateException. Restlet's adapter instead only logs a warning when
     * no next Restlet is set, and it declares ServletException and IOException.
     */
    public void service(HttpServletRequest request, HttpServletResponse response) {
        try {
            Request restletRequest = toRequest(request, response);
            Response restletResponse = new Response(restletRequest);
            next.handle(restletRequest, restletResponse);
            commit(restletResponse, response);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to serve the request: " + e.getMessage(), e);
        }
    }

    private Request toRequest(HttpServletRequest req, HttpServletResponse res) throws IOException {
        HttpRequest request = new HttpRequest(new ServletCall(req, res));
        request.setMethod(Method.valueOf(req.getMethod()));
        request.setProtocol(req.isSecure() ? Protocol.HTTPS : Protocol.HTTP);
        String url = req.getRequestURL().toString() + (req.getQueryString() != null ? "?" + req.getQueryString() : "");
        request.setOriginalRef(new Reference(url));
        request.setResourceRef(new Reference(url));
        for (Enumeration<String> names = req.getHeaderNames(); names.hasMoreElements();) {
            String name = names.nextElement();
            for (Enumeration<String> values = req.getHeaders(name); values.hasMoreElements();) {
                request.getHeaders().add(new Header(name, values.nextElement()));
            }
        }
        String referrer = req.getHeader("Referer");
        request.setReferrerRef(referrer != null ? new Reference(referrer) : null);
        request.getClientInfo().setAgent(req.getHeader("User-Agent"));
        if (req.getCookies() != null) {
            for (javax.servlet.http.Cookie cookie : req.getCookies()) {
                request.getCookies().add(new Cookie(cookie.getName(), cookie.getValue(), cookie.getPath()));
            }
        }
        request.setChallengeResponse(toChallengeResponse(req.getHeader("Authorization")));

        StringBuilder body = new StringBuilder();
        // This stub reads the whole body at once and decodes it as UTF-8, whatever charset the
        // request declares. Restlet instead wraps the servlet input stream as an entity that is
        // read on demand.
        BufferedReader reader = new BufferedReader(new java.io.InputStreamReader(req.getInputStream(), StandardCharsets.UTF_8));
        char[] buffer = new char[4096];
        int read;
        while ((read = reader.read(buffer)) > 0) {
            body.append(buffer, 0, read);
        }
        String contentType = req.getContentType();
        Representation entity = (body.length() == 0) ? new EmptyRepresentation()
                : new StringRepresentation(body, null);
        entity.setMediaType(contentType != null ? new MediaType(contentType) : null);
        request.setEntity(entity);
        return request;
    }

    // Basic credentials only: "Basic base64(id:secret)".
    private ChallengeResponse toChallengeResponse(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = decoded.indexOf(':');
        String identifier = (colon < 0) ? decoded : decoded.substring(0, colon);
        String secret = (colon < 0) ? "" : decoded.substring(colon + 1);
        return new ChallengeResponse(ChallengeScheme.HTTP_BASIC, identifier, secret.toCharArray());
    }

    private void commit(Response response, HttpServletResponse res) throws IOException {
        res.setStatus(response.getStatus().getCode());
        for (Header header : response.getHeaders()) {
            if (!STANDARD_HEADERS.contains(header.getName().toLowerCase(Locale.ROOT))) {
                res.addHeader(header.getName(), header.getValue());
            }
        }
        if (!response.getCacheDirectives().isEmpty()) {
            res.setHeader("Cache-Control", join(response.getCacheDirectives()));
        }
        for (ChallengeRequest challenge : response.getChallengeRequests()) {
            res.addHeader("WWW-Authenticate", challenge.getScheme().getTechnicalName() + " realm=\"" + challenge.getRealm() + "\"");
        }
        for (CookieSetting cookie : response.getCookieSettings()) {
            String path = cookie.getPath();
            res.addHeader("Set-Cookie", cookie.getName() + "=" + cookie.getValue()
                    + ((path != null && path.length() > 0) ? "; Path=" + path : ""));
        }
        if (response.getLocationRef() != null) {
            res.setHeader("Location", response.getLocationRef().toString());
        }
        if (response.getAccessControlAllowOrigin() != null) {
            res.setHeader("Access-Control-Allow-Origin", response.getAccessControlAllowOrigin());
        }
        if (Boolean.TRUE.equals(response.getAccessControlAllowCredentials())) {
            res.setHeader("Access-Control-Allow-Credentials", "true");
        }
        if (!response.getAccessControlAllowMethods().isEmpty()) {
            res.setHeader("Access-Control-Allow-Methods", join(response.getAccessControlAllowMethods()));
        }
        if (!response.getAccessControlAllowHeaders().isEmpty()) {
            res.setHeader("Access-Control-Allow-Headers", join(response.getAccessControlAllowHeaders()));
        }
        if (!response.getAccessControlExposeHeaders().isEmpty()) {
            res.setHeader("Access-Control-Expose-Headers", join(response.getAccessControlExposeHeaders()));
        }
        if (response.getAccessControlMaxAge() >= 0) {
            res.setHeader("Access-Control-Max-Age", Integer.toString(response.getAccessControlMaxAge()));
        }
        Representation entity = response.getEntity();
        if (entity != null) {
            if (entity.getExpirationDate() != null) {
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                res.setHeader("Expires", format.format(entity.getExpirationDate()));
            }
            // This stub sends only the entity's text, with charset=UTF-8 forced onto the content
            // type, and sends no body when the text is null. Restlet writes the representation's
            // own bytes in its own character set.
            String text = entity.getText();
            if (text != null) {
                if (entity.getMediaType() != null) {
                    res.setContentType(entity.getMediaType() + "; charset=UTF-8");
                }
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                res.setContentLength(bytes.length);
                res.getOutputStream().write(bytes);
            }
        }
        res.flushBuffer();
    }

    private static String join(Collection<?> items) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<?> it = items.iterator(); it.hasNext();) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }
}
