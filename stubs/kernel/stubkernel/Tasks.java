package stubkernel;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in kernel (not the DRADERA kernel): its task table, task name to Task.
 * Extension point: a part that needs more tasks writes its own class in this package (e.g.
 * WsTasks, AuroraTasks) with a method "static void register(Map<String, Task> table)" that puts
 * its tasks, and adds one line calling it in the static block below. An Exec naming a task not
 * in the table fails with TaskRun.FAILED / TaskRun.TASK_ERROR.
 */
final class Tasks {

	static final Map<String, Task> TABLE = new HashMap<String, Task>();

	static {
		GatewayTasks.register(TABLE);
		WsTasks.register(TABLE);
		AuroraTasks.register(TABLE);
	}

	private Tasks() {
	}
}
