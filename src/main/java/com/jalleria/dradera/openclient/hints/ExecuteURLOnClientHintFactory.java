/*
 * Decodes a run of execute-command records from the extractor into an ExecuteCommandList and wraps
 * it in an ExecuteURLOnClientHint; build wraps a list the caller already has. Each record begins
 * with a command-type word, and reading stops at the first END_OF_COMMAND type.
 */
package com.jalleria.dradera.openclient.hints;

public class ExecuteURLOnClientHintFactory extends HintWithDataFactory {

    ExecuteURLOnClientHintFactory() {
        super(EHint.eExecuteURLOnClient);
    }

    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException {

        // This first type word is read outside the try block, so a failure here reaches the caller
        // as thrown rather than as the HintFactoryException below.
        EExecuteCommandType executeCommandType = EExecuteCommandType.convert(extractor.getWord());
        ExecuteCommandList executeCommandList = new ExecuteCommandList();
        try {
            while (executeCommandType != EExecuteCommandType.END_OF_COMMAND) {
                int processType = extractor.getWord();
                // The process word is reduced to 0 or 1 before conversion: any value of 1 or more
                // becomes 1, and 0 or less becomes 0. For example, 3 becomes 1 and -2 becomes 0.
                EExecuteProcessType executeProcessType = EExecuteProcessType.convert(processType >= 1 ? 1 :  0);
                // The record's remaining fields must be read in this fixed order: file, arguments,
                // folder, then a show-window word. Reordering these reads misaligns every later
                // record.
                String fileTobeExecuted = extractor.getWString();
                String commandLineArguments = extractor.getWString();
                String currentFolder = extractor.getWString();
                EShowWindowCommand windowCommand = EShowWindowCommand.convert(extractor.getWord());
                ExecuteCommandInfo executeCommandInfo = new ExecuteCommandInfo();
                executeCommandInfo.setExecuteCommandType(executeCommandType);
                executeCommandInfo.setExecuteProcessType(executeProcessType);
                executeCommandInfo.setFileTobeExecuted(fileTobeExecuted);
                executeCommandInfo.setCommandLineArguments(commandLineArguments);
                executeCommandInfo.setCurrentFolder(currentFolder);
                executeCommandInfo.setShowWindowCommand(windowCommand);
                executeCommandList.add(executeCommandInfo);
                // Reading the next type word at the end of the loop means each record's type comes
                // before its fields, and END_OF_COMMAND needs no fields after it.
                executeCommandType = EExecuteCommandType.convert(extractor.getWord());
            }
        } catch (Exception e) {
            // Any exception inside the loop, including a failed conversion, discards the records
            // read so far and is reported as a HintFactoryException.
            throw new HintFactoryException("Unable to build Execute URL On Client Hint.");
        }
        return new ExecuteURLOnClientHint(executeCommandList);
    }

	@Override
	public IHint build(Object... args) throws HintFactoryException {		
		if ((args != null) && (args.length != 0)) {
	        int i = 0;
			IHint hint = null;
	        try {
			// A first argument that is not an ExecuteCommandList fails the cast and is reported as
			// a HintFactoryException. A null first argument gives a hint with a null list, and any
			// extra arguments are ignored.
			hint = new ExecuteURLOnClientHint((ExecuteCommandList) args[i++]);
	        } catch (Exception e) {
	            throw new HintFactoryException("Failed to build " + getHint() + " Hint");
	        }
			return hint;
		}
		return new ExecuteURLOnClientHint();
	}	
}
