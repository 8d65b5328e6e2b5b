package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.abstractmodel.IFileReaderConfigSource;
import com.jalleria.dradera.openclient.hints.reverse.EEncodingMethod;
import com.jalleria.dradera.openclient.hints.reverse.EReverseHint;
import com.jalleria.dradera.openclient.hints.reverse.IRHint;
import com.jalleria.dradera.openclient.hints.reverse.RHintFactoryProducer;
import com.jalleria.dradera.openclient.statemachine.ActionQueue;
import com.jalleria.dradera.openclient.statemachine.FileReadReplyAction;
import com.jalleria.dradera.openclient.statemachine.IActionState;
import com.jalleria.dradera.openclient.statemachine.IActionSupport;
import com.jalleria.dradera.openclient.statemachine.IFileObject;

import java.io.IOException;

public class WebSessionActionQueue extends ActionQueue {
	
	IFileReaderConfigSource configSource;
	
	public WebSessionActionQueue(IFileReaderConfigSource configSource) {
		this.configSource = configSource;
	}

	/**
	 * Override superclass behaviour to queue a state that replies to the file read
	 * with the data from the configured file reader.
	 */
	@Override
	public void visit(FileReadReplyAction frra) throws Exception {
			
			// The state is built once per action; whether data is present is fixed when it is
			// queued.
			this.add(new FileReadReplyState(frra.hasData()));			
	}

	
	@Override
	protected ActionQueue buildActionQueue() {
		// Child queues keep the same config source, so nested actions read from the same file
		// reader.
		return new WebSessionActionQueue(configSource);
	}

	/**
	 * Override the FileReadReplyState to send an empty byte array for the action data
	 * if there is none.
	 */
	class FileReadReplyState implements IActionState {
		/**
		 * The reverse hint is sent at most once, even if process is called again.
		 */
		boolean reverseHintSent = false;
		boolean actionHasData = false;

		
		public FileReadReplyState(boolean hasData) {
			this.actionHasData = hasData;
		}


		@Override
		public void sendOutput(IActionSupport actionSupport) throws IOException {
			
			if (!reverseHintSent) {
				
				IRHint rhint = null;
				IFileObject fileObject = actionSupport.getStateMachine().getFileObject();
				if(fileObject != null) {
					/* Non-null value is required to send, so default to an empty byte array, rather than a null value */
					byte[] bytes = new byte[0];
					if (actionHasData) {
						// if actionHasData is true then get data
						fileObject.setData(configSource.getFileReader().getFileData(configSource.getConnectionKey()));
						bytes = fileObject.getData();
					} else {
						fileObject.setData(null);
					}
					String status = configSource.getFileReader().getFileStatus(configSource.getConnectionKey());
					// Any status containing "error" marks the file object failed with the generic
					// code 999; the hint is still sent.
					if (status.contains("error")) {
						fileObject.setErrorMsg(status);
						fileObject.setErrorCode(999); // Default general error code
					}
					// The hint carries the file's encoding with an empty array when there is no
					// data, never null.
					rhint = EReverseHint.eDataReturnedFromFileRead.accept(RHintFactoryProducer.getInstance()).build(fileObject.getEncodingMethod(), bytes);
				} else {
					/* File object does not exist, so we send an empty byte array instead */
					rhint = EReverseHint.eDataReturnedFromFileRead.accept(RHintFactoryProducer.getInstance()).build(EEncodingMethod.BASE64, new byte[0]);
				}
				actionSupport.sendRHint(rhint);
				reverseHintSent = true;
			}
		}


		@Override
		public boolean process(IActionSupport actionSupport) throws Exception {
			sendOutput(actionSupport);
			return actionSupport.readTillWaitForInput();
		}
	}
}
