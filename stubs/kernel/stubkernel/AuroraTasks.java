package stubkernel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in kernel (not the DRADERA kernel): the Aurora portal's TK_AU_* tasks. They answer from
 * the small data set below (operators JSMITH, MJONES and PCHANGE, their profiles, codivs,
 * menus, printers, services and password change reasons) and from their inputs. What the tasks
 * change (passwords, favourites, to-do notes, logged-on kernel sessions, the Aurora session
 * table) is kept in a properties file shared by all kernels of one configuration:
 * java.io.tmpdir/stubkernel-aurora-CONFIG.properties.
 * Operator tasks take operatorId (and coDiv); XML reports are written as report rows.
 */
final class AuroraTasks {

	private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	/** operator: first name, language, profile, profile description, default codiv, codivs, initial password */
	private static final String[][] OPERATORS = {
		{ "JSMITH", "John", "en-GB", "P001", "Accounts", "01", "01,02", "jsmith" },
		{ "MJONES", "Mary", "en-GB", "P002", "Operations", "02", "01,02", "mjones" },
		{ "PCHANGE", "Paul", "en-GB", "P001", "Accounts", "01", "01", "pchange" } };

	private static final String[][] CODIVS = { { "01", "Head office" }, { "02", "North" } };

	/** profile: menus it may open, tasks it may run (task=access), URLs it may open */
	private static final String[][] PROFILES = {
		{ "P001", ",SALES", "ORDERS=F,INVOICES=R", "http://127.0.0.1,http://localhost" },
		{ "P002", ",STOCK", "STOCKENQ=F", "" } };

	/** menu id: items Type|Id|Description|LaunchType; the start menu has id "" */
	private static final String[][] MENUS = {
		{ "", "M|SALES|&Sales|1", "M|STOCK|S&tock|1", "T|ORDERS|Order entry|1", "U|http://localhost/aurora/help/|Help|1" },
		{ "SALES", "T|ORDERS|Order entry|1", "T|INVOICES|Invoice enquiry|2" },
		{ "STOCK", "T|STOCKENQ|Stock enquiry|1" } };

	private static final String[] PRINTERS = { "PRT01", "PRT02" };

	/** service id: url, requirePid, requireCoDiv */
	private static final String[][] SERVICES = {
		{ "NEWS", "/aurora/rss/news.xml", "N", "N" },
		{ "NEWSFOR", "aurora/rss/news.xml?topic={0}", "Y", "Y" } };

	private static final String[][] REASONS = {
		{ "EXPIRED", "Password expired" }, { "FORGOTTEN", "Password forgotten" }, { "SECURITY", "Security concern" } };

	private AuroraTasks() {
	}

	static void register(Map<String, Task> table) {
		table.put("TK_AU_GetOperatorIdentity", new Task() {
			public void run(TaskRun run) {
				String[] op = operator(run);
				run.out("firstName", op[1]);
				run.out("lang", op[2]);
				run.out("profileId", op[3]);
				run.out("profileDesc", op[4]);
				run.out("defaultCoDiv", op[5]);
			}
		});
		table.put("TK_AU_MappedTasks", new Task() {
			public void run(TaskRun run) {
				run.outArray("tasks", profile(operator(run)[3])[2].split(","));
			}
		});
		table.put("TK_AU_GetNavigationMenus", new Task() {
			public void run(TaskRun run) throws IOException {
				String[] op = operator(run);
				String menuId = value(run, "menuId");
				if (!has(profile(op[3])[1], menuId)) {
					throw new IllegalArgumentException("Menu " + menuId + " not allowed");
				}
				run.row(XML);
				run.row("<Menu>");
				for (String[] menu : MENUS) {
					if (menu[0].equals(menuId)) {
						for (int i = 1; i < menu.length; i++) {
							String[] item = menu[i].split("\\|");
							menuItem(run, item[0], item[1], item[2], item[3]);
						}
					}
				}
				if (menuId.length() == 0) {
					for (String favourite : list(run, op[0], "favourites")) {
						String[] f = favourite.split("\\|", -1);
						menuItem(run, "F", f[1], f[0], f[3]);
					}
				}
				run.row("</Menu>");
			}
		});
		table.put("TK_AU_GetNavigationFastpath", new Task() {
			public void run(TaskRun run) {
				String[] op = operator(run);
				String search = value(run, "search").toUpperCase(Locale.ROOT);
				run.row(XML);
				run.row("<FastPaths>");
				List<String> listed = new ArrayList<String>();
				for (String[] menu : MENUS) {
					for (int i = 1; i < menu.length; i++) {
						String[] item = menu[i].split("\\|");
						if ("T".equals(item[0]) && taskAccess(op[3], item[1]) != null && !listed.contains(item[1])
								&& (item[1] + " " + item[2]).toUpperCase(Locale.ROOT).contains(search)) {
							run.row("<FastPath><Id>" + esc(item[1]) + "</Id><Type>T</Type><Description>" + esc(item[2])
									+ "</Description><Label>" + esc(item[1]) + "</Label><LaunchType>" + item[3]
									+ "</LaunchType></FastPath>");
							listed.add(item[1]);
						}
					}
				}
				run.row("</FastPaths>");
			}
		});
		table.put("TK_AU_CheckAccess", new Task() {
			public void run(TaskRun run) {
				String[] profile = profile(value(run, "profileId"));
				String type = value(run, "itemType");
				String name = value(run, "itemName");
				boolean ok;
				if ("M".equals(type)) {
					ok = has(profile[1], name);
				} else if ("T".equals(type)) {
					ok = taskAccess(profile[0], name) != null;
				} else {
					ok = false;
					for (String prefix : profile[3].split(",")) {
						ok |= prefix.length() > 0 && name.startsWith(prefix);
					}
				}
				run.out("error", ok ? "" : "1");
				run.out("errorReason", ok ? "" : "Profile " + profile[0] + " has no access to " + type + " " + name);
			}
		});
		table.put("TK_AU_Session_Logon", new Task() {
			public void run(TaskRun run) throws IOException {
				String[] op = operator(run);
				String route = value(run, "route");
				if (taskAccess(op[3], route) == null) {
					run.out("errorStatus", "2");
					return;
				}
				String sessionNo = value(run, "sessionNumber");
				if (sessionNo.length() == 0) {
					synchronized (AuroraTasks.class) {
						Store store = Store.open(run);
						try {
							sessionNo = String.valueOf(Integer.parseInt(store.get("sessionCounter", "1000")) + 1);
							store.set("sessionCounter", sessionNo);
							store.add(op[0], "sessions", route + "|" + value(run, "routeSeq") + "|" + sessionNo + "|"
									+ value(run, "routeDesc") + "|" + value(run, "deviceCode") + "|" + value(run, "coDiv") + "|1");
						} finally {
							store.close();
						}
					}
				}
				run.out("errorStatus", "0");
				run.out("sessionNumber", sessionNo);
			}
		});
		table.put("TK_AU_SessionCheck", new Task() {
			public void run(TaskRun run) throws IOException {
				run.out("hasSession", list(run, operator(run)[0], "sessions").isEmpty() ? "N" : "Y");
			}
		});
		table.put("TK_AU_GetResumableSessions", new Task() {
			public void run(TaskRun run) throws IOException {
				run.row(XML);
				run.row("<Sessions>");
				for (String session : list(run, operator(run)[0], "sessions")) {
					String[] s = session.split("\\|", -1);
					run.row("<Session><TaskId>" + esc(s[0]) + "</TaskId><TaskSeq>" + esc(s[1]) + "</TaskSeq><SessionNumber>"
							+ s[2] + "</SessionNumber><TaskDescription>" + esc(s[3]) + "</TaskDescription><OutputDevice>"
							+ esc(s[4]) + "</OutputDevice><TaskCoDiv>" + esc(s[5]) + "</TaskCoDiv><LaunchType>" + s[6]
							+ "</LaunchType></Session>");
				}
				run.row("</Sessions>");
			}
		});
		table.put("TK_AU_ClearResumableSessions", new Task() {
			public void run(TaskRun run) throws IOException {
				update(run, operator(run)[0], "sessions", null, -1);
			}
		});
		table.put("TK_AU_GetCoDivs", new Task() {
			public void run(TaskRun run) {
				String[] op = operator(run);
				run.row(XML);
				run.row("<CoDivs>");
				for (String[] codiv : CODIVS) {
					if (has(op[6], codiv[0])) {
						run.row("<CoDivCode><id>" + codiv[0] + "</id><description>" + esc(codiv[1]) + "</description><default>"
								+ (codiv[0].equals(op[5]) ? "Y" : "N") + "</default></CoDivCode>");
					}
				}
				run.row("</CoDivs>");
			}
		});
		table.put("TK_AU_GetPrinters", new Task() {
			public void run(TaskRun run) {
				operator(run);
				run.row(XML);
				run.row("<OutputDevices>");
				for (int i = 0; i < PRINTERS.length; i++) {
					run.row("<OutputDevice><DeviceCode>" + PRINTERS[i] + "</DeviceCode><DeviceIsDefault>" + (i == 0 ? "Y" : "N")
							+ "</DeviceIsDefault></OutputDevice>");
				}
				run.row("</OutputDevices>");
			}
		});
		table.put("TK_AU_AddFavourite", new Task() {
			public void run(TaskRun run) throws IOException {
				String[] op = operator(run);
				if (value(run, "taskId").length() == 0 || value(run, "label").length() == 0) {
					run.out("status", "-1");
					return;
				}
				update(run, op[0], "favourites", value(run, "label") + "|" + value(run, "taskId") + "|"
						+ value(run, "type") + "|" + value(run, "launchType"), -1);
				run.out("status", "0");
			}
		});
		table.put("TK_AU_DeleteFavourite", new Task() {
			public void run(TaskRun run) throws IOException {
				String[] op = operator(run);
				String position = value(run, "position");
				int index = position.length() == 0 ? list(run, op[0], "favourites").size() : Integer.parseInt(position);
				run.out("status", update(run, op[0], "favourites", null, index) ? "0" : "-1");
			}
		});
		table.put("TK_AU_Maintain_ToDoItems", new Task() {
			public void run(TaskRun run) throws IOException {
				String[] op = operator(run);
				if ("add".equals(value(run, "action"))) {
					synchronized (AuroraTasks.class) {
						Store store = Store.open(run);
						try {
							String ref = String.valueOf(Integer.parseInt(store.get(op[0] + ".noteCounter", "0")) + 1);
							store.set(op[0] + ".noteCounter", ref);
							store.add(op[0], "notes", ref + "|" + value(run, "noteHeading") + "|" + value(run, "obsoleteDate")
									+ "|" + value(run, "noteText"));
							run.out("noteRef", ref);
						} finally {
							store.close();
						}
					}
				} else if ("del".equals(value(run, "action"))) {
					List<String> notes = list(run, op[0], "notes");
					for (int i = 0; i < notes.size(); i++) {
						if (notes.get(i).startsWith(value(run, "noteRef") + "|")) {
							update(run, op[0], "notes", null, i + 1);
							return;
						}
					}
					throw new IllegalArgumentException("No note " + value(run, "noteRef"));
				} else {
					throw new IllegalArgumentException("Unknown action " + value(run, "action"));
				}
			}
		});
		table.put("TK_AU_GetServiceURL", new Task() {
			public void run(TaskRun run) {
				for (String[] service : SERVICES) {
					if (service[0].equals(value(run, "sid"))) {
						run.out("error", "");
						run.out("url", service[1]);
						run.out("requirePid", service[2]);
						run.out("requireCoDiv", service[3]);
						return;
					}
				}
				run.out("error", "Unknown service " + value(run, "sid"));
			}
		});
		table.put("TK_AU_Add_Session", new Task() {
			public void run(TaskRun run) throws IOException {
				String[] op = operator(run);
				synchronized (AuroraTasks.class) {
					Store store = Store.open(run);
					try {
						String key = op[0] + ".session." + value(run, "sessionNo");
						store.set(key, value(run, "status") + "|" + value(run, "serverContextURI") + "|" + value(run, "jsessionId"));
					} finally {
						store.close();
					}
				}
				run.out("error", "");
			}
		});
		table.put("TK_AU_Get_Session", new Task() {
			public void run(TaskRun run) throws IOException {
				String[] record = auroraSession(run, operator(run)[0]);
				run.out("error", record == null ? "1" : "");
				if (record != null) {
					run.out("serverContextURI", record[1]);
					run.out("jsessionId", record[2]);
				}
			}
		});
		table.put("TK_AU_Remove_Session", new Task() {
			public void run(TaskRun run) throws IOException {
				String[] op = operator(run);
				synchronized (AuroraTasks.class) {
					Store store = Store.open(run);
					try {
						String key = op[0] + ".session." + value(run, "sessionNo");
						String record = store.get(key, null);
						String[] r = record == null ? null : record.split("\\|", -1);
						if (r == null || !r[2].equals(value(run, "jsessionId"))) {
							run.out("error", "1");
							return;
						}
						store.remove(key);
						run.out("error", "");
						run.out("serverContextURI", r[1]);
						run.out("jsessionId", r[2]);
					} finally {
						store.close();
					}
				}
			}
		});
		table.put("TK_AU_ClearAuroraSessions", new Task() {
			public void run(TaskRun run) throws IOException {
				String[] op = operator(run);
				synchronized (AuroraTasks.class) {
					Store store = Store.open(run);
					try {
						for (String key : store.props.stringPropertyNames()) {
							if (key.startsWith(op[0] + ".session.")) {
								store.remove(key);
							}
						}
					} finally {
						store.close();
					}
				}
			}
		});
		table.put("TK_AU_ChangeOperatorPassword", new Task() {
			public void run(TaskRun run) throws IOException {
				String[] op = operator(run);
				String password = value(run, "password");
				synchronized (AuroraTasks.class) {
					Store store = Store.open(run);
					try {
						if (!store.get(op[0] + ".password", op[7]).equals(value(run, "previous"))) {
							run.out("errorCode", "1");
						} else if (password.length() < 4 || password.equals(value(run, "previous"))) {
							run.out("errorCode", "2");
						} else {
							store.set(op[0] + ".password", password);
							store.set(op[0] + ".passwordChanged", value(run, "reason").length() > 0 ? value(run, "reason") : "Y");
							run.out("errorCode", "0");
						}
					} finally {
						store.close();
					}
				}
			}
		});
		table.put("TK_AU_GetPwdChangeReasons", new Task() {
			public void run(TaskRun run) {
				run.row(XML);
				run.row("<Reasons>");
				for (String[] reason : REASONS) {
					run.row("<Reason><Code>" + reason[0] + "</Code><Description>" + esc(reason[1]) + "</Description></Reason>");
				}
				run.row("</Reasons>");
			}
		});
		table.put("TK_AU_CheckOperatorPassword", new Task() {
			public void run(TaskRun run) throws IOException {
				String[] op = operator(run);
				// PCHANGE must change the password given at set-up before going on
				boolean pending = "PCHANGE".equals(op[0]) && Store.read(run, op[0] + ".passwordChanged") == null;
				run.out("update", pending ? "Y" : "N");
			}
		});
	}

	private static String value(TaskRun run, String name) {
		String v = run.in(name);
		return v != null ? v : "";
	}

	/** The operator of the operatorId input; fails for an operator not in the data set */
	private static String[] operator(TaskRun run) {
		for (String[] op : OPERATORS) {
			if (op[0].equalsIgnoreCase(value(run, "operatorId"))) {
				return op;
			}
		}
		throw new IllegalArgumentException("Unknown operator " + value(run, "operatorId"));
	}

	private static String[] profile(String profileId) {
		for (String[] p : PROFILES) {
			if (p[0].equals(profileId)) {
				return p;
			}
		}
		throw new IllegalArgumentException("Unknown profile " + profileId);
	}

	/** The access code of a task for a profile, or null */
	private static String taskAccess(String profileId, String task) {
		for (String entry : profile(profileId)[2].split(",")) {
			if (entry.startsWith(task + "=")) {
				return entry.substring(task.length() + 1);
			}
		}
		return null;
	}

	private static boolean has(String commaList, String item) {
		for (String s : commaList.split(",", -1)) {
			if (s.equals(item)) {
				return true;
			}
		}
		return false;
	}

	private static void menuItem(TaskRun run, String type, String id, String description, String launchType) {
		run.row("<MenuItem><Type>" + type + "</Type><Id>" + esc(id) + "</Id><Description>" + esc(description)
				+ "</Description><LaunchType>" + esc(launchType) + "</LaunchType></MenuItem>");
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String[] auroraSession(TaskRun run, String operatorId) throws IOException {
		String record = Store.read(run, operatorId + "." + "session." + value(run, "sessionNo"));
		return record == null ? null : record.split("\\|", -1);
	}

	private static List<String> list(TaskRun run, String operatorId, String name) throws IOException {
		synchronized (AuroraTasks.class) {
			Store store = Store.open(run);
			try {
				return store.list(operatorId, name);
			} finally {
				store.close();
			}
		}
	}

	/**
	 * Adds an entry to an operator's list (entry not null), or removes the entry at a 1-based
	 * position (entry null; position -1 removes all). Returns false for a position out of range.
	 */
	private static boolean update(TaskRun run, String operatorId, String name, String entry, int position) throws IOException {
		synchronized (AuroraTasks.class) {
			Store store = Store.open(run);
			try {
				List<String> items = store.list(operatorId, name);
				if (entry != null) {
					items.add(entry);
				} else if (position == -1) {
					items.clear();
				} else if (position >= 1 && position <= items.size()) {
					items.remove(position - 1);
				} else {
					return false;
				}
				store.setList(operatorId, name, items);
				return true;
			} finally {
				store.close();
			}
		}
	}

	/**
	 * The properties file of what the tasks change, locked while a task reads and writes it.
	 * Lists are kept as NAME.count and NAME.1..n under the operator.
	 */
	private static final class Store {
		final Properties props = new Properties();
		private final File file;
		private final RandomAccessFile raf;
		private final FileLock lock;
		private boolean changed;

		private Store(File file) throws IOException {
			this.file = file;
			File lockFile = new File(file.getPath() + ".lock");
			raf = new RandomAccessFile(lockFile, "rw");
			lock = raf.getChannel().lock();
			if (file.exists()) {
				InputStream in = new FileInputStream(file);
				try {
					props.load(in);
				} finally {
					in.close();
				}
			}
		}

		static Store open(TaskRun run) throws IOException {
			String config = run.getConfig() != null ? run.getConfig() : "";
			return new Store(new File(System.getProperty("java.io.tmpdir"), "stubkernel-aurora-" + config + ".properties"));
		}

		static String read(TaskRun run, String key) throws IOException {
			Store store = open(run);
			try {
				return store.get(key, null);
			} finally {
				store.close();
			}
		}

		String get(String key, String def) {
			return props.getProperty(key, def);
		}

		void set(String key, String value) {
			props.setProperty(key, value);
			changed = true;
		}

		void remove(String key) {
			props.remove(key);
			changed = true;
		}

		List<String> list(String operatorId, String name) {
			List<String> items = new ArrayList<String>();
			int count = Integer.parseInt(get(operatorId + "." + name + ".count", "0"));
			for (int i = 1; i <= count; i++) {
				items.add(get(operatorId + "." + name + "." + i, ""));
			}
			return items;
		}

		void setList(String operatorId, String name, List<String> items) {
			int old = Integer.parseInt(get(operatorId + "." + name + ".count", "0"));
			for (int i = 1; i <= old; i++) {
				remove(operatorId + "." + name + "." + i);
			}
			for (int i = 0; i < items.size(); i++) {
				set(operatorId + "." + name + "." + (i + 1), items.get(i));
			}
			set(operatorId + "." + name + ".count", String.valueOf(items.size()));
		}

		void add(String operatorId, String name, String entry) {
			List<String> items = list(operatorId, name);
			items.add(entry);
			setList(operatorId, name, items);
		}

		void close() throws IOException {
			try {
				if (changed) {
					OutputStream out = new FileOutputStream(file);
					try {
						props.store(out, "stand-in kernel: Aurora task data");
					} finally {
						out.close();
					}
				}
			} finally {
				lock.release();
				raf.close();
			}
		}
	}
}
