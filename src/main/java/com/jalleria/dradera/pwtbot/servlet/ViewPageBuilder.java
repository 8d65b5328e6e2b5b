/*
 * Builds one complete HTML page as a string by filling a split template: head contents go after
 * the template's opening part, then several script elements go before the end of the body. The
 * resource mapper supplies the file names, image location, scale factors, units and object
 * definition locations. The model supplies the screen entity containers, prompt, status, help
 * keyword and menu items. The first script sets properties on the client's dradera object, the
 * second sets its localized config messages, and each later one runs dradera.ExecuteCommands on
 * one container's command array, with any object change events decoded into that array.
 */
package com.jalleria.dradera.pwtbot.servlet;

import com.jalleria.dradera.openclient.Version;
import com.jalleria.dradera.openclient.abstractmodel.FileRead;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IClientStatus;
import com.jalleria.dradera.openclient.abstractmodel.IKernelPrompt;
import com.jalleria.dradera.openclient.abstractmodel.IMultiStateQueryOption;
import com.jalleria.dradera.openclient.abstractmodel.IMultiStateQueryPrompt;
import com.jalleria.dradera.openclient.abstractmodel.IUserMessagePrompt;
import com.jalleria.dradera.openclient.abstractmodel.KernelPrompt;
import com.jalleria.dradera.openclient.abstractmodel.MultiStateQueryPrompt;
import com.jalleria.dradera.openclient.abstractmodel.UserMessagePrompt;
import com.jalleria.dradera.openclient.abstractmodel.change.MenuAndToolbarActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.TemplateGroupActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.TemplateNameActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.TransactionEndActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.InvokeMethodEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SetPropertyEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TemplateNameChangeEvent;
import com.jalleria.dradera.openclient.events.response.Commands;
import com.jalleria.dradera.openclient.events.response.ICommand;
import com.jalleria.dradera.openclient.events.response.InputMessage;
import com.jalleria.dradera.openclient.events.response.InvokeMethodCommand;
import com.jalleria.dradera.openclient.events.response.IsRefresh;
import com.jalleria.dradera.openclient.events.response.MultiStateQuery;
import com.jalleria.dradera.openclient.events.response.SetLSHelpKeyWord;
import com.jalleria.dradera.openclient.events.response.SetMenus;
import com.jalleria.dradera.openclient.events.response.SetProperties;
import com.jalleria.dradera.openclient.events.response.SetStatusCommand;
import com.jalleria.dradera.openclient.events.response.UserMessage;
import com.jalleria.dradera.openclient.render.IResourceMapper;
import com.jalleria.dradera.openclient.render.PopupBuilder;
import com.jalleria.dradera.openclient.render.layout.UnitConverter;
import com.jalleria.dradera.openclient.servlet.AcceptLanguageUtils;
import com.jalleria.dradera.openclient.servlet.render.SplitPage;
import com.jalleria.dradera.openclient.util.NonNullArrayList;
import com.jalleria.dradera.openclient.util.json.JSONBuilder;
import com.jalleria.dradera.pwtbot.decoder.AbstractChangeDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/*
 * This class builds the HTML used for Open Client pages
 */
public class ViewPageBuilder
{
	/*
	 * Placeholder resource name; the image root is derived from the location the mapper
	 * returns for it
	 */
	static final String DUMMY_NAME = "mapper_id";
	static final String TITLE = "DRADERA Open Client";
	static final String [] STYLES = new String [] {"DRADERADefaultStyle.css", "DRADERAFixedStyle.css"};
	
	/*
	 * URL used in the STYLESHEET
	 */
	static final String STYLE_START = "<link rel=\"stylesheet\" type=\"text/css\" href=\"";
	static final String STYLE_END = "\" />";
	
	/*
	 * URL used in the SHORTCUT
	 */
	static final String SHORTCUT_START = "<link rel=\"shortcut icon\" href=\"";
	/**
	 * The icon path is joined straight onto contextRootHref, so that value must supply any
	 * separating slash.
	 */
	static final String SHORTCUT_END = "appResources/appImages/dradera.ico\" type=\"image/x-icon\" />";

	/*
	 * URL used in the SRC attribute of a script tag
	 */
	static final String SRC_SCRIPT_START = "<script language=\"JavaScript\" type=\"text/javascript\" src=\"";
	static final String SRC_SCRIPT_END = "\"></script>";
	
	/*
	 * Script within a body tag
	 */
	static final String SCRIPT_START 	= "<script language=\"JavaScript\" type=\"text/javascript\">";
	static final String SCRIPT_END 		= "</script>";
	
	/*
	 * used to determine any base attributes
	 */
	static final String BASE_START 	= "<base href=\"";
	static final String BASE_END 	= "\" />";
	
	/*
	 * Status object fetched from the mapper
	 */
	static final String STATUS_BAR = "status_object";
	static final String HELP_OBJECT = "help_object";
		
	/*
	 * get a file from the server
	 */
	static final String FILE_READ_URL = "/fileread/"; 

	private IResourceMapper mapper;
	private String url;
	private String serialNumber;
	private SplitPage template;
	private String baseHref;
	private String contextRootHref;
	private String unavailableUrl;
	private String servletContext;
	private String resourceServletURL;
	/**
	 * Change events for embedded objects, decoded again for every command array built; null means
	 * no extra commands are added.
	 */
	private List<IChangeEvent> objectEvents;
	
	public ViewPageBuilder(
			IResourceMapper mapper,
			String url, 
			String serialNumber, 
			SplitPage template, 
			String contextRootHref,
			String baseHref, 
			String servletContext,
			String unavailableUrl, 
			String resourceServletURL,
			List<IChangeEvent> objectEvents) 
	{
		this.mapper=mapper;
		// Backslashes become forward slashes before the value is written into the client's
		// serverURL property.
		this.url=url.replace('\\', '/');
		this.serialNumber=serialNumber;
		this.template=template;
		this.contextRootHref=contextRootHref;
		this.baseHref=baseHref;
		this.unavailableUrl=unavailableUrl;
		this.servletContext = servletContext;
		this.resourceServletURL = resourceServletURL;
		this.objectEvents = objectEvents;
	}
	
	/**
	 * Browsers run script elements in document order, so the dradera properties and config
	 * messages are set before any command script runs.
	 */
	public String build(IAbstractModel model)
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append(template.getUptoHead());	
		appendHeadContents(sb);	
		sb.append(template.getBeforeEndBody());		
		appendDraderaObjectInitialisation(sb);
		appendInternationalisedMessages(sb);
		
		// Passing true means no IsRefresh command is put at the front of the arrays.
		appendCommands (model, sb, true);
		
		sb.append(template.getEndBodyOnwards());
		
		return sb.toString();
	}

	
	/**
	 * A new anonymous visitor is made on each call. It merges all property events for one embedded
	 * object id into a single SetProperties command and turns each invoke event into its own
	 * InvokeMethodCommand. postProcessing then keeps only the commands for ids already written
	 * into sb as EmbeddedObject screen items.
	 */
	private void appendObjectEvents(StringBuilder sb) {
		if (objectEvents != null) {
			final AbstractChangeDecoder decoder = new AbstractChangeDecoder() {
				Commands commands = new Commands();
				HashMap<String, SetProperties> idToPropertiesMap = new HashMap<>();
				List<String> idList = new NonNullArrayList<>();
				// Creates the id's SetProperties on first use and adds it to commands only then,
				// so commands keep the order in which ids first appear.
				SetProperties getSetPropertiesFor(String id){
					SetProperties sp = idToPropertiesMap.get(id);
					if (sp==null){
						sp = new SetProperties(id);
						idToPropertiesMap.put(id, sp);
						commands.add(sp);
					}
					return sp;
				}
				@Override
				public Object postProcessing(Object obj) {
					StringBuilder sb = (StringBuilder) obj;
					
					// find out which ids belong to Embedded objects 
					List<String> knownObjects = new NonNullArrayList<>();
					for (String id : idList){
						// The id must appear followed by the exact text ','screen item
						// type':'EmbeddedObject'. For example, id abc matches abc','screen item
						// type':'EmbeddedObject'. A match at index 0 is not counted, and here sb
						// always starts with '['.
						if (sb.indexOf(id + "','screen item type':'EmbeddedObject'" ) > 0 ){
							knownObjects.add(id);
						}
					}
					
					StringBuilder cmds = new StringBuilder();
				    if (obj instanceof StringBuilder) {
						for(ICommand cmd : commands){
							String cd = cmd.getCommandData(); 
							for (String id : knownObjects) {
								// The command data must hold the id followed by a quote. The break
								// stops a command that names several known ids from being appended
								// more than once.
								if (cd.indexOf(id + "\'") > 0) {
									if (cmds.length() > 0) {
										cmds.append(",");
									}
									cmds.append(cmd.getCommandData());
									break;
								}
							}
						}
					}
					// The leading comma assumes sb already holds at least one array element, which
					// appendCommands ensures by calling this only after writing popup commands.
					if (cmds.length() > 0) {
						sb.append(",");
						sb.append(cmds);
					}
					return null;
				}
				
				
				public void visit(TransactionEndActivity activity) {}
				
				public void visit(TemplateNameChangeEvent ev) {}

				// Each event adds a {name, value} entry to the objectProperties list inside the
				// id's "properties" builder, and the list is created on first use. The code relies
				// on each SetProperties already holding a "properties" JSONBuilder.
				public void visit(SetPropertyEvent ev) {
					String id = ev.getEmbeddedObjectDescriptor().getId();
					if (!idList.contains(id)){
						idList.add(id);
					}
					SetProperties props = getSetPropertiesFor(id);
					
					JSONBuilder properties = (JSONBuilder) props.get("properties");
					ArrayList<JSONBuilder> objectProperties = (ArrayList<JSONBuilder>) properties.get("objectProperties");
					if (objectProperties == null){
						objectProperties = new ArrayList<>();
						properties.put("objectProperties", objectProperties);
					}
					JSONBuilder property = new JSONBuilder();
					property.put("name",ev.getName());
					property.put("value",ev.getValue());
					objectProperties.add(property);
				}

				public void visit(TemplateNameActivity activity) {}
				
				// Invoke events are never merged, so two calls on the same object give two
				// commands.
				public void visit(InvokeMethodEvent ev) {
					String id = ev.getEmbeddedObjectDescriptor().getId();
					if (!idList.contains(id)){
						idList.add(id);
					}
					ICommand cmd = new InvokeMethodCommand(ev); 
					commands.add(cmd);
				}
				
				public void visit(TemplateGroupActivity activity) {}
	
			};
			// Event order sets command order, and postProcessing keeps that order.
			for (IChangeEvent ce:objectEvents){
				ce.accept(decoder);
			}
			decoder.postProcessing(sb);
		}
		
	}
	
	/**
	 * Writes, in this order: a generator meta tag, an IE7 compatibility meta tag, the base
	 * element, the mapper's CSS files, the browser CSS files, the theme files, the shortcut icon
	 * and the script files. Under CSS cascade rules a later sheet overrides an earlier one at
	 * equal specificity, so theme files win over the general sheets.
	 */
	void appendHeadContents(StringBuilder sb) 
	{
		
		// Add the Meta TAG
		sb.append("<meta name=\"generator\" content=\"");
		sb.append(Version.getApplicationNameString());
		sb.append("\" />");
		
		// Force IE7
		sb.append("<meta http-equiv=\"X-UA-Compatible\" content=\"IE=EmulateIE7\" />");
				
		// Set the base href
		sb.append(BASE_START);
		sb.append(this.baseHref);
		sb.append(BASE_END);		
		

		// Add the CSS
		Vector<String> CSSfileNames = mapper.getCSSFileNames();
		Iterator<String> iteratorCSS = CSSfileNames.iterator();
		
		while (iteratorCSS.hasNext())
		{
			String CSSfileName = iteratorCSS.next();
			
			sb.append(STYLE_START);
			// Each file name is joined straight onto contextRootHref with no separator added.
			sb.append(this.contextRootHref);
			sb.append(CSSfileName );
			sb.append(STYLE_END);		
		}
		
		List<String> browserCSSfileNames = mapper.getBrowserCSSFileNames();
		for(int i = 0; i < browserCSSfileNames.size(); i++)
		{
			sb.append(STYLE_START);
			sb.append(this.contextRootHref);
			sb.append(browserCSSfileNames.get(i));
			sb.append(STYLE_END);
		}
		
		List<String> themefileNames = mapper.getThemeFileNames();
		for(int i = 0; i < themefileNames.size(); i++)
		{
			sb.append(STYLE_START);
			sb.append(this.contextRootHref);
			sb.append(themefileNames.get(i));
			sb.append(STYLE_END);
		}
		
		// Append the SHORTCUT ICON
		sb.append(SHORTCUT_START);
		sb.append(this.contextRootHref); 
		sb.append(SHORTCUT_END);
		
		// Add the Java scripts files
		Vector<String> fileNames = mapper.getJavaScriptFileNames();
		Iterator<String> iterator = fileNames.iterator();
		
		while (iterator.hasNext())
		{
			String fileName = iterator.next();
			sb.append(SRC_SCRIPT_START);
			sb.append(this.contextRootHref); 
			sb.append(fileName);
			sb.append(SRC_SCRIPT_END);
		}
	}	
	
	/**
	 * Collects JavaScript assignments to dradera properties, one statement per line, and wraps
	 * them in a single script element.
	 */
	void appendDraderaObjectInitialisation(StringBuilder sb) 
	{
		StringBuilder draderaProperties = new StringBuilder ();

		/*
		 * This is the location for the HTTP calls
		 */
		if (this.url != null)
		{
			// The server URL is plain concatenation: url "a" with servletContext "/b" gives "a/b".
			String u = this.url + this.servletContext;
			draderaProperties.append("dradera.serverURL=\"" + u + "\";\n");
			draderaProperties.append("dradera.resourceURL=\"" + this.resourceServletURL + "\";\n");
		}
		
		draderaProperties.append("dradera.serverVersion='" + Version.getApplicationNameString() + "';\n");
		draderaProperties.append("dradera.serialNumber='" + serialNumber + "';\n");
		
		// Append the base of the image tree
		String imageRoot = this.mapper.getImageLocation(DUMMY_NAME);
		// Finds the last case-insensitive match of the placeholder and keeps only what comes
		// before it, so "images/MAPPER_ID.gif" gives "images/". The mapper's location must contain
		// the placeholder, or lastIndexOf returns -1 and substring throws.
		imageRoot = imageRoot.substring(0 , imageRoot.toLowerCase().lastIndexOf(DUMMY_NAME));
		
		draderaProperties.append("dradera.imageRoot='" + imageRoot + "';\n");
		draderaProperties.append("dradera.widthFactor=" + Double.toString(this.mapper.getWidthScaleFactor()) + ";\n");
		draderaProperties.append("dradera.heightFactor=" + Double.toString(this.mapper.getHeightScaleFactor()) + ";\n");
		// UnitConverter maps the mapper's measurement units to the CSS unit string the client
		// uses.
		draderaProperties.append("dradera.cssUnit='" + UnitConverter.convert(this.mapper.getMeasurementUnits()) + "';\n");
		draderaProperties.append("dradera.statusObjectDefinitionLocation='" + 
				this.mapper.getObjectDefinitionLocation(STATUS_BAR) + "';\n");
		draderaProperties.append("dradera.helpObjectDefinitionLocation='" + 
				this.mapper.getObjectDefinitionLocation(HELP_OBJECT) + "';\n");
		
		String url;
		// With no unavailable URL the client gets the JavaScript literal null; otherwise it gets a
		// single-quoted string.
		if (this.unavailableUrl == null)
			url="null";
		else
			url=  "'"+this.unavailableUrl + "'";
		
		draderaProperties.append("dradera.unavailableUrl=" + url + ";\n");	
		// User input starts disabled, and the root width is fixed at 1200px whatever the mapper
		// says.
		draderaProperties.append("dradera.userInputEnabled= false;\n");	
		draderaProperties.append("dradera.assureRootWidth = '1200px';\n");	

		appendScript(sb, draderaProperties.toString());
	}
	
	/**
	 * Each string from buildJS becomes a dradera.config statement. The strings are joined with
	 * nothing between them, so each must carry its own terminator. An empty result still gives an
	 * empty script element.
	 */
	void appendInternationalisedMessages(StringBuilder sb) 
	{
		StringBuilder configs = new StringBuilder ();	
		
		String [] messages = AcceptLanguageUtils.buildJS(mapper.getMessages());

		for(int i=0; i<messages.length; i++)
		{
			configs.append("dradera.config.");
			configs.append(messages[i]);
		}
			
		appendScript(sb, configs.toString());
	}		
	
	/**
	 * Only a null script is skipped; an empty string still writes empty script tags.
	 */
	void appendScript (StringBuilder sb, String script)
	{
		if (script != null)		
		{
			sb.append(SCRIPT_START);
			sb.append(script);
			sb.append(SCRIPT_END);
		}
	}
	
	/**
	 * Takes the command's data text and passes it to the String overload.
	 */
	void appendCommandCall(ICommand command, String fnName, StringBuilder sb)
	{
		
		appendCommandCall(command.getCommandData(), fnName, sb);
	}

	/**
	 * Builds one ExecuteCommands script for each container whose PopupBuilder output is non-empty;
	 * containers with no commands write nothing. The last container's array also gets the prompt,
	 * status, help keyword and menu commands. If that last container has no popup commands, those
	 * extra commands are left out too.
	 */
	void appendCommands (IAbstractModel model, StringBuilder sb, boolean isFirstGet)
	{
		int count = model.getScreenEntityContainerCount();
		if (count > 0)
		{
			PopupBuilder pb = new PopupBuilder(this.mapper);
			for (int i=0; i< count; i++)
			{
				ICommand [] popupCommands = pb.build(i, model.getScreenEntityContainer(i));

				if (popupCommands.length > 0)
				{
					// add the commands
					StringBuilder arr = new StringBuilder();
					
					arr.append('[');
					// On a refresh the array starts with an IsRefresh element, followed by a
					// comma.
					if (!isFirstGet) {
						arr.append(new IsRefresh());
						arr.append(",");
					}
					
					for (int c =0; c< popupCommands.length; c++)
					{				
						// Elements are joined with commas, so three commands give [c0,c1,c2].
						if (c > 0)
							arr.append(',');
						
						arr.append(popupCommands[c].getCommandData());				
					}
					
					// Prompt, status, help and menus belong to the last container only.
					if (i == (count-1))
					{
						IUserMessagePrompt prompt = model.getPrompt();
						if (prompt != null)
						{
							// The first matching type wins. A KernelPrompt becomes an InputMessage
							// with id, title, message, max length and password flag. A FileRead
							// adds nothing, a MultiStateQueryPrompt becomes a MultiStateQuery of
							// its option texts, a UserMessagePrompt becomes a UserMessage, and any
							// other type adds nothing.
							if (prompt instanceof KernelPrompt)
							{
								IKernelPrompt kernelPrompt = (IKernelPrompt)prompt;
								arr.append("," + new InputMessage(
										kernelPrompt.getId(), 
										kernelPrompt.getTitle(),
										kernelPrompt.getMessage(), 
										kernelPrompt.getMaxPromptLength(),
										kernelPrompt.isPasswordPrompt()));						
							}
							else if (prompt instanceof FileRead){
								// file read prompts add no command
							}
							else 
							{
								// Add the Multi state choices
								if (prompt instanceof MultiStateQueryPrompt)
								{
									IMultiStateQueryPrompt queryPrompt = (IMultiStateQueryPrompt)prompt;
									
							    	ArrayList<String> prompts = new ArrayList<String>();
							    	
							    	List<IMultiStateQueryOption> options = queryPrompt.getOptions();
							    	// Null options give an empty list of texts rather than no
							    	// command.
							    	if(options != null)
									    for(int j = 0; j < options.size(); j++)
									    	prompts.add(options.get(j).getText());
									
									arr.append("," + new MultiStateQuery(queryPrompt.getId(), queryPrompt.getMessage(), prompts));
								}
								else {
									
									if (prompt instanceof UserMessagePrompt)
									{
										arr.append("," + new UserMessage(prompt.getId(), prompt.getMessage()));
									}
								}
							}
						}
						
						IClientStatus cs = model.getClientStatus();
						if (cs != null)
						{
							arr.append("," + new SetStatusCommand(cs));
						}
						
						String helpKeyWord = model.getCurrentLSHelpKeyWord();
						// A null or empty help keyword adds no command.
						if (helpKeyWord != null && helpKeyWord.length() > 0)
						{
							arr.append("," + new SetLSHelpKeyWord(helpKeyWord));
						}
							
						// The menu command is always added for the last container, even when there
						// are no items.
						MenuAndToolbarActivity mta = new MenuAndToolbarActivity(model.getMTItems());
						arr.append("," + new SetMenus(mta.getItems(), this.mapper));
					}
					// Runs for every container's array, not only the last one, and must come
					// before the closing bracket.
					appendObjectEvents(arr);
										
					arr.append(']');

					
					appendCommandCall(arr.toString(), "ExecuteCommands", sb);
				}
			}
		}		
	}
	
	/**
	 * Writes "<script ...> new dradera.ExecuteCommands([...]);</script>" for fnName
	 * ExecuteCommands, with the command text inserted as it stands as the only constructor
	 * argument.
	 */
	void appendCommandCall(String command, String fnName, StringBuilder sb)
	{
		sb.append(SCRIPT_START);
		
		sb.append(" new dradera.");
		sb.append(fnName);
		sb.append("(");
		sb.append(command);
		sb.append(");");
		
		sb.append(SCRIPT_END);
		
	}
}
