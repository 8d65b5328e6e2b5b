package com.solvelio.dradera.sso.email;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.AuthenticationFailedException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * <p>
 * Allows sending of E-Mail via SMTP. Intended for use with the DRADERA product.
 * </p>
 * <p>
 * The message format is automatically determined by setting appendText
 * and/or appendHTML which holds appended text in a buffer. By default
 * text and HTML are blank so you must call at least one append method
 * before the <code>send()</code> method is called.
 * </p>
 * <p>
 * Attachments can be specified by calling <code>addAttachment()</code>.
 * Multiple attachments can be added and files must exist locally otherwise
 * <code>EmailSSOException</code> is thrown.
 * </p>
 * <p>
 * To send a mail message call <code>send()</code>. An <code>EmailSSOException</code>
 * may be thrown if there is an invalid SMTP server name/port/username/password
 * specified.
 * </p>
 * <p>
 * To enable debugging set the system property <code>mail.debug</code> to
 * <i>true</i>. A log of the message in/out via SMTP is sent to stdout.
 * </p>
 * <p>
 * Sample usage in DRADERA:
 * </p>
 * <pre>
 *   object = 'com.solvelio.dradera.sso.email.EmailSSO' Using
 *   call object SetSubject("Your order has been shipped!")
 *   call object SetFrom('sender@mail.example', 'E Xample')
 *   call object SetSMTPServername('smtp.mail.example')
 *   call object SetSMTPPort('25')
 *   call object AppendTo('example@example.com', 'Mr Example')
 *   call object AppendTextMessage(@cr:'Your order has been shipped, please see attachment')
 *   call object AddAttachment('/home/example/note.txt')
 *   call object Send()
 * </pre>
 *
 */

public class EmailSSO {

	/**
	 * Default SMTP Socket Configuration
	 */
	public static final String DEFAULT_SMTP_SERVER_PORT = "25";
	/**
	 * Name of the custom header set from <code>header</code>
	 */
	public static final String DRADERA_MAIL_HEADER = "DRADERA Email SSO";

	/**
	 * SMTP Servername - default: blank
	 */
	public String smtpServername = "";

	/**
	 * SMTP Username - default: blank
	 */
	public String smtpUsername = "";
	/**
	 * SMTP Password - default: blank
	 */
	public String smtpPassword = "";
	/**
	 * SMTP Port - default: {@link #DEFAULT_SMTP_SERVER_PORT}
	 */
	public String smtpPort = DEFAULT_SMTP_SERVER_PORT;

	/**
	 * <code>true</code> means SMTP server requires TLS, default: <code>false</code>
	 */
	public boolean requireTLS = false;
	/**
	 * <code>true</code> means use SMTPS, default: <code>false</code>
	 */
	public boolean useSSL = false;
	/**
	 * <code>true</code> means log diagnostics to add {@link #logLines}, default: <code>false</code>
	 */
	public boolean logDebug = false;

	/**
	 * <p>
	 * Optional content type applied to the message. Specified in a standard mime format communicated
	 * to the mail client when the message is viewed.
	 * </p>
	 * <p>
	 * This is useful for determining if the message text should be html rendered or plain text. If a
	 * character set is specified it is automatically appended to the content type. If not specified and
	 * if HTML text has been set as the message the content type defaults to <i>text/html</i> and
	 * <i>text/plain</i> otherwise.
	 * </p>
	 */
	public String contentType = "";

	/**
	 * <p>
	 * Character set encoding of the strings in the message. For western locales this is usually
	 * the default encoding.
	 * </p>
	 * E.g. UTF-8, ISO-8859-1 (Latin 1).
	 */
	public String charSet = "";

	/**
	 * Subject of the message,
	 * default: <code>""</code>
	 */
	public String subject = "";

	/**
	 * <p>
	 * An optional value attached to the message as a header.
	 * </p>
	 * <p>
	 * The custom mail header makes identifying generated emails easier.
	 * It is only added when the value is not empty.
	 * </p>
	 */
    public String header = "";

    /**
	 * Indicates that the e-mail addresses in all the recipient objects should be validated. This parameter
	 * is enabled by default. Set this <i>false</i>
	 */
	public boolean validateAddresses = true;

	/**
	 * <p>
	 * The string representation of the text message appended
	 * </p>
	 * <p>
	 * String buffer for fast appending
	 * </p>
	 */
	protected StringBuilder textMessage = new StringBuilder();
	/**
	 * <p>
	 * The string representation of the HTML message appended
	 * </p>
	 * <p>
	 * String buffer for fast appending
	 * </p>
	 */
	protected StringBuilder htmlMessage = new StringBuilder();

	/**
	 * <p>
	 * Container/array of To recipients to iterate over
	 * </p>
	 * <p>
	 * List of the actual recipient objects to iterate over
	 * </p>
	 */
	protected ArrayList<InternetAddress> toRecipients = new ArrayList<InternetAddress>();
	/**
	 * <p>
	 * An iterator containing <code>InternetAddress</code> objects
	 * </p>
	 * <p>
	 * An iterator over the array of toRecipients
	 * </p>
	 */
	protected Iterator<InternetAddress> toRecipientsIterator = null;

	/**
	 * <p>
	 * Container/array of CC recipients to iterate over
	 * </p>
	 * <p>
	 * List of the actual recipient objects to iterate over
	 * </p>
	 */
	protected ArrayList<InternetAddress> ccRecipients = new ArrayList<InternetAddress>();
	/**
	 * <p>
	 * An iterator containing <code>InternetAddress</code> objects
	 * </p>
	 * <p>
	 * An iterator over the array of ccRecipients
	 * </p>
	 */
	protected Iterator<InternetAddress> ccRecipientsIterator = null;

	/**
	 * <p>
	 * Container/array of BCC recipients to iterate over
	 * </p>
	 * <p>
	 * List of the actual recipient objects to iterate over
	 * </p>
	 */
	protected ArrayList<InternetAddress> bccRecipients = new ArrayList<InternetAddress>();
	/**
	 * <p>
	 * An iterator containing <code>InternetAddress</code> objects
	 * </p>
	 * <p>
	 * An iterator over the array of bccRecipients
	 * </p>
	 */
	protected Iterator<InternetAddress> bccRecipientsIterator = null;

	/**
	 * <p>
	 * Array of <code>FileDataSource</code> attachments which are added
	 * to the message when sending. Attachments contain a file which is
	 * base64 encoded automatically
	 * </p>
	 */
	protected ArrayList<FileDataSource> attachments = new ArrayList<FileDataSource>();

	/**
	 * The originator address
	 */
	protected InternetAddress from = null;

	/**
	 * <p>
     * The Socket connection &amp; I/O timeout value in milliseconds.
	 * </p>
	 * <p>
	 * SMTP/POP/IMAP SO timeout time in milliseconds. default: 30000
	 * </p>
	 */
	public long timeout = 30000;

    public void clearMessage() {
    	clearTextMessage();
    }
    public String getMessage() {
    	return getTextMessage();
    }
	public void appendMessage(String more) {
		appendTextMessage(more);
	}
	public void clearTextMessage() {
		textMessage = new StringBuilder();
		if (logDebug) logit("Cleared text message");
	}
	public void clearHTMLMessage() {
		htmlMessage = new StringBuilder();
		if (logDebug) logit("Cleared HTML message");
	}

	public String getTextMessage() {
		if (logDebug) logit("Getting text message: " + textMessage.toString());
		return textMessage.toString();
	}
	public String getHTMLMessage() {
		if (logDebug) logit("Getting HTML message: " + htmlMessage.toString());
		return htmlMessage.toString();
	}

	public void appendTextMessage(String more) {
		if (logDebug) logit("Appending text message: " + more);
		if (more != null) textMessage.append(more);
	}

	public void appendHTMLMessage(String more) {
		if (logDebug) logit("Appending HTML message: " + more);
		if (more != null) htmlMessage.append(more);
	}

	/**
	 * <p>
	 * <i>From</i> is the message originating party.
	 * </p>
	 * <p>
	 * Specifies the address at the top of the e-mail "From:" field.
	 * Note this is sometimes a different address in the e-mail message headers interpreted by mail servers.
	 * </p>
	 * <P>
	 * Sample: setFrom('no-reply@example.com', 'No Reply')<br>
	 * @param email String - The email address of the message originator.
	 * @param personalName String - The name of the message originator.
	 * @exception EmailSSOException The exception thrown on error.
	 */
	public void setFrom(String email, String personalName) throws EmailSSOException {
		if (logDebug) logit("Setting from: email[" + email + "], personalName[" + personalName + "]");
		from = createRecipient(email, personalName, true);
	}
	public String getFrom() {
		if (logDebug) logit("Getting from: " + from);
		if (from != null) return from.toString();
		else return "";
	}

	public void appendTo(String email, String personalName) throws EmailSSOException {
		if (logDebug) logit("append to: email[" + email + "] personalName[" + personalName + "]");
		appendRecipient(toRecipients, email, personalName);
	}
	public void appendCc(String email, String personalName) throws EmailSSOException {
		if (logDebug) logit("append cc: email[" + email + "] personalName[" + personalName + "]");
		appendRecipient(ccRecipients, email, personalName);
	}
	public void appendBcc(String email, String personalName) throws EmailSSOException {
		if (logDebug) logit("append bcc: email[" + email + "] personalName[" + personalName + "]");
		appendRecipient(bccRecipients, email, personalName);
	}

	public boolean hasMoreToRecipients() {
		if (logDebug) logit("has More To Recipients: " + hasMoreRecipients(toRecipientsIterator));
		return hasMoreRecipients(toRecipientsIterator);
	}
	public boolean hasMoreCcRecipients() {
		if (logDebug) logit("has More cc Recipients: " + hasMoreRecipients(ccRecipientsIterator));
		return hasMoreRecipients(ccRecipientsIterator);
	}
	public boolean hasMoreBccRecipients() {
		if (logDebug) logit("has More bcc Recipients: " + hasMoreRecipients(bccRecipientsIterator));
		return hasMoreRecipients(bccRecipientsIterator);
	}
	public String getFirstToRecipient() throws EmailSSOException {
		toRecipientsIterator = toRecipients.iterator();
		String nextRec = getNextRecipient(toRecipientsIterator);
		if (logDebug) logit("get first to Recipient: " + nextRec);
		return nextRec;
	}
	public String getFirstCcRecipient() throws EmailSSOException {
		ccRecipientsIterator = ccRecipients.iterator();
		String nextRec = getNextRecipient(ccRecipientsIterator);
		if (logDebug) logit("get first cc Recipient: " + nextRec);
		return nextRec;
	}
	public String getFirstBccRecipient() throws EmailSSOException {
		bccRecipientsIterator = bccRecipients.iterator();
		String nextRec = getNextRecipient(bccRecipientsIterator);
		if (logDebug) logit("get first bcc Recipient: " + nextRec);
		return nextRec;
	}
	public String getNextToRecipient() throws EmailSSOException {
		String nextRec = getNextRecipient(toRecipientsIterator);
		if (logDebug) logit("get next to Recipient: " + nextRec);
		return nextRec;
	}
	public String getNextCcRecipient() throws EmailSSOException {
		String nextRec = getNextRecipient(ccRecipientsIterator);
		if (logDebug) logit("get next cc Recipient: " + nextRec);
		return nextRec;
	}
	public String getNextBccRecipient() throws EmailSSOException {
		String nextRec = getNextRecipient(bccRecipientsIterator);
		if (logDebug) logit("get next bcc Recipient: " + nextRec);
		return nextRec;
	}
	public void clearToRecipients() {
		toRecipientsIterator = null;
		toRecipients = new ArrayList<InternetAddress>();
		if (logDebug) logit("cleared to recipients");
	}
	public void clearCcRecipients() {
		ccRecipientsIterator = null;
		ccRecipients = new ArrayList<InternetAddress>();
		if (logDebug) logit("cleared cc recipients");
	}
	public void clearBccRecipients() {
		bccRecipientsIterator = null;
		bccRecipients = new ArrayList<InternetAddress>();
		if (logDebug) logit("cleared bcc recipients");
	}

	public void addAttachment(String filename) throws EmailSSOException {
		if (logDebug) logit("Attempting to add attachment: " + filename);
		if (filename != null) {
			File f = new File(filename);
			if (f.exists()) {
				attachments.add(new FileDataSource(f));
				if (logDebug) logit("Attachment added.");
			} else {
				if (logDebug) logit("Attachment wasn't found.");
				// throw error for attachment not found
				throw new EmailSSOException("Unable to add not found attachment");
			}
		} else {
			if (logDebug) logit("Filename not specified.");
			throw new EmailSSOException("Unable to add null attachment");
		}
	}

	public int getAttachmentCount() {
		if (logDebug) logit("Getting attachment count: " + attachments.size());
		return attachments.size();
	}
	public void clearAttachments() {
		attachments = new ArrayList<FileDataSource>();
		if (logDebug) logit("Cleared attachments.");
	}
	public String getAttachment(int i) throws EmailSSOException {
		try {
			if (logDebug) logit("Attempting to get attachment[" + i + "] of [" + attachments.size() + "]");
			return attachments.get(i).getFile().getPath();
		} catch (IndexOutOfBoundsException e) {
			if (logDebug) logit("Invalid attachment index");
			throw new EmailSSOException("Invalid attachment index");
		}
   }

	/**
	 * <p>
	 * Sends e-mail message via the configured SMTP server configuration.
	 * </p>
	 * <p>
	 * Sends the populated e-mail message via the configured SMTP host.
	 * </p>
	 * @exception EmailSSOException The exception thrown on error.
	 */
	public void send() throws EmailSSOException {
		validate();
		ByteArrayOutputStream baos = null;
		try {
			// A per-send set backed by the JVM-wide system properties, so the host, port and
			// timeout settings written below apply only to this Session and not to other sends
			// or EmailSSO instances.
			Properties props = new Properties(System.getProperties());
			Session session = null;
			// Both the connect timeout and the read timeout use this value, e.g. the default 30000
			// becomes the string "30000" milliseconds.
			String timeoutStr = String.valueOf(timeout);
			if (useSSL)	{
				props.put("mail.smtps.host", smtpServername);
				props.put("mail.smtps.port", smtpPort);
				props.put("mail.smtps.connectiontimeout", timeoutStr);
				props.put("mail.smtps.timeout", timeoutStr);
				// STARTTLS is only requested when requireTLS is set, and the key matches whichever
				// protocol prefix was chosen above.
				if (requireTLS) props.put("mail.smtps.starttls.enable","true");
				if (logDebug) props.put("mail.smtps.debug","true");

			} else {
				props.put("mail.smtp.host", smtpServername);
				props.put("mail.smtp.port", smtpPort);
				props.put("mail.smtp.connectiontimeout", timeoutStr);
				props.put("mail.smtp.timeout", timeoutStr);
				if (requireTLS) props.put("mail.smtp.starttls.enable","true");
				if (logDebug) props.put("mail.smtp.debug","true");
			}

			// An empty username means no authentication; any other value switches on auth for the
			// chosen protocol and passes both credentials to the authenticator.
			if ("".equals(smtpUsername)) {
				session = Session.getInstance(props);
			} else {
				if (useSSL) props.put("mail.smtps.auth", "true");
				else props.put("mail.smtp.auth", "true");
				session = Session.getInstance(props, new EmailAuthenticator(smtpUsername, smtpPassword));
			}

			// Without this mapping Transport.send would still pick plain "smtp" for internet
			// addresses and ignore the smtps properties set above.
			if (useSSL) session.setProtocolForAddress("rfc822", "smtps");

	        // Create the message
			MimeMessage msg = new MimeMessage(session);
			msg.setFrom(from);

			Iterator<InternetAddress> iter = toRecipients.iterator();
			while (iter.hasNext()) {
				InternetAddress ia = iter.next();
				msg.addRecipient(Message.RecipientType.TO, ia);
			}
			iter = ccRecipients.iterator();
			while (iter.hasNext()) {
				InternetAddress ia = iter.next();
				msg.addRecipient(Message.RecipientType.CC, ia);
			}
			iter = bccRecipients.iterator();
			while (iter.hasNext()) {
				InternetAddress ia = iter.next();
				msg.addRecipient(Message.RecipientType.BCC, ia);
			}

			// An empty charSet is passed as null, so the platform default charset is used.
			msg.setSubject(subject, charSet.isEmpty() ? null : charSet);

			MimeBodyPart textPart = null;
			MimeBodyPart htmlPart = null;
	        // Only non-empty buffers become body parts; validate() does not require either one, so
	        // a message with neither text nor HTML is sent as a multipart holding only
	        // attachments, or no parts.
	        if (textMessage.length() > 0) {
	        	textPart = new MimeBodyPart();
				String ct = "text/plain";
				// contentType overrides text/plain only when there is no HTML part; with both
				// present the parts must stay text/plain and text/html for the "alternative"
				// multipart.
				if (htmlMessage.length() == 0 && !contentType.isEmpty()) ct = contentType;
	        	if (!charSet.isEmpty()) ct += "; charset=" + charSet;
	        	textPart.setContent(textMessage.toString(), ct);
	        }
	        if (htmlMessage.length() > 0) {
	        	htmlPart = new MimeBodyPart();
				String ct = "text/html";
				if (!charSet.isEmpty()) ct += "; charset=" + charSet;
	        	htmlPart.setContent(htmlMessage.toString(), ct);
	        }
        	MimeMultipart mp;
	        // "alternative" tells clients the two parts are the same content, so they show just
	        // one; attachments are added to this same multipart even in that case.
	        if (textPart != null && htmlPart != null) mp = new MimeMultipart("alternative");
	        else mp = new MimeMultipart();

			if (textPart != null) mp.addBodyPart(textPart);
			if (htmlPart != null) mp.addBodyPart(htmlPart);

			MimeBodyPart bp;
			Iterator<FileDataSource> riter = attachments.iterator();
			while (riter.hasNext()) {
				bp = new MimeBodyPart();
				FileDataSource fds = riter.next();
				bp.setDataHandler(new DataHandler(fds));
				// Set the filename to that of the attachment file.
				bp.setFileName(fds.getFile().getName());
				mp.addBodyPart(bp);
			}

			// Put message body parts into the message part list
			msg.setContent(mp);

			// The empty-string check runs first and does not dereference header, so a null header
			// is also skipped.
			if (!"".equals(header) && header != null) {
				msg.setHeader(DRADERA_MAIL_HEADER, header);
			}
			msg.setSentDate(new Date());

			// When debugging mode is activated pump output to ByteArrayOutputStream
			if (logDebug) {
				logit("Sending message");
				baos = new ByteArrayOutputStream();
				session.setDebug(true);
				session.setDebugOut(new PrintStream(baos));
			}
			sendMessage(msg, session);
			if (logDebug) {
				logit("Message sent");
				if (baos != null) logLines.add(baos.toString());
			}
		} catch (AuthenticationFailedException afe) {
			if (logDebug) {
				logit("Authentication failed");
				if (baos != null) logLines.add(baos.toString());
			}
			throw new EmailSSOException("Authentication failed");
		} catch (MessagingException me) {
			if (logDebug) {
				logit("Messaging Exception: " + me.getMessage());
				if (baos != null) logLines.add(baos.toString());
			}
			throw new EmailSSOException(me.getMessage());
		} finally {
			// A failed close is ignored because the in-memory stream holds no resource that
			// matters.
			if (baos != null) try { baos.close(); } catch (IOException e1) {}
		}
	}

	/**
	 * List of lines logged by the class
	 */
	private List<String> logLines;
	/**
	 * Adds a message to the log lines when debug logging is enabled
	 * @param message the thing to log
	 */
	protected void logit(String message) {
		if (logDebug) {
			// The list is created lazily, so getLogLineCount() reports 0 and getLogLine() throws
			// until something has been logged with debug on.
			if (logLines == null) logLines = new ArrayList<String>();
			String logMessage = EmailSSO.class.getName() + ": " + new Date() + ": " + message + "\n";
			logLines.add(logMessage);
		}
	}

	public int getLogLineCount() {
		return logLines != null ? logLines.size() : 0;
	}

	public String getLogLine(final int index) throws EmailSSOException {
		if (logLines != null) {
			// Log line indexes are 1-based: with 3 lines, valid indexes are 1 to 3, and 0 or 4
			// throws.
			if (index <= logLines.size() && index > 0) return logLines.get(index - 1).trim();
			else throw new EmailSSOException("Invalid line number specified");
		}
		throw new EmailSSOException("No log lines are available");
	}


	/**
	 * Sends the message
	 * @param msg the message
	 * @param session the email session
	 * @throws MessagingException
	 */
	protected void sendMessage(Message msg, Session session) throws MessagingException {
		// The session argument is ignored; Transport.send uses the session the message was built
		// with.
		Transport.send(msg);
	}

	/**
	 * <p>
	 * Validate that the required SMTP socket properties are
	 * set and that recipients have been configured correctly.
	 *
	 * @exception EmailSSOException If validation fails.
	 */
	protected void validate() throws EmailSSOException {
		if (logDebug) logit("Performing validation");

		// At least one recipient across To, Cc and Bcc is required; any single list may be empty.
		if (bccRecipients.size() + ccRecipients.size() + toRecipients.size() == 0) {
			if (logDebug) logit("Error: No recipients configured");
			throw new EmailSSOException("No recipients configured");
		}

		if (smtpServername == null || "".equals(smtpServername)) {
			if (logDebug) logit("Error: SMTP Server Name null or empty");
			throw new EmailSSOException("SMTP Server Name null or empty");
		}

		if (smtpPort == null || "".equals(smtpPort)) {
			if (logDebug) logit("Error: SMTP Port null or empty");
			throw new EmailSSOException("SMTP Port null or empty");
		}
		try {
			int smtpPort = Integer.parseInt(this.smtpPort);
			// Accepts only 1 to 65530, so the top ports 65531 to 65535 are rejected even though
			// they are valid port numbers.
			if (smtpPort < 1 || smtpPort > 65530) {
				if (logDebug) logit("Error: SMTP Port number outside range 1-65530");
				throw new EmailSSOException("SMTP Port number outside range 1-65530");
			}
		} catch (NumberFormatException nfe) {
			if (logDebug) logit("Error: SMTP Port number not a number");
			throw new EmailSSOException("SMTP Port number not a number");
		}

		// Empty credentials pass validation and mean no authentication; only null is an error.
		if (smtpUsername == null) {
			if (logDebug) logit("Error: SMTP Username is null");
			throw new EmailSSOException("SMTP Username is null");
		}

		if (smtpPassword == null) {
			if (logDebug) logit("Error: SMTP Password is null");
			throw new EmailSSOException("SMTP Password is null");
		}

	    if (contentType == null) {
			if (logDebug) logit("Error: ContentType is null");
	      throw new EmailSSOException("ContentType is null");
	    }

	    if (subject == null) {
			if (logDebug) logit("Error: Subject is null");
	      throw new EmailSSOException("Subject is null");
	    }

		// Runs last, so a missing sender is reported only when every earlier check has passed.
		if (from == null) {
			if (logDebug) logit("Error: Originator (from) is null");
			throw new EmailSSOException("Originator (from) is null");
		}
	}

	/**
	 * Gets the next recipient from the recipient iterator.
	 * @param recipientIterator The iterator positioned to required recipients inside its recipients array.
	 * @return The next recipient or empty string if there is no available element.
	 * @throws EmailSSOException An exception thrown on error.
	 */
	protected String getNextRecipient(Iterator<InternetAddress> recipientIterator) throws EmailSSOException {
		// Returns "" both when the list is exhausted and when it is empty, so callers should use
		// the hasMore methods to tell the difference.
		String rv = "";
		try	{
			// Throws NullPointerException, not EmailSSOException, if called before the matching
			// getFirst method has created the iterator or after a clear has reset it to null.
			InternetAddress ia = recipientIterator.next();
			// The result is the full address string including the personal name set by
			// createRecipient.
			rv = ia.toString();
		} catch (NoSuchElementException e) {
			// iterated through all the recipients
		} catch (ConcurrentModificationException cme) {
			// recipient added
			throw new EmailSSOException("Unable to iterate as address added to recipients");
		}
		return rv;
	}

	/**
	 * To detect whether an iterator has more elements. Returns false if the iterator is null,
	 * otherwise the result of the iterator's <code>hasNext()</code> method.
	 * @param recipientIterator the iterator for the recipients object/or null.
	 * @return true if the iterator isn't null and has more elements.
	 */
	protected boolean hasMoreRecipients(Iterator<InternetAddress> recipientIterator) {
		boolean rv = false;
		if (recipientIterator != null) {
			rv = recipientIterator.hasNext();
		}
		return rv;
	}

	protected void addRecipient(ArrayList<InternetAddress> recipients, InternetAddress addr) {
		recipients.add(addr);
	}

	/**
	 * The originator is always strictly checked, but recipients follow validateAddresses; either
	 * way a malformed address fails as an EmailSSOException.
	 */
	protected InternetAddress createRecipient(String email, String personalName, boolean checkAddr) throws EmailSSOException {
		if (email != null) {
			if (!"".equals(email)) {
				// A null personal name is rejected, but an empty one is accepted.
				if (personalName != null) {
					try {
						InternetAddress recipient = new InternetAddress(email, checkAddr);
						try {
							recipient.setPersonal(personalName);
							return recipient;
						} catch (UnsupportedEncodingException use) {
							throw new EmailSSOException(use.getMessage());
						}
					} catch (AddressException ae) {
						throw new EmailSSOException(ae.getMessage());
					}
				} else {
					throw new EmailSSOException("Null personal name not allowed");
				}
			} else {
				throw new EmailSSOException("Empty email address not allowed");
			}
		} else {
			throw new EmailSSOException("Null email address not allowed");
		}
	}

	/**
	 * Adds a recipient to the recipients array, does not do de-duplication checking.
	 * @param recipients The array thingy you wanna add the recipient too.
	 * @param email The email address of the recipient.
	 * @param personalName The personal name of the recipient.
	 * @exception EmailSSOException Thrown if either string arguments are null or blank.
	 */
	protected void appendRecipient(ArrayList<InternetAddress> recipients, String email, String personalName) throws EmailSSOException {
		InternetAddress recipient = createRecipient(email, personalName, validateAddresses);
		addRecipient(recipients, recipient);
	}
	public void setSmtpServername(String smtpServername) {
		this.smtpServername = smtpServername;
		if (logDebug) logit("Set smtpServername to: " + smtpServername);
	}
	public void setSubject(String subject) {
		this.subject = subject;
		if (logDebug) logit("Set subject to: " + subject);
	}
	public void setSmtpPort(String port) {
		smtpPort = port;
		if (logDebug) logit("Set smtp port to " + port);
	}
	/**
	 * Either value may be null here; that is only detected by validate() during send().
	 */
	public void setSmtpCredentials(String username, String password) {
		smtpUsername = username;
		smtpPassword = password;
		if (logDebug) logit("Set smtpUsername to " + username + " and password");
	}
}
