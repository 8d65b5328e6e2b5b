package stubkernel;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in kernel (not the DRADERA kernel): the tasks the gateway bus tests run.
 * TK_GW_UPPER: each input parameter comes back upper-cased under the same name.
 * TK_GW_TABLE: inputs NUMBER and ROWS; report rows "i,i*NUMBER" for i = 1..ROWS and output TOTAL,
 * the sum of the products.
 * TK_GW_WAIT: input MILLIS; waits that long, sending a keep-alive every 200 ms, output WAITED.
 * TK_GW_KERNEL: outputs SESSION and CONFIG, the arguments this kernel was started with.
 */
final class GatewayTasks {

	private GatewayTasks() {
	}

	static void register(Map<String, Task> table) {
		table.put("TK_GW_UPPER", new Task() {
			public void run(TaskRun run) {
				for (Map.Entry<String, String[]> e : run.inputs().entrySet()) {
					String[] v = e.getValue().clone();
					for (int i = 0; i < v.length; i++) {
						v[i] = v[i] == null ? null : v[i].toUpperCase(Locale.ROOT);
					}
					if (v.length == 1) {
						run.out(e.getKey(), v[0]);
					} else {
						run.outArray(e.getKey(), v);
					}
				}
			}
		});
		table.put("TK_GW_TABLE", new Task() {
			public void run(TaskRun run) {
				BigDecimal number = new BigDecimal(run.in("NUMBER").trim());
				int rows = Integer.parseInt(run.in("ROWS").trim());
				BigDecimal total = BigDecimal.ZERO;
				for (int i = 1; i <= rows; i++) {
					BigDecimal product = number.multiply(BigDecimal.valueOf(i));
					total = total.add(product);
					run.row(i + "," + product.toPlainString());
				}
				run.out("TOTAL", total.toPlainString());
			}
		});
		table.put("TK_GW_WAIT", new Task() {
			public void run(TaskRun run) throws Exception {
				long millis = Long.parseLong(run.in("MILLIS").trim());
				long start = System.currentTimeMillis();
				long left;
				while ((left = millis - (System.currentTimeMillis() - start)) > 0) {
					Thread.sleep(Math.min(200, left));
					if (millis - (System.currentTimeMillis() - start) > 0) {
						run.keepAlive();
					}
				}
				run.out("WAITED", String.valueOf(System.currentTimeMillis() - start));
			}
		});
		table.put("TK_GW_KERNEL", new Task() {
			public void run(TaskRun run) {
				run.out("SESSION", run.getSession());
				run.out("CONFIG", run.getConfig());
			}
		});
	}
}
