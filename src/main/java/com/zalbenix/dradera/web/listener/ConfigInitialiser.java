package com.zalbenix.dradera.web.listener;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.fge.jackson.JsonLoader;
import com.github.fge.jsonschema.core.exceptions.ProcessingException;
import com.github.fge.jsonschema.core.report.ProcessingReport;
import com.github.fge.jsonschema.main.JsonSchema;
import com.github.fge.jsonschema.main.JsonSchemaFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@WebListener
public class ConfigInitialiser implements ServletContextListener {

	public final static String CONFIG_PATH = "configPath";
	public final static String SCHEMA_PATH = "schemaPath";
	public final static String APP_CONFIG = "AppConfig";
	public static final String APP_COMPONENTS = "AppComponents";
	public static final String APP_CONFIG_JSON = "AppConfigJson";
	protected static final String ERROR = "error";
	private static final Logger log = LogManager.getLogger();

	/**
	 * Load the configuration file named by the CONFIG_PATH init parameter, validate it against the
	 * schema named by the SCHEMA_PATH init parameter and store a flattened key/value map of its contents
	 * in the context attribute "AppConfig". The parsed JSON is also stored in "AppConfigJson".
	 * <p>
	 * If either parameter is missing, the config file is not found, or validation fails, the cause
	 * is stored under the key "error" in the "AppConfig" map instead.
	 *
	 * @param sce		context initialise event that has been triggered
	 */
	public void contextInitialized(ServletContextEvent sce) {
		log.info(" Application startup - adding configuration to context");
		ServletContext context = sce.getServletContext();
		Map<String, Object> configMap = new TreeMap<>();
		// The map is registered before loading, so AppConfig exists even when startup fails and
		// readers then find an "error" entry.
		context.setAttribute(APP_CONFIG, configMap);

		String configPath = context.getInitParameter(CONFIG_PATH);
		String schemaPath = context.getInitParameter(SCHEMA_PATH);
		if (configPath != null && schemaPath != null) {
			ObjectMapper mapper = new ObjectMapper();
			try {
				log.info(" Loading application configuration from {}", configPath);
				// getResourceAsStream returns null for a missing path, which getConfig turns into
				// a null result handled below.
				JsonNode jsonConfig = getConfig(context.getResourceAsStream(configPath));
				if (jsonConfig != null) {
					log.info(" Validating config against schema file: {}", schemaPath);
					// A missing schema resource passes a null stream here, which validateConfig
					// reports as an IOException that the catch below records.
					List<String> errors = validateConfig(jsonConfig, context.getResourceAsStream(schemaPath));
					if (errors.isEmpty()) {
						// The parsed tree is written back to a string and re-read so that
						// flattenJson can work on plain maps and lists.
						configMap.putAll(flattenJson(mapper.writerWithDefaultPrettyPrinter()
								.writeValueAsString(jsonConfig)));
						// AppConfigJson is set only on success, and contextDestroyed does not
						// remove it.
						context.setAttribute(APP_CONFIG_JSON, jsonConfig);
					} else {
						configMap.put(ERROR, errors);
					}
				} else {
					configMap.put(ERROR, "no configuration found");
					log.fatal(" A valid configuration file has not been found at specified location [{}]", configPath);
				}
			} catch (IOException | ProcessingException ex) {
				// Keeps an error that was already recorded rather than overwriting it with the
				// exception message.
				if (!configMap.containsKey(ERROR)) configMap.put(ERROR, ex.getMessage());
				log.fatal(ex);
			}
		} else {
			configMap.put(ERROR, "Config/Schema file not specified");
			log.fatal(" Configuration/Schema file missing");
		}
	}

	/**
	 * Remove configuration attribute on shutdown of application
	 *
	 * @param sce	context destroyed event
	 */
	public void contextDestroyed(ServletContextEvent sce) {
		log.info(" Application shutdown - removing configuration from context");
		sce.getServletContext().removeAttribute("AppConfig");
	}

	/**
	 * Validate a json configuration file against a schema file
	 *
	 *
	 * @param  config JsonNode config file
	 * @param  schemaStream Schema file as InputStream
	 * @return List of errors - file will be valid if list is empty
	 * @throws IOException if the schema file cannot be read
	 * @throws ProcessingException on unexpected condition while processing/validating the configuration file
	 */
	public List<String> validateConfig(JsonNode config, InputStream schemaStream) throws IOException, ProcessingException {
		List<String> errors = new ArrayList<>();
		JsonSchemaFactory factory = JsonSchemaFactory.byDefault();
		if (schemaStream == null) throw new IOException("schema file not found");
		// Closing the reader also closes the caller's schema stream. The reader uses the platform
		// default charset.
		try ( InputStreamReader isr = new InputStreamReader(schemaStream) ) {
			JsonNode schemaJson = JsonLoader.fromReader(isr);
			JsonSchema schema = factory.getJsonSchema(schemaJson);
			ProcessingReport report = schema.validate(config);
			// The error list holds one message per report entry, and is empty only when validation
			// succeeds.
			if (!report.isSuccess())
				report.forEach(pm -> {
					errors.add(pm.getMessage());
					log.error(pm.getMessage());
				});
		}
		return errors;
	}

	/**
	 * Return the configuration file as a JsonNode
	 *
	 * @param config the config file contents in json format as InputStream
	 * @return JsonNode if the stream exists and could be read, or null otherwise
	 */
	protected JsonNode getConfig(InputStream config) {
		JsonNode json = null;
		if ( config != null ) {
			// A parse failure is logged and yields null rather than being thrown, so the caller
			// reports "no configuration found".
			try ( InputStreamReader reader = new InputStreamReader(config)) {
				json = JsonLoader.fromReader(reader);
			} catch ( IOException ioex ) {
				log.fatal(" Failed to load config: {}", ioex.getMessage());
			}
		}
		return json;
	}

	/**
	 * Convert a json string into a flat map with keys in the format field[0].name
	 *
	 * @param json a json formatted string to extract values from
	 * @return 	a map of key/value pairs representing the json string passed in
	 */
	public Map<String, Object> flattenJson(String json) throws IOException {
		Map<String, Object> result = new TreeMap<>();
		ObjectMapper mapper = new ObjectMapper();
		// The top-level JSON must be an object, or readValue throws.
		nestMap("", result, mapper.readValue(json, new TypeReference<Map<String, Object>>(){}));

		return result;
	}

	@SuppressWarnings("unchecked")
	private void nestMap(String prefix, Map<String, Object> result, Map<String, Object> map) {
		// Keys are joined with dots, so {"a":{"b":1}} becomes "a.b"=1, and a key containing a dot
		// cannot be told apart from nesting.
		if (prefix.length() > 0) prefix += ".";
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			if (entry.getValue() instanceof Map<?, ?>) {
				nestMap(prefix + entry.getKey(), result, (Map<String, Object>) entry.getValue());
			} else if (entry.getValue() instanceof List<?>) {
				// The cast assumes Jackson returned an ArrayList, which is its default list type
				// for untyped reads.
				List<Object> objects = (ArrayList<Object>) entry.getValue();
				for (int i = 0; i < objects.size(); i++) {
					// Objects inside arrays are nested; any other element (string, number, boolean,
					// null or nested array) is stored as read. For example, {"s":[{"n":"x"}]}
					// becomes "s[0].n"="x".
					if (objects.get(i) instanceof Map<?, ?>) nestMap(prefix + entry.getKey() + "[" + i + "]", result, (Map<String, Object>) objects.get(i));
					else result.put(prefix + entry.getKey() + "[" + i + "]", objects.get(i));
				}
			} else {
				// Numbers, booleans and nulls are stored as Jackson read them, and a TreeMap keeps
				// the keys sorted.
				result.put(prefix + entry.getKey(), entry.getValue());
			}
		}
	}
}
