/*
 * RHintSerialiser is a visitor that turns reverse hints into bytes for the server and appends each
 * one to a single HintElementEncoder buffer. Most visit methods follow the same path: record the
 * hint with ReverseHintMonitor, append the three-byte header and the hint's EReverseHint number,
 * then append its fields, mostly as fixed-width integers and strings. Visits accumulate, so
 * callers visit one or more hints and then call getEncodedBytes to read the buffer. reset empties
 * the buffer so a new message can be built. The ISessionInfo protocol version decides some
 * optional fields, and the controlled-shutdown flag and session key are state that is kept between
 * calls.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.LogHintSummary;
import com.jalleria.dradera.openclient.LogSupport;
import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.enumerations.EClickActionType;
import com.jalleria.dradera.openclient.enumerations.EClickType;
import com.jalleria.dradera.openclient.util.streamdecode.IEncodeDecodeSource;

import java.util.ArrayList;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Serialises the RHint into a byte array so that they can be sent over the
 * wire to a Dradera server.
 * 
 *
 */
public class RHintSerialiser implements IRHintVisitor{

	// magic numbers for hint header
	private static final byte [] RHINT_HEADER ={0x1b,0x7b,0x21};
	
	/**
	 * Shared by every visit method, so bytes appear in the buffer in the order hints are visited,
	 * until reset is called.
	 */
	private HintElementEncoder encoder;
	/**
	 * Queried only for protocol version checks, which choose optional fields in the shutdown and
	 * mouse-click-inside-field hints.
	 */
	private ISessionInfo sessionInfo;
	/**
	 * Used only to tag trace log output; it stays empty until setSessionKey is called.
	 */
	private String sessionKey = "";
	
	/**
	 * Boxed value with no default: a ShutDownRequestRHint visited at protocol 8.5 or later before
	 * setControlledShutdown has been called is written as an uncontrolled shutdown.
	 */
	private Boolean controlledShutdown;
	
	/**
	 * Tell the RHint serialiser to do a controlled shutdown. This
	 * affects the {@link ShutDownRequestRHint}
	 * @param controlledShutdown controlledShutdown value for the {@link ShutDownRequestRHint}
	 */
	public void setControlledShutdown(final Boolean controlledShutdown){
		// Stored as given, including null. The shutdown visit compares it with Boolean.TRUE, so a
		// null value is written exactly like false.
		this.controlledShutdown = controlledShutdown;
	}
	
	
	protected static final Logger logger = LogManager.getLogger(RHintSerialiser.class.getCanonicalName());
	
	/**
	 * Passed to LogSupport.log together with functionName to label the trace output from
	 * getEncodedBytes.
	 */
	protected String className = "RHintSerialiser";
	
	/**
	 * Fixed text that nothing in this class changes, so every trace line carries this same label.
	 */
	protected String functionName = "use last function name";
	
	public RHintSerialiser(IEncodeDecodeSource source,ISessionInfo sessionInfo){
		// One encoder per serialiser, built over the given source; everything visited is appended
		// to it.
		this.encoder = new HintElementEncoder(source);
		this.sessionInfo = sessionInfo;
	}
	
	/**
	 * get the currently constructed byte array for sending to the Dradera
	 * Server.
	 * 
	 * @return encoded byte array
	 */
	public byte [] getEncodedBytes(){
		// Returns all bytes appended since construction or the last reset, across every hint
		// visited in that time.
		final byte [] bytes = this.encoder.toByteArray();
		
		// The summary decodes the whole buffer, so it is built only when trace logging is on and
		// there is something to show.
		if ( logger.isTraceEnabled() && bytes.length > 0 ) {
			final LogHintSummary summaryBuilder = new LogHintSummary();
			final String summary = summaryBuilder.dumpReverseHints(bytes, bytes.length);
			LogSupport.log(logger, "trace", this.sessionKey, this.className, this.functionName, "RHint data", summary);
		}
		
		return bytes;
	}
	
	/**
	 * set the session key used in logging.
	 * @param key session key
	 */
	public void setSessionKey(final String key){
		this.sessionKey = key; 
	}
	
	/**
	 * Reset the encoder to be as it was when created, i.e. empty.
	 */
	public void reset(){
		// Only the encoder is reset; controlledShutdown and the session key keep their values for
		// later messages.
		this.encoder.reset();
	}
	
	@Override
	public void visit(final GUIEnvironmentInfoRHint rhint) throws HintEncoderException{
		ReverseHintMonitor.info(rhint);
		
		// Header first, then the hint number. The rest of this method adds fixed-width fields
		// whose widths are the second argument.
		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eGUIEnvironmentInfo.getNumber());
		encoder.addInt(rhint.getInstanceHandle(), 10);
		encoder.addInt(rhint.getMainWindowHandle(), 10);
		encoder.addInt(rhint.getProtocolVersion(), 2);
		// Flags are held as a string and parsed here. Text that is not a number throws
		// NumberFormatException, not HintEncoderException.
		encoder.addInt(Integer.parseInt(rhint.getFlags()), 3); // use 3 characters
		
		encoder.addInt(rhint.getClientType(), 2);
		
	}

	@Override
	public void visit(final ExitWindowRequestRHint rhint) throws HintEncoderException{
		ReverseHintMonitor.info(rhint);
		
		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eExitWindowRequest.getNumber());
		encoder.addInt(rhint.getLogicalScreenNumber(), 3);
	}

	@Override
	public void visit(final MouseClickedOutsideRHint rhint) throws HintEncoderException{
		ReverseHintMonitor.info(rhint);
		
		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eMouseClickedOutside.getNumber());
		encoder.addInt(rhint.getLineNumber(), 3);
		encoder.addInt(rhint.getColumnNumber(), 3);
		encoder.addBoolean(rhint.isDoubleClick());
	}
	
	@Override
	public void visit(final MultiStateQueryReplyRHint rhint) throws HintEncoderException{
		ReverseHintMonitor.info(rhint);
		
		this.encoder.addHeader(RHINT_HEADER);
		this.encoder.write(EReverseHint.eMultiStateQueryReply.getNumber());
		this.encoder.addInt(rhint.getReply().getProperty(),1);
	}
	
	@Override
	public void visit(final ShutDownRequestRHint rhint){
		ReverseHintMonitor.info(rhint);
		
		this.encoder.addHeader(RHINT_HEADER);
		this.encoder.write(EReverseHint.eShutDownRequest.getNumber());
		
		// The flag byte exists only at protocol 8.5 or later; otherwise the hint is just header
		// and number. Example: at 8.5 with controlledShutdown never set, 0 is written.
		if ( this.sessionInfo.isProtocolSupportedAtVersion(8,5) ) {
			if ( Boolean.TRUE.equals(this.controlledShutdown) ) {
				this.encoder.write(1);
			} else {
				this.encoder.write(0);
			}
		}
	}

	@Override
	public void visit(final EndToolbarMenuModelExportRHint rhint){
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eEndToolbarMenuModelExport.getNumber());
	}

	@Override
	public void visit(final SentEntireLargeToolbarMenuModelRHint rhint){
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eSentEntireLargeToolbarMenuModel.getNumber());
	}
	
	@Override
	public void visit(final ExecuteDLLFunctionRHint rhint) throws HintEncoderException{
		ReverseHintMonitor.info(rhint);
		
		encoder.addHeader(RHINT_HEADER);		
		encoder.write(EReverseHint.eExecuteDLLFunction.getNumber());
		// One character tells whether the DLL loaded ('S') or not ('F'), followed by the return
		// value as a hex field.
		encoder.addChar( rhint.getDllLoaded() ? 'S' : 'F' );
		encoder.addHexNumeric(rhint.getReturnvalue(), 8L);
		
		final String [] params = rhint.getParamList();
		encoder.addStringArray(params,2,4);		
	}

	@Override
	public void visit(final ReturnLastDDEErrorRHint rhint) throws HintEncoderException{
		ReverseHintMonitor.info(rhint);
		
		encoder.addHeader(RHINT_HEADER);			
		encoder.write(EReverseHint.eReturnLastDDEError.getNumber());
		encoder.addInt(rhint.getErrorCode(), 5);
		encoder.addString(rhint.getErrormessage(),3);
	}
	
	@Override
	public void visit(final LocalSystemCommandFinishedRHint rhint) throws HintEncoderException{
		ReverseHintMonitor.info(rhint);
		
		encoder.addHeader(RHINT_HEADER);			
		encoder.write(EReverseHint.eLocalSystemCommandFinished.getNumber());
		encoder.addString(rhint.getCommandReturnString(),3);
	}

	@Override
	public void visit(final DataReturnedFromFileReadRHint rhint) throws HintEncoderException{
		ReverseHintMonitor.info(rhint);
	
		encoder.addHeader(RHINT_HEADER);			
		encoder.write(EReverseHint.eDataReturnedFromFileRead.getNumber());
		try {
			// Any failure while mapping the encoding method to its integer is rethrown as
			// HintEncoderException with the same message, so callers handle a single exception
			// type.
			encoder.addInt(EEncodingMethod.getIntValue(rhint.getEncodingMethod()), 1);
		} catch (final Exception e) {
			throw new HintEncoderException(e.getMessage());
		}
		
		encoder.addByteArray(rhint.getEncodedBytes(), 5);
	}
	
	@Override
	public void visit(final ReturnedLoginInformationRHint rhint) throws HintEncoderException{
		ReverseHintMonitor.info(rhint);
		
		encoder.addHeader(RHINT_HEADER);					
		encoder.write(EReverseHint.eReturnedLoginInformation.getNumber());
		encoder.addString(rhint.getLoginInfo(),5);
	}
	
	@Override
	public void visit(final MouseClickInsideFieldRHint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eMouseClickInsideField.getNumber());
		encoder.addInt(rhint.getFieldNumber(), 3);
		encoder.addInt(rhint.getPagingRecordNumber(), 10);

		final EClickType clickType = rhint.getClickType();
		final EClickActionType clickAction = rhint.getClickAction();
		
		int encodingFormat = 0;
		// Both checks run in order and the later one overrides the earlier. A session passing both
		// gets format 2, one passing only the 7.5 check gets 1, and one passing neither gets 0.
		if ( this.sessionInfo.isProtocolSupportedAtVersion(7,5) ) {
			encodingFormat = 1;
		}
		if ( this.sessionInfo.isProtocolSupportedAtVersion(7,9) ) {
			encodingFormat = 2;
		}
		
		// Click type and click action are combined into one value in the chosen format and sent as
		// a single character.
		final int clickActionField = MouseClickInsideFieldRHint.encodeClickTypeAndClickActionToValue(clickType,clickAction,encodingFormat);
		
		// write out single character for click details
		encoder.addChar((char)clickActionField);  
		
		// check for changed value for normal behaviour
		final String val = rhint.getChangedValue();
		// The data after the click character depends on the click action. Actions not handled by
		// any branch below send nothing more.
		if ( clickAction == EClickActionType.EXECUTE_GENERAL_CHECK_LOGIC ) {
			if ( val != null ) {
				encoder.addString(val);
			}
		} else if ( clickAction == EClickActionType.CLICKED && val != null && val.startsWith("{{PAGING_CLICK}}") ) {
			// Strips the 16-character "{{PAGING_CLICK}}" marker. Example: "{{PAGING_CLICK}}42"
			// writes "42", while the marker on its own writes nothing.
			final String responseString = val.substring(16);
			
			if ( responseString != null && responseString.length() > 0 ) {
				encoder.addString(responseString);
			}
		}
		else if ( clickAction == EClickActionType.HOTSPOT ) {
			// Hotspot clicks send the function key as three digits, then the optional value, then
			// a carriage return.
			encoder.addInt(rhint.getMouseFunctionKey(), 3);
			if ( val != null ) {
				encoder.addString(val);
			}
			encoder.addChar('\r');			
		}
		else if ( clickAction == EClickActionType.WITH_CHANGED_VALUE ) {
			if ( val != null ) {
				encoder.addString(val);
			}
		} 
		else if ( clickAction == EClickActionType.CLICK_ON_MENU ) {
			if ( val != null ) {
				encoder.addString(val);
			}
			// When the value has no carriage return, one is added before the menu item state. When
			// it already ends with one, only the state is added. A carriage return elsewhere in
			// the value means no state is written.
			if ( val == null || !val.contains("\r") ) {
				encoder.addChar('\r');
				encoder.addInt(rhint.getMouseMenuItemState(), 1);
			} else if ( val.endsWith("\r") ) {
				encoder.addInt(rhint.getMouseMenuItemState(), 1);
			}
		}

	}

	@Override
	public void visit(final GenericStatusReportRHint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eGenericStatusReport.getNumber());

		// The error code is sent as eight digits, then the message with a width of five.
		encoder.addInt(rhint.getErrorCode(), 8);
		encoder.addString(rhint.getErrorMessage(), 5);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final ReturnDDEItemDataRHint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eReturnDDEItemData.getNumber());
		encoder.addInt(rhint.getRequestIdentfier(), 5);
		try {			
			encoder.addInt(EEncodingMethod.getIntValue(rhint.getEncodingMethod()), 1);
		} catch (final Exception e) {
			throw new HintEncoderException(e.getMessage());
		}
		
		// A null block is rejected here, after the header and hint number have already been
		// appended to the buffer.
		if (rhint.getEncodedBlock() == null) {
			throw new HintEncoderException("Null Data Not Allowed");
		}
		// The layout is the string count, then the combined length of all strings, then each
		// string. Example: {"ab","cde"} gives a count of 2 and a total of 5.
		encoder.addInt(rhint.getEncodedBlock().length, 3);
		int totalLenOfEncodedBlock = 0;
		// This first pass checks for null elements and sums lengths before any element is written,
		// so a null string fails before the total is appended.
		for (final String s : rhint.getEncodedBlock()) {
			if (s == null) {
				throw new HintEncoderException("Null Data Not Allowed");
			}
			totalLenOfEncodedBlock += s.length();
		}
		encoder.addInt(totalLenOfEncodedBlock, 5);
		for (final String s : rhint.getEncodedBlock()) {
			encoder.addString(s, 5);
		}
	}

	@Override
	public void visit(final UserDefinedFunctionKeyRHint rhint) throws HintEncoderException	{
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eUserDefinedFunctionKey.getNumber());
		encoder.addInt(rhint.getUserFunctionKey(), 3);
		// The five-digit tag number is appended only when the hint says it may be; otherwise the
		// hint ends after the key.
		if (rhint.canAddTagNumber()) {
			encoder.addInt(rhint.getTagNumber(), 5);
		}
	}

	@Override
	public void visit(final ExecuteDDECommandRHint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);
		
		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eExecuteDDECommand.getNumber());
		
		encoder.addString(rhint.getTopicName(), 3);
		encoder.addString(rhint.getCommand(), 5);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final ImportToolBarMenuModelRHint rhint) throws HintEncoderException{
		ReverseHintMonitor.info(rhint);
		
		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eImportToolBarMenuModel.getNumber());
		
		encoder.addString(rhint.getToolbarMenuModelData(), 5);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final ImportLargeToolbarMenuModelPacketRHint rhint) throws HintEncoderException{
		ReverseHintMonitor.info(rhint);
		
		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eImportLargeToolbarMenuModelPacket.getNumber());
		
		encoder.addString(rhint.getToolbarMenuModelData(), 5);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final ClientOptionsRHint rhint) throws HintEncoderException{
		ReverseHintMonitor.info(rhint);
		
		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eClientOptions.getNumber());

		encoder.addBoolean(rhint.isIconicMenusEnabled());

		// get the real option list and iterate over real options
		final ClientOptionList options = rhint.getOptions();
		if (options == null) {
			throw new HintEncoderException("Null Data Not Allowed");
		}
		// The option count is a three-digit field; each option follows as its type name, a capped
		// length and its value.
		encoder.addInt(options.size() , 3);
		for (final ClientOption option : options) {
			
			// The enum constant's name() is sent, so renaming an EClientOption-style constant
			// changes the text on the wire.
			encoder.addString(option.getOptionType().name());
			
			// NB length is stored as a 3 digit int, maximum length
			// is 999 characters. Text returned longer than this is
			// therefore truncated to this number of characters.
			int optionLength = option.getOption().length();
			optionLength = Math.min(optionLength, 999);
			encoder.addInt(optionLength , 3);
			
			// Truncate option value if necessary
			String optionValue = option.getOption();
			if (optionValue.length() > 999) {
				optionValue = optionValue.substring(0, 999);
			}
			encoder.addString(optionValue);
		}
	}

	@Override
	public void visit(final EventRequestRHint rhint) throws HintEncoderException{
		ReverseHintMonitor.info(rhint);
		
		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eEventRequest.getNumber());
		
		// Request, object and event-object ids are five digits each, and the paging record number
		// is three digits.
		encoder.addInt(rhint.getRequestID(), 5);
		encoder.addInt(rhint.getObjectID(), 5);
		encoder.addInt(rhint.getEventObjectID(), 5);

		encoder.addInt(rhint.getPagingRecordNumber(), 3);
		
		final ReverseHintVariantList parameters = rhint.getParameters();
		// Parameters are written as a variant list; the 3 passed here is the same value used by
		// every other variant-list call in this class.
		this.encoder.addReverseHintVariantArray(parameters, 3);
	}

	@Override
	public void visit(final InvokeMethodReplyRHint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eInvokeMethodReply.getNumber());

		encoder.addInt(rhint.getRequestId(), 5);

		final IReverseHintVariant returnValue = rhint.getReturnValue(); 
		// The return value goes first as one variant, followed by the parameter list.
		encoder.addReverseHintVariant(returnValue);

		final ReverseHintVariantList parameters = rhint.getParameters();
		this.encoder.addReverseHintVariantArray(parameters, 3);

	}

	@Override
	public void visit(final GetPropertyReplyRHint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eGetPropertyReply.getNumber());

		encoder.addInt(rhint.getRequestId(), 5);

		final IReverseHintVariant returnValue = rhint.getPropertyValue(); 
		// The reply is the request id followed by a single variant holding the property value.
		encoder.addReverseHintVariant(returnValue);
	}

	@Override
	public void visit(final ListMultiSelectRHint rhint) throws HintEncoderException {
		// Unlike other visits, this one calls no monitor and writes no header or hint number, only
		// the selection count and the strings.
		final String[] selection = rhint.getSelection();
		this.encoder.addInt(selection.length, 3);
		for (final String sel : selection) {
			this.encoder.addString(sel, 3);
		}
	}

	/**
	 * The three file-transfer hints add nothing to the buffer, so visiting them leaves
	 * getEncodedBytes unchanged.
	 */
	@Override
	public void visit(final BeginFileTransferRHint rhint) throws HintEncoderException {
		// no-op
	}

	@Override
	public void visit(final FileTransferBlockRHint rhint) throws HintEncoderException {
		// no-op
	}

	@Override
	public void visit(final EndFileTransferRHint rhint) throws HintEncoderException {
		// no-op
	}

	@Override
	public void visit(final MouseClickOutsideLinkedPagingScreenRHint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eMouseClickOutsideLinkedPagingScreen.getNumber());
		encoder.addInt(rhint.getFieldNumber(), 4);
		// The click action's property is written as a hex field, after the field number.
		encoder.addHexNumeric(rhint.getClickAction().getProperty(), 1L);
	}

	@Override
	public void visit(final MouseClickIntoLinkedPagingScreenRHint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eMouseClickIntoLinkedPagingScreen.getNumber());
		encoder.addInt(rhint.getPagingRecordNumber(), 4);
		encoder.addHexNumeric(rhint.getClickAction().getProperty(), 1L);
	}


	@Override
	public void visit(final PagingScreenSizeInfoRHint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.ePagingScreenSizeInfo.getNumber());
		encoder.addInt(rhint.getStartRecordNumber(), 10);
		final int endRecordNumber = rhint.getEndRecordNumber();
		// An end record of -1 is sent as 0, so the server gets a number either way.
		if (endRecordNumber == -1) {
			encoder.addInt(0L, 10);
		} else {
			encoder.addInt(endRecordNumber, 10);
		}
		encoder.addInt(rhint.getPageSize(), 10);
		final int lsNumber  = rhint.getLsNumber();
		// The logical screen number is appended only when it is not -1, so this hint carries
		// either three or four ten-digit fields.
		if (lsNumber != -1) {
			encoder.addInt(lsNumber, 10);
		}		
	}

	@Override
	public void visit(final GenericProtocolRHint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eGenericProtocol.getNumber());
		// Write the number of implemented protocols and each
		final Vector<Integer> versions = rhint.getVersions();
		// A two-digit count of the supported versions, followed by each version as two digits.
		encoder.addInt(versions.size(), 2);
		for (int i = 0; i < versions.size(); i++) {
			encoder.addInt(versions.get(i).intValue(),2);
		}
	}

	@Override
	public void visit(final DropSourceRHint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eDropSource.getNumber());
		encoder.addInt(rhint.getKernelWidgetType(),5);
		encoder.addInt(rhint.getGUIObjectId(),5);
	}

	@Override
	public void visit(final DropTargetRHint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eDropTarget.getNumber());
		encoder.addInt(rhint.getKernelWidgetType(),5);
		encoder.addInt(rhint.getGUIObjectId(),5);
		// Each drop string is prefixed by its own five-digit length, after the five-digit count of
		// strings.
		final ArrayList<String> dropData = rhint.getDropData();
		final int numDropDataStrings = dropData.size();
		encoder.addInt(numDropDataStrings, 5);
		for (int i=0;i<numDropDataStrings;i++) {
			final String dropDataStr = dropData.get(i);
			encoder.addInt(dropDataStr.length(), 5);
			encoder.addString(dropDataStr);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final ClickTypeRHint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eClickType.getNumber());
		encoder.addInt(3L, 3);  // send over the 3 as string
		// The kernel click type follows the fixed value 3 as a three-digit field.
		encoder.addInt(rhint.getKernelClickType(), 3);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final PublishEventRhint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.ePublishEvent.getNumber());
		
		// serialise the parameters
		final ReverseHintVariantList parameters = rhint.getParameters();
		this.encoder.addReverseHintVariantArray(parameters, 3);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final ChartClickedRHint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eChartClicked.getNumber());
		encoder.addInt(rhint.getFieldNumber(), 3);
		encoder.addInt(rhint.getPagingRecordNumber(), 10);
		
		final String rowData = rhint.getRowData();
		final String columnData = rhint.getColumnData();
		// A one-digit selector says which strings follow: 0 none, 1 row only, 2 column only, 3
		// both. Each string is preceded by its five-digit length, row before column.
		if (rhint.hasRowData() == false && rhint.hasColumnData() == false) {
			// Empty value for both row and column data
			encoder.addInt(0L, 1);
		} else if (rhint.hasRowData() == true && rhint.hasColumnData() == false) {
			// Only row data provided
			encoder.addInt(1L, 1);
			encoder.addInt(rowData.length(), 5);
			encoder.addString(rowData);
		} else if (rhint.hasRowData() == false && rhint.hasColumnData() == true) {
			// Only column data provided
			encoder.addInt(2L, 1);
			encoder.addInt(columnData.length(), 5);
			encoder.addString(columnData);
		} else {
			// Both row and column data provided
			encoder.addInt(3L, 1);
			encoder.addInt(rowData.length(), 5);
			encoder.addString(rowData);
			encoder.addInt(columnData.length(), 5);
			encoder.addString(columnData);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final MouseClickWithDataRHint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);

		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eMouseClickWithData.getNumber());
		encoder.addInt(rhint.getFieldNumber(), 3);
		encoder.addInt(rhint.getPagingRecordNumber(), 10);
		// After the field and paging record numbers come a three-digit force-general-check value
		// and then the click value as a variant.
		encoder.addInt(rhint.getForceGenCheck(), 3);
		encoder.addReverseHintVariant(rhint.getMouseClickValue());
	}

	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final UpdateInstigatorIDRHint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);
		
		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eUpdateInstigatorID.getNumber());
		
		// serialise the parameter
		encoder.addReverseHintVariant(rhint.getInstigatorID());
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final TransactionStartRHint rhint) throws HintEncoderException {
		ReverseHintMonitor.info(rhint);
		
		encoder.addHeader(RHINT_HEADER);
		encoder.write(EReverseHint.eTransactionStart.getNumber());
		
		// serialise the parameters
		final String transactionID = rhint.getTransactionID();
		// The transaction id is sent with a five-digit length prefix and is followed by the
		// sequence number.
		encoder.addInt(transactionID.length(), 5);
		encoder.addString(transactionID);
		encoder.addInt(rhint.getSequenceNumber(), 5);
	}   

}
