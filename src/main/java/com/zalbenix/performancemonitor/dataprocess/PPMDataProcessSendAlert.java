package com.zalbenix.performancemonitor.dataprocess;

import com.jalleria.utils.Log4jSupport;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONObject;

/**
 * Sends a fired APDEX alert: as an e-mail through the alert's SMTP server, or as a call to the
 * alert's URL. Failures are logged; the alert instance is marked as fired either way.
 */
public class PPMDataProcessSendAlert
{
	protected static final Logger logger = LogManager.getLogger(PPMDataProcessSendAlert.class.getCanonicalName());
	protected String className = "PPMDataProcessSendAlert";

	/**
	 * Sends the alert e-mail.
	 * @param details server, port ("" for the default), user name, password, from, to (comma
	 * separated), subject, body, end point, method, APDEX target, difference, APDEX actual
	 */
	public void sendMail(String[] details)
	{
		// Positions follow the parameter list in the method comment. A shorter array throws
		// ArrayIndexOutOfBoundsException, which is not caught here.
		String host = details[0];
		String port = details[1];
		final String userName = details[2];
		final String password = details[3];

		Properties properties = new Properties();
		properties.setProperty("mail.smtp.host", host);
		// A null or empty port leaves JavaMail's default SMTP port.
		if (port != null && port.length() > 0)
			properties.setProperty("mail.smtp.port", port);

		Authenticator authenticator = null;
		// SMTP authentication is turned on only when a user name is given.
		if (userName != null && userName.length() > 0)
		{
			properties.setProperty("mail.smtp.auth", "true");
			authenticator = new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(userName, password);
				}
			};
		}

		// A null body becomes empty. The other null values print as "null".
		String text = (details[7] == null ? "" : details[7])
				+ "\n\nEnd point: " + details[8] + " " + details[9]
				+ "\nAPDEX target: " + details[10]
				+ "\nAPDEX actual: " + details[12]
				+ "\nBelow target by: " + details[11] + "\n";
		try
		{
			// A new session per call, so each alert's server settings do not leak into another.
			MimeMessage message = new MimeMessage(Session.getInstance(properties, authenticator));
			message.setFrom(new InternetAddress(details[4]));
			// Takes a comma-separated list. A malformed address throws AddressException, a
			// MessagingException caught below.
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(details[5]));
			message.setSubject(details[6]);
			message.setText(text);
			Transport.send(message);
			Log4jSupport.log(logger, "info", "", className, "", "Data Process Alerts", "alert mail sent to " + details[5]);
		}
		catch (MessagingException e)
		{
			// Failures are only logged, not rethrown, so the caller goes on as if sent.
			Log4jSupport.log(logger, "error", "", className, "", "Data Process Alerts", "alert mail to " + details[5] + " through " + host + " failed: " + e.getMessage());
		}
	}

	/**
	 * Calls the alert URL: GET and DELETE carry the alert values as query parameters, POST and PUT
	 * as a JSON body.
	 * @param details URL, method, alert name, (unused), APDEX target, difference, APDEX actual
	 */
	public void urlCall(String[] details)
	{
		String urlString = details[0];
		// Null or empty means GET. The method is upper-cased so that "post" also works.
		String method = (details[1] == null || details[1].length() == 0) ? "GET" : details[1].toUpperCase();
		try
		{
			// org.json drops a key whose value is null, so null values appear in neither the query
			// nor the body.
			JSONObject values = new JSONObject();
			values.put("alertName", details[2]);
			values.put("apdexTarget", details[4]);
			values.put("apdexDifference", details[5]);
			values.put("apdexActual", details[6]);

			boolean withBody = method.equals("POST") || method.equals("PUT");
			if (!withBody)
			{
				StringBuilder query = new StringBuilder();
				// JSONObject key order is unspecified, so the parameter order in the query can
				// vary.
				for (String key : values.keySet())
				{
					query.append(query.length() == 0 ? "" : "&").append(key).append('=')
							.append(URLEncoder.encode(values.getString(key), "UTF-8"));
				}
				// Joined with & when the URL already has a query. Example: "...?x=1" becomes
				// "...?x=1&alertName=...".
				urlString += (urlString.contains("?") ? "&" : "?") + query;
			}

			HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
			// Throws ProtocolException for a method HttpURLConnection does not know. It is caught
			// below.
			connection.setRequestMethod(method);
			if (withBody)
			{
				// Must be set before getOutputStream, or no body can be written.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json");
				// Closing the writer finishes the body before getResponseCode sends the request.
				try (OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8))
				{
					writer.write(values.toString());
				}
			}
			// A 4xx or 5xx answer is returned, not thrown, and is logged as an error below.
			int responseCode = connection.getResponseCode();
			connection.disconnect();
			// Logs details[0], the URL without the appended query.
			Log4jSupport.log(logger, responseCode < 400 ? "info" : "error", "", className, "", "Data Process Alerts",
					"alert URL " + method + " " + details[0] + " answered " + responseCode);
		}
		catch (Exception e)
		{
			// Here urlString includes the query for GET and DELETE.
			Log4jSupport.log(logger, "error", "", className, "", "Data Process Alerts", "alert URL " + method + " " + urlString + " failed: " + e);
		}
	}
}
