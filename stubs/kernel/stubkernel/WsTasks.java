package stubkernel;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in kernel (not the DRADERA kernel): the tasks the web services (SOAP /ws, REST /rws) run.
 * <ul>
 * <li>TK_WS_QUOTE (SOAP): inputs ITEM, QTY, PRICE; outputs DESCRIPTION ("QTY x ITEM" upper-cased)
 * and TOTAL (QTY * PRICE), and a report row "i,PRICE*i" for each unit i = 1..QTY (at most 10).</li>
 * <li>TK_WS_REST (REST): input RestfulRequest, the JSON the REST servlet encodes; output
 * RestfulResponse, JSON with a header (status 201 for POST, else 200; Content-Type
 * application/json; X-Task) and a body echoing method, urlPath, mappedString and parameters, with
 * total = qty * price when the request body has both. With the URL parameter report=1 it answers
 * with a report instead (useReport), one XML row.</li>
 * <li>TK_Z_WS_TASK_INFO / TK_Z_RWS_TASK_INFO: the task list, as one XML report, of the SOAP
 * tasks resp. the REST tasks above, built from the parameter definitions below.</li>
 * </ul>
 */
final class WsTasks {

	/** Parameter definitions: name, description, direction (I/O/B), var-len, array-size ("" = scalar) */
	private static final String[][] QUOTE_PARAMS = {
			{ "ITEM", "Item name", "I", "30", "" },
			{ "QTY", "Quantity", "I", "5", "" },
			{ "PRICE", "Unit price", "I", "10", "" },
			{ "DESCRIPTION", "Quantity and item", "O", "40", "" },
			{ "TOTAL", "Quantity times unit price", "O", "12", "" } };
	private static final String[][] REST_PARAMS = {
			{ "RestfulRequest", "The encoded REST request", "I", "32000", "" },
			{ "RestfulResponse", "The encoded REST response", "O", "32000", "" } };

	private WsTasks() {
	}

	static void register(Map<String, Task> table) {
		table.put("TK_WS_QUOTE", new Task() {
			public void run(TaskRun run) {
				String item = run.in("ITEM");
				BigDecimal qty = new BigDecimal(run.in("QTY").trim());
				BigDecimal price = new BigDecimal(run.in("PRICE").trim());
				run.out("DESCRIPTION", qty.toPlainString() + " x " + item.toUpperCase(Locale.ROOT));
				run.out("TOTAL", qty.multiply(price).toPlainString());
				for (int i = 1; i <= Math.min(qty.intValue(), 10); i++) {
					run.row(i + "," + price.multiply(BigDecimal.valueOf(i)).toPlainString());
				}
			}
		});
		table.put("TK_WS_REST", new Task() {
			public void run(TaskRun run) {
				run.out("RestfulResponse", restResponse(run, run.in("RestfulRequest")));
			}
		});
		table.put("TK_Z_WS_TASK_INFO", new Task() {
			public void run(TaskRun run) {
				run.row(taskInfo(new String[] { "TK_WS_QUOTE" }, "Price quote for an item", QUOTE_PARAMS));
			}
		});
		table.put("TK_Z_RWS_TASK_INFO", new Task() {
			public void run(TaskRun run) {
				run.row(taskInfo(new String[] { "TK_WS_REST" }, "Orders REST service", REST_PARAMS));
			}
		});
	}

	private static String taskInfo(String[] names, String description, String[][] params) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><tasks>");
		for (String name : names) {
			xml.append("<task><name>").append(name).append("</name><description>").append(description)
					.append("</description><task-params>");
			for (String[] p : params) {
				xml.append("<task-param><name>").append(p[0]).append("</name><description>").append(p[1])
						.append("</description><direction>").append(p[2]).append("</direction><var-len>")
						.append(p[3]).append("</var-len><array-size>").append(p[4]).append("</array-size></task-param>");
			}
			xml.append("</task-params></task>");
		}
		return xml.append("</tasks>").toString();
	}

	private static String restResponse(TaskRun run, String requestJson) {
		JSONObject request = new JSONObject(requestJson);
		JSONObject header = request.getJSONObject("header");
		JSONObject body = request.optJSONObject("body");
		JSONObject parameters = header.getJSONObject("parameters");
		String method = String.valueOf(header.opt("method"));

		JSONObject outHeader = new JSONObject();
		JSONObject outBody = new JSONObject();
		outHeader.put("status", "POST".equals(method) ? 201 : 200);
		outHeader.put("Content-Type", "application/json");
		outHeader.put("X-Task", run.getTaskName());
		if ("1".equals(parameters.opt("report"))) {
			outHeader.put("useReport", "1");
			outHeader.put("Content-Type", "application/xml");
			run.row("<order><method>" + method + "</method></order>");
		}
		outBody.put("method", method);
		outBody.put("urlPath", header.opt("urlPath"));
		outBody.put("mappedString", header.opt("mappedString"));
		outBody.put("parameters", parameters);
		if (body != null && !body.isNull("qty") && !body.isNull("price")) {
			outBody.put("item", body.opt("item"));
			outBody.put("total", new BigDecimal(body.get("qty").toString()).multiply(new BigDecimal(body.get("price").toString())));
		}
		return new JSONObject().put("header", outHeader).put("body", outBody).toString();
	}
}
