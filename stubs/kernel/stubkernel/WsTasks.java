package stubkernel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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

	@SuppressWarnings("unchecked")
	private static String restResponse(TaskRun run, String requestJson) {
		Map<String, Object> request = (Map<String, Object>) new Json(requestJson).value();
		Map<String, Object> header = (Map<String, Object>) request.get("header");
		Map<String, Object> body = (Map<String, Object>) request.get("body");
		Map<String, Object> parameters = (Map<String, Object>) header.get("parameters");
		String method = String.valueOf(header.get("method"));

		Map<String, Object> outHeader = new LinkedHashMap<String, Object>();
		Map<String, Object> outBody = new LinkedHashMap<String, Object>();
		outHeader.put("status", "POST".equals(method) ? 201 : 200);
		outHeader.put("Content-Type", "application/json");
		outHeader.put("X-Task", run.getTaskName());
		if ("1".equals(parameters.get("report"))) {
			outHeader.put("useReport", "1");
			outHeader.put("Content-Type", "application/xml");
			run.row("<order><method>" + method + "</method></order>");
		}
		outBody.put("method", method);
		outBody.put("urlPath", header.get("urlPath"));
		outBody.put("mappedString", header.get("mappedString"));
		outBody.put("parameters", parameters);
		if (body != null && body.get("qty") != null && body.get("price") != null) {
			outBody.put("item", body.get("item"));
			outBody.put("total", new BigDecimal(body.get("qty").toString()).multiply(new BigDecimal(body.get("price").toString())));
		}
		Map<String, Object> response = new LinkedHashMap<String, Object>();
		response.put("header", outHeader);
		response.put("body", outBody);
		return Json.write(response);
	}

	/** A small JSON reader and writer: objects as maps, arrays as lists, numbers as BigDecimal */
	static final class Json {
		private final String s;
		private int i;

		Json(String s) {
			this.s = s;
		}

		Object value() {
			skip();
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				i++;
				skip();
				if (s.charAt(i) == '}') {
					i++;
					return m;
				}
				do {
					skip();
					String key = string();
					skip();
					expect(':');
					m.put(key, value());
					skip();
				} while (s.charAt(i++) == ',');
				return m;
			}
			if (c == '[') {
				List<Object> l = new ArrayList<Object>();
				i++;
				skip();
				if (s.charAt(i) == ']') {
					i++;
					return l;
				}
				do {
					l.add(value());
					skip();
				} while (s.charAt(i++) == ',');
				return l;
			}
			if (c == '"') {
				return string();
			}
			if (s.startsWith("true", i) || s.startsWith("false", i) || s.startsWith("null", i)) {
				String word = s.startsWith("true", i) ? "true" : s.startsWith("false", i) ? "false" : "null";
				i += word.length();
				return "null".equals(word) ? null : Boolean.valueOf(word);
			}
			int start = i;
			while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
				i++;
			}
			return new BigDecimal(s.substring(start, i));
		}

		private String string() {
			expect('"');
			StringBuilder sb = new StringBuilder();
			char c;
			while ((c = s.charAt(i++)) != '"') {
				if (c == '\\') {
					char e = s.charAt(i++);
					switch (e) {
					case 'n': sb.append('\n'); break;
					case 't': sb.append('\t'); break;
					case 'r': sb.append('\r'); break;
					case 'b': sb.append('\b'); break;
					case 'f': sb.append('\f'); break;
					case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
					default: sb.append(e);
					}
				} else {
					sb.append(c);
				}
			}
			return sb.toString();
		}

		private void expect(char c) {
			if (s.charAt(i) != c) {
				throw new IllegalArgumentException("JSON: expected " + c + " at " + i);
			}
			i++;
		}

		private void skip() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				i++;
			}
		}

		@SuppressWarnings("unchecked")
		static String write(Object v) {
			if (v == null) {
				return "null";
			}
			if (v instanceof Map) {
				StringBuilder sb = new StringBuilder("{");
				for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
					sb.append(sb.length() > 1 ? "," : "").append(quote(e.getKey())).append(':').append(write(e.getValue()));
				}
				return sb.append('}').toString();
			}
			if (v instanceof List) {
				StringBuilder sb = new StringBuilder("[");
				for (Object o : (List<Object>) v) {
					sb.append(sb.length() > 1 ? "," : "").append(write(o));
				}
				return sb.append(']').toString();
			}
			if (v instanceof BigDecimal) {
				return ((BigDecimal) v).toPlainString();
			}
			if (v instanceof Number || v instanceof Boolean) {
				return v.toString();
			}
			return quote(v.toString());
		}

		private static String quote(String s) {
			StringBuilder sb = new StringBuilder("\"");
			for (char c : s.toCharArray()) {
				if (c == '"' || c == '\\') {
					sb.append('\\').append(c);
				} else if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
			return sb.append('"').toString();
		}
	}
}
