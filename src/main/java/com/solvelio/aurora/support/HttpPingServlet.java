/*
 * Serves a response body of a requested size filled with random printable characters, for both GET
 * and POST, with headers that forbid caching. The body is cut from a static 100 KiB buffer filled
 * once at class load. Each slice starts at a random offset, so requests write existing bytes
 * rather than generating new ones.
 */
package com.solvelio.aurora.support;

import com.jalleria.utils.Log4jSupport;

import java.io.IOException;
import java.util.Random;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HttpPingServlet extends HttpServlet {

	private static final int BYTE_BUFFER_SIZE = 100 * 1024;
	private static final int BYTE_BUFFER_HALF_SIZE = BYTE_BUFFER_SIZE / 2;

	protected static final Logger logger = LogManager.getLogger(HttpPingServlet.class.getCanonicalName()); 
	
	protected static String className = "HttpPingServlet";
	
	private final static byte[] dummyBytes;
	
	static {
		Random rand = new Random(System.nanoTime());
		dummyBytes = new byte[BYTE_BUFFER_SIZE];
	
		for (int i = 0; i < BYTE_BUFFER_SIZE; ++i) {
			// nextInt(94) gives 0..93, so every byte lies in 32..125: printable ASCII, matching
			// the US-ASCII content type.
			dummyBytes[i] = (byte)(32 + rand.nextInt(94));
		}
	}
		
	@Override
	protected void doGet(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws ServletException, IOException {
		process(httpServletRequest, httpServletResponse);
	}

	@Override
	protected void doPost(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws ServletException, IOException {
		process(httpServletRequest, httpServletResponse);
	}
	
	private void process(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws ServletException, IOException {
		if (logger.isDebugEnabled())
			Log4jSupport.log(logger, "debug", "", className, "", "support", httpServletRequest.getMethod() + " " + httpServletRequest.getRequestURI() + "?" + httpServletRequest.getQueryString());	
		
		// Default size. When parameter s is absent, getParameter returns null and parseInt throws
		// NumberFormatException, as it also does for non-decimal text, so 1024 stays.
		int size = 1024;
		
		try {
			String rawSize = httpServletRequest.getParameter("s");
			size = Integer.parseInt(rawSize, 10);
		} catch (NumberFormatException e) {			
		}
		
		// The content length is set to the full requested size before writing; for sizes of zero
		// or more the loops below write exactly that many bytes.
		httpServletResponse.setContentLength(size);
		httpServletResponse.setContentType("text/plain; charset=US-ASCII");
		httpServletResponse.setHeader("Pragma", "no-cache");		
		httpServletResponse.setDateHeader("Expires", 0);
		httpServletResponse.setHeader("Cache-Control","no-cache, no-store, private, must-revalidate");
		
		Random rand = new Random(System.nanoTime());		
		ServletOutputStream os = httpServletResponse.getOutputStream();
		
		// Example: s=120000 with a half size of 51200 writes two 51200-byte chunks and leaves
		// 17600 for the tail. Each chunk starts at an offset below 51200, so it never runs past
		// the 102400-byte buffer.
		while (size > BYTE_BUFFER_HALF_SIZE) {
			os.write(dummyBytes, rand.nextInt(BYTE_BUFFER_HALF_SIZE), BYTE_BUFFER_HALF_SIZE);
			size -= (BYTE_BUFFER_HALF_SIZE);
		}
		
		// The tail is at most 51200 bytes here, so BYTE_BUFFER_SIZE - size stays positive and the
		// random offset keeps the slice inside the buffer.
		if (size > 0) {
			//get a start offset
			os.write(dummyBytes, rand.nextInt(BYTE_BUFFER_SIZE - size), size);
		}
		
		os.flush();			
	}
	
}
