/*
 * Copies a file named by the servlet request into a destination directory and then deletes the
 * source, answering the client with HTTP 400 when a step fails. Attribute values come from the
 * base class store, and visit falls back to request parameters of the same name. isAcceptable must
 * run first: it checks the source, resolves the destination directory, creates an empty target
 * file and keeps both files in fields. execute then streams the bytes through file channels, and
 * it does nothing unless both files were set.
 */
package com.jalleria.dradera.pwtbot.api.servlet.visitor;

import com.jalleria.dradera.pwtbot.AttributeException;
import com.jalleria.dradera.pwtbot.AttributeLocationImpl;
import com.jalleria.dradera.pwtbot.api.names.EAttributes;
import com.jalleria.dradera.pwtbot.api.servlet.IRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This class defines requests instance used to implement file transfer functionality
 * via request from source to destination URL
 *
 */
public class TransferRequestImpl extends AttributeLocationImpl implements IRequest {

	/**
	 * Request and response of the current call; the request supplies parameters and path info, and
	 * the response receives error codes.
	 */
	private HttpServletRequest req;
	private HttpServletResponse resp;
	private boolean acceptable;
	/**
	 * Source and target set only by a successful isAcceptable; execute reads them and does nothing
	 * while either is null.
	 */
	private File sourceFile;
	private File destFile;
	
	/**
	 * Creates new file transfer request object
	 * 
	 * Reference for the source file is explicitly or within HTTP servlet request
	 * Destination is destination directory, given as a path or file URL.
	 * 
	 * @param req HTTP servlet request instance
	 * @param resp HTTP servlet response instance
	 * @param dest String URI for the destination directory
	 */
	public TransferRequestImpl(HttpServletRequest req, HttpServletResponse resp, String dest) {
		this.req = req;
		this.resp = resp;
		// Defaults are stored first, so the dest value put next replaces the null default instead
		// of being cleared by it.
		setDefaultValues();
		put(EAttributes.dest, dest);
	}
	
	@Override
	public boolean isAcceptable() {
		acceptable = false;
		try {
			HttpSession session = req.getSession();
			if (session == null) {
				session = req.getSession(true);
			}
			ServletContext sc = session.getServletContext();

			String src = null;
			// The src attribute wins; when reading it throws, the request path info is used
			// instead, e.g. a path info of /data/in.csv.
			try {
				src = (String) EAttributes.src.get(this);
			} catch (AttributeException ex) {
				src = req.getPathInfo();
			}
			if (src == null || src.isEmpty()) {
				throw new AttributeException
					(
						"Required parameter - " + 
						EAttributes.src.name() + " : null or empty value"
					);
			}
			// The source path is resolved against the web application root, so it is always
			// treated as context-relative.
			src = sc.getRealPath(src);
			File f = new File(src);
			if (!f.exists()) {
				throw new AttributeException
					(
						"File reference - " + 
						EAttributes.src.name() + " : not found at " + src
					);
			}
			
			if (!f.canRead()) {
				throw new AttributeException
					(
						"File reference - " + 
						EAttributes.src.name() + " : access denied at " + src
					);
			}
			
			if (!f.isFile()) {
				throw new AttributeException
					(
						"File reference - " + 
						EAttributes.src.name() + " : is not a valid file name at " + src
					);
			}
			sourceFile = f;
			
			String dest = null;
			String name = (String) EAttributes.name.get(this);
			if (name == null || name.isEmpty()) {
				throw new AttributeException
					(
						"Required parameter - " + 
						EAttributes.name.name() + " : null or empty value"
					);
			}			
			// Only the last path segment of name is kept as the target file name; for
			// reports/out.txt, name becomes out.txt.
			f = new File(name);
			dest = f.getParent();
			name = f.getName();
			if (name == null || name.isEmpty()) {
				throw new AttributeException
					(
						"Required parameter - " + 
						EAttributes.name.name() + " : is not a valid file name at " + dest
					);
			}
			// Because f is cleared here, the block below always runs, so the directory comes from
			// the dest attribute or stored value and not from the parent of name.
			f = null;
			if (f == null || !f.exists() || !f.isAbsolute() || !f.canWrite()) {
				
				try {
					dest = (String) EAttributes.dest.get(this);
				} catch (AttributeException ex) {
					Object obj = get(EAttributes.dest);
					if (obj != null && obj instanceof String) {
						dest = (String)obj;
					}
				}
				if (dest == null || dest.isEmpty()) {
					throw new AttributeException
						(
							"Required parameter - " + 
							EAttributes.dest.name() + " : null or empty value"
						);
				}
				// A file URL is reduced to its path, dropping the slash before a drive letter:
				// file:/C:/out gives C:/out and file:/tmp/out gives /tmp/out. Text that is not a
				// URL, such as /tmp/out, throws MalformedURLException and is used unchanged.
				try {
					URL u = new URL(dest);
					if (u.getProtocol().equalsIgnoreCase("file")) {
						dest = u.getPath().matches("/[A-Za-z]:.*") ? u.getPath().substring(1) : u.getPath();
					}
				} catch (MalformedURLException ex) {
					;
				}

				f = new File(dest);
				// A path that does not exist on disk is retried as a path relative to the web
				// application root.
				if (!f.exists()) {
					dest = sc.getRealPath(dest);	
					f = new File(dest);
				}
			}
			
			if (!f.exists()) {
				throw new AttributeException
					(
						"File reference - " + 
						EAttributes.dest.name() + " : not found at " + dest
					);
			}
			
			if (!f.canWrite()) {
				throw new AttributeException
					(
						"File reference - " + 
						EAttributes.dest.name() + " : access denied"
					);
			}
			
			if (!f.isDirectory()) {
				throw new AttributeException
					(
						"File reference - " + 
						EAttributes.dest.name() + " : is not a valid directory name at " + dest
					);
			}
			// Any existing file of that name is deleted and replaced by an empty one, so the
			// target is overwritten rather than appended to.
			f = new File(dest + File.separator + name);
			f.delete();
			try {
				f.createNewFile();
			} catch (IOException e) {
				throw new AttributeException
					(
						"File reference - " + 
						f.getAbsolutePath() + " : failed to create"
					);
			}
			destFile = f;
			acceptable = true;
		} catch (AttributeException e) {
			try {
				resp.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
			} catch (IOException ex) {
				;
			}
		}
		return acceptable;
	}

	@Override
	public void execute() {
		boolean completed = false;  
		if (sourceFile != null && destFile != null) {   
	        FileChannel inChannel = null;
	        FileChannel outChannel = null;
	        try {
	        	inChannel = new FileInputStream(sourceFile).getChannel();
	        	outChannel = new FileOutputStream(destFile).getChannel(); 
			} catch (FileNotFoundException e) {
				;
			}
	        try { 
	        	// Each transferTo call moves at most 67,076,096 bytes (64 MiB minus 32 KiB), so a
	        	// 150 MiB file needs at least three calls.
	        	int maxCount = (64 * 1024 * 1024) - (32 * 1024); 
	        	long size = inChannel.size();   
	        	long position = 0;   
	        	// transferTo may move fewer bytes than asked, so the position advances by its
	        	// return value until the whole size is copied.
	        	while (position < size) {
	        		position += inChannel.transferTo(position, maxCount, outChannel); 
	        	}   
	        	completed = true;
	        } catch (IOException e) {
	        	// A copy failure is reported as a 400; completed stays false, so the source file
	        	// is kept.
	        	try {
					resp.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
				} catch (IOException ex) {
					;
				}
	        } finally {
	        	try {
	        		if (inChannel != null) inChannel.close();   
	        		if (outChannel != null) outChannel.close();
	        		// the transfer is a move: the source goes once fully copied
	        		if (completed && sourceFile.canWrite()) {
	        			sourceFile.delete();
	        		}
				} catch (IOException e) {
					;
				}
	        }   
		}	
	}

	/**
	 * With no info and a request present, a parameter of the attribute's name must exist in the
	 * request; its value replaces what the base class returned, and a missing one throws
	 * AttributeException.
	 */
	@Override
	public Object visit(EAttributes attribute, Object info) throws AttributeException {
		Object val = super.visit(attribute, info);
		if (info == null && req != null) {
			if (!req.getParameterMap().containsKey(attribute.name())) {
				throw new AttributeException
					(
						"Expected parameter - " + 
						attribute.name() + " : not found in request"
					);
			}
			val = req.getParameter(attribute.name());
		}
		return val;
	}

	/**
	 * Resets src, dest and name to null; the constructor calls this before storing dest.
	 */
	@Override
	protected void setDefaultValues() {
		put(EAttributes.src, null);
		put(EAttributes.dest, null);
		put(EAttributes.name, null);
	}
}
