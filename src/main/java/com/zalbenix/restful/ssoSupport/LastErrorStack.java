/*
 * Keeps a bounded history of recorded errors, the most recent one, and the set of codes that must
 * be raised as SDOException. setLastError pushes each error onto the history, marks it as new, and
 * logs it when a log is available. exceptionCheck then throws at most once per new error whose
 * code was registered through setErrorExceptions.
 */
package com.zalbenix.restful.ssoSupport;

import com.zalbenix.restful.SdoLog;

import java.util.ArrayList;
import java.util.Stack;

public class LastErrorStack {

	/**
	 * When the history holds this many entries, the oldest at index 0 is dropped before each push,
	 * so 100 errors are kept by default.
	 */
	private int maxErrors = 100;
	private Stack<LastError> stack = new Stack<LastError>();
	private LastError lastError = new LastError(ESSOError.NO_ERROR, "");
	private boolean newLastError = false;
	private ArrayList<Integer> exceptionThrowers = new ArrayList<Integer>();
	private SdoLog sdoLog;
	
	public LastErrorStack() {
		
	}
	

	public LastErrorStack(SdoLog sdoLog) {
		this.sdoLog = sdoLog;
	}
	
	public int getMaxErrors() {
		return maxErrors;
	}

	public void setMaxErrors(int maxErrors) {
		this.maxErrors = maxErrors;
	}
	public ArrayList<Integer> getExceptionThrowers() {
		return exceptionThrowers;
	}

	public boolean isNewLastError() {
		return newLastError;
	}

	public void setErrorExceptions(String errors, String errorGroups) {
		
		if (errors != null && errors.length() > 0) {
			String[] errorStrings = errors.split(",");
			for (int j=0; j<errorStrings.length; j++) {
				try {
					// Entries that are not plain integers are skipped. The Integer constructor
					// does not trim, so in "403, 404" the " 404" part is ignored. Duplicate codes
					// are added only once.
					Integer code = new Integer(errorStrings[j]);
					if (!exceptionThrowers.contains(code)) {
						exceptionThrowers.add(code);
					}
				} catch (NumberFormatException nfe) {}
			}
		}
		
		if (errorGroups != null && errorGroups.length() > 0) {
			ESSOError[] allErrors = ESSOError.values();
			String[] errorGroupStrings = errorGroups.split(",");
			for (int j=0; j<errorGroupStrings.length; j++) {
				try {
					Integer group = new Integer(errorGroupStrings[j]);
					for (int k=0; k<allErrors.length; k++) {
						Integer code = new Integer(allErrors[k].getCode());
						// For example, group 4 selects codes 400 through 499, which runs from
						// HTTP_METHOD_NOT_SUPPORTED to HTTP_CONTENT_ERROR.
						if (code >= group * 100 && code < ((group + 1) * 100)) {
							if (!exceptionThrowers.contains(code)) {
								exceptionThrowers.add(code);
							}
						}
					}
				} catch (NumberFormatException nfe) {}
			}
		}

	}

	public void clearErrorExceptions() {
		exceptionThrowers.clear();
	}


	public Stack<LastError> getStack() {
		return stack;
	}

	public void reset() {
		// This replaces the stack object, so a stack fetched earlier through getStack keeps its
		// old entries, while clearLastError empties the same object in place; neither method
		// changes newLastError.
		stack = new Stack<LastError>();
		lastError = new LastError(ESSOError.NO_ERROR, "");
	}

	public LastError getLastError() {
		return lastError;
	}
	
	public void clearLastError() {
		stack.clear();
		lastError = new LastError(ESSOError.NO_ERROR, "");
	}

	public void setLastError(ESSOError error) {
		setLastError(error, "");
	}
	
	public void setLastError(ESSOError error, String message) {
		
		LastError lastError = new LastError(error, message);
		if (stack.size() == maxErrors) {
			stack.remove(0);
		}
		stack.push(lastError);
		this.lastError = lastError;
		newLastError = true;
		
		if (sdoLog != null && sdoLog.loggingIsAvailable()) {
			sdoLog.logMsg(lastError.toString());
		}

	}

	public int getLastErrorCode() {
		return lastError.getError().getCode();
	}

	public String getLastErrorMessage(int count) {

		StringBuffer sb = new StringBuffer();
		int size = stack.size();
		// Walks back from the newest entry for at most count entries, each line ending in a
		// newline; a count of 0 gives an empty string.
		for (int j=0; j<count && j<size; j++) {
			LastError lastError = stack.get(size-1-j);
			String extraInfo = "";
			if (lastError.getMessage().length() > 0) {
				extraInfo = " - " + lastError.getMessage();
			}
			sb.append("[" + lastError.getError().getCode() + "] " + lastError.getError().getMessage() + extraInfo);
			sb.append("\n");
		}

		return sb.toString();
	}

	public void exceptionCheck()
			throws SDOException {

		int code = getLastErrorCode();
		// NO_ERROR has code 0 and never triggers a throw. The flag is cleared before throwing so
		// that the same error is not raised again.
		if (newLastError && code  > 0) {
			newLastError = false;
			if (exceptionThrowers.contains(new Integer(code))) {
				throw new SDOException(lastError.toString());
			}
		}

	}

}
