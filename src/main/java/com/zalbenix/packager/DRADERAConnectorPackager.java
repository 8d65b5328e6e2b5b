package com.zalbenix.packager;

import com.zalbenix.packager.configxml.BusServers;
import com.zalbenix.packager.configxml.Busservice;
import com.zalbenix.packager.configxml.InitParam;
import com.zalbenix.packager.connectorsxml.ConnectorInstance;
import com.zalbenix.packager.connectorsxml.SoapServlet;
import com.zalbenix.packager.webxml.ParamNameValue;
import com.zalbenix.packager.webxml.Servlet;
import com.zalbenix.packager.webxml.WebApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.io.FileUtils;

/**
 * A class for converting the existing base war file to a new war file based on the provided values/paths.
 */
public class DRADERAConnectorPackager {
	
	private static final String INVALID_VALUE_FOR = "Invalid value for ";
	
	private static final String INFO_LEVEL = "INFO";
	private static final String ERROR_LEVEL = "ERROR";
	
	protected static final String DEFAULT_MAX_KERNELS = "100";
	protected static final String DEFAULT_KERNEL_MAX_RESPONSE_TIME = "120";
	protected static final String DEFAULT_BUS_SESSION_TIMEOUT = "120";
	protected static final String DEFAULT_MAX_BUS_SESSIONS = "100";
	protected static final String DEFAULT_RESTFUL_MAX_RESPONSE_SIZE = "32768";
	protected static final String DEFAULT_RESTFUL_ASYNC_EXPIRE_TIME = "600";
	protected static final String DEFAULT_READ_SELECT_TIMEOUT = "10";
	
	protected static final String BASE_WAR_FILE = "base_war_file_path";
	protected static final String RESTFUL_REPO = "restful_repo_path";
	protected static final String WEBSERVICES_XML_PATH = "webservices_xml_path";
	protected static final String OUTPUT_WAR_FILE_NAME = "output_war_file_name";
	protected static final String LOG4J_CONFIG_PATH = "log4j_config_path";
	
	protected static final String ENV_NAME = "env_name";
	protected static final String LISTEN_PORT = "listen_port";
	protected static final String MAX_KERNELS = "max_kernels";
	protected static final String BUS_SESSION_TIMEOUT = "bus_session_timeout";
	protected static final String MAX_BUS_SESSIONS = "max_bus_sessions";
	protected static final String KERNEL_FACTORY = "kernel_factory";
	protected static final String KERNEL_PORT = "kernel_port";
	protected static final String KERNEL_PATH = "kernel_path";
	protected static final String KERNEL_INI_PATH = "kernel_ini_path";
	protected static final String KERNEL_MAX_RESPONSE_TIME = "kernel_max_response_time";
	protected static final String READ_SELECT_TIMEOUT = "read_select_timeout";
	protected static final String CODIV = "codiv";
	
	protected static final String UNIX_KERNEL_FACTORY = "com.jalleria.dradera.kernel.DRADERAKernelFactoryCreationImpl";
	
	protected static final String RESTFUL_MAX_REQUEST_SIZE = "restful_max_request_size";
	protected static final String RESTFUL_ASYNC_EXPIRE_TIME = "restful_async_expire_time";
	
	protected static final String DEFAULT_WS_FILENAME = "webservices.xml";
	protected static final String DEFAULT_WAR_FILENAME = "DRADERAConnector.war";
	protected static final String DEFAULT_LOG4J_FILENAME = "log4j2.xml";
	
	protected static final String DEFAULT_WAR_REPO = "/WEB-INF/RestfulRepository";
	protected static final String DEFAULT_WAR_WS_XML = "/WEB-INF/" + DEFAULT_WS_FILENAME;
	protected static final String DEFAULT_WAR_LOG4J = "/WEB-INF/" + DEFAULT_LOG4J_FILENAME;
	protected static final String DEFAULT_WAR_WEBXML = "/WEB-INF/web.xml";
	protected static final String DEFAULT_WAR_CONFIGXML = "/WEB-INF/config.xml";
	protected static final String DEFAULT_WAR_CONNECTORSXML = "/WEB-INF/connectors.xml";
	
	protected static final String RESTFUL_SERVLET_CLASS = "com.jalleria.dradera.ws.rest.servlet.RESTfulServlet";
	protected static final String RESTFUL_SERVLET_NAME = "RESTfulServlet";
	
	protected static final String USE_VALUE_ON_CMD_LINE = "Value for %s supplied on cmd line will be used - %s";
	protected static final String USE_VALUE_IN_PROPERTIES = "Value for %s found in properties file, will use this value - %s";
	
	// Mandatory properties from properties file
	protected static final String [] MANDATORY_PROPS = {OUTPUT_WAR_FILE_NAME, 
														ENV_NAME, 
														LISTEN_PORT};
	
	private String inputPropertiesFilePath;
	private String baseWarFilePath;
	private String restfulRepositoryPath;
	private String webServicesXMLPath;

	private JAXBContext jaxbContext;	
	
	/**
	 * The primary start of the re-packaging process - responsible for creating the basic output war file and
	 * setting off the individual methods to set individual properties in the various config files.
	 * @param inputPropsPath String containing fully qualified path to the properties containing all the repackaging values (required - but will attempt if not specified)
	 * @param baseWarPath String containing fully qualified path to the base war file (optional - but will error out if not specified on cmd line nor in properties)
	 * @param restfulRepoPath String containing the fully qualified path to the restful repository directory - if it is supplied
	 * @param wsXMLPath String containing the fully qualified path to the webservices.xml file - if it is supplied
	 */
	public void repackage(String inputPropsPath, String baseWarPath, String restfulRepoPath, String  wsXMLPath) {
		// These fields are the command-line values and may be replaced by
		// lookForMissingPathsInProperties with values from the properties file. Later steps read
		// the fields, not the parameters.
		inputPropertiesFilePath = inputPropsPath;
		baseWarFilePath = baseWarPath;
		restfulRepositoryPath = restfulRepoPath;
		webServicesXMLPath = wsXMLPath;
		
		// This stays false unless the properties file loads and every mandatory property is
		// present. When false, only the RESTful repository and webservices.xml are updated.
		boolean canDoProperties = false;
		Properties props = new Properties();
		
		// Try and load the properties - if it can be loaded then do all the properties
		if ((inputPropertiesFilePath == null) || (inputPropertiesFilePath.isEmpty())) {
			Log(ERROR_LEVEL, "No value supplied for inputPropertiesFilePath, therefore configuration cannot be updated, but will attempt to update web services");
		} else {
			try (FileInputStream in = new FileInputStream(inputPropertiesFilePath)) {
				props.load(in);
				canDoProperties = true;
			} catch (IOException e) {
				Log(ERROR_LEVEL, "Exception loading properties from "+inputPropertiesFilePath+". Exception was - "+e.getMessage());
				Log(ERROR_LEVEL, "Unable to load specified inputPropertiesFilePath, therefore configuration cannot be updated, but will attempt to update web services");
			}
		}
		
		// Halt if there isn't full paths specified in props or cmd line
		lookForMissingPathsInProperties(props);
		
		// Skip the configuration updates if any mandatory props are missing from the properties file
		if (canDoProperties) {
			canDoProperties = checkMandatoryProperties(props);
		}
		
		try {
			// The output name comes only from the properties file, with DEFAULT_WAR_FILENAME used
			// when it is absent or the properties did not load.
			File output = copyWarFile(baseWarFilePath, props.getProperty(OUTPUT_WAR_FILE_NAME, DEFAULT_WAR_FILENAME));
			Map<String, String> env = new HashMap<>();
			// "create" lets the zip filesystem provider open the copied war for writing. Changes
			// made through warfs are written back to the war only when warfs is closed, which is
			// why every update sits inside this try-with-resources.
			env.put("create", "true");
			Path path = Paths.get(output.getAbsolutePath());
			URI uri = URI.create("jar:" + path.toUri());
			try (FileSystem warfs = FileSystems.newFileSystem(uri, env)) {
				// The order of these updates does not matter, because each one touches a different
				// entry in the war.
				updateRestfulRepo(restfulRepositoryPath, warfs);
				updateWebServicesXML(webServicesXMLPath, warfs);
				if (canDoProperties) {
					updateWebXML(warfs, props);
					updateConfigXML(warfs, props);
					updateConnectorsXML(warfs, props);
					// With no log4j_config_path this throws PackagerException. That exception is
					// not an IOException, so it passes the inner catch and reaches the outer one.
					// It is logged there and the completion message below is skipped, though the
					// edits made before it are still in the war.
					updateLog4JConfig(props.getProperty(LOG4J_CONFIG_PATH),warfs);
				}
		      } catch (IOException ioex) {
		    	 // An IOException here, including one raised while closing warfs, is rewrapped so
		    	 // the outer catch logs it. repackage itself never throws PackagerException.
		    	 throw new PackagerException("Problem encountered updating repackaged war, message is - "+ioex.getMessage());
		      }
			Log(INFO_LEVEL, "Repackaging complete, produced war file - "+output.getAbsolutePath());
		} catch (PackagerException pe) {
			Log(ERROR_LEVEL, pe.getMessage());
		}		
	}
	
	/**
	 * Simply checks that the mandatory properties are specified in the properties file. Anything missing
	 * and the configuration updates cannot be done.
	 * @param props Properties object loaded from the input properties file
	 * @return boolean - true if Properties file does provide all the mandatory properties, false if mandatory info does not exist in the properties file
	 */
	protected boolean checkMandatoryProperties(Properties props) {
		// Every missing property is checked and logged before returning, so one run reports them
		// all. Both a null and an empty value count as missing.
		boolean retVal = true;
		for (String mandProp : MANDATORY_PROPS) {
			String val = props.getProperty(mandProp);
			if ((val == null) || (val.isEmpty())) {
				Log(ERROR_LEVEL, "Properties file at "+inputPropertiesFilePath+" is missing mandatory property - "+mandProp);
				retVal = false;
			}
		}
		return retVal;
	}	
	
	/**
	 * Looks for the fully qualified paths in the properties object or the corresponding cmd line arguments for base war file,
	 * restful repository directory and the webservices.xml file and sets the relevant variables with the paths.
	 * If neither the properties nor the cmd line arguments are providing the base war file location then cannot proceed with packaging. 
	 * No error if the other file locations are not present as the assumption is that the base war already has these files.
	 * @param props Properties object loaded from the input properties file
	 */
	protected void lookForMissingPathsInProperties(Properties props) {
		
		// The base war file is mandatory and therefore must be supplied on the cmd line or in the properties file... if this fails then packaging cannot proceed
		if ((baseWarFilePath != null) && (!baseWarFilePath.isEmpty())) {
			// A path given on the command line takes precedence over the properties file.
			Log(INFO_LEVEL, String.format(USE_VALUE_ON_CMD_LINE,BASE_WAR_FILE, baseWarFilePath));
		} else {
			baseWarFilePath = props.getProperty(BASE_WAR_FILE);
			if ((baseWarFilePath != null) && (!baseWarFilePath.isEmpty())) {
				Log(INFO_LEVEL, String.format(USE_VALUE_IN_PROPERTIES, BASE_WAR_FILE, baseWarFilePath));
			} else {
				Log(ERROR_LEVEL, "Unable to continue with packaging, no value supplied for "+BASE_WAR_FILE+" either in properties file or on cmd line.");
				// The process exits here with status -1 instead of throwing, so callers of
				// repackage never regain control in this case.
				System.exit(-1);
			}
		}
		
		// At this point baseWarFilePath is known to be non-empty.
		File baseWarFile = new File(baseWarFilePath);
		// If the base war does not exist per the path then abort
		if ((!baseWarFile.exists()) || (!baseWarFile.canRead())) {
			Log(ERROR_LEVEL, "Unable to continue with packaging, specified base war file "+baseWarFilePath+" cannot be accessed");
			System.exit(-1);
		}
		
		// Now check the Restful Repo - take it from properties if not on cmd line
		if ((restfulRepositoryPath != null) && (!restfulRepositoryPath.isEmpty())) {
			Log(INFO_LEVEL, String.format(USE_VALUE_ON_CMD_LINE,RESTFUL_REPO, restfulRepositoryPath));
		} else {
			restfulRepositoryPath = props.getProperty(RESTFUL_REPO);
			if ((restfulRepositoryPath != null) && (!restfulRepositoryPath.isEmpty())) {
				Log(INFO_LEVEL, String.format(USE_VALUE_IN_PROPERTIES, RESTFUL_REPO, restfulRepositoryPath));
			} else {
				Log(INFO_LEVEL, "No value supplied for "+RESTFUL_REPO+" on cmd line or in properties, therefore will package WAR file without any Restful Services.");
			}
		}

		// Don't error out here if it's not there - only report it
		// Check that if it's not null or empty then it's a directory
		if ((restfulRepositoryPath != null) && (!restfulRepositoryPath.isEmpty())) {
			File repoDir = new File(restfulRepositoryPath);
			if ((!repoDir.exists()) || (!repoDir.isDirectory())) {
				Log(INFO_LEVEL, "Specified RESTful Repository "+restfulRepositoryPath+" does not exist or is not a directory. No RESTful services will be in the packaged WAR.");
			}
		}
		
		// Now check the web services.xml - take it from properties if not on cmd line
		if ((webServicesXMLPath != null) && (!webServicesXMLPath.isEmpty())) {
			Log(INFO_LEVEL, String.format(USE_VALUE_ON_CMD_LINE, WEBSERVICES_XML_PATH, webServicesXMLPath));
		} else {
			webServicesXMLPath = props.getProperty(WEBSERVICES_XML_PATH);
			if ((webServicesXMLPath != null) && (!webServicesXMLPath.isEmpty())) {
				Log(INFO_LEVEL, String.format(USE_VALUE_IN_PROPERTIES, WEBSERVICES_XML_PATH, webServicesXMLPath));
			} else {
				Log(INFO_LEVEL, "No value supplied for "+WEBSERVICES_XML_PATH+" on cmd line or in properties, therefore will package WAR file without any SOAP Web Services.");
			}
		}		
	}
	
	/**
	 * Copies the base war file to a new war with the given name, in the same directory as the base war.
	 * @return File for output war file
	 * @throws PackagerException Any exception copying the base war file should kill the packaging. 
	 */
	protected File copyWarFile(String baseWarFilePath, String repackName) throws PackagerException {
		// A name without the .war extension gets one, so "MyApp" becomes "MyApp.war".
		if (!repackName.endsWith(".war")) {
			repackName = repackName + ".war";
		}
		File bwfp = new File(baseWarFilePath);
		// For a file path, the output goes into the base war's own directory, for example
		// /opt/x/base.war gives /opt/x/MyApp.war. An existing file of that name is overwritten by
		// copyFile.
		if (!bwfp.isDirectory()) {
			baseWarFilePath = bwfp.getAbsoluteFile().getParentFile().getAbsolutePath();
		}
		
		File output = new File(baseWarFilePath + File.separator + repackName);
		try {
			FileUtils.copyFile(bwfp, output);
			return output;
		} catch (IOException ioex) {
			throw new PackagerException("Failed to copy base war, exception was - "+ioex.getMessage());
		}
	}
	
	/**
	 * Updates the WAR file with the Restful repo specified. Will only attempt to do this if the restfulRepoPath
	 * is not empty or null. Does not check beyond that it is a non-empty string.
	 * @param restfulRepoPath String of the fully qualified path to the restful repository. May be null or empty string.
	 * @param warfs FileSystem for the WAR file to be updated
	 * @throws PackagerException
	 */
	protected void updateRestfulRepo(String restfulRepoPath, FileSystem warfs) throws PackagerException {
		if ((restfulRepoPath != null) && (!restfulRepoPath.isEmpty())) {
			try {
				Path repoDest = warfs.getPath(DEFAULT_WAR_REPO);
				Path repoSrc = Paths.get(restfulRepoPath);
				// The existing files are deleted first, because FileCopyVisitor writes with
				// CREATE_NEW and would fail on a name that is already present. FileDeleteVisitor
				// removes files only, so any subdirectories stay in place.
				Files.walkFileTree(repoDest, new FileDeleteVisitor());
				// Only each source file's last name element is used for the destination, so files
				// in nested source directories all land flat in DEFAULT_WAR_REPO.
				Files.walkFileTree(repoSrc, new FileCopyVisitor(warfs, repoDest));
			} catch (IOException ioex) {
				throw new PackagerException("Unable to update restful repository, exception was - "+ioex.getMessage());
			}
		}
	}
	
	/**
	 * Copies the target webservices.xml file to the repackaged war, replacing the previous file if exists
	 * @param wsXmlPath String representing fully qualified path to webservices.xml
	 * @param warfs FileSystem of the repackaged war
	 * @throws PackagerException Will be thrown if there is a failure updating the WAR
	 */
	protected void updateWebServicesXML(String wsXmlPath, FileSystem warfs) throws PackagerException {
		if ((wsXmlPath != null) && (!wsXmlPath.isEmpty())) {
			try {
				Path wsDest = warfs.getPath(DEFAULT_WAR_WS_XML);
				Path wsSrc = null;
				// Use the supplied filename if it ends with .xml otherwise try and add the default .xml to the path
				if (wsXmlPath.endsWith(".xml")) {
					wsSrc = Paths.get(wsXmlPath);
				} else {
					// A path that does not end in .xml is treated as a directory, so /cfg becomes
					// /cfg/webservices.xml.
					wsSrc = Paths.get(wsXmlPath, DEFAULT_WS_FILENAME);
				}
				Files.copy(wsSrc, wsDest, StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException ioex) {
				throw new PackagerException("Unable to update SOAP web services XML file, exception was - "+ioex.getMessage());
			}
		}
	}	
	
	/**
	 * Update the web.xml file within the WAR file being repackaged. Only updating the values for
	 * Restful Servlet max request size and async expiry time. If neither are present, or are invalid then will not 
	 * proceed with updating this file
	 * @param warfs FileSystem of the WAR to be updated
	 * @param props Properties for this re-packaging operation
	 * @throws PackagerException Any exception, either in populating the file or updating, will cause the re-packaging to stop
	 */
	protected void updateWebXML (FileSystem warfs, Properties props) throws PackagerException {

		String rmrs = props.getProperty(RESTFUL_MAX_REQUEST_SIZE);

		try {
			// A missing property also lands in the catch, because parsing null throws
			// NumberFormatException. A missing value is therefore logged as invalid and left
			// unchanged. Zero and negative values are rejected.
			long val = Long.parseLong(rmrs);
			if (val <=0) {
				throw new NumberFormatException();
			}
		} catch (NumberFormatException nfe) {
			// revert to default - ie. don't action this supplied value
			Log(ERROR_LEVEL, INVALID_VALUE_FOR+RESTFUL_MAX_REQUEST_SIZE+". "+"Value should be a number between 0 and "+Integer.MAX_VALUE+". It will not be updated.");
			rmrs = null;
		}	

		String raet = props.getProperty(RESTFUL_ASYNC_EXPIRE_TIME);

		try {
			// Zero is accepted here, unlike the max request size.
			int val = Integer.parseInt(raet);
			if (val < 0) {
				throw new NumberFormatException();
			}
		} catch (NumberFormatException nfe) {
			// revert to default - ie. don't action this supplied value
			Log(ERROR_LEVEL, INVALID_VALUE_FOR+RESTFUL_ASYNC_EXPIRE_TIME+". "+"It will not be updated.");
			raet = null;				
		}
		
		// The file is rewritten only if at least one of the two values survived validation.
		if (((rmrs != null) && (!rmrs.isEmpty())) || ((raet != null) && (!raet.isEmpty()))) {
			// Only proceed if there something I can actually do... ie. one of the values is supplied
		    Path webxml;
			try {
				webxml = warfs.getPath(DEFAULT_WAR_WEBXML);
			    // The field is reassigned in each update method, so the marshaller created below
			    // always matches the type that was just read.
			    jaxbContext = JAXBContext.newInstance(WebApp.class);
			    Unmarshaller um = jaxbContext.createUnmarshaller();
			    WebApp webapp = null;
			    try (InputStream content = Files.newInputStream(webxml)) {
				      XMLInputFactory xmlif = XMLInputFactory.newInstance();
				      XMLStreamReader xmlsr = xmlif.createXMLStreamReader(content);
				      webapp = (WebApp) um.unmarshal(xmlsr);
			    } catch (JAXBException ex) {
			    	throw new PackagerException("Unexpected content found in base web.xml");
			    }
			    Servlet restfulServlet = null;
			    for (Servlet servlet : webapp.getServlets()) {
			    	// A servlet matches on either its name or its class. If several match, the
			    	// last one in the list is used.
			    	if ((servlet.getServletName().equals(RESTFUL_SERVLET_NAME)) 
			    			|| (servlet.getServletClass().equals(RESTFUL_SERVLET_CLASS))) {
			    		restfulServlet = servlet;
			    	}
			    }
			    if (restfulServlet == null) {
			    	// If the base web.xml has no RESTful servlet, one is added so the parameters
			    	// have somewhere to go.
			    	restfulServlet = new Servlet(RESTFUL_SERVLET_NAME, RESTFUL_SERVLET_CLASS, "2");
			    	webapp.getServlets().add(restfulServlet);
			    }
			    
			    ParamNameValue maxRequestSize = null;
			    ParamNameValue asyncExpireTime = null;
			    for (ParamNameValue param : restfulServlet.getInitParams()) {
			    	String paramName = param.getParamName();
			    	if (RESTFUL_MAX_REQUEST_SIZE.equals(paramName)) {
			    		maxRequestSize = param;
			    	} else if (RESTFUL_ASYNC_EXPIRE_TIME.equals(paramName)) {
			    		asyncExpireTime = param;
			    	}
			    }
			    
			    if ((rmrs != null) && (!rmrs.isEmpty())) {
				    if (maxRequestSize == null) {
				    	maxRequestSize = new ParamNameValue(RESTFUL_MAX_REQUEST_SIZE);
				    	restfulServlet.getInitParams().add(maxRequestSize);
				    }
				    maxRequestSize.setParamValue(rmrs);			    	
			    }
			    
			    if ((raet != null) && (!raet.isEmpty())) {
			    	if (asyncExpireTime == null) {
			    		asyncExpireTime = new ParamNameValue(RESTFUL_ASYNC_EXPIRE_TIME);
			    		restfulServlet.getInitParams().add(asyncExpireTime);
			    	}
			    	asyncExpireTime.setParamValue(raet);
			    }
			    
			    Marshaller marshaller = jaxbContext.createMarshaller();
			    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
				// TRUNCATE_EXISTING makes sure the re-marshalled XML fully replaces the old entry,
				// even if the new content is shorter.
				try (OutputStream out = Files.newOutputStream(webxml, StandardOpenOption.TRUNCATE_EXISTING)) {
				    marshaller.marshal(webapp, out);
				} 			    
			} catch (IOException | JAXBException | XMLStreamException ex) {
				throw new PackagerException("Unable to update web.xml file with properties, exception was - "+ex.getMessage());
			} 
		}

	}

	/**
	 * Performs the updates on the config.xml file within the repackaged WAR
	 * @param warfs FileSystem of the WAR to be updated
	 * @param props Properties containing information for this update.
	 * @throws PackagerException for any issues with updating the file.
	 */
	protected void updateConfigXML(FileSystem warfs, Properties props) throws PackagerException {

		// trim() is safe here only because checkMandatoryProperties has already confirmed that
		// ENV_NAME and LISTEN_PORT are present.
		String en = props.getProperty(ENV_NAME).trim();
		String lp = props.getProperty(LISTEN_PORT).trim();
		
		try {
			int val = Integer.parseInt(lp);
			// An out-of-range port leaves the existing listen_port in config.xml unchanged. Other
			// settings below fall back to their defaults instead.
			if ((val < 1) || (val > 65534)) {
				throw new NumberFormatException();
			}
		} catch (NumberFormatException nfe) {
			// revert to default - ie. don't action this supplied value
			Log(ERROR_LEVEL, INVALID_VALUE_FOR+LISTEN_PORT+". "+"Value should be in range 1 to 65534. Value will not be updated.");
			lp = null;
		}			
		
		// A missing max_kernels takes the default from getProperty. An invalid one takes the
		// default from the catch.
		String mk = props.getProperty(MAX_KERNELS, DEFAULT_MAX_KERNELS);
		
		try {
			int val = Integer.parseInt(mk);
			if ((val < 1) || (val > 500)) {
				throw new NumberFormatException();
			}
		} catch (NumberFormatException nfe) {
			// revert to default - ie. don't action this supplied value
			Log(ERROR_LEVEL, INVALID_VALUE_FOR+MAX_KERNELS+". "+"Value should be in range 1 to 500. Default Value will be used.");
			mk = DEFAULT_MAX_KERNELS;
		}		
		
		// There is no getProperty default here, so a missing value goes through the
		// NumberFormatException path. It is logged as invalid and set to the default.
		String bst = props.getProperty(BUS_SESSION_TIMEOUT);
		
		try {
			int val = Integer.parseInt(bst);
			// The upper bound is 48 * 60 * 60 * 1000 = 172,800,000, which fits within an int.
			if ((val < 1) || (val > 48 * 60 * 60 * 1000)) {
				throw new NumberFormatException();
			}
		} catch (NumberFormatException nfe) {
			// revert to default - ie. don't action this supplied value
			Log(ERROR_LEVEL, INVALID_VALUE_FOR+BUS_SESSION_TIMEOUT+". "+"Value should be in range 1 to "+(48 * 60 * 60 * 1000)+". Default Value will be used.");
			bst = DEFAULT_BUS_SESSION_TIMEOUT;
		}				
		
		String mbs = props.getProperty(MAX_BUS_SESSIONS, DEFAULT_MAX_BUS_SESSIONS);
		
		try {
			int val = Integer.parseInt(mbs);
			if ((val < 5) || (val > 500)) {
				throw new NumberFormatException();
			}
		} catch (NumberFormatException nfe) {
			// revert to default - ie. don't action this supplied value
			Log(ERROR_LEVEL, INVALID_VALUE_FOR+MAX_BUS_SESSIONS+". "+"Value should be in range 5 to 500. Default Value will be used.");
			mbs = DEFAULT_MAX_BUS_SESSIONS;
		}			
		
		// As with bus_session_timeout, a missing value is logged and replaced by
		// DEFAULT_READ_SELECT_TIMEOUT, which is 10.
		String rst = props.getProperty(READ_SELECT_TIMEOUT);
		
		try {
			int val = Integer.parseInt(rst);
			if ((val < 10) || (val > 1000)) {
				throw new NumberFormatException();
			}
		} catch (NumberFormatException nfe) {
			// revert to default - ie. don't action this supplied value
			Log(ERROR_LEVEL, INVALID_VALUE_FOR+READ_SELECT_TIMEOUT+". "+"Value should be in range 10 to 1000. Default Value will be used.");
			rst = DEFAULT_READ_SELECT_TIMEOUT;
		}			
		
		String kp = props.getProperty(KERNEL_PATH);
		String kip = props.getProperty(KERNEL_INI_PATH);		

		String kport = props.getProperty(KERNEL_PORT);
		// An empty or absent kernel_port is valid. It selects the unix kernel factory below
		// instead of being treated as an error.
		if ((kport != null) && (!kport.isEmpty())) {
			try {
				int val = Integer.parseInt(kport);
				if ((val < 1) || (val > 65534)) {
					throw new NumberFormatException();
				}
			} catch (NumberFormatException nfe) {
				// revert to default - ie. don't action this supplied value
				Log(ERROR_LEVEL, INVALID_VALUE_FOR+KERNEL_PORT+". "+"Value should be in range 1 to 65534. Value will not be updated.");
				kport = null;
			}				
		}
		
		String kmrt = props.getProperty(KERNEL_MAX_RESPONSE_TIME, DEFAULT_KERNEL_MAX_RESPONSE_TIME);
		
		try {
			int val = Integer.parseInt(kmrt);
			if ((val < 0) || (val > 999999999)) {
				throw new NumberFormatException();
			}
		} catch (NumberFormatException nfe) {
			// revert to default - ie. don't action this supplied value
			Log(ERROR_LEVEL, INVALID_VALUE_FOR+KERNEL_MAX_RESPONSE_TIME+". "+"Value should be in range 0 to 999999999. Default Value will be used.");
			kmrt = DEFAULT_KERNEL_MAX_RESPONSE_TIME;
		}			
		
	    Path configxml;
		try {
			configxml = warfs.getPath(DEFAULT_WAR_CONFIGXML);
			
		    jaxbContext = JAXBContext.newInstance(BusServers.class);
		    Unmarshaller um = jaxbContext.createUnmarshaller();
		    BusServers config = null;
		    try (InputStream content = Files.newInputStream(configxml)) {
			      XMLInputFactory xmlif = XMLInputFactory.newInstance();
			      XMLStreamReader xmlsr = xmlif.createXMLStreamReader(content);
			      config = (BusServers) um.unmarshal(xmlsr);
		    } 		    
		    // Only the first bus service is updated. A config.xml with no bus service causes an
		    // exception that none of the catch clauses below handles.
		    Busservice service = config.getBusservices().get(0);

			for (InitParam param : service.getInitParams()) {
				String paramName = param.getParamName();
				// Only parameters that already exist in config.xml are updated. A setting with no
				// matching init-param is silently not written.
				switch (paramName) {
					case ENV_NAME:
						if ((en != null) && (!en.isEmpty())) {
							param.setParamValue(en);
						}
						break;
					case LISTEN_PORT:
						if ((lp != null) && (!lp.isEmpty())) {
							param.setParamValue(lp);
						}
						break;
					case MAX_KERNELS:
						if ((mk != null) && (!mk.isEmpty())) {
							param.setParamValue(mk);
						}
						break;
					case BUS_SESSION_TIMEOUT:
						if ((bst != null) && (!bst.isEmpty())) {
							param.setParamValue(bst);
						}
						break;
					case MAX_BUS_SESSIONS:
						if ((mbs != null) && (!mbs.isEmpty())) {
							param.setParamValue(mbs);
						}
						break;
					case KERNEL_FACTORY:
						// No kernel port supplied - use the unix kernel factory
						if ((kport == null) || (kport.isEmpty())) {
							param.setParamValue(UNIX_KERNEL_FACTORY);
						}
						break;
					case KERNEL_PORT:
						if (((kport != null) && (!kport.isEmpty()))) {
							param.setParamValue(kport);
						}
						break;
					case KERNEL_PATH:
						if ((kp != null) && (!kp.isEmpty())) {
							param.setParamValue(kp);
						}
						break;						
					case KERNEL_INI_PATH:
						if ((kip != null) && (!kip.isEmpty())) {
							param.setParamValue(kip);
						}
						break;						
					case KERNEL_MAX_RESPONSE_TIME:
						if ((kmrt != null) && (!kmrt.isEmpty())) {
							param.setParamValue(kmrt);
						}
						break;							
					case READ_SELECT_TIMEOUT:
						if ((rst != null) && (!rst.isEmpty())) {
							param.setParamValue(rst);
						}
						break;							
				} // end switch

			} // end enumeration of initParams for the service
		    
		    Marshaller marshaller = jaxbContext.createMarshaller();
		    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			try (OutputStream out = Files.newOutputStream(configxml, StandardOpenOption.TRUNCATE_EXISTING)) {
			    marshaller.marshal(config, out);
			} 		    
		    
		} catch (IOException | JAXBException | XMLStreamException ex) {
			throw new PackagerException("Unable to update config.xml file with properties, exception was - "+ex.getMessage());
		}  
	}	
	
	/**
	 * Updates the connectors.xml file inside the repackaged war
	 * @param warfs FileSystem of the war being repackaged
	 * @param props Properties for this re-packaging operation
	 * @throws PackagerException thrown if there is an issue with handling the updates to this file.
	 */
	protected void updateConnectorsXML(FileSystem warfs, Properties props) throws PackagerException {

		// trim() relies on ENV_NAME being mandatory, so en is never null here.
		String en = props.getProperty(ENV_NAME).trim();
		String cd = props.getProperty(CODIV);
		if (cd != null) {
			cd = cd.trim();
		}
		
		// Only bother if there's a value to replace anything with...
		if (((en != null) && (!en.isEmpty())) || ((cd != null) && (!cd.isEmpty()))) {
			
		    Path connectorsXml;
			try {
				connectorsXml = warfs.getPath(DEFAULT_WAR_CONNECTORSXML);
			    jaxbContext = JAXBContext.newInstance(SoapServlet.class);
			    Unmarshaller um = jaxbContext.createUnmarshaller();
			    SoapServlet config = null;
			    try (InputStream content = Files.newInputStream(connectorsXml)) {
				      XMLInputFactory xmlif = XMLInputFactory.newInstance();
				      XMLStreamReader xmlsr = xmlif.createXMLStreamReader(content);
				      config = (SoapServlet) um.unmarshal(xmlsr);
			    } 		    
			    // Only the first connector instance is updated.
			    ConnectorInstance connector = config.getConnectorInstances().getConnectorInstance().get(0);
			    if ((en != null) && (!en.isEmpty())) {
			    	connector.setEnvironment(en);
			    }
			    if ((cd != null) && (!cd.isEmpty())) {
			    	connector.setCodiv(cd);
			    }
			    Marshaller marshaller = jaxbContext.createMarshaller();
			    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
				try (OutputStream out = Files.newOutputStream(connectorsXml, StandardOpenOption.TRUNCATE_EXISTING)) {
				    marshaller.marshal(config, out);
				}
			} catch (IOException | JAXBException | XMLStreamException ex) {
				// This message names config.xml even though the file being updated is
				// connectors.xml.
				throw new PackagerException("Unable to update config.xml file with properties, exception was - "+ex.getMessage());
			}

		}  
	}	
	
	/**
	 * Does a straight replace of the log4j2.xml config file in the repackaged war's 
	 * WEB-INF directory with the supplied file.
	 * @param l4jPath String fully qualified path to either the top level directory holding 
	 * the new log4j2.xml or the log4j2.xml itself.
	 * @param warfs FileSystem for the war file being repackaged
	 * @throws PackagerException thrown if there is an issue copying over the log4j2.xml config file to the war,
	 * or if no log4j2.xml path is supplied.
	 */
	protected void updateLog4JConfig(String l4jPath, FileSystem warfs) throws PackagerException {
		if ((l4jPath != null) && (!l4jPath.isEmpty())) {
			try {
				Path l4jDest = warfs.getPath(DEFAULT_WAR_LOG4J);
				Path l4jSrc = null;
				// Use the supplied filename if it ends with .xml otherwise try and add the default .xml to the path
				if (l4jPath.endsWith(".xml")) {
					l4jSrc = Paths.get(l4jPath);
				} else {
					l4jSrc = Paths.get(l4jPath, DEFAULT_LOG4J_FILENAME);
				}
				Files.copy(l4jSrc, l4jDest, StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException ioex) {
				throw new PackagerException("Unable to update Log4j2 config, exception was - "+ioex.getMessage());
			}			
		} else {
			throw new PackagerException("No log4j2.xml supplied, repackaged war will use config from base war file");
		}
	}	
	
	private static void Log(String level, String message) {
		Date d = Calendar.getInstance().getTime();
		// All messages, including errors, go to standard output. %tc prints the full date and
		// time.
		System.out.println(String.format("[%s] %tc - %s",level, d, message));
	}	
	
	public static void main(String[] args) {
		// Only the properties path is required. The other three are positional, so the repository
		// path can be given only after a base war path.
		if (args.length < 1) {
			Log(ERROR_LEVEL, "Usage: java com.zalbenix.packager.DRADERAConnectorPackager inputPropertiesFilePath (optional)baseWarFilePath (optional)RestfulRepositoryPath (optional)WebServicesXMLPath");
			Log(ERROR_LEVEL, "baseWarFilePath, restfulRepositoryPath and webServicesXMLPath can be specified within inputPropertiesFile, cmd line values take precedent.");
			return;
		}
		
		String inputPropertiesFilePath = args[0];
		String baseWarFilePath = null;
		String restfulRepositoryPath = null;
		String webServicesXMLPath = null;
		
		if (args.length >= 2) {
			baseWarFilePath = args[1];
		}
		
		if (args.length >= 3) {
			restfulRepositoryPath = args[2];
		}
		
		if (args.length >= 4) {
			webServicesXMLPath = args[3];
		}
		
		File propsFile = new File(inputPropertiesFilePath);
		
		// A missing properties file stops the run here, even though repackage could continue
		// without properties.
		if ((!propsFile.exists()) || (!propsFile.canRead())) {
			Log(ERROR_LEVEL, "Unable to access properties file "+inputPropertiesFilePath+". Provide absolute path to file");
		} else {
			DRADERAConnectorPackager packager = new DRADERAConnectorPackager();
			packager.repackage(inputPropertiesFilePath, baseWarFilePath, restfulRepositoryPath, webServicesXMLPath);
		}		
	}	
	
	public class FileCopyVisitor extends SimpleFileVisitor<Path> {
		protected Path dest;
		protected FileSystem fs;
		
		public FileCopyVisitor(FileSystem fs, Path dest) {
			this.fs = fs;
			this.dest = dest;
		}
		
		/**
		 * Each failure is logged and the walk continues, so one bad file does not stop the rest
		 * from being copied.
		 */
		@Override
		public FileVisitResult visitFile(Path file, BasicFileAttributes attr) {
			try {
				Path to = fs.getPath(dest.toString(), file.getName(file.getNameCount()-1).toString());
				
				// Replace the quoted value following "connector" with "Fast DRADERA Connector"
				String rsdContent = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
				
				// The quoted value after the first "connector" is replaced. The +10 skips the nine
				// characters of "connector" plus one more before searching for the opening quote.
				int connectorIdx = rsdContent.indexOf("connector");
				int valStartIdx = rsdContent.indexOf("\"", connectorIdx+10);
				int valEndIdx = rsdContent.indexOf("\"",  valStartIdx+1);
				StringBuilder newString = new StringBuilder();
				if ((connectorIdx < 0) || (valStartIdx < 0) || (valEndIdx < 0)) {
					newString.append(rsdContent);
				} else {
					newString.append(rsdContent.substring(0, valStartIdx+1)).append("Fast DRADERA Connector").append(rsdContent.substring(valEndIdx));
				}
				
				// CREATE_NEW fails if the name already exists, for example when two nested source
				// files share a name. Only the first such file is kept.
				Files.write(to, newString.toString().getBytes(), StandardOpenOption.CREATE_NEW);
			} catch (IOException e) {
				Log(ERROR_LEVEL, e.getMessage());
			}
			return FileVisitResult.CONTINUE;
		}
	}
	
	/**
	 * Only regular files are deleted. Directories are visited but left in place.
	 */
	public class FileDeleteVisitor extends SimpleFileVisitor<Path> {
		
		@Override
		public FileVisitResult visitFile(Path file, BasicFileAttributes attr) {
			try {
				Files.delete(file);
			} catch (IOException e) {
				Log(ERROR_LEVEL, e.getMessage());
			}
			return FileVisitResult.CONTINUE;
		}
	}

}
