/*
 * Generates the HTML and JavaScript text that a browser receives for a client session. It builds
 * full pages for the standard client and the loader, plus an object-literal payload and a load
 * page for lite client mode. Each builder writes into one StringBuilder in document order, placing
 * generated head links, property assignments, localised messages and command scripts between the
 * three slices of a SplitPage template. The commands come from the model's screen entity
 * containers, turned into popup commands, and the last container adds prompt, status, session,
 * help, menu, poll and embedded-object commands. ProWebSession supplies keys, lite client flags,
 * the file reader, the poll controller and the settings state, and the resource mapper supplies
 * file names, messages and locations.
 */
package com.jalleria.dradera.openclient.servlet.render;

import com.jalleria.dradera.openclient.Version;
import com.jalleria.dradera.openclient.abstractmodel.FileRead;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IClientStatus;
import com.jalleria.dradera.openclient.abstractmodel.IFileRead;
import com.jalleria.dradera.openclient.abstractmodel.IKernelPrompt;
import com.jalleria.dradera.openclient.abstractmodel.IMultiStateQueryOption;
import com.jalleria.dradera.openclient.abstractmodel.IMultiStateQueryPrompt;
import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.abstractmodel.IUserMessagePrompt;
import com.jalleria.dradera.openclient.abstractmodel.KernelPrompt;
import com.jalleria.dradera.openclient.abstractmodel.MultiStateQueryPrompt;
import com.jalleria.dradera.openclient.abstractmodel.UserMessagePrompt;
import com.jalleria.dradera.openclient.abstractmodel.change.ModelActivityLog;
import com.jalleria.dradera.openclient.abstractmodel.change.PushActivity;
import com.jalleria.dradera.openclient.events.response.Commands;
import com.jalleria.dradera.openclient.events.response.FileReadCommand;
import com.jalleria.dradera.openclient.events.response.GetSettingsCommand;
import com.jalleria.dradera.openclient.events.response.ICommand;
import com.jalleria.dradera.openclient.events.response.InputMessage;
import com.jalleria.dradera.openclient.events.response.IsRefresh;
import com.jalleria.dradera.openclient.events.response.MultiStateQuery;
import com.jalleria.dradera.openclient.events.response.Poll;
import com.jalleria.dradera.openclient.events.response.SessionInfo;
import com.jalleria.dradera.openclient.events.response.SetLSHelpKeyWord;
import com.jalleria.dradera.openclient.events.response.SetMenus;
import com.jalleria.dradera.openclient.events.response.SetStatusCommand;
import com.jalleria.dradera.openclient.events.response.UserMessage;
import com.jalleria.dradera.openclient.render.IResourceMapper;
import com.jalleria.dradera.openclient.render.PopupBuilder;
import com.jalleria.dradera.openclient.render.layout.UnitConverter;
import com.jalleria.dradera.openclient.servlet.AcceptLanguageUtils;
import com.jalleria.dradera.openclient.servlet.IFileReader;
import com.jalleria.dradera.openclient.servlet.IPollController;
import com.jalleria.dradera.openclient.servlet.ProWebSession;
import com.jalleria.dradera.openclient.statemachine.PollAction;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

/**
 * The page builder is responsible for building the started page (before the 
 * /&lt;BODY&gt;) and the final screen.
 */
public class PageBuilder {
    /**
     * Placeholder image name passed to getImageLocation; the returned location is cut at the last
     * occurrence of this name to get the image root, so "img/mapper_id" yields "img/".
     */
    static final String DUMMY_NAME = "mapper_id";
    
    static final String TITLE = "DRADERA Open Client";
    static final String[] STYLES = new String[] {"DRADERADefaultStyle.css", "DRADERAFixedStyle.css"};
    static final String STYLE_START = "\n<link rel=\"stylesheet\" type=\"text/css\" href=\"";
    static final String STYLE_END = "\" />";
    static final String SHORTCUT_START = "\n<link rel=\"shortcut icon\" href=\"";
    static final String SHORTCUT_END = "appResources/appImages/dradera.ico\" type=\"image/x-icon\" />";
    static final String SRC_SCRIPT_START = "\n<script language=\"JavaScript\" type=\"text/javascript\" src=\"";
    static final String SRC_SCRIPT_END = "\"></script>";
    static final String SCRIPT_START = "\n<script language=\"JavaScript\" type=\"text/javascript\">";
    static final String SCRIPT_END = "</script>";
    static final String BASE_START = "\n<base href=\"";
    static final String BASE_END = "\" />";

    /**
     * Object names handed to the mapper's getObjectDefinitionLocation; the returned locations are
     * written into quoted JavaScript strings in both property writers.
     */
    static final String STATUS_BAR = "status_object";
    static final String HELP_OBJECT = "help_object";
    static final String DATE_PICKER_OBJECT = "date_picker_object";
    static final String SOFT_KEY_OBJECT = "soft_key_object";
    static final String FILE_READ_URL = "/fileread/";
    /**
     * Prefix tests for absolute stylesheet URLs; any name starting with "http", which also covers
     * "https", is linked without the context root.
     */
    static final String HTTP = "http";
    static final String HTTPS = "https";

    /**
     * Path segments under the context root where lite client scripts, resources and library
     * stylesheets are served, e.g. contextRootHref + "lite-client/resources/DRADERADefault.css".
     */
    static final String LC_ROOT = "lite-client";
    static final String LC_LIBRARIES = "libraries";
    static final String LC_RESOURCES = "resources";
    static final String DOT_CSS = ".css";
    
    /**
     * Source of file name lists, messages, image and object definition locations and scale factors
     * for every builder.
     */
    private IResourceMapper mapper;
    /**
     * Server URL with backslashes turned into forward slashes, or null; the resource URL is
     * derived from its slash positions.
     */
    private String url;
    /**
     * Request serial number, written into the client properties and inserted into script tags
     * found inside command data.
     */
    private String serialNumber;
    /**
     * Supplies the HTML up to the head contents, up to the end of the body, and from the end of
     * the body onward.
     */
    private SplitPage template;
    private String baseHref;
    private String contextRootHref;
    private String unavailableUrl;
    private ProWebSession pws;
    private HttpServletRequest req;
    /**
     * Set only when the User-Agent contains "msie"; otherwise it stays 0.
     */
    private int ieMajorVersion;
            
    /**
     * Create a new page builder.
     * @param mapper The resource mapper.
     * @param url The server url.  may be null (e.g. if loader servlet)
     * @param serialNumber The current serial number of requests.
     * @param template The split page containing the HTML around our internal template.
     * @param contextRootHref The root of this application on the web server.
     * @param baseHref html /base property
     * @param unavailableUrl The URL to load if the application is unavailable, may be null.
     * @param pws The parent ProWebSession - used for document domain and poll control
     * @param req The current HTTP request.
     */
    public PageBuilder (
        IResourceMapper mapper, 
        String url, 
        String serialNumber,
        SplitPage template, 
        String contextRootHref, 
        String baseHref, 
        String unavailableUrl,
        ProWebSession pws,
        HttpServletRequest req) {
        this.mapper = mapper;
        // Normalising separators here lets the later lastIndexOf('/') and "/load" searches work on
        // URLs given with backslashes.
        this.url = url != null ? url.replace('\\', '/') : null;
        this.serialNumber = serialNumber;
        this.template = template;
        this.contextRootHref = contextRootHref;
        this.baseHref = baseHref;
        this.unavailableUrl = unavailableUrl;
        this.pws = pws;
        this.req = req;
    }
    
    /**
     * Build and return a page for an abstract model. Used to create the instance
     * of the Pro App.
     * @param model The model to render
     * @param isFirstGet true if this is a first get page
     * @return The page as an HTML String.
     */
    public String build(IAbstractModel model, boolean isFirstGet) {
        // Order is template start, head links, template body, a properties script, a messages
        // script, command scripts, then the template tail. Browsers run inline scripts in document
        // order, so the properties and messages are assigned before any command script runs.
        StringBuilder sb = new StringBuilder();
        sb.append(template.getUptoHead());
        appendHeadContents(sb);
        sb.append(template.getBeforeEndBody());
        appendDraderaProperties(sb, model, true);
        appendInternationalisedMessages(sb);
        appendCommands(model, sb, isFirstGet);
        sb.append(template.getEndBodyOnwards());
        return sb.toString();
    }
    
    /**
     * Build and return a page for /resourcepath in lite client mode.
     * @param model The model to render
     * @param sessionKey The current session key
     * @param isFirstGet true if this is a first get page
     * @return The page as an HTML String.
     */
    public String buildLiteClient(IAbstractModel model, String sessionKey, boolean isFirstGet) {

        // The result is a JavaScript object literal with unquoted keys, not strict JSON, e.g.
        // {serialNumber:'7',sessionKey:'k',...,commands:[...],properties:{...}}.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("serialNumber:'" + escapeJs(serialNumber) + "',");
        sb.append("sessionKey:'" + escapeJs(sessionKey) + "',");
        sb.append("connectKey:'" + escapeJs(pws.getConnectKey()) + "',");
        sb.append("guid:'" + escapeJs(pws.getGuid()) + "',");
        sb.append("commands:");
        // Empty startOfLine and endOfLine keep the whole payload on one line.
        normalStateAppendCommands(model, sb, isFirstGet, "", "");
        sb.append(",properties:");
        appendSessionProperties(model, sb, "", "");
        sb.append("}");
        return sb.toString();
    }
    
    /**
     * Build and return a page for /load in lite client mode.
     * @param model The model to render
     * @param sessionKey The current session key
     * @param isFirstGet true if this is a first get page
     * @return The page as an HTML String.
     */
    public String buildLiteClientLoad(IAbstractModel model, String sessionKey, boolean isFirstGet) {

        StringBuilder sb = new StringBuilder();
        sb.append(template.getUptoHead());
        appendLiteClientHeadContents(sb);
        sb.append("\n" + template.getBeforeEndBody());
        // A missing or empty connect key falls back to "dradera_panel".
        String connectKey = pws.getConnectKey();
        if (connectKey == null || connectKey.length() == 0) {
            connectKey = "dradera_panel";
        }
        // One script tag holds both the dradera property statements and the draderaLiteClient
        // object; passing false makes appendDraderaProperties write raw statements here instead of
        // opening its own script tag.
        sb.append("\n<script language=\"JavaScript\" type=\"text/javascript\">\n");
        appendDraderaProperties(sb, model, false);
        sb.append("\ndraderaLiteClient = {\n");
        sb.append(" serialNumber:'" + escapeJs(serialNumber) + "',\n");
        sb.append(" sessionKey:'" + escapeJs(sessionKey) + "',\n");
        sb.append(" connectKey:'" + escapeJs(connectKey) + "',\n");
        sb.append(" guid:'" + escapeJs(pws.getGuid()) + "',\n");
        sb.append(" liteClientFlags:'" + escapeJs(pws.getLiteClientConfig()) + "',\n");
        sb.append(" defaultTemplateGroup: '"+ escapeJs(getLiteClientFlag("TemplateGroup", "")) +"',\n");
        // FlexiGrid and LoadClient values are written unquoted, so the flag text becomes a
        // JavaScript literal; when the flag is absent the default gives false.
        sb.append(" flexiGrid: "+ getLiteClientFlag("FlexiGrid", "false") + ",\n");
        sb.append(" isSingleSession: "+ getLiteClientFlag("LoadClient", "false") + ",\n");
        sb.append(" commands:");
        normalStateAppendCommands(model, sb, isFirstGet, " ", "\n");
        sb.append(",\n");
        sb.append(" properties:");
        appendSessionProperties(model, sb, " ", "\n");

        sb.append("}\n");
        sb.append("</script>");
        sb.append("\n" + template.getEndBodyOnwards());
        return sb.toString();
    }
    
    /**
     * Build and return a page for the loader servlet.
     * @return The page as an HTML String.
     */
    public String loaderBuild() {
        // Only head contents are generated; no properties, messages or commands are written, so
        // the body holds only the template text.
        StringBuilder sb = new StringBuilder();
        sb.append(template.getUptoHead());
        appendHeadContents(sb);
        sb.append(template.getBeforeEndBody());
    
        sb.append(template.getEndBodyOnwards());
        return sb.toString();
    }
    
    /**
     * Get a value from the ProWebSession property {@link ProWebSession#getLiteClientConfig()}
     * @param name String parameter name, or null
     * @param defaultValue The value returned if the parameter is not found
     * @return String value, the default if not found and may be empty
     */
    public String getLiteClientFlag(String name, String defaultValue) {
        // Flags are a comma-separated list of name=value pairs; with
        // "FlexiGrid=true,TemplateGroup=blue", asking for "flexigrid" returns "true" because names
        // are compared ignoring case.
        if (name == null) {
            return defaultValue;
        }
        String flags = pws.getLiteClientConfig();
        String[] properties = flags.split(",");
        for (int j = 0; j < properties.length; j++) {
            String property = properties[j];
            // Entries without "=" split into one part and are skipped; the first matching entry
            // wins, and the returned text is what lies between the first and second "=".
            String[] nameValue = property.split("=");
            if (nameValue.length > 1 && name.equalsIgnoreCase(nameValue[0])) {
                return nameValue[1];
            }
        }
        return defaultValue;
    }

    /**
     * Write the contents of the head tag.
     * @param sb The StringBuilder to append to.
     */
    protected void appendHeadContents (StringBuilder sb) {
    	sb.append("\n<meta name=\"generator\" content=\"");
        sb.append(Version.getApplicationNameString());
        sb.append("\" />");
         
        // Detects Internet Explorer from the header. For "mozilla/4.0 (compatible; msie 8.0;
        // windows nt 6.1)", the text after "msie " is "8.0; ...", and the part before its first
        // dot gives major version 8.
        String userAgent = this.req.getHeader("User-Agent");
        String userAgentLC = userAgent != null ? userAgent.toLowerCase() : "";
        if (userAgentLC.contains("msie")) {
            int beginIndex = userAgentLC.indexOf("msie");
            String sub = userAgentLC.substring(beginIndex+5);
            int endIndex = sub.indexOf(".");
            String versionStr = sub.substring(0, endIndex);
            
             ieMajorVersion = Integer.parseInt(versionStr);
        
             // For versions below 9, a meta tag asks the browser to use its newest document mode.
             if (this.ieMajorVersion < 9) {
                 //Ok, only IE8 or less then - but not IE9; 
                 sb.append("\n<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />");
             }
        }
        
        // The base element comes before every relative link below, so those links resolve against
        // it.
        sb.append("\n<base href=\"");
        sb.append(baseHref);
        sb.append("\" />");
        
        // General stylesheets are linked in the mapper's order.
        Vector<String> CSSfileNames = mapper.getCSSFileNames();
        Iterator<String> iteratorCSS = CSSfileNames.iterator();
        String CSSfileName;
        while(iteratorCSS.hasNext()) {
            CSSfileName = iteratorCSS.next();    
            sb.append("\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
     
            // Relative names get the context root prefixed, while names starting with http, https
            // or "/resources/openclient" are used unchanged; "appThemes/a.css" becomes
            // contextRootHref + "appThemes/a.css".
            if (! CSSfileName.startsWith(HTTP) && ! CSSfileName.startsWith(HTTPS) && !CSSfileName.startsWith("/resources/openclient") ) {
                sb.append(contextRootHref);     
            }
            
            sb.append(CSSfileName);
            sb.append("\" />");
        }
 
        //Put the browser css files after the other css files
        List<String>browserCSSfileNames = mapper.getBrowserCSSFileNames();
        
        int stringIndex;
        
        // Browser-specific stylesheets are always prefixed with the context root and come after
        // the general ones, so their rules win at equal specificity in the cascade.
        for (stringIndex = 0; stringIndex < browserCSSfileNames.size(); stringIndex++) {
            // Append the correct set of files for the Browser
            sb.append("\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");             
            sb.append(contextRootHref);
            sb.append(browserCSSfileNames.get(stringIndex));
            sb.append("\" />");
        } 
        
        // Theme stylesheets are the last stylesheets linked and follow the same
        // absolute-or-relative rule as the general ones.
        List<String> themefileNames = mapper.getThemeFileNames();            
        for (String themefileName : themefileNames) {
            sb.append("\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
     
            if (! themefileName.startsWith(HTTP) && ! themefileName.startsWith(HTTPS) && !themefileName.startsWith("/resources/openclient") ) {
                sb.append(contextRootHref);     
            }
            
            sb.append(themefileName);
            sb.append("\" />");         
        }
       
        // The icon path is fixed under appResources/appImages below the context root.
        sb.append("\n<link rel=\"shortcut icon\" href=\"");
        sb.append(contextRootHref);
        sb.append(SHORTCUT_END);
  // end of CSS files load   
  
    // load the JavaScript files
        Vector<String>fileNames = mapper.getJavaScriptFileNames();
        // Script files load in the mapper's order, each prefixed with the context root.
        Iterator<String> iterator=fileNames.iterator();
        String fileName;
        while(iterator.hasNext()) {
            fileName=iterator.next();    
    sb.append(SRC_SCRIPT_START);
    sb.append(contextRootHref);
            sb.append(fileName);
    sb.append(SRC_SCRIPT_END);
        } 
    }

    /**
     * Write the contents of the head tag.
     * @param sb The StringBuilder to append to.
     */
    protected void appendLiteClientHeadContents (StringBuilder sb) {
        // Lite client head order: generator meta, base, lite client scripts, bundled templates and
        // property map, default stylesheet, library stylesheets, the default stylesheet again,
        // then theme stylesheets minus those used only by the standard client.
        sb.append("\n<meta name=\"generator\" content=\"");
        sb.append(Version.getApplicationNameString());
        sb.append("\" />");
        sb.append("\n<base href=\"");
        sb.append(baseHref);
        sb.append("\" />");

        Vector<String> fileNames = mapper.getLiteClientJavaScriptFileNames();
        Iterator<String> iterator=fileNames.iterator();
        String fileName;
        while(iterator.hasNext()) {
            fileName=iterator.next();
            sb.append(SRC_SCRIPT_START);
            // Lite client scripts are served from contextRootHref + "lite-client/".
            sb.append(contextRootHref + LC_ROOT + "/");
            sb.append(fileName);
            sb.append(SRC_SCRIPT_END);
        } 

        String[] moreFileNames = {"DRADERADefaultTemplates.js", "DRADERAPropertyMap_bootstrap4.js", "DRADERADefault.css"};
        for (int j = 0; j < moreFileNames.length; j++) {
            String moreFileName = moreFileNames[j];
            String prefix = SRC_SCRIPT_START;
            String suffix = SRC_SCRIPT_END;
            // Entries ending in "css" get a stylesheet link instead of a script tag, so one list
            // serves both kinds.
            if (moreFileName.endsWith("css")) {
                prefix = STYLE_START;
                suffix = STYLE_END;
            }
            sb.append(prefix);
            sb.append(contextRootHref + LC_ROOT + "/" + LC_RESOURCES + "/" + moreFileName);
            sb.append(suffix);
        }
        
        // With a root folder, each .css file found in lite-client/libraries on disk is linked;
        // File.listFiles gives no guaranteed order and returns null for a missing folder, in which
        // case nothing is linked.
        File rootFolder = pws.getRootFolder();
        if (rootFolder != null) {
            // Read servlet folder/lite-client/libraries
            File liteClientRoot = new File(rootFolder, LC_ROOT);
            File liteClientLibaries = new File(liteClientRoot, LC_LIBRARIES);
            File[] files = liteClientLibaries.listFiles();
            if (files != null) {
                for (int j = 0; j < files.length; j++) {
                    File child = files[j];
                    String name = child.getName();
                    if (name.endsWith(DOT_CSS)) {
                        sb.append(STYLE_START);
                        sb.append(contextRootHref + LC_ROOT + "/" + LC_LIBRARIES + "/" + name);
                        sb.append(STYLE_END);
                    }
                }
            }
        }
        else {
            // Default libraries
            String[] CSSfileNames = {
                "libraries/bootstrap.4.3.1.css",
                "libraries/fontawesome.min.css",
                "libraries/regular.min.css",
                "libraries/solid.min.css"
            };
            // Without a root folder, a fixed set of library stylesheets is linked instead.
            for (int j = 0; j < CSSfileNames.length; j++) {
                String CSSfileName = CSSfileNames[j];
                sb.append(STYLE_START);
                sb.append(contextRootHref + LC_ROOT + "/" + CSSfileName);
                sb.append(STYLE_END);
            }
        }

        // DRADERADefault.css is linked after the libraries, which lets it override them. It is also
        // linked earlier by the loop above.
        sb.append(STYLE_START);
        sb.append(contextRootHref + LC_ROOT + "/" + LC_RESOURCES + "/DRADERADefault.css");
        sb.append(STYLE_END);

        // Theme names containing any of these paths are left out of the lite client page; the test
        // is a substring match, so an absolute URL ending in one of them is excluded too.
        String[] excludedOCOnlyFiles = {
            "appThemes/datePickerTheme.css",
            "appThemes/DRADERA_V8_Theme.css",
            "appThemes/statusTheme.css",
            "appThemes/V8DemoTheme.css"
        };
        List<String> themefileNames = mapper.getThemeFileNames();            
        for (String themefileName : themefileNames) {
            boolean includeFile = true;
            for (int j = 0; j < excludedOCOnlyFiles.length; j++) {
                if (themefileName.contains(excludedOCOnlyFiles[j])) {
                    includeFile = false;
                    break;
                }
            }
            if (includeFile) {
                sb.append(STYLE_START);
         
                if (! themefileName.startsWith(HTTP) && ! themefileName.startsWith(HTTPS) && !themefileName.startsWith("/resources/openclient")) {
                    sb.append(contextRootHref);     
                }
                
                sb.append(themefileName);
                sb.append(STYLE_END);         
            }
        }
    }

    /**
     * Append the session properties into an object literal
     * @param model The abstract model, may be null if not available
     * @param sb The StringBuilder.
     */
    protected void appendSessionProperties (IAbstractModel model, StringBuilder sb, String startOfLine, String endOfLine) {
        // Writes an object literal with a config object of messages followed by session values;
        // startOfLine and endOfLine only control layout.
        sb.append(startOfLine + "{" + endOfLine);
        sb.append(startOfLine + " config: {" + endOfLine);
        // Uses the same message source as appendInternationalisedMessages, reshaped here into
        // object properties instead of assignments.
        String[] messages = AcceptLanguageUtils.buildJS(mapper.getMessages());
        for (int j = 0; j < messages.length; j++) {
            String message = messages[j];
            // Each message is taken as "name = value"; in the value, "};" becomes "}" and newlines
            // are removed so it fits as one property. A comma separates entries, with none after
            // the last.
            String[] parts = message.split(" = ");
            String name = parts[0];
            String value = parts[1].replaceAll("};", "}");
            value = value.replaceAll("\n", "");
            sb.append(startOfLine + "  " + name + ":" + value);
            if (j < (messages.length-1))
                sb.append("," + endOfLine);
        }
        sb.append(endOfLine + startOfLine + " },"+ endOfLine);

        sb.append(startOfLine + " serialNumber: '"+escapeJs(serialNumber)+"'," + endOfLine);

        // serverURL and resourceURL are written only when a server URL is known.
        if(url != null) {
            sb.append(startOfLine + " serverURL: '" + escapeJs(url) + "'," + endOfLine);
            
            // Supplied image paths are joined with commas and appended after "/resourcepath/".
            List<String> pathList = mapper.getSuppliedImagePaths();
            StringBuilder paths = new StringBuilder();
            for (int i = 0; i < pathList.size(); i++) {
                if (i > 0)
                    paths.append(',');
                paths.append(pathList.get(i));
            }
            int index = url.lastIndexOf("/load");
            if (index > -1) {
                sb.append(startOfLine + " resourceURL: '" + escapeJs(url.substring(0, index) + "/resourcepath/" + paths.toString()) + "'," + endOfLine);
            }
            else {
                int lastSlash = url.lastIndexOf('/');
                int secondLast = url.lastIndexOf('/', lastSlash-1);
                if (lastSlash > secondLast && secondLast > -1) {
                    sb.append(startOfLine + " resourceURL: '" + escapeJs(url.substring(0, secondLast) + "/resourcepath/" + paths.toString()) + "'," + endOfLine);
                }
            }
        }
        // Without a model or session info, the kernel version is empty.
        ISessionInfo si = model != null ? model.getSessionInfo() : null;
        String kernelVersion = si != null ? si.getKernelVersion() : "";
        sb.append(startOfLine + " kernelVersion:'"+escapeJs(kernelVersion)+"'," + endOfLine);
        sb.append(startOfLine + " serverVersion:'"+ Version.getApplicationNameString() +"'," + endOfLine);
        // A null image location skips the imageRoot entry.
        String imageRoot = mapper.getImageLocation(DUMMY_NAME); //returns URL with dummy name as end
        if (imageRoot != null) {
            imageRoot = imageRoot.substring(0, imageRoot.toLowerCase().lastIndexOf(DUMMY_NAME));
            sb.append(startOfLine + " imageRoot:'" + escapeJs(imageRoot) + "'," + endOfLine);
        }
        sb.append(startOfLine+" lcResourcesURL: '" + contextRootHref + LC_ROOT + "/" + LC_RESOURCES + "'," + endOfLine);
        sb.append(startOfLine + " statusObjectDefinitionLocation: '" + mapper.getObjectDefinitionLocation(STATUS_BAR) + "'," + endOfLine);
        sb.append(startOfLine + " helpObjectDefinitionLocation: '" + mapper.getObjectDefinitionLocation(HELP_OBJECT) + "'," + endOfLine);
        sb.append(startOfLine + " datePickerObjectDefinitionLocation: '" + mapper.getObjectDefinitionLocation(DATE_PICKER_OBJECT) + "'," + endOfLine);
        sb.append(startOfLine + " softKeyObjectDefinitionLocation: '" + mapper.getObjectDefinitionLocation(SOFT_KEY_OBJECT) + "'," + endOfLine);
        // heightFactor is the last property, so it has no trailing comma.
        sb.append(startOfLine + " widthFactor: " + Double.toString(mapper.getWidthScaleFactor()) + "," + endOfLine);
        sb.append(startOfLine + " heightFactor: " + Double.toString(mapper.getHeightScaleFactor()) + "" + endOfLine);
        sb.append(startOfLine + "}" + endOfLine);
    }

    /**
     * Append the dradera variable definitions into an initialisation script.
     * @param sb The StringBuilder.
     */
    protected void appendDraderaProperties (StringBuilder sb, IAbstractModel model, boolean includeOCProperties) {
        // Statements are gathered first so they can be wrapped in their own script tag or written
        // raw into an enclosing one.
        StringBuilder draderaProperties = new StringBuilder();
        
        if (this.url != null) {     //if running in loader servlet url might be null so not required
            draderaProperties.append("dradera.serverURL=\"" + escapeJs(this.url) + "\";\n");
            
            List<String> pathList = mapper.getSuppliedImagePaths();
            StringBuilder paths = new StringBuilder();
            for (int i = 0; i < pathList.size(); i++) {
                if (i > 0)
                    paths.append(',');
                paths.append(pathList.get(i));
            }
            // Same resource URL derivation as in appendSessionProperties, written as a
            // dradera.resourceURL assignment.
            int index = this.url.lastIndexOf("/load");
            if (index > -1) {
                draderaProperties.append("dradera.resourceURL=\"" + escapeJs(this.url.substring(0, index) + "/resourcepath/" + paths.toString()) + "\";\n");
            }
            else {
                int lastSlash = this.url.lastIndexOf('/');
                int secondLast = this.url.lastIndexOf('/', lastSlash-1);
                if (lastSlash > secondLast && secondLast > -1) {
                    draderaProperties.append("dradera.resourceURL=\"" + escapeJs(this.url.substring(0, secondLast) + "/resourcepath/" + paths.toString()) + "\";\n");
                }
            }
        }    
        
        // Without a session, or with a null domain, documentDomain is set to an empty string.
        String domain = pws != null ? pws.getDocumentDomain() : "";
        draderaProperties.append("dradera.documentDomain=\"" + (domain == null ? "" :escapeJs(domain)) + "\";\n");

        draderaProperties.append("dradera.serverVersion='" + Version.getApplicationNameString() + "';\n");
        draderaProperties.append("dradera.serialNumber='" + escapeJs(serialNumber) + "';\n");
        draderaProperties.append("dradera.guid='" + escapeJs(pws.getGuid()) + "';\n");
        
        ISessionInfo si = model != null ? model.getSessionInfo() : null;
        String kernelVersion = si != null ? si.getKernelVersion() : "";
        // Without a model or session info, kernelVersion is an empty string.
        draderaProperties.append("dradera.kernelVersion='"+escapeJs(kernelVersion)+"';\n");
        String imageRoot = mapper.getImageLocation(DUMMY_NAME);//returns URL with dummy name as end 
        imageRoot = imageRoot.substring(0, imageRoot.toLowerCase().lastIndexOf(DUMMY_NAME));
        draderaProperties.append("dradera.imageRoot='" + escapeJs(imageRoot) + "';\n");
        // unavailableUrl becomes a JavaScript null when absent, or a quoted string otherwise.
        String url = unavailableUrl == null ? "null" : ("'" + escapeJs(unavailableUrl) + "'");
        draderaProperties.append("dradera.unavailableUrl=" + url + ";\n");
        
        // Scale factors, CSS unit and object definition locations are written only for the
        // standard client, and in that case the statements go in a new script tag.
        if (includeOCProperties) {
            draderaProperties.append("dradera.widthFactor=" + Double.toString(mapper.getWidthScaleFactor()) + ";\n");
            draderaProperties.append("dradera.heightFactor=" + Double.toString(mapper.getHeightScaleFactor()) + ";\n");
            // The mapper's measurement units are converted into the CSS unit name the client uses.
            draderaProperties.append("dradera.cssUnit='" + UnitConverter.convert(mapper.getMeasurementUnits()) + "';\n");
            draderaProperties.append("dradera.statusObjectDefinitionLocation='" + mapper.getObjectDefinitionLocation(STATUS_BAR) + "';\n");
            draderaProperties.append("dradera.helpObjectDefinitionLocation='" + mapper.getObjectDefinitionLocation(HELP_OBJECT) + "';\n");
            draderaProperties.append("dradera.datePickerObjectDefinitionLocation='" + mapper.getObjectDefinitionLocation(DATE_PICKER_OBJECT) + "';\n");
            draderaProperties.append("dradera.softKeyObjectDefinitionLocation='" + mapper.getObjectDefinitionLocation(SOFT_KEY_OBJECT) + "';\n");
            appendScript (sb, draderaProperties.toString());
        }
        else {
            // Raw statements go into the caller's already open script tag.
            sb.append("\n"+draderaProperties.toString());
        }
    }
    
    /**
     * Append the messages into a script.
     * @param sb The StringBuilder.
     */
    protected void appendInternationalisedMessages (StringBuilder sb) {
        StringBuilder configs = new StringBuilder();
        // Each message is prefixed with "dradera.config." so it becomes an assignment on the
        // config object; all messages share one script tag.
        String[] messages = AcceptLanguageUtils.buildJS(mapper.getMessages());
        for (int i = 0; i < messages.length; i++) {
            configs.append("dradera.config.");
            configs.append(messages[i]);
        }
        appendScript (sb, configs.toString());
    }
    
    /**
     * A null script adds nothing; otherwise the text follows the opening tag on a new line.
     */
    protected void appendScript (StringBuilder sb, String script) {
        if (script != null) {
            sb.append(SCRIPT_START);
            sb.append("\n" + script);
            sb.append(SCRIPT_END);
        }
    }

    /**
     * Delegates with the command's data string as the argument expression.
     */
    protected void appendCommandCall(ICommand command, String fnName, StringBuilder sb) {
        appendCommandCall(command.getCommandData(), fnName, sb);
    }
    
    /**
     * Add the next commands to send to the client.
     * @param model The abstract model
     * @param sb The StringBuilder to append to.
     */
    protected void appendCommands(IAbstractModel model, StringBuilder sb, boolean isFirstGet) {
        // While settings are needed, only a one-element array holding a GetSettingsCommand is
        // sent, and the containers are recorded as pushed. A PollAction is also queued on the
        // session's action queue; the model's own commands are not rendered on this pass.
        if (pws.needSettings()) {
            StringBuilder arr = new StringBuilder();
            arr.append('[');
            arr.append(new GetSettingsCommand(pws.getIdForSettings()));
            arr.append(']');
            appendCommandCall(arr.toString(), "ExecuteCommands", sb);
            pws.setActivityLog(buildActivityLog (model));
            try {
                pws.getActionQueue().addAction(new PollAction());
            } catch (Exception e) {
                // A queueing failure is rethrown unchecked, which aborts the page build.
                throw new RuntimeException(e);
            }
        }
        else {
            normalStateAppendCommands(model, sb, isFirstGet, "", "");
        }
    }

    /**
     * Make a model activity log containing pretends that all state objects
     * have just been pushed. Use this before returning a client, in order
     * to reinitialise the Activity for next time.
     * @param model The model. 
     * @return A model activity log.
     */
    protected ModelActivityLog buildActivityLog (IAbstractModel model) {
        // One PushActivity per container, indexed in container order.
        ModelActivityLog log = new ModelActivityLog();
        for (int i = 0; i < model.getScreenEntityContainerCount(); i++) {
            log.add(new PushActivity(i, model.getScreenEntityContainer(i)));
        }
        return log;
    }

    /**
     * Add the next commands to send to the client in normal operation.
     * @param model The abstract model
     * @param sb The StringBuilder to append to.
     */
    protected void normalStateAppendCommands(IAbstractModel model, StringBuilder sb, boolean isFirstGet, String startOfLine, String endOfLine) {
        // Lite mode writes one bracketed array into sb; other modes write one script tag per
        // container that has commands.
        int count = model.getScreenEntityContainerCount();
        if (pws.isLiteClient())
            sb.append("[");
        // Marks the position just after the opening bracket, so a comma goes only before the
        // second and later non-empty containers; a lite model with no containers gives "[]".
        int liteStart = sb.length();
        if (count > 0) {
            PopupBuilder pb = new PopupBuilder(mapper);
            // In lite client mode each container's array is one element of a single outer JSON
            // array. Otherwise each container gets its own script tag that makes a new
            // dradera.ExecuteCommands call.
            for (int i = 0; i < count; i++) {
                // Each container is built with its index by one shared PopupBuilder.
                ICommand[] popupCommands = pb.build(i, model.getScreenEntityContainer(i));
                // Lite client arrays get no "[" here, and the closing "]" is added after the
                // loop. Containers with no popup commands add no element and no
                // separator.
                boolean hasInsertedTokens = false;
                if (popupCommands.length > 0) {
                    StringBuilder arr = new StringBuilder();
                    if (!pws.isLiteClient())
                        arr.append(startOfLine + "[" + endOfLine);
                    
                    // Pages that are not a first get begin each container's commands with an
                    // IsRefresh command.
                    if(!isFirstGet) {
                        arr.append(startOfLine + " " + new IsRefresh());
                        arr.append("," + endOfLine);
                    }
                    StringBuilder cmds = new StringBuilder();
                    for (int c = 0; c < popupCommands.length; c++) {
                        cmds.append(startOfLine + " " + popupCommands[c].getCommandData());
                        if (c < (popupCommands.length - 1))
                            cmds.append("," + endOfLine);
                    }
                    
                    String commands = cmds.toString();
            
                    // Prefix script tags with the serial number
                    int index = 0;
                    // Any case-insensitive "script" preceded by "<" or followed by ">" gets the
                    // serial number inserted before it; with serial "12", "<script>" becomes
                    // "<12script>" and "</script>" becomes "</12script>". Text between matches is
                    // copied unchanged.
                    Pattern pattern = Pattern.compile("script", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(commands);
                    while (matcher.find()) {
                        int startIndex = matcher.start();
                        int endIndex = matcher.end();
                        if (commands.substring(startIndex-1).startsWith("<") ||
                            commands.substring(endIndex).startsWith(">")) {
                        
                            arr.append(commands.substring(index, startIndex));
                            arr.append(serialNumber + commands.substring(startIndex,endIndex));
                            index = endIndex;
                            hasInsertedTokens = true;
                        }
                    }
                    // Copies the remainder after the last rewritten match, or the whole string
                    // when nothing matched.
                    if (index < commands.length()) {
                        arr.append(commands.substring(index));
                    }
                 
                    // Prompt, status, session, help, menu, poll and embedded commands follow only
                    // the last container's commands, and only if that container produced popup
                    // commands.
                    if(i==(count-1)) {
                        IUserMessagePrompt prompt = model.getPrompt();
                        if(prompt!=null) {
                            if(prompt instanceof KernelPrompt) {
                                IKernelPrompt kernelPrompt = (IKernelPrompt)prompt;
                                // Each added command is appended through its string form, after a
                                // comma, since popup commands always precede it.
                                arr.append("," + new InputMessage(kernelPrompt.getId(), kernelPrompt.getTitle(), kernelPrompt.getMessage(), kernelPrompt.getMaxPromptLength(), kernelPrompt.isPasswordPrompt() ));
                            } 
                            else if (prompt instanceof FileRead) {
                                IFileRead fileRead = (IFileRead)prompt;
                                // The session's file reader is set up for this connection key:
                                // file name, cleared data, a link from the file object, and the
                                // upload limit. The client then receives the reader's URL for that
                                // key.
                                IFileReader fileReader = pws.getFileReader();
                                String connectionKey = pws.getConnectionKey();
                                fileReader.setFileName(fileRead.getFileName(), connectionKey);
                                fileReader.clearFileData(connectionKey);
                                fileRead.getFileObject().setConnectionKey(connectionKey);
                                fileRead.getFileObject().setFileReader(fileReader);
                                fileReader.setUploadMax(pws.getUploadMax(), connectionKey);
                                arr.append("," + new FileReadCommand(fileReader.getURL(connectionKey)));
                            }
                            else if (prompt instanceof MultiStateQueryPrompt) {
                                IMultiStateQueryPrompt queryPrompt = (IMultiStateQueryPrompt)prompt;
                                // Only the option texts are sent; a null option list gives an
                                // empty list.
                                ArrayList<String> prompts = new ArrayList<String>();
                                List<IMultiStateQueryOption> options = queryPrompt.getOptions();
                                if (options != null) {
                                    for (int j = 0; j < options.size(); j++)
                                        prompts.add(options.get(j).getText());
                                }
                                arr.append("," + new MultiStateQuery(queryPrompt.getId(), queryPrompt.getMessage(), prompts));
                            }
                            else if (prompt instanceof UserMessagePrompt) {
                                arr.append("," + new UserMessage(prompt.getId(), prompt.getMessage()));
                            }
                        }
                        IClientStatus cs = model.getClientStatus(); //updates status_object
                        if(cs!=null) {
                            arr.append("," + new SetStatusCommand(cs));
                        }                
                        // Session info is sent on every build, not only on a first get.
                        ISessionInfo si = model.getSessionInfo();    //not just on first get as value may change
                        if(si!=null) {
                            si.clearReference();
                            arr.append("," + new SessionInfo(si));
                        }
                        String helpKeyWord = model.getCurrentLSHelpKeyWord();
                        if(helpKeyWord != null && helpKeyWord.length() > 0) {
                            arr.append("," + new SetLSHelpKeyWord(helpKeyWord));
                        }
                        // Menus are sent every time, built from the model's menu items and the
                        // mapper.
                        arr.append("," + new SetMenus(model.getMTItems(), mapper));
                        
                        IPollController pollController = pws.getCurrentPollController();
                        // A Poll with the controller's delay is added only while the controller is
                        // polling.
                        if(pollController.isPolling()) {
                            arr.append("," + new Poll(pollController.getDelay()));
                        }
                        // Embedded object commands are sent on a first get, and the list is
                        // cleared after being appended, so they are not sent twice.
                        if(isFirstGet) {
                            Commands embeddedObjectCommands = pws.getEmbeddedObjectCommands();
                            for (int commandsIndex = 0; commandsIndex < embeddedObjectCommands.size(); commandsIndex++) {
                                arr.append("," + (embeddedObjectCommands.get(commandsIndex)));
                            }
                            embeddedObjectCommands.clear();
                        }
                    }
                    // In lite mode the container's commands are spliced into the shared outer
                    // array without brackets of their own.
                    if (pws.isLiteClient()) {
                        if (sb.length() > liteStart)
                            sb.append(',');
                        sb.append(arr.toString());
                    }
                    else {
                        arr.append(']');
                        // ExecuteRefreshCommands is chosen when any script tag was rewritten with
                        // the serial number; otherwise ExecuteCommands is used.
                        appendCommandCall(arr.toString(), hasInsertedTokens ? "ExecuteRefreshCommands" : "ExecuteCommands", sb);
                    }
                }
            }
        }   
        // Closes the outer lite array opened at the start.
        if (pws.isLiteClient())
            sb.append(']');
    }

    /**
     * Append a single command, calling a method on the given object.
     * @param command The command array string to call with the method.
     * @param fnName The method of the object.
     * @param sb The StringBuilder to append to.
     */
    protected void appendCommandCall(String command, String fnName, StringBuilder sb) {
        // This writes a script tag that runs "new dradera.<fnName>(<command>);". The command must
        // already be a valid JavaScript expression.
        sb.append(SCRIPT_START);
        sb.append(" new dradera.");
        sb.append(fnName);
        sb.append("(");
        sb.append(command);
        sb.append(");");
        sb.append(SCRIPT_END);
    }

    /**
     * Escape a value for use inside a quoted JavaScript string literal.
     * @param value The value, may be null.
     * @return The escaped value, or null if value is null.
     */
    private static String escapeJs(String value) {
        // Null passes through, so concatenating the result writes the text "null" inside the
        // quotes.
        if (value == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Backslashes and both kinds of quote are escaped so the value stays inside either
            // kind of literal. "<" and ">" become \x3c and \x3e so a value cannot close the
            // surrounding script element; "</script>" becomes "\x3c/script\x3e". U+2028 and U+2029
            // are escaped because older JavaScript treats them as line breaks inside string
            // literals.
            switch (c) {
                case '\\': out.append("\\\\"); break;
                case '\'': out.append("\\'"); break;
                case '"': out.append("\\\""); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '<': out.append("\\x3c"); break;
                case '>': out.append("\\x3e"); break;
                case '\u2028': out.append("\\u2028"); break;
                case '\u2029': out.append("\\u2029"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
