/*
 * Makes each response it filters a download. Before the rest of the chain runs, it sets an
 * attachment Content-Disposition header and an application/octet-stream content type. The file
 * name has the form recording_<year>_<month>_<day>_<hour>_<minute>_<second>.ocgz, built from the
 * server's default time zone.
 */
package com.jalleria.dradera.openclient.servlet.filter;

import java.io.IOException;
import java.util.Calendar;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

public class ContentDispositionFilter implements Filter {

	static final String CONTENT_DISPOSITION = "Content-Disposition";
	static final String ATTACHMENT = "attachment; filename=";
	static final String APP_OCTET = "application/octet-stream";
	static final char UNDERSCORE = '_';
	
	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
		// use time as part of file name
		Calendar c = Calendar.getInstance();
		// Calendar.getInstance already holds the current time, so setting it again does not change
		// the result.
		c.setTimeInMillis(System.currentTimeMillis());
		StringBuilder sb = new StringBuilder();
		sb.append(UNDERSCORE);
		sb.append(c.get(Calendar.YEAR));
		sb.append(UNDERSCORE);
		// Calendar.MONTH counts from zero, so one is added. No field is zero-padded, so the third
		// month appears as "_3".
		sb.append(c.get(Calendar.MONTH) + 1);
		sb.append(UNDERSCORE);
		sb.append(c.get(Calendar.DAY_OF_MONTH));
		sb.append(UNDERSCORE);
		sb.append(c.get(Calendar.HOUR_OF_DAY));
		sb.append(UNDERSCORE);
		sb.append(c.get(Calendar.MINUTE));
		sb.append(UNDERSCORE);
		sb.append(c.get(Calendar.SECOND));
		((HttpServletResponse)resp).setHeader(CONTENT_DISPOSITION, ATTACHMENT + "recording" + sb.toString() + ".ocgz;");
		// Both headers are set before chain.doFilter, so they are in place before downstream
		// output commits the response.
		resp.setContentType(APP_OCTET);
		chain.doFilter(req, resp);

	}

	@Override
	public void init(FilterConfig config) throws ServletException {}
}
