package stubkernel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in kernel (not the DRADERA kernel): one Exec being run. Holds the task's input
 * parameters (name to values; a plain parameter has one value), the output parameters and
 * report rows the task fills in, and the final status.
 */
public final class TaskRun {

	/** Kernel status of a completed task */
	public static final String DONE = "0";
	/** Kernel status of a failed task */
	public static final String FAILED = "-1";
	/** Task error code sent as the reason of a failed task */
	public static final String TASK_ERROR = "100";

	final String taskName;
	final Map<String, String[]> input;
	final Map<String, String[]> output = new LinkedHashMap<String, String[]>();
	final List<String> report = new ArrayList<String>();
	final String session;
	final String config;
	final KeepAlive keepAlive;
	String status = DONE;
	String reason = "0";
	String subCode = "0";

	interface KeepAlive {
		void send() throws IOException;
	}

	TaskRun(String taskName, Map<String, String[]> input, String session, String config, KeepAlive keepAlive) {
		this.taskName = taskName;
		this.input = input;
		this.session = session;
		this.config = config;
		this.keepAlive = keepAlive;
	}

	public String getTaskName() {
		return taskName;
	}

	/** First value of an input parameter, or null */
	public String in(String name) {
		String[] v = input.get(name);
		return (v == null || v.length == 0) ? null : v[0];
	}

	/** All values of an input parameter, or null */
	public String[] inArray(String name) {
		return input.get(name);
	}

	public Map<String, String[]> inputs() {
		return input;
	}

	public void out(String name, String value) {
		output.put(name, new String[] { value });
	}

	public void outArray(String name, String[] values) {
		output.put(name + "()", values);
	}

	/** Adds one report row; a task with rows sends a report before its status */
	public void row(String line) {
		report.add(line);
	}

	/** Ends the task as failed with the task error code and the message as output ERROR */
	public void fail(String message) {
		status = FAILED;
		reason = TASK_ERROR;
		output.clear();
		out("ERROR", message);
	}

	/** Sends a keep-alive to the gateway and waits for its answer */
	public void keepAlive() throws IOException {
		keepAlive.send();
	}

	/** The /SESSION: id this kernel was started with */
	public String getSession() {
		return session;
	}

	/** The /CONFIG: name this kernel was started with */
	public String getConfig() {
		return config;
	}
}
