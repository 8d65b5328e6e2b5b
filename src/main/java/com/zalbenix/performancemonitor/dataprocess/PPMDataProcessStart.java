package com.zalbenix.performancemonitor.dataprocess;

import com.zalbenix.performancemonitor.data.PPMConnectionBuilder;
import com.jalleria.utils.Log4jSupport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServlet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Starts the performance monitor's data processing when the web application starts (declared in
 * web.xml with load-on-startup, so it runs after the listener that loads AppConfig): it points
 * PPMConnectionBuilder at the database that dradera.analytics.performanceMonitor.database.* names
 * and runs PPMDataProcessTimerTask on a background thread.<br>
 * It also holds the PPM schema (ppm-schema.sql), which PPMConnectionBuilder applies through
 * applySchema when the monitor first connects.
 */
public class PPMDataProcessStart extends HttpServlet
{
	private static final long serialVersionUID = 1L;

	protected static final Logger logger = LogManager.getLogger(PPMDataProcessStart.class.getCanonicalName());
	protected String className = "PPMDataProcessStart";

	// width of the load and metric buckets in milliseconds: one minute, the period of the timer task
	private static int metricSamplePeriod = 60000;

	// Derby SQL states: table/view and schema already exist
	private static final String TABLE_EXISTS = "X0Y32";
	private static final String SCHEMA_EXISTS = "X0Y68";

	private Thread thread;

	public static int getMetricSamplePeriod()
	{
		return metricSamplePeriod;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void init()
	{
		// The AppConfig attribute must already be in the servlet context here. Without it, or
		// without a connection string, PPMConnectionBuilder gets no properties, but the processing
		// thread is still started below.
		Map<String, Object> configMap = (Map<String, Object>) getServletContext().getAttribute("AppConfig");
		if (configMap != null && configMap.get("dradera.analytics.performanceMonitor.database.dbConnectionString") != null)
		{
			Properties properties = new Properties();
			properties.setProperty("dbConnectionString", (String) configMap.get("dradera.analytics.performanceMonitor.database.dbConnectionString"));
			// Optional keys are copied only when present, because Properties, like Hashtable,
			// throws NullPointerException on a null value.
			setIfPresent(properties, "JDBCDriver", configMap.get("dradera.analytics.performanceMonitor.database.jdbcDriver"));
			setIfPresent(properties, "dbUsername", configMap.get("dradera.analytics.performanceMonitor.database.dbUsername"));
			setIfPresent(properties, "dbPassword", configMap.get("dradera.analytics.performanceMonitor.database.dbPassword"));
			setIfPresent(properties, "dbName", configMap.get("dradera.analytics.performanceMonitor.database.dbName"));
			PPMConnectionBuilder.getInstance().setProperties(properties);
		}
		else
		{
			Log4jSupport.log(logger, "error", "", className, "", "Data Process Start", "No DRADERA Analytics database configuration found in AppConfig");
		}

		// the processing loop runs until destroy interrupts it, and must not keep the JVM alive
		thread = new Thread(new PPMDataProcessTimerTask(getServletContext()), "PPMDataProcessTimerTask");
		thread.setDaemon(true);
		thread.start();
		Log4jSupport.log(logger, "info", "", className, "", "Data Process Start", "PPM data processing started");
	}

	@Override
	public void destroy()
	{
		// thread is null when init never ran. interrupt only asks the task to stop, and destroy
		// does not wait for it to end.
		if (thread != null)
			thread.interrupt();
	}

	/**
	 * Creates the PPM schema and tables on the given connection; objects that already exist are left
	 * as they are.
	 * @param connection an open connection to the PPM database
	 * @return true when every table is in place
	 */
	public static boolean applySchema(Connection connection)
	{
		String script;
		// The resource is looked up in this class's package. When it is missing, the stream is
		// null and the reader constructor throws NullPointerException, which is reported below as
		// an unreadable schema.
		try (InputStream in = PPMDataProcessStart.class.getResourceAsStream("ppm-schema.sql"))
		{
			StringBuilder text = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null)
			{
				// Whole-line "--" comments are dropped before splitting on ';', so a semicolon
				// inside one cannot cut a statement. A comment after code on the same line is
				// kept.
				if (!line.trim().startsWith("--"))
					text.append(line).append('\n');
			}
			script = text.toString();
		}
		catch (IOException | NullPointerException e)
		{
			Log4jSupport.log(logger, "error", "", "PPMDataProcessStart", "", "Data Process Start", "PPM schema not readable: " + e);
			return false;
		}

		try (Statement statement = connection.createStatement())
		{
			// The script is split on every ';'. The piece after the last ';' is usually blank and
			// is skipped.
			for (String sql : script.split(";"))
			{
				if (sql.trim().isEmpty())
					continue;
				try
				{
					statement.execute(sql);
				}
				catch (SQLException e)
				{
					// Only the "already exists" states are tolerated, so the script can run again
					// on every first connection. Any other error stops the remaining statements,
					// while earlier ones stay applied, and the method returns false.
					if (!TABLE_EXISTS.equals(e.getSQLState()) && !SCHEMA_EXISTS.equals(e.getSQLState()))
						throw e;
				}
			}
			return true;
		}
		catch (SQLException e)
		{
			Log4jSupport.log(logger, "error", "", "PPMDataProcessStart", "", "Data Process Start", "PPM schema could not be applied: " + e.getMessage());
			return false;
		}
	}

	private static void setIfPresent(Properties properties, String key, Object value)
	{
		if (value != null)
			properties.setProperty(key, (String) value);
	}
}
