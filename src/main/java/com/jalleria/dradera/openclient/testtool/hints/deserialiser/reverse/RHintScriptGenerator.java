package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

import java.io.ByteArrayOutputStream;

/**
 * <code>RHintScriptGenerator</code> reads the reverse hint type character
 * and then directs data to a specific reverse hint reading state.
 */
public class RHintScriptGenerator extends DefaultReceiver
{
	/**
	 * Information about GUI environment hint.
	 */
	private static final String INFO_ABOUT_GUI_ENV = "Information about GUI environment";
	/**
	 * Exit window request reverse hint.
	 */
	private static final String EXIT_WINDOW_REQUEST = "Exit window request";
	/**
	 * Execeute DLL function, known as DLL return hint.
	 */
	private static final String EXECUTE_DLL_FUNCTION = "DLL return hint";
	/**
	 * Return last DDE error.
	 */
	private static final String RETURN_LAST_DDE_ERROR = "Return Last DDE Error";
	/**
	 * Local system command finished.
	 */
	private static final String LOCAL_SYSTEM_COMMAND_FINISHED = "Local system command finished";
	private static final String MOUSE_CLICK_INSIDE_FIELD = "Mouse click inside field";
	
	/**
	 * Client options hint
	 */
	private static final String CLIENT_OPTIONS = "Client options";
	private static final String DATA_RETURNED_FROM_FILE_READ = "Data returned from a file read";
	private static final String RETURN_LOGIN_INFO = "Returned login information";
	private static final String MOUSE_CLICKED_OUTSIDE = "Mouse click outside field";
	private static final String EVENT_REQUEST = "Event request";
	private static final String INVOKE_METHOD_REPLY = "Invoke method reply";
	private static final String GET_PROPERTY_REPLY = "Get property reply";
	private static final String MULTI_STATE_QUERY_REPLY = "Multi state query reply";
	private static final String SHUTDOWN_REQUEST = "Shutdown request";
	private static final String GENERIC_STATUS_REPORT = "Generic Report file error status";
	private static final String USER_DEFINED_FUNCTION_KEY = "User Defined Function Key";
	private static final String RETURN_DDE_ITEM_DATA = "Return DDE Item Data";
	private static final String EXECUTE_DDE_COMMAND = "Execute DDE Command";
	private static final String IMPORT_TOOLBAR_MENU_MODEL = "Import Toolbar Menu Model";
	private static final String END_TOOLBAR_MENU_MODEL_EXPORT = "End Export of Toolbar Menu Model";
	private static final String IMPORT_LARGE_TOOLBAR_MENU_MODEL_PACKET = "Import large Toolbar Menu Model Packet";
	private static final String SENT_ENTIRE_LARGE_TOOLBAR_MENU_MODEL = "Sent entire large Toolbar Menu Model";
	
	
	/**
	 * Escape character.
	 */
	private final byte ESC = 0x1b;
	/**
	 * Open curly brace {
	 */
	private final byte OPEN_SQUIGLY = 0x7b;
	/**
	 * Exclamation mark !
	 */
	private final byte EXCLAMATION = 0x21;
	
	/**
	 * Current script data list associated with the script module.
	 */
	private ScriptDataList scriptDataList;
	
	/**
	 * state reading the reverse hint type character.
	 */
	private NumberState numberState;
	
	/**
	 * Accumulator actioner to process data read from accumulators.
	 */
	private IRHintAccumulatorActioner actioner;
	
	/**
	 * Construct the state with the script data list and an accumulator actioner.
	 * @param scriptDataList current script data list
	 * @param actioner accumulator actioner
	 */
	public RHintScriptGenerator(ScriptDataList scriptDataList, IRHintAccumulatorActioner actioner)
	{
		this.scriptDataList = scriptDataList;
		this.actioner = actioner;
		
		this.numberState = new NumberState();
		
	}
	
	public IByteReceiver defaultProcess(byte b) 
	{
		// This receiver never consumes data itself. It hands over to numberState, which reads the
		// type character on the next byte.
		IByteReceiver receiver = this;
		
		receiver = numberState;
		
		return receiver;
	}

	
    public void setExitState(IByteReceiver exitState) 
    {
        // numberState keeps its own exit state, so it is given the same target here. Without it,
        // an unknown type character would return a stale or null exit state.
        super.setExitState(exitState);
        numberState.setExitState(exitState);
    }
	/**
	 * Looks for the reverse hint type character and sets up the matching accumulator.
	 */
	class NumberState extends DefaultReceiver
	{
		/**
		 * byte collection to include in accumulators so they can add to the script data list.
		 */
		protected ByteArrayOutputStream collected;
		
		/**
		 * Construct the state which initialises the collection bytes.
		 */
		public NumberState()
		{
			// One buffer is shared by every accumulator this state builds. Each recognised hint
			// appends its 4-byte header, so the buffer grows across hints.
			collected = new ByteArrayOutputStream();

		}
		
		/**
		 * Each byte0x.. handler maps one type character to an accumulator and a description. A
		 * character with no handler falls through to defaultProcess.
		 */
		public IByteReceiver byte0x41(byte b)
		{
			return setupAccumulator(b, new RHintByteGUIEnvironmentInfoAccumulator(scriptDataList, INFO_ABOUT_GUI_ENV));
		}

		public IByteReceiver byte0x43(byte b)
		{
			return setupAccumulator(b, new RHintByteExitWindowRequestAccumulator(scriptDataList, EXIT_WINDOW_REQUEST));
		}
		
		public IByteReceiver byte0x44(byte b)
		{
			return setupAccumulator(b, new RHintByteExecuteDLLFunctionAccumulator(scriptDataList, EXECUTE_DLL_FUNCTION));
		}
		
		public IByteReceiver byte0x45(byte b)
		{
			return setupAccumulator(b, new RHintByteReturnLastDDEErrorAccumulator(scriptDataList, RETURN_LAST_DDE_ERROR));
		}
		
		public IByteReceiver byte0x46(byte b)
		{
			return setupAccumulator(b, new RHintByteLocalSystemCommandFinishedAccumulator(scriptDataList, LOCAL_SYSTEM_COMMAND_FINISHED));			
		}

		public IByteReceiver byte0x47(byte b)
		{
			return setupAccumulator(b, new RHintByteMouseClickInsideFieldAccumulator(scriptDataList, MOUSE_CLICK_INSIDE_FIELD));			
		}

		public IByteReceiver byte0x49(byte b)
		{
			return setupAccumulator(b, new RHintByteClientOptionsAccumulator(scriptDataList, CLIENT_OPTIONS));			
		}

		public IByteReceiver byte0x4B(byte b)
		{
			return setupAccumulator(b, new RHintByteDataReturnedFromFileReadAccumulator(scriptDataList, DATA_RETURNED_FROM_FILE_READ));			
		}
		
		public IByteReceiver byte0x4C(byte b)
		{
			return setupAccumulator(b, new RHintByteReturnedLoginInformationAccumulator(scriptDataList, RETURN_LOGIN_INFO));			
		}

		public IByteReceiver byte0x4D(byte b)
		{
			return setupAccumulator(b, new RHintByteMouseClickedOutsideAccumulator(scriptDataList, MOUSE_CLICKED_OUTSIDE));			
		}
		
		public IByteReceiver byte0x4E(byte b)
		{
			return setupAccumulator(b, new RHintByteEventRequestAccumulator(scriptDataList, EVENT_REQUEST));			
		}
		
		public IByteReceiver byte0x4F(byte b)
		{
			return setupAccumulator(b, new RHintByteInvokeMethodReplyAccumulator(scriptDataList, INVOKE_METHOD_REPLY));			
		}

		public IByteReceiver byte0x50(byte b)
		{
			return setupAccumulator(b, new RHintByteGetPropertyReplyAccumulator(scriptDataList, GET_PROPERTY_REPLY));			
		}
		
		public IByteReceiver byte0x52(byte b)
		{
			return setupAccumulator(b, new RHintByteMultiStateQueryReplyAccumulator(scriptDataList, MULTI_STATE_QUERY_REPLY));			
		}

		public IByteReceiver byte0x53(byte b)
		{
			// Shutdown, end of toolbar export and sent large toolbar model carry no data, so they
			// use the no-data accumulator.
			return setupAccumulator(b, new RHintByteNoDataAccumulator(scriptDataList, SHUTDOWN_REQUEST));			
		}
		
		public IByteReceiver byte0x54(byte b)
		{
			return setupAccumulator(b, new RHintByteGenericStatusReportAccumulator(scriptDataList, GENERIC_STATUS_REPORT));			
		}
		
		public IByteReceiver byte0x55(byte b)
		{
			return setupAccumulator(b, new RHintByteUserDefinedFunctionKeyAccumulator(scriptDataList, USER_DEFINED_FUNCTION_KEY));			
		}
		
		public IByteReceiver byte0x56(byte b)
		{
			return setupAccumulator(b, new RHintByteReturnDDEItemDataAccumulator(scriptDataList, RETURN_DDE_ITEM_DATA));			
		}

		public IByteReceiver byte0x58(byte b)
		{
			return setupAccumulator(b, new RHintByteExecuteDDECommandAccumulator(scriptDataList, EXECUTE_DDE_COMMAND));			
		}

		public IByteReceiver byte0x59(byte b)
		{
			return setupAccumulator(b, new RHintByteImportToolBarMenuModelAccumulator(scriptDataList, IMPORT_TOOLBAR_MENU_MODEL));			
		}

		public IByteReceiver byte0x5A(byte b)
		{
			return setupAccumulator(b, new RHintByteNoDataAccumulator(scriptDataList, END_TOOLBAR_MENU_MODEL_EXPORT));			
		}

		public IByteReceiver byte0x61(byte b)
		{
			return setupAccumulator(b, new RhintByteImportLargeToolbarMenuModelAccumulator(scriptDataList, IMPORT_LARGE_TOOLBAR_MENU_MODEL_PACKET));			
		}
		
		public IByteReceiver byte0x62(byte b)
		{
			return setupAccumulator(b, new RHintByteNoDataAccumulator(scriptDataList, SENT_ENTIRE_LARGE_TOOLBAR_MENU_MODEL));			
		}

		public IByteReceiver defaultProcess(byte b)
		{
			// An unrecognised type character ends the hint attempt. It goes to the exit state
			// without collecting anything.
			return exitState;
		}
		
		/**
		 * Setup the correct accumulator for this reverse hint type.
		 * @param b byte read in
		 * @param accumulator accumulator to setup
		 * @return the exit state is returned when a no data reverse hint i.e. everything is contained in the terminator
		 */
		protected IByteReceiver setupAccumulator(byte b, RHintByteAccumulator accumulator)
		{
			IByteReceiver nextReceiver = accumulator;
	
			// The exit state must be set before callAction, so that a no-data hint can return to
			// it at once.
			accumulator.setExitState(exitState);
			
			// accumulate the reverse hint bytes for the script data
			collected.write(ESC);
			// The bytes ESC, '{', '!' and the type character rebuild the 4-byte header that was
			// consumed while detecting the hint. This way the script data holds the whole
			// sequence.
			collected.write(OPEN_SQUIGLY);
			collected.write(EXCLAMATION);
			collected.write(b);
			
			accumulator.setCollected(collected);

			// A no-data hint is complete at its type character, so its action runs now. The caller
			// then skips the accumulator and goes back to the exit state.
			if(accumulator instanceof RHintByteNoDataAccumulator)
			{
				// must trigger the action method
				accumulator.callAction();
				nextReceiver = exitState;
			}
			// what action to perform
			accumulator.accept(actioner);				
			
			return nextReceiver;
		}
	}
}
