package stubkernel;

/**
 * Stand-in kernel (not the DRADERA kernel): one task it can run. A task reads the Exec's input
 * parameters from the run and sets its output parameters and report rows there.
 */
public interface Task {

	void run(TaskRun run) throws Exception;
}
