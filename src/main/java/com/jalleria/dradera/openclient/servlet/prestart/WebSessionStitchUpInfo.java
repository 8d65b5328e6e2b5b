/*
 * Carries the values gathered during stitch up to ProSessionBuilder.buildFrom. That method reads
 * each getter and copies the value onto a new ProWebSession, then passes the options source to
 * doStartup. The constructor fills every field except documentDomain, which only setDocumentDomain
 * fills.
 */
package com.jalleria.dradera.openclient.servlet.prestart;

import com.jalleria.dradera.openclient.abstractmodel.ISynchronousMethodResolverSource;
import com.jalleria.dradera.openclient.hints.reverse.IClientOptionsSource;
import com.jalleria.dradera.openclient.render.IResourceMapper;
import com.jalleria.dradera.openclient.servlet.IFileReader;
import com.jalleria.dradera.openclient.servlet.IReportStorage;
import com.jalleria.dradera.openclient.servlet.render.SplitPage;

/**
 * Container to pass back the data received during the web session stitch up process.
 * 
 */
public class WebSessionStitchUpInfo {
    IResourceMapper resourceMapper;
    /**
     * Returned by getTemplateStrings and handed to the session's setTemplateStrings.
     */
    SplitPage template;
    String unavailableURL;
    IReportStorage reportStorage;
    String reportContextPath;
    IFileReader fileReader;
    int uploadMax;
    /**
     * Handed to the session's setPollMode.
     */
    boolean doPoll;
    String hostURI;
    /**
     * Not a constructor parameter, so it stays null unless setDocumentDomain is called before the
     * session is built.
     */
    String documentDomain;

    /**
     * Passed to doStartup. In a prestart session it is set on the hint processor only while
     * startup runs, then cleared back to null.
     */
    IClientOptionsSource clientOptions;
    /**
     * Installed on the hint processor's state machine as its synchronous method resolver source.
     */
    ISynchronousMethodResolverSource methodResolver;

    /**
     * The parameter order is not the field order: methodResolver comes second, while clientOptions
     * comes last.
     */
    public WebSessionStitchUpInfo(IResourceMapper resourceMapper,
                                  ISynchronousMethodResolverSource methodResolver,
                                  SplitPage template,
                                  String unavilableURL,
                                  IReportStorage reportStorage,
                                  String reportContextPath,
                                  IFileReader fileReader,
                                  int uploadMax,
                                  boolean doPoll,
                                  String hostURI,
                                  IClientOptionsSource clientOptions) {
        this.resourceMapper = resourceMapper;
        this.methodResolver = methodResolver;
        this.template = template;
        this.unavailableURL = unavilableURL;
        this.reportStorage = reportStorage;
        this.reportContextPath = reportContextPath;
        this.fileReader = fileReader;
        this.uploadMax = uploadMax;
        this.doPoll = doPoll;
        this.hostURI = hostURI;
        this.clientOptions = clientOptions;
    }

    public IResourceMapper getResourceMapper() {
        return resourceMapper;
    }

    public ISynchronousMethodResolverSource getMethodResolver() {
        return methodResolver;
    }

    public SplitPage getTemplateStrings() {
        return template;
    }

    public String getUnavailableURL() {
        return unavailableURL;
    }

    public IReportStorage getReportStorage() {
        return reportStorage;
    }

    public String getReportContextPath() {
        return reportContextPath;
    }

    public IFileReader getFileReader() {
        return fileReader;
    }

    public int getUploadMax() {
        return uploadMax;
    }

    public boolean getDoPoll() {
        return doPoll;
    }

    public String getHostURI() {
        return hostURI;
    }

    /**
     * Only sessions built after this call receive the new domain, since buildFrom copies it once.
     */
    public void setDocumentDomain(String documentDomain) {
        this.documentDomain = documentDomain;
    }

    public String getDocumentDomain() {
        return documentDomain;
    }

    public IClientOptionsSource getOptionsSource() {
        return clientOptions;
    }

    /**
     * Replaces the source that the next buildFrom hands to doStartup; sessions already built keep
     * the one they were started with.
     */
    public void setOptionsSource(IClientOptionsSource clientOptions) {
        this.clientOptions = clientOptions;
    }

}
