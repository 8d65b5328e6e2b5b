package com.jalleria.dradera.openclient.hints;

/**
 * Mutable description of a command to execute; all fields are null until set.
 */
public class ExecuteCommandInfo {
	
	public static final String NAME 				 = "ExecuteCommandInfo";
	public static final String EXECUTE_COMMAND_TYPE	 = "executeCommandType";
	public static final String EXECUTE_PROCESS_TYPE	 = "executeProcessType";
	public static final String FILE_TO_BE_EXECUTED	 = "fileTobeExecuted";
	public static final String COMMAND_LINE_ARGUMENTS= "commandLineArguments";
	public static final String CURRENT_FOLDER		 = "currentFolder";
	/**
	 * COMMAND_TYPE is a key string only; the class has no field named commandType.
	 */
	public static final String COMMAND_TYPE  		 = "commandType";
	
	private EExecuteCommandType executeCommandType;
	private EExecuteProcessType executeProcessType;
	/**
	 * showWindowCommand has no matching name constant among those above.
	 */
	private EShowWindowCommand  showWindowCommand;
	private String fileTobeExecuted;
	private String commandLineArguments;
	private String currentFolder;
	
	/**
	 * @return the executeCommandType
	 */
	public EExecuteCommandType getExecuteCommandType() {
		return executeCommandType;
	}
	
	/**
	 * @param executeCommandType the executeCommandType to set
	 */
	public void setExecuteCommandType(EExecuteCommandType executeCommandType) {
		this.executeCommandType = executeCommandType;
	}
	
	/**
	 * @return the executeProcessType
	 */
	public EExecuteProcessType getExecuteProcessType() {
		return executeProcessType;
	}
	
	/**
	 * @param executeProcessType the executeProcessType to set
	 */
	public void setExecuteProcessType(EExecuteProcessType executeProcessType) {
		this.executeProcessType = executeProcessType;
	}

	/**
	 * @return the fileTobeExecuted
	 */
	public String getFileTobeExecuted() {
		return fileTobeExecuted;
	}

	/**
	 * @param fileTobeExecuted
	 *            the fileTobeExecuted to set
	 */
	public void setFileTobeExecuted(String fileTobeExecuted) {
		this.fileTobeExecuted = fileTobeExecuted;
	}

	/**
	 * @return the commandLineArguments
	 */
	public String getCommandLineArguments() {
		return commandLineArguments;
	}

	/**
	 * @param commandLineArguments
	 *            the commandLineArguments to set
	 */
	public void setCommandLineArguments(String commandLineArguments) {
		this.commandLineArguments = commandLineArguments;
	}

	/**
	 * @return the currentFolder
	 */
	public String getCurrentFolder() {
		return currentFolder;
	}

	/**
	 * @param currentFolder
	 *            the currentFolder to set
	 */
	public void setCurrentFolder(String currentFolder) {
		this.currentFolder = currentFolder;
	}

	/**
	 * @return the showWindowCommand
	 */
	public EShowWindowCommand getShowWindowCommand() {
		return showWindowCommand;
	}

	/**
	 * @param showWindowCommand the showWindowCommand to set
	 */
	public void setShowWindowCommand(EShowWindowCommand showWindowCommand) {
		this.showWindowCommand = showWindowCommand;
	}
}
