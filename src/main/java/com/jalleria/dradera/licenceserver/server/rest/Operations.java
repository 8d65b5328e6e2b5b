package com.jalleria.dradera.licenceserver.server.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalleria.dradera.licenceserver.server.LicenceServerCtrlInterface;
import com.jalleria.dradera.licenceserver.server.rest.model.SessionElement;
import com.jalleria.dradera.licenceserver.server.rest.model.licence.DraderaLicence;
import com.jalleria.dradera.siteid.Generate;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.bind.JAXB;

import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;

/**
 * Handles RESTful server operations
 * <p/>
 * TODO: This class just delegates calls to the underlying LicenceServer. Is there simply
 *  a way of doing a delegation inside LicenceServer itself?
 */
@Path("/operations")
public class Operations {

    /**
     * Injected by the container; holds the licence server controller under the "lsci" attribute.
     */
    @Context
    private ServletContext context;

    /**
     * Returns the current runtime status of the licence server.
     * This will return either:
     * <pre>
     *  {"running": false}
     * </pre>
     * for when the server is not running, or:
     * <pre>
     *  {"running": true}
     * </pre>
     * for when the server is running.
     *
     * @return JSON representation of the server's current runtime state
     */
    @GET
    @Path("/status")
    @Produces(MediaType.APPLICATION_JSON)
    public String getServerStatus() {
        // Builds the JSON by hand, so the value is printed as the literal true or false.
        return String.format("{\"running\": %s }", getLicenceServer().isRunning());
    }

    /**
     * Starts the licence server, or returns a 304 Not Modified HTTP response
     * if the server was already running.
     * <p/>
     * A 200 OK HTTP response will be returned if the server successfully started.
     * <p/>
     * A 500 Server Error HTTP response will be returned if the server failed to
     * start, including the underlying reason for the failure.
     *
     * @return The HTTP Response resulting from attempting to start the licence server.
     * @see LicenceServerCtrlInterface#startServer()
     */
    @POST
    @Path("/start")
    @Produces(MediaType.APPLICATION_JSON)
    public Response startServer() {

        // Status is checked before acting, so a second start request yields 304 rather than
        // restarting.
        LicenceServerCtrlInterface lsci = getLicenceServer();

        // Only start the licence server if it isn't currently running...
        return (!lsci.isRunning()) ? generateResponseForStatus(lsci.startServer())
                                   : Response.notModified().build();

    }

    /**
     * Stops the licence server, or returns a 304 Not Modified HTTP Response
     * if the server was already stopped.
     *
     * @return The HTTP Response resulting from attempting to stop the licence server.
     * @see #generateResponseForStatus(String)
     * @see LicenceServerCtrlInterface#stopServer()
     */
    @POST
    @Path("/stop")
    @Produces(MediaType.APPLICATION_JSON)
    public Response stopServer() {
        // Mirrors start: stopping an already stopped server returns 304 and calls nothing.
        LicenceServerCtrlInterface lsci = getLicenceServer();

        // Only stop the licence server if it is running...
        return (lsci.isRunning()) ? generateResponseForStatus(lsci.stopServer())
                                  : Response.notModified().build();
    }

    /**
     * Revokes a session.
     *
     * @param sessionId The sessionId associated with the reserved licence
     *                  to revoke.
     * @return Response indicating the result of attempting to revoke the session.
     * @see LicenceServerCtrlInterface#revokeLicence(String)
     * @see #generateResponseForStatus(String)
     */
    @POST
    @Path("/revoke")
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    public Response revokeLicence(String sessionId) {
        // TODO: Make sessionId a field within a bespoke wrapper class...
        return generateResponseForStatus(getLicenceServer().revokeLicence(sessionId));
    }

    /**
     * Uploads a new licence file to the licence server.
     * If the uploaded licence file is valid and reloading succeeds
     * then expect a 200 HTTP response indicating success.
     * Otherwise a HTTP error response detailing the error will be returned.
     *
     * @param fileInputStream         Input stream reading content from the uploaded file.
     * @param contentDisposition Metadata relating to the uploaded file stream.
     * @return The HTTP Response
     * @see LicenceServerCtrlInterface#loadNewLicenceFile(String)
     * @see #generateResponseForStatus(String)
     */
    @POST
    @Path("/upload")
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Response uploadNewLicenceFile(@FormDataParam("file") InputStream fileInputStream,
                                         @FormDataParam("file") FormDataContentDisposition contentDisposition) {
        Response resp;

        // The uploaded stream is copied to a temp file because the server loads licences from a
        // file path.
        try {
            // TODO: As this is a security-sensitive file, we should move it to a unique temporary folder and set access permissions to 600
            java.nio.file.Path uploadPath = Files.createTempFile("p4", ".lic");
            // REPLACE_EXISTING is needed because createTempFile has already created an empty file
            // at this path.
            Files.copy(fileInputStream, uploadPath, StandardCopyOption.REPLACE_EXISTING);

            // The temp file must still exist here; it is deleted only after loading has finished.
            resp = generateResponseForStatus(getLicenceServer().loadNewLicenceFile(uploadPath.toAbsolutePath().toString()));

            // Remove the file so it doesn't clutter the system...
            if (!uploadPath.toFile().delete()) {
                // If deletion fails now, the file is removed when the JVM exits instead.
                uploadPath.toFile().deleteOnExit();
            }
        } catch (IOException ioex) {
            // Copy or temp file failures return 500 with the exception message as the body.
            resp = Response.serverError().entity("Failed to upload file: " + ioex.getMessage()).build();
        } finally {
            try {
                // The stream is closed on every path, including after a failed copy.
                fileInputStream.close();
            } catch (IOException ioex) {
                // TODO: Log eat/handle exception
                // Ignore...
            }
        }

        return resp;
    }

    /**
     * Delegates to {@link #getCurrentUsage(String)} to return a
     * {@code Map} detailing all the currently used licences.
     *
     * @return JSON Response detailing the current licence usage.
     */
    @GET
    @Path("/usage")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getCurrentUsage() {
        // An empty id selects the all-usage branch, which also removes repeated instigators.
        return getCurrentUsage("");
    }

    /**
     * Obtains the current usage of licences reserved with the {@code instigatorId}
     * or all current licences if {@code instigatorId} is empty.
     *
     * @param instigatorId The user or process id of the reservation request.
     * @return JSON HTTP Response detailing the licence usage.
     *         <p/>
     *         The format of the JSON response will always be that of a {@code Map<String, List<SessionElement>>}
     *         where the associated value is a List of all the
     *         SessionElement objects indicating which session Ids have reserved licences.
     *         When all usage is requested, only the first session of each
     *         instigator is kept within each group.
     */
    @GET
    @Path("/usage/{instigatorId}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getCurrentUsage(@PathParam("instigatorId") String instigatorId) {
        // Only the empty string means all usage; a null id would throw here.
        if (instigatorId.isEmpty()) {
            // Generate all current usage...
            Map<String, List<SessionElement>> result = getLicenceServer().getCurrentLicenceUsage("");
            // Each group's list is edited in place, so the returned map must hold mutable lists.
            result.forEach((key, sessions) -> {
                List<String> instigatorIds = new ArrayList<>();
                // A ListIterator lets entries be removed safely while iterating.
                ListIterator<SessionElement> iterator = sessions.listIterator();
                while (iterator.hasNext()) {
                    // Remove duplicate entries from this group of sessions...
                    SessionElement element = iterator.next();
                    // The first session per instigator is kept; e.g. sessions from A, B, A leave
                    // A, B. Tracking restarts for every group.
                    if (!instigatorIds.isEmpty() && instigatorIds.contains(element.getInstigatorId())) {
                        iterator.remove();
                    } else {
                        instigatorIds.add(element.getInstigatorId());
                    }
                }
            });

            // Per-instigator requests skip de-duplication and return the server's data as is.
            return Response.ok(result).build();
        }

        // TODO: Validate that we want the licences reported by instigatorId?
        return Response.ok(getLicenceServer().getCurrentLicenceUsage(instigatorId)).build();
    }

    /**
     * Obtains all the relevant details associated with the given {@code sessionId}.
     * Only numeric session ids are accepted; anything else yields a 400 response.
     *
     * @param sessionId The sessionId to obtain details on
     * @return JSON Response containing the details on the given {@code sessionId}
     * @see LicenceServerCtrlInterface#getActiveSessionDetails(String)
     */
    @GET
    @Path("/details/{sessionId}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getSessionDetails(@PathParam("sessionId") String sessionId) {
        Response resp;

        try {
            // The parsed value is discarded; the call only rejects non-numeric ids, which also
            // includes numbers outside int range.
            Integer.parseInt(sessionId);
            resp = Response.ok(getLicenceServer().getActiveSessionDetails(sessionId)).build();
        } catch (NumberFormatException nfex) {
            // The message given here is the status reason phrase, not the response body.
            resp = Response.status(Response.Status.BAD_REQUEST.getStatusCode(),
                                  "Only numeric session Ids are supported").build();
        }

        return resp;
    }

    /**
     * @return The licence configuration XML converted to JSON, or a server
     *         error response carrying the failure message.
     */
    @GET
    @Path("/configuration")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getLicenceConfiguration() {
        String xmlString = getLicenceServer().getLicenceConfiguration();
        Response resp;
        try {
            // The XML is bound to the DraderaLicence model and then written out again as JSON using
            // the public fields.
            DraderaLicence licence = JAXB.unmarshal(new StringReader(xmlString), DraderaLicence.class);
            ObjectMapper jsonMapper = new ObjectMapper();
            resp = Response.ok(jsonMapper.writeValueAsString(licence)).build();
        } catch (IOException ex) {
            // Only IOException from JSON writing is caught; JAXB failures are not handled here.
            resp = Response.serverError().entity(ex.getMessage()).build();
        }

        return resp;
    }

    /**
     * @return JSON holding this machine's site id, or an empty site id
     *         if it could not be generated.
     */
    @GET
    @Path("/site")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getServerSiteId() {
        // Any failure generating the site id gives an empty value instead of an error response.
        Generate siteIdGenerator = new Generate();
        String thisMachinesSiteId;
        try {
            thisMachinesSiteId = siteIdGenerator.getSiteId();
        } catch (Exception e) {
            thisMachinesSiteId = "";
        }

        // The id is placed into the JSON unescaped.
        Response resp = Response.ok("{\"site\": \"" + thisMachinesSiteId + "\"}").build();

        return resp;
    }

    /**
     * Performs a health check to verify that the licence server is running
     * and healthy.
     *
     * @return {@code HTTP-OK} if the server is healthy, or
     *         {@code Server-Error} if the server is not healthy
     */
    @GET
    @Path("/healthCheck")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getHealth() {
        LicenceServerCtrlInterface licenceServer = getLicenceServer();
        Response resp;
        // No controller in the context, or a controller whose server is not running, fails the
        // check with 500.
        if (licenceServer == null || !licenceServer.isRunning()) {
            // The licence server is not running
            resp = Response.serverError().entity("{\"status\": \"Server is not running\"}").build();
        } else {
            resp = Response.ok("{\"status\": \"ok\"}").build();
        }

        return resp;
    }

    /**
     * Generates a JSON HTTP Response for the given {@code status}.
     *
     * @param status If &quot;{ \&quot;status\&quot;: \&quot;success\&quot; }&quot;
     *               is given in {@code status} then
     *               {@code status} will be returned with an HTTP 200 Response.
     *               If {@code status} is anything else, {@code status}
     *               will be returned with a 500 server error HTTP Response.
     * @return The HTTP Response
     * @see LicenceServerCtrlInterface#startServer()
     * @see LicenceServerCtrlInterface#stopServer()
     * @see LicenceServerCtrlInterface#revokeLicence(String)
     * @see LicenceServerCtrlInterface#loadNewLicenceFile(String)
     */
    protected Response generateResponseForStatus(String status) {
        // Success requires this exact string, spacing included; any other status, including null,
        // gives 500.
        return ("{ \"status\": \"success\" }".equals(status)) ? Response.ok(status).build()
                                                              : Response.serverError().entity(status).build();
    }

    /**
     * @return The {@link LicenceServerCtrlInterface} stored in the servlet
     * context to manage the server during runtime, or null if none is stored.
     */
    protected LicenceServerCtrlInterface getLicenceServer() {
        // The value is cast without a type check, so a different object under "lsci" throws
        // ClassCastException.
        Object contextAttr = context.getAttribute("lsci");
        return (contextAttr != null) ? (LicenceServerCtrlInterface) contextAttr : null;
    }
}
