/*
 * Applies decoded kernel hints to a client state machine and its model, and answers the kernel
 * with reverse hints where the protocol needs a reply. Each visit method handles one hint type.
 * Most of them update the current function, its logical screens, fields or prompts held by the
 * state machine. Those that reply build an IRHint from an EReverseHint constant through the shared
 * producer and send it through rhintProcessor. The startup and generic protocol hints record
 * kernel protocol versions in the session info and send back the negotiated ones. Some state lasts
 * across hints: large toolbar chunks accumulate here until the received hint arrives, and the file
 * object from FileOpenHint must exist before read, write or delete hints.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.IPPMManager;
import com.jalleria.dradera.openclient.LogHintSummary;
import com.jalleria.dradera.openclient.LogSupport;
import com.jalleria.dradera.openclient.abstractmodel.EmbeddedObjectVisitor;
import com.jalleria.dradera.openclient.abstractmodel.FailureToMoveMsg;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IClientObject;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.IFailureToMoveMsg;
import com.jalleria.dradera.openclient.abstractmodel.IFileRead;
import com.jalleria.dradera.openclient.abstractmodel.IMultiStateQueryOption;
import com.jalleria.dradera.openclient.abstractmodel.IMultiStateQueryPrompt;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.abstractmodel.ITextTypeField;
import com.jalleria.dradera.openclient.abstractmodel.IUserMessagePrompt;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.KernelPrompt;
import com.jalleria.dradera.openclient.abstractmodel.MultiStateQueryOption;
import com.jalleria.dradera.openclient.abstractmodel.MultiStateQueryPrompt;
import com.jalleria.dradera.openclient.abstractmodel.UserMessagePrompt;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IFormatDefinition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IGraphicDefinition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IScreenDefinition;
import com.jalleria.dradera.openclient.config.IConnectionConfig;
import com.jalleria.dradera.openclient.controller.RadioGroupController;
import com.jalleria.dradera.openclient.controller.ScreenController;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.hints.AboutBoxHint;
import com.jalleria.dradera.openclient.hints.AddRowToListBoxHint;
import com.jalleria.dradera.openclient.hints.BStringPropertyValue;
import com.jalleria.dradera.openclient.hints.BitmapFilenameChangedHint;
import com.jalleria.dradera.openclient.hints.BytePropertyName;
import com.jalleria.dradera.openclient.hints.ChangeFieldDataHint;
import com.jalleria.dradera.openclient.hints.ChangeFieldDisplayHint;
import com.jalleria.dradera.openclient.hints.ChangeModeHint;
import com.jalleria.dradera.openclient.hints.ClearAllFieldsInLSHint;
import com.jalleria.dradera.openclient.hints.ClearDataHint;
import com.jalleria.dradera.openclient.hints.ClearScreenHint;
import com.jalleria.dradera.openclient.hints.ClientReceivedLargeToolbarHint;
import com.jalleria.dradera.openclient.hints.ClientToImportLargeToolbarHint;
import com.jalleria.dradera.openclient.hints.ClientToImportToolbarMenuHint;
import com.jalleria.dradera.openclient.hints.CloseDownHint;
import com.jalleria.dradera.openclient.hints.DefineFieldsHint;
import com.jalleria.dradera.openclient.hints.DefineListColumnsHint;
import com.jalleria.dradera.openclient.hints.DefineRadioButtonGroupHint;
import com.jalleria.dradera.openclient.hints.DisableBackTabHint;
import com.jalleria.dradera.openclient.hints.DrawGraphicsHint;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.hints.ELSState;
import com.jalleria.dradera.openclient.hints.EMode;
import com.jalleria.dradera.openclient.hints.EWidgetOperationAttribute;
import com.jalleria.dradera.openclient.hints.EnableBackTabHint;
import com.jalleria.dradera.openclient.hints.EndOfLogicalScreenHint;
import com.jalleria.dradera.openclient.hints.EndTopLevelHint;
import com.jalleria.dradera.openclient.hints.EnterContractedModeHint;
import com.jalleria.dradera.openclient.hints.EnterExpandedModeHint;
import com.jalleria.dradera.openclient.hints.ErrorMessageHint;
import com.jalleria.dradera.openclient.hints.EventDefinitionHint;
import com.jalleria.dradera.openclient.hints.EventInformation;
import com.jalleria.dradera.openclient.hints.EventResponseHint;
import com.jalleria.dradera.openclient.hints.ExecuteDLLFunctionHint;
import com.jalleria.dradera.openclient.hints.ExecuteURLOnClientHint;
import com.jalleria.dradera.openclient.hints.ExtendedHelpMenuInfoHint;
import com.jalleria.dradera.openclient.hints.FailureToMoveToFieldHint;
import com.jalleria.dradera.openclient.hints.FieldVisitItem;
import com.jalleria.dradera.openclient.hints.FieldVisitItems;
import com.jalleria.dradera.openclient.hints.FieldVisitOrderHint;
import com.jalleria.dradera.openclient.hints.FileCloseHint;
import com.jalleria.dradera.openclient.hints.FileDeleteHint;
import com.jalleria.dradera.openclient.hints.FileErrorQueryHint;
import com.jalleria.dradera.openclient.hints.FileOpenHint;
import com.jalleria.dradera.openclient.hints.FileReadHint;
import com.jalleria.dradera.openclient.hints.FileWriteHint;
import com.jalleria.dradera.openclient.hints.FunctionNameHint;
import com.jalleria.dradera.openclient.hints.GenericProtocolHint;
import com.jalleria.dradera.openclient.hints.GenericTextDisplayHint;
import com.jalleria.dradera.openclient.hints.HelpMessageHint;
import com.jalleria.dradera.openclient.hints.HideMainWindowHint;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.IClientKernelMethodsVisitor;
import com.jalleria.dradera.openclient.hints.IDLLHintProcessor;
import com.jalleria.dradera.openclient.hints.ISetPropertyActionVisitor;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyNameType;
import com.jalleria.dradera.openclient.hints.IVisitableSetPropertyAction;
import com.jalleria.dradera.openclient.hints.InvokeMethodInClientHint;
import com.jalleria.dradera.openclient.hints.InvokeMethodInputParam;
import com.jalleria.dradera.openclient.hints.InvokeMethodInputParamSet;
import com.jalleria.dradera.openclient.hints.KernelCompletedToolbarMenuHint;
import com.jalleria.dradera.openclient.hints.KernelLocaleInformationHint;
import com.jalleria.dradera.openclient.hints.KernelStillBusyHint;
import com.jalleria.dradera.openclient.hints.KeysToCharacterSequencesHint;
import com.jalleria.dradera.openclient.hints.LSToLSUpdateHint;
import com.jalleria.dradera.openclient.hints.LabelChangedHint;
import com.jalleria.dradera.openclient.hints.LicenseInformationHint;
import com.jalleria.dradera.openclient.hints.MultiStateQueryHint;
import com.jalleria.dradera.openclient.hints.NullDLLHintProcessor;
import com.jalleria.dradera.openclient.hints.OptimizedDLLFunctionHint;
import com.jalleria.dradera.openclient.hints.OutputStreamFlushedHint;
import com.jalleria.dradera.openclient.hints.DradeRaStartupHint;
import com.jalleria.dradera.openclient.hints.PromptForInputViaMessageBoxHint;
import com.jalleria.dradera.openclient.hints.RedefineSystemAttributesHint;
import com.jalleria.dradera.openclient.hints.RequestColumnSortInfoHint;
import com.jalleria.dradera.openclient.hints.RequestLoginInfoHint;
import com.jalleria.dradera.openclient.hints.ResizeWindowHint;
import com.jalleria.dradera.openclient.hints.RunLocalSystemCommandHint;
import com.jalleria.dradera.openclient.hints.ScreenFormatHint;
import com.jalleria.dradera.openclient.hints.SetHelpFileHint;
import com.jalleria.dradera.openclient.hints.SetPropertyActions;
import com.jalleria.dradera.openclient.hints.SetPropertyActionsCollection;
import com.jalleria.dradera.openclient.hints.SetPropertyHint;
import com.jalleria.dradera.openclient.hints.ShowMainWindowHint;
import com.jalleria.dradera.openclient.hints.StartLogicalScreenHint;
import com.jalleria.dradera.openclient.hints.SystemCommandFinishHint;
import com.jalleria.dradera.openclient.hints.SystemCommandStartHint;
import com.jalleria.dradera.openclient.hints.TransactionCompleteHint;
import com.jalleria.dradera.openclient.hints.UserErrorMessageHint;
import com.jalleria.dradera.openclient.hints.UserMessageHint;
import com.jalleria.dradera.openclient.hints.WaitingForInputHint;
import com.jalleria.dradera.openclient.hints.WidgetOperationsHint;
import com.jalleria.dradera.openclient.hints.reverse.BstringVariant;
import com.jalleria.dradera.openclient.hints.reverse.ClientOption;
import com.jalleria.dradera.openclient.hints.reverse.ClientOptionList;
import com.jalleria.dradera.openclient.hints.reverse.EClientOption;
import com.jalleria.dradera.openclient.hints.reverse.EReverseHint;
import com.jalleria.dradera.openclient.hints.reverse.HintEncoderException;
import com.jalleria.dradera.openclient.hints.reverse.IClientOptionsSource;
import com.jalleria.dradera.openclient.hints.reverse.IRHint;
import com.jalleria.dradera.openclient.hints.reverse.IRHintProducer;
import com.jalleria.dradera.openclient.hints.reverse.IRHintVisitor;
import com.jalleria.dradera.openclient.hints.reverse.RHintFactoryProducer;
import com.jalleria.dradera.openclient.hints.reverse.ReverseHintVariantList;
import com.jalleria.dradera.openclient.interfaces.IPagingAreaModel;
import com.jalleria.dradera.openclient.security.LoginInfoToken;
import com.jalleria.dradera.openclient.util.OpenClientNetUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Processes the hints coming from the model into the state machine and passes reverse hints back to the
 * kernel through an IRHintVisitor.
 */
public class HintProcessor extends BaseHintProcessor
{
	/**
	 * These bytes define the data of the import toolbar menu model reverse hint sent to the kernel in
	 * response to DradeRaStartupHint. Only a root node is sent.
	 */
	final static byte[] IMPORT_TOOLBAR_MENU_MODEL_HINT_BODY = new byte[]
			{
				'1','~','1','e','~','1','~','2','~'
			};

	final static String DUMMY_CODIV_USR = "PTI SYS ";

	/**
	 * Prefix of the message shown when a move to a field failed.
	 */
	public static final String FIELD_MOVE_FAILURE = "Cannot move to field:\n";

    /**
     * Name passed to LogSupport.log as the source of every trace entry written by the handlers
     * below.
     */
    protected String className = "HintProcessor";

	/**
	 * The reverse hint processor used to send reverse hints.
	 */
	private IRHintVisitor rhintProcessor;

	/**
	 * The state machine that receives the hint data.
	 */
	private IStateMachine stateMachine;

    /**
     * Public so callers can reach it directly. The trace blocks read its session key, and the
     * transaction and file write handlers use it, so it must be set before those paths run.
     */
    public IAbstractModel model;

	/**
	 * Read by the login request handler and the list column handler. The constructor accepts null,
	 * but the login request handler reads it without a check, so a config must be present before a
	 * RequestLoginInfoHint arrives.
	 */
	private IConnectionConfig config;

    /**
     * Never null once constructed, because the constructors route through
     * setClientOptionsSource(null), which installs the NullOptionsSource.
     */
    private IClientOptionsSource optionsSource;

    /**
     * The startup flags sent in the GUI environment info reverse hint.
     */
    static final String STARTUP_FLAGS = "006";
    /**
     * Instance copy of the flags actually sent in the GUI environment info reverse hint. It starts
     * equal to STARTUP_FLAGS, and no method in this class changes it.
     */
    private String startupFlags = "006";

    /**
     * The value (&quot;3&quot;) returned in the client type field when the client behaves like an OC client.
     */
    static final int OC_CLIENT_TYPE = 3;
    /**
     * The value (&quot;5&quot;) returned when the client is a LITEclient rather than an OC client.
     */
    static final int LC_CLIENT_TYPE = 5;
    /**
     * The value returned as the client type. By default this is the OC client type, but can be overridden
     * by setClientType() method.
     */
    private int clientType = OC_CLIENT_TYPE;


    /**
     * Accumulator for large menu model hint data.
     */
	private ByteArrayOutputStream largeMenuAccumulator = new ByteArrayOutputStream();


    /**
     * Producer obtained in the constructor. Each EReverseHint constant accepts it and returns an
     * object whose build call yields the IRHint to send.
     */
    private IRHintProducer rhintProducer;

    /**
	 * Reference to the processor of DLL Hints.
	 * @see IDLLHintProcessor
	 */
	private IDLLHintProcessor dllHintProcessor;

    /**
     * Highest paging record number accepted for paging field updates.
     */
    public static int maxPagingRecNum = 256;

    /**
     * Shared logger. Each handler checks isTraceEnabled before building a LogHintSummary, so no
     * summary is computed when tracing is off.
     */
    protected static final Logger logger = LogManager.getLogger(HintProcessor.class.getCanonicalName());

    /**
     * Creates a hint processor. The state machine, model and config have to be set before use.
     */
	public HintProcessor()
	{
		super();
        // Obtains the shared reverse hint producer used by every handler here that builds its own
        // reverse hints.
        this.rhintProducer = RHintFactoryProducer.getInstance();
	    setClientOptionsSource(null);       // make sure not-null
	    setDllHintProcessor(null);          // make sure not-null
	}

	/**
	 * Creates a hint processor for the given state machine, model and configuration.
	 *
	 * @param stateMachine The state machine that receives the hint data.
     * @param model the model. needed by 'visit' methods.
     * @param config the config. needed by 'visit' methods.
	 */
	public HintProcessor(IStateMachine stateMachine, IAbstractModel model, IConnectionConfig config)
	{
		// Runs the no-argument constructor first, so the producer and the null-object sources are
		// in place before the fields below are assigned.
		this();
		this.stateMachine = stateMachine;
		// Legacy render mode is only pushed into the state machine when a config is supplied.
		// Otherwise the state machine's setting is left as it is.
		if(config != null)
		{
		    this.stateMachine.setLegacyRenderMode(config.isLegacyRenderMode());
		}
		this.model = model;
		this.config = config;
		// A LITEclient config switches the reported client type to LC_CLIENT_TYPE. The startup
		// handler later sends that value in the GUI environment info.
		if((config != null) && config.isLiteClient())
		{
		    setClientType(LC_CLIENT_TYPE);
		}
	}

    /**
     * @return the abstract model.
     */
    public IAbstractModel getModel()
    {
		return model;
    }

	/**
	 * This is the state machine.
	 * @return The state machine (ISM).
	 */
	public IStateMachine getStateMachine()
	{
		return stateMachine;
	}

    /**
     * Simple accessor for the configuration.
     * @return The connection configuration settings.
     */
    public IConnectionConfig getConfiguration()
    {
        return config;
    }

	/**
	 * Sets the reverse hint processor used to send reverse hints.
	 *
	 * @param rhintProcessor The reverse hint processor to be used.
	 */
	public void setRHintProcessor(IRHintVisitor rhintProcessor)
	{
		// Handlers that answer the kernel call accept with this field, so it must be set before
		// any such hint is visited. Only the invoke-method reply path checks it for null.
		this.rhintProcessor = rhintProcessor;
	}

	/**
	 * The processor of reverse hints.
	 *
	 * @return The reverse hint processor for outbound data.
	 */
	public IRHintVisitor getRHintProcessor()
	{
		return rhintProcessor;
	}

	/**
	 * This can be done after construction to avoid this becoming a dependency in constructors.
	 *
	 * @param stateMachine The state machine to store the inbound data.
	 */
	public void setStateMachine(IStateMachine stateMachine)
	{
		// Replaces only the state machine. Unlike the three-argument constructor, it does not
		// update legacy render mode, the model or the client type.
		this.stateMachine = stateMachine;
	}

    /**
     * Sets the source of the client options sent to the kernel in response to DradeRaStartupHint.
     *
     * @param source the source of the client options. Passing null resets it to a source that adds
     * no options.
     */
    public void setClientOptionsSource(IClientOptionsSource source)
    {
        // Never leaves the source null, so the DradeRaStartupHint handler can call it without a
        // check.
        optionsSource = source == null ? new NullOptionsSource() : source;
    }

    public void setDllHintProcessor(IDLLHintProcessor proc)
    {
        // Null falls back to a NullDLLHintProcessor, so the two DLL hint handlers can call
        // handle() without a null check.
        dllHintProcessor = proc == null ? new NullDLLHintProcessor() : proc;
    }

    /**
     * The client type sent in the GUI environment info reverse hint.
     * @return the client type.
     */
    public int getClientType()
    {
        return clientType;
    }

    /**
     * Sets the client type sent in the GUI environment info reverse hint. The default value is
     * OC_CLIENT_TYPE.
     * @see #getClientType()
     * @param type the new client type
     */
    public void setClientType(int type)
    {
        // Takes effect on the next DradeRaStartupHint, which reads getClientType() when it builds
        // the GUI environment info.
        clientType = type;
    }

	/**
	 * The AboutBox hint contains the text for the about box.
	 */
	@Override
	public void visit(AboutBoxHint hint)
	{
		// A null hint is ignored. The same guard opens most handlers below.
		if(hint == null)
		{
			return;
		}

        // Trace logging runs the hint through a LogHintSummary visitor and logs the summary
        // together with the session key and the current function name. The same pattern repeats in
        // the handlers below.
        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "AboutBoxHint", summaryBuilder.getSummary());
        }

		// Only stores the text; this handler does not mark the state machine updated.
		stateMachine.setAboutBoxText(hint.getText());
	}

	/**
	 * This hint is an indication the mode has changed. We'll set the mode in the state machine.
	 *
	 * @param hint The change mode content.
	 */
	@Override
	public void visit(ChangeModeHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "ChangeModeHint", summaryBuilder.getSummary());
        }

		// The stored mode is read later, for example by the FieldVisitOrderHint handler, which
		// uses it to detect add mode for smooth paging.
		stateMachine.setCurrentMode(hint.getMode());
	}

	/**
	 * Clears the screen.
	 */
	@Override
	public void visit(ClearScreenHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "ClearScreenHint", summaryBuilder.getSummary());
        }

		stateMachine.clearScreen();
	}

	/**
	 * Switch to contracted mode.
	 */
	@Override
	public void visit(EnterContractedModeHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "EnterContractedModeHint",
                    summaryBuilder.getSummary());
        }

		// Applies to the current function's current logical screen, or to the linked paging screen
		// it contains; see switchExpandedMode.
		switchExpandedMode(false);
	}

	/**
	 * Change to expanded mode.
	 */
	@Override
	public void visit(EnterExpandedModeHint hint)
	{
		if(hint == null)
		{
			return;
		}

		if(logger.isTraceEnabled())
        {
		    LogHintSummary summaryBuilder = new LogHintSummary();
		    hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                  stateMachine.getCurrentFunctionName(), "EnterExpandedModeHint", summaryBuilder.getSummary());
        }

		switchExpandedMode(true);
	}

	/**
     * Sets up the screen for the session and answers with the GUI environment info, the toolbar menu
     * model and the client options.
     */
	@Override
	public void visit(DradeRaStartupHint hint)
	{

		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "DradeRaStartupHint", summaryBuilder.getSummary());
        }

        // Reshape the screen map to the dimensions of the new session
        stateMachine.getScreenMap().reshape(hint.getNumLines(), hint.getNumCols());
		// The model is attached with the same line and column counts given to the screen map, so
		// both agree on the session size.
		stateMachine.setAbstractModel(model, hint.getNumLines(), hint.getNumCols());
		
		// The startup hint's version is the kernel protocol for component slot VERSION_6.
		// GenericProtocolHint fills the slots from 7 upward.
		int kernelProtocol = hint.getHintVersion();
		ISessionInfo si =  stateMachine.getModel().getSessionInfo();
		// The kernel protocol is recorded first, so that getNegotiatedProtocolForVersion below
		// returns the negotiated value that goes back in the GUI environment info.
		si.setKernelProtocolForVersion(ISessionInfo.VERSION_6, kernelProtocol);
		IRHint rhint = null;

        try
        {
			// Three reverse hints are sent in this order: GUI environment info, import toolbar
			// menu model, then client options. The two numeric literals are passed as they stand,
			// followed by the negotiated protocol, the startup flags and the client type.
			rhint = EReverseHint.eGUIEnvironmentInfo.accept(rhintProducer).
					build(4194304L, 0L, si.getNegotiatedProtocolForVersion(ISessionInfo.VERSION_6), startupFlags, getClientType());
			rhint.accept(rhintProcessor);
			// The menu body is the fixed byte array turned into a String with the platform default
			// charset, as new String(byte[]) does.
			rhint = EReverseHint.eImportToolBarMenuModel.accept(rhintProducer).
                    build(new String(IMPORT_TOOLBAR_MENU_MODEL_HINT_BODY));
			rhint.accept(rhintProcessor);
            // The options source fills this list. With the NullOptionsSource the list stays empty,
            // and an empty client options hint is still sent.
            ClientOptionList l = new ClientOptionList();
            optionsSource.addOptions(l);
            for(ClientOption co: l)
            {
                // A DT option turns the calendar control on when its value is "y" in either case,
                // and off for any other value. When there are several DT options, the last one
                // decides.
                if(co.getOptionType() == EClientOption.DT)
                {
                    getStateMachine().setCalendarControlActive(co.getOption().equalsIgnoreCase("y"));
                }
            }
			rhint = EReverseHint.eClientOptions.accept(rhintProducer).build(false, l);
			rhint.accept(rhintProcessor);
		}
		catch(HintEncoderException hee)
		{
			// An encoding failure is wrapped in an unchecked exception. The handler therefore
			// stops at the first failing hint, and any hints already sent stay sent.
			throw new RuntimeException(hee);
		}
	}

	/**
	 * Contains the kernel protocol versions of the various components. The negotiated versions are
	 * sent back to the kernel.
	 */
	@Override
	public void visit(GenericProtocolHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "GenericProtocolHint",
                    summaryBuilder.getSummary());
        }

		IRHint rhint;
		// Element i of the kernel list belongs to version slot i+7, which continues after slot 6
		// recorded by DradeRaStartupHint.
		Vector<Integer> kernelProtocols = hint.getVersions();
		Vector<Integer> rhintProtocols = new Vector<Integer>();
		ISessionInfo si = stateMachine.getModel().getSessionInfo();

        // Each kernel version is stored and its negotiated version read back straight away, so the
        // reply has one entry per kernel entry, in the same order. For example, a kernel list of
        // two versions fills slots 7 and 8, and the reply holds the two negotiated values for
        // those slots.
        for(int i = 0; i < kernelProtocols.size(); i++)
        {
            Integer kernelProtocol = kernelProtocols.get(i);
            si.setKernelProtocolForVersion(i+7, kernelProtocol);
            Integer rhintProtocol = si.getNegotiatedProtocolForVersion(i+7);
            rhintProtocols.add(rhintProtocol);
        }

		try
		{
			// Sent even when the kernel list is empty; the reply then carries an empty list.
			rhint = EReverseHint.eGenericProtocol.accept(rhintProducer).build(rhintProtocols);
			rhint.accept(rhintProcessor);
		}
		catch(HintEncoderException hee)
		{
			throw new RuntimeException(hee);
		}
	}

	/**
	 * Not handled.
	 */
	@Override
	public void visit(LicenseInformationHint hint)
	{
	}

	/**
	 * Not handled.
	 */
	@Override
	public void visit(RequestColumnSortInfoHint hint)
	{
	}

	/**
	 * Answers a login request with a returned login information reverse hint, built from a
	 * LoginInfoToken seeded by the hint.
	 */
	@Override
	public void visit(RequestLoginInfoHint hint)
	{
		IRHint rhint = null;

		if(hint == null)
		{
			return;
		}

		if (logger.isTraceEnabled()){
			LogHintSummary summaryBuilder = new LogHintSummary();
			hint.accept(summaryBuilder);
			LogSupport.log(logger, "trace", model.getSessionKey(), className,
					stateMachine.getCurrentFunctionName(), "RequestLoginInfoHint",
					summaryBuilder.getSummary());
		}
		// The username, password, command line and station name are added to the token before
		// generateToken produces the payload.
		LoginInfoToken lit = new LoginInfoToken(hint.getLoginSeed());
		// This handler needs a config and reads it without a null check.
		String xferIn = config.getXferInString();
		boolean useInfoFromParent = false;
		if(xferIn != null)
		{
			// Blanks at both ends are trimmed before the prefix test, so a string of only blanks
			// is treated as absent and sets no command line.
			xferIn = xferIn.trim();
			if(xferIn.length() > 0)
			{
				// A transfer-in string starting with this prefix carries the login information
				// of the parent, so no username and password are sent.
				String XFERIN = "1 ";
				useInfoFromParent = xferIn.startsWith(XFERIN);
				if(useInfoFromParent)
				{
					// The prefix is stripped and the shortened string written back to the config.
					// For example, "1 ABC" becomes "ABC", so a later login request no longer sees
					// the prefix and sends the username and password.
					xferIn = xferIn.substring(XFERIN.length());
					config.setXferInString(xferIn);
				}
				// Set whenever the trimmed string is non-empty. Without the prefix, the config
				// still holds the untrimmed string, and that is what the command line receives.
				lit.setCommandLine(config.getXferInString());
			}
		}
		if(!useInfoFromParent)
		{
			lit.setPassword(config.getPassword());
			lit.setUsername(config.getUsername());
		}
		// The local host name is sent as the station name in both cases, whether or not the
		// parent's login information is used.
		lit.setStationName(OpenClientNetUtils.GetLocalHostName());

		// Only the send is inside the try block; building the reply happens outside it.
		rhint = EReverseHint.eReturnedLoginInformation.accept(rhintProducer).build(lit.generateToken());
		try
		{
			rhint.accept(rhintProcessor);
		}
		catch (HintEncoderException hee)
		{
			throw new RuntimeException(hee);
		}
	}

    
	/**
	 * Update a field.
	 *
	 */
	@Override
	public void visit(ChangeFieldDataHint hint)
	{
		int fieldNumber;
		int recordNumber;

		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "ChangeFieldDataHint",
                    summaryBuilder.getSummary());
        }

		fieldNumber = hint.getFieldNum();
		recordNumber = hint.getPageRecNum();

		// Without a current function the update is dropped, because the paging checks below need
		// its current logical screen.
		IFunction fun = stateMachine.getCurrentFunction();
		if(fun == null)
			return;

		// The field is looked up with record 0 even for paging updates. The hint's record number
		// then selects the paging copy further down.
		IField iField = stateMachine.getField(fieldNumber, 0);
		if(iField == null)
			return;

		String newValue = hint.getNewFieldValue();
		// Leading spaces are removed one at a time. For example, "  42" becomes "42", and a value
		// made only of spaces becomes empty.
		if (iField.isRightAligned())
		{
			// Strip the leading spaces of values for right aligned fields
			while(newValue.startsWith(" "))
				newValue = newValue.substring(1);
		}

		// The contained linked paging screen counts as frozen once it has had its end hint.
		// Updates for fields of that screen are then dropped.
		boolean lsInFrozenState = false;
		ILogicalScreen containedPagingLinkedScreen = null;
		ILogicalScreen currentLogicalscreen = fun.getCurrentLS();
		if(currentLogicalscreen != null)
		{
			containedPagingLinkedScreen = currentLogicalscreen.getContainedLinkedPagingScreen();
			if (containedPagingLinkedScreen != null)
				lsInFrozenState = containedPagingLinkedScreen.hadEndLogicalScreen();
		}

		if(lsInFrozenState && iField.getLSNumber() == containedPagingLinkedScreen.getLSNumber())
		{
			// The contained paging screen has ended; its fields are not updated.
		}
		else
		{
			// Only these widget types take new data. A field of any other type is left untouched,
			// and the state machine is not marked updated.
			if((iField.getWidgetType() == EWidgetType.PAGING_ICON)
					|| (iField.getWidgetType() == EWidgetType.EDIT_CONTROL)
					|| (iField.getWidgetType() == EWidgetType.SIMPLE_EDIT_CONTROL)
					|| (iField.getWidgetType() == EWidgetType.COMBO_BOX)
					|| (iField.getWidgetType() == EWidgetType.LIST_BOX)
					|| (iField.getWidgetType() == EWidgetType.SLIDER)
					|| (iField.getWidgetType() == EWidgetType.SPINNER)
					|| (iField.getWidgetType() == EWidgetType.CHECK_BOX)
					|| (iField.getWidgetType() == EWidgetType.RADIO_BUTTON)
					|| (iField.getWidgetType() == EWidgetType.ICON))
			{
				// Paging records of the current paging screen or of the contained linked paging screen
				// update the paging value, everything else the field value.
				if(recordNumber != 0 && ((currentLogicalscreen != null &&
						currentLogicalscreen.isPaging() && iField.getLSNumber() == currentLogicalscreen.getLSNumber())
						|| (containedPagingLinkedScreen != null && iField.getLSNumber() == containedPagingLinkedScreen.getLSNumber())))
				{
					// Records above maxPagingRecNum store nothing. The field is still marked
					// visited and the state machine updated, because those steps follow this
					// branch.
					if(recordNumber <= maxPagingRecNum)
					{
						IField pfield;
						// An empty value for a non-check-box field of a contained linked paging
						// screen that is not cleared on entry is handled specially. It creates the
						// paging copy only when none exists, and overwrites an existing copy only
						// while that screen is started and not frozen. Otherwise the existing copy
						// keeps its value.
						if((newValue.length() == 0) && (containedPagingLinkedScreen != null && iField.getLSNumber() == containedPagingLinkedScreen.getLSNumber())
							&& (iField.getWidgetType() != EWidgetType.CHECK_BOX) && !containedPagingLinkedScreen.isClearScreenOnEntry())
						{
							pfield = iField.getPagingField(recordNumber);
							if (pfield == null)
								pfield = iField.setPagingValue(recordNumber, newValue);
							else {
								if (containedPagingLinkedScreen.isStarted() && !lsInFrozenState)
									pfield = iField.setPagingValue(recordNumber, newValue);
							}
						}
						else
							pfield = iField.setPagingValue(recordNumber, newValue);

						// The parent field takes the state of the paging copy it just updated.
						iField.resetState(pfield.getState());
						// When the field has overlapping fields, it is raised to the top and its
						// paging copy made visible.
						if(iField.getOverlappingFields() != null)
						{
							iField.getOverlappingFields().moveToTop(iField);
							pfield.getProperties().setVisible(true);
						}
					}
				}
				else
				{
					// Updates with record 0, and updates for fields outside the paging screens,
					// write the field value directly.
					iField.setValue(newValue);
					if(iField.getOverlappingFields() != null)
					{
						iField.getOverlappingFields().moveToTop(iField);
					}
				}
				// These three steps run for every accepted widget type, whichever branch stored
				// the value.
				stateMachine.setUpdated();
				iField.setState(EFieldFormatState.VISITED);
				stateMachine.resurrectField(iField);
			}
		}
	}

	/**
	 * Not handled.
	 */
	@Override
	public void visit(KernelStillBusyHint hint)
	{
	}

	/**
	 * A message with a delay of 255 is shown to the user as a prompt; otherwise a non-empty message
	 * is shown as help text.
	 */
	@Override
	public void visit(UserMessageHint hint)
	{
		int delay;

		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "UserMessageHint", summaryBuilder.getSummary());
        }

		delay = hint.getMessageDelay();
		String message = hint.getMessageText();

		if (delay == 0xff)
		{
			IUserMessagePrompt prompt = new UserMessagePrompt();
			prompt.setMessage(message);
			// Each prompt gets a fresh id from the state machine before it is placed on the model.
			// The error, query and input prompt handlers below follow the same pattern.
			prompt.setId(stateMachine.getNextId());
			stateMachine.getModel().setPrompt(prompt);
		} else {
			// An empty message with any other delay changes nothing.
			if (message.length() > 0)
			{
				stateMachine.setHelpTextImmediate(message);
			}
		}
	}

	/**
	 * Records the end top level hint in the state machine if a terminator is required.
	 */
	@Override
	public void visit(EndTopLevelHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "EndTopLevelHint", summaryBuilder.getSummary());
        }

		// The flag pair is only flipped when a terminator was required. A second end top level
		// hint in a row therefore does nothing.
		if(stateMachine.getTerminatorReqd())
		{
			stateMachine.setJustHadEndTopLevelHint(true);
			stateMachine.setTerminatorReqd(false);
		}
	}

	/**
	 * Sets the CharKeys in the state machine.
	 */
	@Override
	public void visit(KeysToCharacterSequencesHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "KeysToCharacterSequencesHint",
                    summaryBuilder.getSummary());
        }

		stateMachine.setUpdated();
		stateMachine.setCharKeys(hint.getCharacterKeys());
	}

	/**
	 * Stores the function name and title when a name is given.
	 */
	@Override
	public void visit(FunctionNameHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "FunctionNameHint", summaryBuilder.getSummary());
        }

		stateMachine.setUpdated();
		String name = hint.getNameOfFunction();
		// A null or empty name leaves the current name and title unchanged, although the state
		// machine has already been marked updated.
		if((name != null) && (name.length() > 0))
			stateMachine.setCurrentFunctionNameAndTitle(name, hint.getTitleForTheFunction());
	}

	/**
	 * Creates a new function with a new logical screen and the fields defined by this hint. The
	 * translation point of the previous function's current logical screen is carried over.
	 */
	@Override
	public void visit(DefineFieldsHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "DefineFieldsHint", summaryBuilder.getSummary());
        }

		stateMachine.setUpdated();

		// The translation point is read from the previous function before newFunction is called.
		IFunction lastFunc = stateMachine.getCurrentFunction();
		Point transPoint = null;
		if(lastFunc != null)
		{
			ILogicalScreen currentLS = lastFunc.getCurrentLS();
			// The previous function is expected to have a current logical screen. Its translation
			// point becomes the new screen's translation left and top.
			transPoint = currentLS.getTranslationPoint();
		}

		IFunction funct = stateMachine.newFunction();
		funct.setHasNewFields(true);
		ILogicalScreen curls = funct.newLogicalScreen(hint.getLsNumber(), true);
		curls.setTopLinesOption(hint.getTopLinesOptions());
		
		if(transPoint != null)
		{
			curls.setTranslationLeft(transPoint.getX());
			curls.setTranslationTop(transPoint.getY());
		}

		funct.setFields(hint.getFieldDefinitions());
		
		funct.setTopLevelFieldsDefined(true);
	}

	/**
	 * Starts the logical screen of the current function with the definition of this hint.
	 */
	@Override
	public void visit(StartLogicalScreenHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "StartLogicalScreenHint",
                    summaryBuilder.getSummary());
        }

		stateMachine.setUpdated();
		// A logical screen number that the current function does not hold is ignored, as is a hint
		// that arrives with no current function.
		IScreenDefinition defn = hint.getDefiniton();
		IFunction function = stateMachine.getCurrentFunction();
		if(function != null)
		{
			ILogicalScreen founds = function.logicalScreen(hint.getLsNumber());
			if(founds != null)
			{
				// A new ScreenController bound to this screen is put on the definition's
				// properties each time the screen starts.
				defn.getProperties().setController(new ScreenController(stateMachine, founds));
				// Clearing the end flag reopens a screen that had ended. ChangeFieldDataHint
				// treats an ended contained paging screen as frozen, so this lets its fields take
				// updates again.
				founds.setHadEndLogicalScreen(false);
				founds.setDefinition(defn);
				founds.setStarted(true);
				founds.setState(ELSState.PUSHED);
				// A popup uses its own left and top as its translation point, and copies its
				// title, resize permission and maximum size to the screen entity container.
				if(founds.isPopup())
				{
					founds.setTranslationLeft(founds.getLeft());
					founds.setTranslationTop(founds.getTop());
                    stateMachine.synchronizePopupLogicalScreen(founds);
					stateMachine.getScreenEntityContainer().setTitle(founds.getTitle());
					stateMachine.getScreenEntityContainer().allowResize(founds.isResizeAllowed());
					stateMachine.getScreenEntityContainer().setMaxHeight(founds.getMaxHeight());
					stateMachine.getScreenEntityContainer().setMaxWidth(founds.getMaxWidth());
				}
				IScreenEntityContainer sec = stateMachine.getScreenEntityContainer();
				if(sec != null)
				{
					sec.setCssClassName(founds.getCssClassName());
					sec.setTemplateName(founds.getTemplateName());
					sec.setTemplateGroup(founds.getTemplateGroup());
				}
				stateMachine.setHadLSOp(true);

				// A started linked paging screen is contained in the logical screen below it
				ILogicalScreen cls = function.getCurrentLS();
				if (cls.isLinkedPagingScreen())
				{
					// With at least two screens, the top screen is popped. Only when that is the
					// screen just started does the screen now on top record it as its contained
					// linked paging screen. If a different screen was on top, it stays popped.
					if(function.getLogicalScreens().size() >= 2)
						if(function.popLogicalScreen() == founds)
						{
							function.getCurrentLS().setContainedLinkedPagingScreen(founds);
							stateMachine.synchronizeActivePagingLogicalScreen(founds);
						}
				}

				// Wallpaper is taken only from non-paging screens that have one.
				if(!founds.isPaging())
				{
					if(founds.isHasWallpaper())
					{
						stateMachine.setCurrentWallpaperSource(founds);
					}
				}

				if(founds.isPaging())
				{
					// A paging model is created once and reused on later starts, while the fields
					// are bound again on every start.
					if (founds.getPagingAreaModel() == null)
					{
						founds.setPagingArea(new PagingAreaModel(founds));
					}

					function.bindFields(founds);
				}
			}
		}
	}

	/**
	 * Ends the logical screen. A logical screen that is not a linked paging screen is synchronized
	 * and popped; for a linked paging screen the text fields of the active record become data only.
	 */
	@Override
	public void visit(EndOfLogicalScreenHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "EndOfLogicalScreenHint",
                    summaryBuilder.getSummary());
        }

		stateMachine.setUpdated();
		IFunction function = stateMachine.getCurrentFunction();
		if(function != null)
		{
			ILogicalScreen founds = function.logicalScreen(hint.getLsNum());
			if(founds != null)
			{
				// Set for both kinds of screen, so a contained linked paging screen becomes frozen
				// for field updates.
				founds.setHadEndLogicalScreen(true);
				if (!founds.isLinkedPagingScreen())
				{
					// Formats are synchronized only while the screen is still in the PUSHED state
					// set by StartLogicalScreenHint.
					if(founds.getState() == ELSState.PUSHED)
					{
						stateMachine.synchronizeFormats();
					}
					if(founds.isPopup()) {
						stateMachine.removeLogicalScreenWindow(founds);
					} else {
						// A contained linked paging screen is exited before its parent, so both
						// are synchronized, the inner one first.
						if (founds.containsLinkedPagingScreen())
						{
							stateMachine.synchronizeLSExit(function, founds.getContainedLinkedPagingScreen());
						}

						stateMachine.synchronizeLSExit(function, founds);
					}
					// A function boundary screen also pops the function. The screen itself is then
					// popped from the function that was current when this handler began.
					if(founds.isFunctionBoundary()) {
						stateMachine.popFunction();
					}
					stateMachine.setHadLSOp(true);
					function.popLogicalScreen();
				} else
				{
					// Linked paging screens are not popped. Only the copies at the active record
					// change; copies of other records are left untouched.
					int ar = founds.getPagingAreaModel().getPagingArea().getActiveRecord();

					//Iterate through all the paging fields in the paging area
					for(IField f : founds.getPagingAreaModel().getColumns())
					{
						IPagingField ipf = f.getPagingField(ar);

						if(ipf != null)
						{
							IVisitableScreenEntity field = ipf.getScreenEntity();
							// A copy that is display only keeps its setting; other text-type
							// copies become data only.
							if (field != null && field instanceof ITextTypeField)
							{
								ITextTypeField tf = (ITextTypeField)field;
								if (!ipf.isDisplayOnly())
									tf.setDataOnly(true);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Sets the help text.
	 */
	@Override
	public void visit(HelpMessageHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "HelpMessageHint", summaryBuilder.getSummary());
        }

		stateMachine.setUpdated();
		stateMachine.setHelpText(hint.getHelpMessage());
	}

	/**
	 * Put a ScreenFormatItem in the relevant spot within the stateMachine.
	 */
	@Override
	public void visit(ScreenFormatHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "ScreenFormatHint", summaryBuilder.getSummary());
        }

		stateMachine.setUpdated();

		IFunction function = stateMachine.getCurrentFunction();

		IFormatDefinition defn = hint.getDefinition();
		// The item wraps the definition. Its line number and widget type, read below, come from
		// that definition.
		IFormatItem fi = new FormatItemStateMachineItem();
		fi.setDefinition(defn);

		if(function != null)
		{
			ILogicalScreen ls = function.getCurrentLS();
			fi.setLogicalScreen(ls);
			// A line number of 0 adds no format item and binds the current screen's fields
			// instead.
			if(fi.getLineNumber() == 0)
			{
				stateMachine.getCurrentFunction().bindFields(ls);
			}
		}

		// Only items with a non-zero line number are added to the state machine, whether or not
		// there is a current function.
		if(fi.getLineNumber() != 0)
		{
			stateMachine.addScreenFormatItem(fi);
		}

		// Only ActiveX items are synchronized here; other widget types are not synchronized by
		// this handler.
		if((fi.getDuplicateFormatItem() == null) && fi.getWidgetType() == EWidgetType.ACTIVEX_OBJECT)
		{
		    // Not done if a duplicate screen format has been found.
			stateMachine.synchronizeFormat(fi);
		}
	}

	/**
	 * Sets the field order in the stateMachine. The visited fields are marked as visited and the
	 * current field and focus are set. Nothing is done if the current LS is hidden.
	 */
	@Override
	public void visit(FieldVisitOrderHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "FieldVisitOrderHint", summaryBuilder.getSummary());
        }

		IStateMachine sm = getStateMachine();
		sm.setUpdated();

		IFunction function = sm.getCurrentFunction();
		if(function != null)
		{
			// The flag is set before the hidden check, so it stays set even when a hidden screen
			// returns early.
			sm.setHadFieldVisitOrderHint();
			IField functField = null;

			// These end up holding the numbers of the last item that was not skipped. They decide
			// the current field, the focus and the active record after the loop.
			int recNo = 0;
			int fieldNo = 0;

			FieldVisitItems hintFields = hint.getFieldVisitItems();
			Vector<IField> fieldOrder = new Vector<IField>();

			ILogicalScreen ls = function.getCurrentLS();
			IPagingAreaModel pam = null;

			if(ls != null)
			{
				// Don't do anything if this screen is hidden.
				if(ls.isHidden())
					return;

				pam = ls.getPagingAreaModel();

				for(FieldVisitItem field : hintFields)
				{
					IField visitField = function.getField(field.getFieldNumber(), field.getPagingRecordNumber());

                    // Paging icon fields and items with no matching field are not subject to the
                    // smooth paging skip below.
                    boolean notPagingIcon = (visitField != null)&&(visitField.getWidgetType() != EWidgetType.PAGING_ICON);

					// For example, with active record 3 in add mode, items for records 1 and 2 are
					// skipped, and items for record 3 and later are kept.
					if(pam != null && pam.isSmooth() && sm.getCurrentMode() == EMode.ADD_MODE && notPagingIcon)
					{
						IPagingArea pagingArea = pam.getPagingArea();

						// For smooth paging models in add mode, ignore a visit field item if it corresponds
						// to a paging record previous to the active record.
						if(pagingArea != null && pagingArea.getActiveRecord() > field.getPagingRecordNumber())
							continue;
					}

					recNo = field.getPagingRecordNumber();
					fieldNo = field.getFieldNumber();

					// Holds the last found field, or null when the last kept item had no field.
					// That value chooses the branch after the loop.
					functField = visitField;

					if(functField != null)
					{
						stateMachine.resurrectField(functField);
						fieldOrder.add(functField);
						functField.setState(EFieldFormatState.VISITED);

						// Worked example: with start 1 and end 5, record 8 gives 9 > 6, so the end
						// sequence becomes 8, while record 5 gives 6 <= 6 and leaves it. Start and
						// end both 0 turn the adjustment off.
						int start = ls.getProperties().getStartPagingSequence();
						int end = ls.getProperties().getEndPagingSequence();

						// Move the end paging sequence back when the record lies beyond it.
						if((start == 0 && end == 0) || ((recNo + start) <= (end + 1)))
							continue;

						ls.getProperties().setEndPagingSequence(recNo + start - 1);
					}
				}
				// The screen is unhidden only after the whole visit list has been processed.
				ls.setHidden(false);
			}

			// For a non-paging screen that contains a linked paging screen, the active record is
			// set on the contained screen's paging model instead.
			if(ls != null && !ls.isPaging() && ls.containsLinkedPagingScreen())
				pam = ls.getContainedLinkedPagingScreen().getPagingAreaModel();

			if(pam != null)
				pam.setActiveRecord(recNo, functField, sm.getCurrentMode());

			if(functField == null)
			{
				// Even though no field is found, the field and record numbers still become current.
				function.setCurrentField(null, fieldNo, recNo);

				// Without a field, focus goes to the contained paging screen for a non-zero record
				// and to the current screen otherwise. The paging sequence is set to the record
				// number.
				if(ls != null) {
					if(ls.containsLinkedPagingScreen() && recNo != 0)
					{
						ILogicalScreen containedLS = ls.getContainedLinkedPagingScreen();
						function.setFocusLSNumber(containedLS.getLSNumber());
						containedLS.getProperties().setCurPagingSequence(recNo);
					} else
					{
						function.setFocusLSNumber(ls.getLSNumber());
						if(ls.isPaging())
							ls.getProperties().setCurPagingSequence(recNo);
					}
				}
			} else
			{
				// With a field, focus follows the logical screen that owns that field, which may
				// be a contained paging screen.
				function.setCurrentField(functField, fieldNo, recNo);
				function.setFocusLSNumber(functField.getLSNumber());
			}

			// The order holds only found fields, in hint order, without the skipped items.
			// Repeated items in the hint stay repeated.
			function.setFieldOrder(fieldOrder);

			// Help text that is not valid is replaced by an empty string and marked valid; valid
			// help text is kept.
			if(!function.isHelpTextValid())
			{
				function.setHelpText("");
				function.setHelpTextValid(true);
			}
		}
	}

	/**
     * There is nothing to do here.
     */
	@Override
	public void visit(KernelCompletedToolbarMenuHint hint)
	{
	}

	/**
	 * Adds the embedded byte array from the hint to the accumulator. The ClientReceivedLargeToolbarHint
	 * indicates that the last chunk has been received.
	 *
     * @param hint the chunk of bytes to add to accumulator
	 */
	@Override
	public void visit(ClientToImportLargeToolbarHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "ClientToImportLargeToolbarHint",
                    summaryBuilder.getSummary());
        }

		try
		{
			// Chunks are appended in arrival order. The accumulator persists across hints until
			// ClientReceivedLargeToolbarHint drains it.
			largeMenuAccumulator.write(hint.getLargeToolbarData());
		}
		catch (IOException e)
		{
			// On a write failure the partial menu is discarded, so a later sequence of chunks
			// starts empty.
			largeMenuAccumulator.reset();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Signals that the whole menu has been received; the accumulated bytes are passed to the menu
	 * hint monitor.
	 *
	 * @param hint This is a null hint with no content.
	 */
	@Override
	public void visit(ClientReceivedLargeToolbarHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "ClientReceivedLargeToolbarHint",
                    summaryBuilder.getSummary());
        }

		// toByteArray returns a copy, so the monitor keeps its own array while the accumulator is
		// reset and reused. An end hint with no chunks before it passes an empty array.
		stateMachine.getMenuHintMonitor().setMenuBytes(largeMenuAccumulator.toByteArray());
		largeMenuAccumulator.reset();
	}

	/**
	 * Passes the menu model bytes of the hint to the menu hint monitor.
	 */
	@Override
	public void visit(ClientToImportToolbarMenuHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "ClientToImportToolbarMenuHint",
                    summaryBuilder.getSummary());
        }
        
        // A menu sent in a single hint goes straight to the monitor and bypasses the accumulator.
        stateMachine.getMenuHintMonitor().setMenuBytes(hint.getMenuModelData());
	}


	/**
	 * Reshapes the screen map and the screen entity container.
     */
	@Override
	public void visit(ResizeWindowHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "ResizeWindowHint", summaryBuilder.getSummary());
        }

		// Screen map and container are reshaped to the same line and column counts. This handler
		// expects the screen entity container to be present.
		stateMachine.getScreenMap().reshape(hint.getNumLines(), hint.getNumCols());
		stateMachine.getScreenEntityContainer().reshape(hint.getNumLines(), hint.getNumCols());
	}

	/**
	 * Finds the field and changes its display attribute to the new display attribute.
	 *
	 * @param hint The change field Display hint.
	 */
	@Override
	public void visit(ChangeFieldDisplayHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "ChangeFieldDisplayHint",
                    summaryBuilder.getSummary());
        }

		IField iField;

		IFunction function = stateMachine.getCurrentFunction();
		if(function != null)
		{
			iField = function.getField(hint.getFieldNum(), hint.getPageRecNum());
			if(iField != null)
			{
				// The hidden-text flag is saved first, so an attribute change can set it but never
				// clear it: the final value is the old flag or the new one.
				boolean savedTextHidden = iField.isTextHidden();
				// The field is marked visited and updated only when amendFieldDisplayAttributes
				// reports a change.
				if(iField.amendFieldDisplayAttributes(hint.getDisplayAttribute()))
				{
					iField.setState(EFieldFormatState.VISITED);
					iField.setFieldDisplayAttributesUpdated(true);
					stateMachine.setUpdated();
				}
				iField.setTextHidden(savedTextHidden || iField.isTextHidden());
			}
		}
	}

	/**
	 * Synchronizes the state machine when the output stream has been flushed.
	 */
	@Override
	public void visit(OutputStreamFlushedHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "OutputStreamFlushedHint",
                    summaryBuilder.getSummary());
        }

		// Without a current function the flush is ignored, and no synchronize takes place.
		if(stateMachine.getCurrentFunction() != null)
		{
			stateMachine.setOutputStreamFlushed(true);
			stateMachine.synchronize(hint.isPaintFlag());
		}
    }

	/**
	 * The kernel is waiting for input; the state machine synchronizes for input.
	 *
	 * @param hint The waiting for input hint.
	 */
	@Override
	public void visit(WaitingForInputHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "WaitingForInputHint", summaryBuilder.getSummary());
        }

		stateMachine.synchronizeInput();
	}


	/**
	 * Not handled.
	 */
	@Override
	public void visit(RedefineSystemAttributesHint hint)
    {
	}

	/**
     * Adds a row to a list-type field.
	 */
	@Override
	public void visit(AddRowToListBoxHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "AddRowToListBoxHint", summaryBuilder.getSummary());
        }

		int fieldNumber = hint.getFieldNumber();
		int recordNumber = hint.getPagingRecordNumber();
		// The nearest field is used rather than an exact match. The state machine is marked
		// updated even when no field is found.
		IField f = stateMachine.getNearestField(fieldNumber, recordNumber);
		stateMachine.setUpdated();
		// An empty cell list adds no row but still marks a list-type field visited.
		if(hint.getListBoxCells().size() > 0)
		{
			if(f != null && ((f.getWidgetType() == EWidgetType.LIST_BOX) || (f.getWidgetType() == EWidgetType.COMBO_BOX) ||
					(f.getWidgetType() == EWidgetType.CHART) || (f.getWidgetType() == EWidgetType.SLIDER) || (f.getWidgetType() == EWidgetType.SPINNER)))
			{
				f.setState(EFieldFormatState.VISITED);
				// The cast relies on fields of these five widget types implementing
				// IFieldWithList.
				IFieldWithList flb = (IFieldWithList)f;
				flb.addRow(hint.getListBoxCells());

				// A paging copy is also marked visited through its IPagingField interface.
				if(f instanceof IPagingField)
				{
					IPagingField ipf = (IPagingField)f;
		        	ipf.setState(EFieldFormatState.VISITED);
	        	}
			}
		}
		else
		{
			if(f != null && ((f.getWidgetType() == EWidgetType.LIST_BOX) || (f.getWidgetType() == EWidgetType.COMBO_BOX) ||
					(f.getWidgetType() == EWidgetType.CHART) || (f.getWidgetType() == EWidgetType.SLIDER) || (f.getWidgetType() == EWidgetType.SPINNER)))
			{
				f.setState(EFieldFormatState.VISITED);
			}
		}
	}

	/**
	 * Clears the paging fields of the current function. When all fields were cleared, the active
	 * record of the current paging screen is reset to the first one.
	 *
	 * @param hint	This is the clear data hint
	 */
	@Override
	public void visit(ClearAllFieldsInLSHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "ClearAllFieldsInLSHint", summaryBuilder.getSummary());
        }

		IFunction fun = stateMachine.getCurrentFunction();
		if(fun != null)
		{
			// Clearing is delegated to the function, which reports whether anything was cleared.
			// Nothing below runs when it reports false.
			boolean wasCleared = fun.clearPagingFields(hint.getLsNumber(), hint.getFirstFieldNumber(), hint.getLastFieldNumber(), hint.getPagingRecordNumber(), stateMachine.getScreenEntityContainer());
			if(wasCleared)
			{
				stateMachine.setUpdated();
				// For example, first and last field numbers of 0 reset the active record to 1,
				// while a range such as 1 to 5 leaves the active record where it was.
				if(hint.getFirstFieldNumber() == 0 && hint.getLastFieldNumber() == 0)
				{
					ILogicalScreen ls = fun.getCurrentLS();
					if(ls != null && ls.isPaging())
					{
						IPagingAreaModel pam = ls.getPagingAreaModel();
						if(pam != null)
						{
							IPagingArea pa = pam.getPagingArea();
							if(pa != null)
								pa.setActiveRecord(1);
						}
					}
				}
			}
		}
	}

	/**
	 * Ignored: returns at once without changing state or replying.
	 */
	@Override
	public void visit(ClearDataHint hint)
	{
		return;
	}

	/**
	 * Ignored: returns at once without changing state or replying.
	 */
	@Override
	public void visit(CloseDownHint hint)
	{
		return;
	}

	/**
	 * Defines the columns of a list-type field.
	 */
	@Override
	public void visit(DefineListColumnsHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "DefineListColumnsHint", summaryBuilder.getSummary());
        }

		int fieldNumber = hint.getFieldNumber();
		int recordNumber = hint.getRecordNumber();
		IField f = stateMachine.getNearestField(fieldNumber, recordNumber);

		if(f != null && ((f.getWidgetType() == EWidgetType.LIST_BOX) || (f.getWidgetType() == EWidgetType.COMBO_BOX) ||
				(f.getWidgetType() == EWidgetType.CHART) || (f.getWidgetType() == EWidgetType.SLIDER) || (f.getWidgetType() == EWidgetType.SPINNER)))
		{
			IFieldWithList t = (IFieldWithList)f;
            // The row limit comes from a config string. A value that is not a number makes
            // Integer.parseInt throw NumberFormatException.
            if(t.getListModel() != null && (config != null) && (config.getComboListMaxNumOfRows() != null))
            {
                t.getListModel().setRowLimit(Integer.parseInt(config.getComboListMaxNumOfRows()));
            }
			// Existing rows are cleared before the new columns and array size are set, so a
			// redefinition starts with an empty list.
			t.clearListRows();
			t.setColumnDefinitions(hint.getColumnDefinitions());
			t.getListModel().setArraySize(hint.getListBoxArraySize());

			// A dead field's screen entity is removed and the field becomes invalid.
			if(f.getState() == EFieldFormatState.DEAD)
			{
				stateMachine.removeScreenEntity(f);
                f.resetState(EFieldFormatState.INVALID);
			}
			// Marked updated only when a list-type field was found; other fields leave the state
			// machine untouched.
			stateMachine.setUpdated();
		}
	}

	/**
	 * This hint defines a group of radio buttons of a field.
	 * @param hint
	 */
	@Override
	public void visit(DefineRadioButtonGroupHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "DefineRadioButtonGroupHint",
                    summaryBuilder.getSummary());
        }

		stateMachine.setUpdated();
		IFunction function = stateMachine.getCurrentFunction();
		if(function != null)
		{
			// Add to the function...
			function.addRadioGroupDefinition(hint);

			// Now find the target and set its controller, unless it already has one.
			int fldNumber = hint.getFieldNumber();
			// Only the field at record 0 is considered for a controller.
			IField rgfield = stateMachine.getField(fldNumber, 0);
			if((rgfield != null) && (rgfield.getWidgetType() == EWidgetType.RADIO_BUTTON)
					&& !rgfield.getProperties().hasController())
			{
                // The controller is built from the definition just added, which is fetched back by
                // field number.
                IRadioGroupDefinition rg = function.getRadioGroup(fldNumber);
                rgfield.getProperties().setController(new RadioGroupController(rg));
			}
		}
	}

	/**
	 * Ignored: returns at once.
	 */
	@Override
	public void visit(DisableBackTabHint hint)
	{
		return;
	}

	/**
	 * Adds a graphic item for the definition of the hint to the state machine.
	 * @param hint the draw graphics hint
	 * */
	@Override
	public void visit(DrawGraphicsHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "DrawGraphicsHint", summaryBuilder.getSummary());
        }

		IGraphicDefinition defn = hint.getDefinition();

		// A definition with start and end line both 0 is dropped before the state machine is
		// touched.
		if(defn.getStartLineNumber() == 0 && defn.getEndLineNumber() == 0)
		{
			return;
		}

		IFunction function = stateMachine.getCurrentFunction();
		if(function != null)
		{
			// The graphic is tied to whatever logical screen is current, and it is added only when
			// there is a current function.
			stateMachine.setUpdated();
			ILogicalScreen ls = function.getCurrentLS();
			IGraphicItem gi = new GraphicItemStateMachineItem();
			gi.setDefinition(defn);
			gi.setLogicalScreen(ls);
			stateMachine.addGraphicItem(gi);
		}
	}

	/**
	 * Not handled.
	 *
	 * @param hint the hint to enable back tab
	 */
	@Override
	public void visit(EnableBackTabHint hint)
	{
		return;
	}

	/**
	 * This hint tells a user that there's been an error via a message.
	 */
	@Override
	public void visit(ErrorMessageHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "ErrorMessageHint", summaryBuilder.getSummary());
        }

		String message = hint.getErrorMessage();

		// Shown as a user message prompt, the same way as UserErrorMessageHint.
		IUserMessagePrompt prompt = new UserMessagePrompt();
		prompt.setMessage(message);
		prompt.setId(stateMachine.getNextId());
        stateMachine.getModel().setPrompt(prompt);
	}

	/**
	 * Sets the active object and passes each event information of the hint to the state machine.
	 */
	@Override
	public void visit(EventDefinitionHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "EventDefinitionHint", summaryBuilder.getSummary());
        }

		// The active object id is set before the events are visited, and the events are passed to
		// the state machine in hint order.
		stateMachine.setActiveObjectID(hint.getObjectID());
		for(EventInformation info : hint.getEventsInformation())
		{
			info.accept(stateMachine);
		}
	}

	/**
	 * Not handled.
	 * @param hint the event response hint
	 * */
	@Override
	public void visit(EventResponseHint hint)
	{
	}

	/**
	 * Passes the failure to move message of the hint to the model.
	 */
	@Override
	public void visit(FailureToMoveToFieldHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "FailureToMoveToFieldHint",
                    summaryBuilder.getSummary());
        }

		IFailureToMoveMsg msg = new FailureToMoveMsg();
		// For example, a hint message "X" becomes "Cannot move to field:\nX".
		msg.setMessage(FIELD_MOVE_FAILURE + hint.getMessage());

		msg.setId(stateMachine.getNextId());
		// Placed in the model's failure-to-move message, not in its prompt.
		stateMachine.getModel().setFailureToMoveMsg(msg);
	}

	/**
	 * Shows the text of the hint as help text.
	 *
	 * @param hint the generic text display hint
	 */
	@Override
	public void visit(GenericTextDisplayHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "GenericTextDisplayHint",
                    summaryBuilder.getSummary());
        }

		// The text is shown even when it is empty, unlike in the UserMessageHint handler.
		stateMachine.setHelpTextImmediate(hint.getText());
	}

	/**
	 * Not implemented.
	 *
	 * @param hint hides the main window
	 */
	@Override
	public void visit(HideMainWindowHint hint)
	{
		return;
	}

	/**
	 * Not implemented.
	 * @param hint shows the main window
	 */
	@Override
	public void visit(ShowMainWindowHint hint)
	{
		return;
	}

	/**
	 * Ignored: locale information is not stored.
	 */
	@Override
	public void visit(KernelLocaleInformationHint hint)
	{
        return;
	}

	/**
	 * Sets the label of a field.
	 *
	 */
	@Override
	public void visit(LabelChangedHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "LabelChangedHint", summaryBuilder.getSummary());
        }

		IFunction curfn = stateMachine.getCurrentFunction();
		if(curfn != null) {
			IField curfl = curfn.getField(hint.getFieldNumber(), hint.getPagingRecordNumber(), true);
			if(curfl != null) {
				// The label and the visited state change only when the new text differs from the
				// current label.
				if(!hint.getLabelString().equals(curfl.getLabel())) {
					curfl.setLabel(hint.getLabelString());
					curfl.setState(EFieldFormatState.VISITED);
				}
			}
		}
	}

	/**
	 * This sets the bitmap filename of the field.
	 */
	@Override
	public void visit(BitmapFilenameChangedHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "BitmapFilenameChangedHint",
                    summaryBuilder.getSummary());
        }

		IFunction curfn = stateMachine.getCurrentFunction();
		if(curfn != null)
		{
			IField curfl = curfn.getField(hint.getFieldNumber(), hint.getPagingRecordNumber(), true);
			if(curfl != null)
			{
				// Only an actual change marks the field visited. Unlike LabelChangedHint, this
				// handler also marks the state machine updated.
				if(!curfl.getBitmapFileName().equals(hint.getFileName()))
				{
					curfl.setBitmapFileName(hint.getFileName());
					curfl.setState(EFieldFormatState.VISITED);
					stateMachine.setUpdated();
				}
			}
		}
	}

	/**
	 * Currently, this hint is ignored.
	 * */
	@Override
	public void visit(LSToLSUpdateHint hint)
	{
	}

	/**
	 * Turns a kernel query into a multi-state prompt on the model.
	 */
	@Override
	public void visit(MultiStateQueryHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "MultiStateQueryHint", summaryBuilder.getSummary());
        }

		IMultiStateQueryPrompt prompt = new MultiStateQueryPrompt();
		prompt.setMessage(hint.getQueryString());
		ArrayList<IMultiStateQueryOption> opts = new ArrayList<IMultiStateQueryOption>();
		// Only a query with exactly two possible replies gets Yes and No options. Any other count
		// leaves the option list empty.
		if(hint.getNumberOfPossibleReplies() == 2)
		{
			MultiStateQueryOption yes = new MultiStateQueryOption("Yes", "YES");
			opts.add(yes);
			MultiStateQueryOption no = new MultiStateQueryOption("No", "NO");
			opts.add(no);
		}
		prompt.setOptions(opts);
		prompt.setId(stateMachine.getNextId());
        stateMachine.getModel().setPrompt(prompt);
	}

	/**
	 * A kernel hint to prompt the user for input via a message box.
	 *
	 * @param hint the prompt for input hint
	 */
	@Override
	public void visit(PromptForInputViaMessageBoxHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "PromptForInputViaMessageBoxHint",
                    summaryBuilder.getSummary());
        }

		KernelPrompt prompt = new KernelPrompt();
		prompt.setTitle(hint.getTitleString());
		prompt.setMessage(hint.getPromptString());
		// Only the exact flag value 32 makes a password prompt; any other flag value, including
		// values with further bits set, leaves an ordinary prompt.
		if(hint.getFlagsForTheEditControl() ==  32)
			prompt.setPasswordPrompt(true);

		prompt.setId(stateMachine.getNextId());
		// The reply length allowed by the hint becomes the prompt's maximum input length.
		prompt.setMaxPromptLength(hint.getLengthAllowedForReplyString());

        stateMachine.getModel().setPrompt(prompt);
	}

	/**
	 * A user error message hint that tells the user there's a message.
	 */
	@Override
	public void visit(UserErrorMessageHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "UserErrorMessageHint", summaryBuilder.getSummary());
        }

		String message = hint.getErrorMessage();

		IUserMessagePrompt prompt = new UserMessagePrompt();
		prompt.setMessage(message);
		prompt.setId(stateMachine.getNextId());
		stateMachine.getModel().setPrompt(prompt);
	}

	/**
	 * Ignored: returns at once.
	 */
	@Override
	public void visit(ExtendedHelpMenuInfoHint hint)
	{
		return;
	}

	/**
	 * Passes each set property action of the hint to the state machine.
	 */
	@Override
	public void visit(SetPropertyHint hint) {
		if (hint == null) {
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "SetPropertyHint", summaryBuilder.getSummary());
        }

		SetPropertyActionsCollection actionsCollection = hint.getPropertyActionCollection();
		// Actions are applied in collection order, each visited by the state machine. The state
		// machine must also implement ISetPropertyActionVisitor, or the cast throws
		// ClassCastException.
		for (int i = 0; i < actionsCollection.size(); i++)
		{
			SetPropertyActions actions = actionsCollection.get(i);
			IVisitableSetPropertyAction action = actions
					.getVisitableSetPropertyAction();

            action.accept((ISetPropertyActionVisitor) stateMachine);
		}
	}


	/**
	 * Ignored: the help file is not recorded.
	 */
	@Override
	public void visit(SetHelpFileHint hint)
	{
	}

	/**
	 * Reports back to the kernel that the local system command finished.
	 */
	@Override
	public void visit(RunLocalSystemCommandHint hint)
	{
        IRHint rhint;

		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "RunLocalSystemCommandHint",
                    summaryBuilder.getSummary());
        }

		try
		{
			// No command is run by this handler. A finished reply carrying a fixed code string is
			// sent straight away.
			rhint = EReverseHint.eLocalSystemCommandFinished.accept(rhintProducer).
                    build("0000000000");
			rhint.accept(rhintProcessor);
		}
		catch (HintEncoderException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Answers a file error query with a generic status report.
	 */
	@Override
	public void visit(FileErrorQueryHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "FileErrorQueryHint", summaryBuilder.getSummary());
        }

		IRHint rhint = null;
		
		// Reports the open file's error code and message, or 0 with an empty message when no file
		// is open.
		IFileObject fileObject = stateMachine.getFileObject();
		if(fileObject != null) {
			rhint = EReverseHint.eGenericStatusReport.accept(rhintProducer)
                    .build(fileObject.getErrorCode(),fileObject.getErrorMsg());
		} else {
			rhint = EReverseHint.eGenericStatusReport.accept(rhintProducer)
                    .build(0,"");
		}
		
		try {
			rhint.accept(rhintProcessor);
		} catch (HintEncoderException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Creates the file object that the read, write, delete and close handlers use.
	 */
	@Override
	public void visit(FileOpenHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "FileOpenHint", summaryBuilder.getSummary());
        }

		// Any earlier file object is replaced; read, write and delete then use whichever file was
		// opened last.
		stateMachine.setFileObject(new FileObject(hint.getFileName(), hint.getAccessMode()));
	}

	/**
	 * Reads from the open file and either prompts the model or sends the data back.
	 */
	@Override
	public void visit(FileReadHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "FileReadHint", summaryBuilder.getSummary());
        }

		IFileObject fileObject = stateMachine.getFileObject();

		// Read, write and delete each require an earlier FileOpenHint and throw without one.
		if(fileObject == null) {
			throw new RuntimeException("FileReadHint with no FileOpenHint");
		}
		// A non-null result goes to the model as a prompt and the hint is marked done. With null,
		// the file object's encoding and data are sent back in a data-returned reverse hint
		// instead.
		IFileRead fileRead = fileObject.fileRead(hint.getNumberOfBytes());
		if(fileRead != null) {
			stateMachine.getModel().setPrompt(fileRead);
			hint.setDoneMessage(true);
		} else {
			IRHint rhint = EReverseHint.eDataReturnedFromFileRead.accept(rhintProducer).
                        build(fileObject.getEncodingMethod(), fileObject.getData());
			try {
				rhint.accept(rhintProcessor);
			} catch (HintEncoderException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Writes the hint's data to the open file.
	 */
	@Override
	public void visit(FileWriteHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "FileWriteHint", summaryBuilder.getSummary());
        }

		IFileObject fileObject = stateMachine.getFileObject();
		if(fileObject == null) {
			throw new RuntimeException("FileWriteHint with no FileOpenHint");
		}
		try {
			// The write receives the model as well as the data. An IOException is rethrown keeping
			// only its message.
			fileObject.fileWrite(getModel(), hint.getData());
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Deletes the file behind the open file object.
	 */
	@Override
	public void visit(FileDeleteHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "FileDeleteHint", summaryBuilder.getSummary());
        }

		IFileObject fileObject = stateMachine.getFileObject();
		if(fileObject == null) {
			throw new RuntimeException("FileDeleteHint with no FileOpenHint");
		}
		fileObject.fileDelete();
	}

	/**
	 * Closes the open file, if any, and forgets it.
	 */
	@Override
	public void visit(FileCloseHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "FileCloseHint", summaryBuilder.getSummary());
        }

		IFileObject fileObject = stateMachine.getFileObject();
		// Closing with no open file is allowed; the file object is cleared in either case.
		if(fileObject != null)
			fileObject.fileClose();
		stateMachine.setFileObject(null);
	}
	
	/**
	 * Passes the widget operation of the hint to the state machine.
	 */
	@Override
	public void visit(WidgetOperationsHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "WidgetOperationsHint", summaryBuilder.getSummary());
        }

		try
		{
			// The raw attribute is converted before the call. The field number, paging record
			// number and operation are passed on unchanged.
			EWidgetOperationAttribute attrib = EWidgetOperationAttribute.
                    convert(hint.getWidgetAttribute());
			stateMachine.processWidgetOperation(attrib, hint.getFieldNumber(), hint.getPagingRecordNumber(), hint.getOperation());
		}
		catch(HintFactoryException e)
		{
			// Unknown widget attributes are ignored.
		}
	}

	/**
	 * The URL is not executed; a generic status report of 1 is sent back to the kernel.
	 */
	@Override
	public void visit(ExecuteURLOnClientHint hint)
	{
        IRHint rhint;

		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "ExecuteURLOnClientHint",
                    summaryBuilder.getSummary());
        }

		try
		{
			rhint = EReverseHint.eGenericStatusReport.accept(rhintProducer).
                    build(1,"");
			rhint.accept(rhintProcessor);
		}
		catch (HintEncoderException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Allows the kernel to invoke methods of the client or of a screen object.
	 */
	@Override
	public void visit(InvokeMethodInClientHint hint)
	{
		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "InvokeMethodInClientHint",
                    summaryBuilder.getSummary());
        }

        if (hint.getObjectID() == 0)
		{
			// An object id of zero addresses the client itself.
			if(hint.getIVisitablePropertyNameType() instanceof BytePropertyName)
			{
                BytePropertyName bpn = (BytePropertyName)hint.getIVisitablePropertyNameType();
                EClientKernelProperties propertyName = bpn.getPropertyName();
                try
                {
                    // The four OpenAjax methods hand the whole hint to the model's client object.
                    if(EClientKernelProperties.eMethodOpenAjaxPublishAsync == propertyName)
                    {
                        getStateMachine().getModel().getClientObject().openAjaxPublish(hint);
                    }
                    else if(EClientKernelProperties.eMethodOpenAjaxPublishSync == propertyName)
                    {
                        getStateMachine().getModel().getClientObject().openAjaxPublishSync(hint);
                    }
                    else if(EClientKernelProperties.eMethodOpenAjaxSubscribe == propertyName)
                    {
                        getStateMachine().getModel().getClientObject().subscribe(hint);
                    }
                    else if(EClientKernelProperties.eMethodOpenAjaxUnsubscribe == propertyName)
                    {
                        getStateMachine().getModel().getClientObject().unsubscribe(hint);
                    }
                    else if(EClientKernelProperties.eMethodGetPath == propertyName
                            || EClientKernelProperties.eMethodGetPivPassword == propertyName
                            || EClientKernelProperties.eMethodGetPivUserID == propertyName)
                    {
                        // Reply with an empty string
                        IRHint rh = EReverseHint.eInvokeMethodReply.accept(rhintProducer).build(hint.getRequestID(), new BstringVariant(""), new ReverseHintVariantList());
                        // Without a reverse hint processor the reply is built but not sent.
                        if(rhintProcessor != null)
                        {
                            rh.accept(rhintProcessor);
                        }
                    }
                    else if(EClientKernelProperties.eMethodSetWallpaper == propertyName)
                    {
                        InvokeMethodInputParamSet inputParams = hint.getInputParamSet();
                        // The wallpaper comes from the first input parameter. A value that is not
                        // a BStringPropertyValue is ignored.
                        InvokeMethodInputParam inputParam = inputParams.get(0);
						inputParam.getIVisitablePropertyValueType();
						if(inputParam.getIVisitablePropertyValueType() instanceof BStringPropertyValue)
                        {
                            BStringPropertyValue wallpaperValue = (BStringPropertyValue)inputParam.getIVisitablePropertyValueType();
                            String wallpaper = wallpaperValue.getPropertyValue();
                            IClientObject client = getStateMachine().getModel().getClientObject();
                            client.setWallpaper(wallpaper);
                        }
                    }
                }
				catch(Exception e)
                {
                    // Any failure in these client calls, including encoding the reply, is rethrown
                    // as an unchecked exception.
                    throw new RuntimeException(e);
                }
            }
 		}
        else
		{
            IClientKernelMethodsVisitor methodVisitor = null;

            // A non-zero id is first looked up as a screen item at the hint's paging record.
            IFieldFormatStateMachineItem searchResult = stateMachine.findItem(hint.getObjectID(), hint.getPagingRecordNumber());
			if(searchResult != null)
			{
				// An embedded object handles the whole hint through its own visitor. The handler
				// then returns without marking the state machine updated.
				if(searchResult.getScreenEntity() instanceof IEmbeddedObject)
                {
					EmbeddedObjectVisitor visitor = new EmbeddedObjectVisitor(hint);
					IEmbeddedObject eod = (IEmbeddedObject)searchResult.getScreenEntity();
					try
					{
						eod.accept(visitor);
					}
					catch(Exception e)
					{
						// Failures of the embedded object are ignored.
					}
					return;
				}
                methodVisitor = new StateMachineItemMethodVisitor(stateMachine, searchResult);
            }
			if(methodVisitor == null)
			{
                // Otherwise look for a logical screen
                ILogicalScreen lsItem = null;
				// The first element of the result is tested for null, and the second is used as
				// the logical screen.
				Object[] fnLs = stateMachine.findLogicalScreen(hint.getObjectID());
				if(fnLs[0] != null)
				{
                    lsItem = (ILogicalScreen)fnLs[1];
					methodVisitor = new StateMachineItemMethodVisitor(stateMachine, lsItem);
				}
			}
	
			if(methodVisitor != null)
			{
				IVisitablePropertyNameType nt = hint.getIVisitablePropertyNameType();

				// Only byte based properties are handled.
				if(nt instanceof BytePropertyName)
				{
					((BytePropertyName) nt).getPropertyName().accept(methodVisitor);
				}

                // The state machine is marked updated whenever a target was found, even when the
                // property name is not byte based.
                stateMachine.setUpdated();
			}
		}
	}

	/**
	 * Ignored: returns at once.
	 */
	@Override
	public void visit(SystemCommandStartHint hint)
	{
            return;
	}

	/**
	 * Ignored: returns at once.
	 */
	@Override
	public void visit(SystemCommandFinishHint hint)
	{
		return;
	}

	/**
	 * Delegates the hint to dllHintProcessor and sends the reverse hint it returns.
	 */
	@Override
	public void visit(ExecuteDLLFunctionHint hint) {

		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                   stateMachine.getCurrentFunctionName(), "ExecuteDLLFunctionHint", summaryBuilder.getSummary());
        }
		
		try {
			// The result of handle is sent straight away, so handle must return a reverse hint.
			dllHintProcessor.handle(hint).accept(rhintProcessor);
		} catch (HintEncoderException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Delegates the hint to dllHintProcessor and sends the reverse hint it returns, like the
	 * ExecuteDLLFunctionHint handler.
	 */
	@Override
	public void visit(OptimizedDLLFunctionHint hint) {

		if(hint == null)
		{
			return;
		}

        if (logger.isTraceEnabled()){
            LogHintSummary summaryBuilder = new LogHintSummary();
            hint.accept(summaryBuilder);
            LogSupport.log(logger, "trace", model.getSessionKey(), className,
                    stateMachine.getCurrentFunctionName(), "OptimizedDLLFunctionHint",
                    summaryBuilder.getSummary());
        }
		
		try {
			dllHintProcessor.handle(hint).accept(rhintProcessor);
		} catch (HintEncoderException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Records the end of a transaction in the PPM manager and the model when transaction logging
	 * is on.
	 */
	@Override
	public void visit(TransactionCompleteHint transComplHint)
	{
		// A null hint or a hint whose transaction id is "invalid" is neither logged nor processed.
		if(transComplHint != null && !transComplHint.getTransactionID().equals("invalid"))
		{
            if (logger.isTraceEnabled()){
                LogHintSummary summaryBuilder = new LogHintSummary();
                transComplHint.accept(summaryBuilder);
                LogSupport.log(logger, "trace", model.getSessionKey(), className,
                        stateMachine.getCurrentFunctionName(), "TransactionCompleteHint",
                        summaryBuilder.getSummary());
            }
			
			IPPMManager ppmManager = stateMachine.getPPMManager();

			// Nothing happens unless transaction logging is on. The hint's sequence number is cast
			// to int before it is stored.
			if (ppmManager.isTransactionLogging())
			{
				ppmManager.setSequenceNumber((int)transComplHint.getSequenceNumber());
				// The event is processed after the sequence number is set. The model then copies
				// the manager's transaction id and sequence number before transactionEnd is
				// called.
				ppmManager.processPPMEvent("OCS_FROM_VM");

				model.setTransactionID(ppmManager.getTransactionID());
				model.setSequenceNumber(ppmManager.getSequenceNumber());
				model.transactionEnd();
			}
		}
	}

	/**
	 * Expanded mode is a logical screen value. Set the expanded mode to the logical screen.
	 *
	 * @param expanded	A boolean on the expanded mode.
	 */
	private void switchExpandedMode(boolean expanded)
	{
		ILogicalScreen curls;

        IFunction curfn = stateMachine.getCurrentFunction();

		if(curfn != null)
		{
			curls = curfn.getCurrentLS();
			if(curls != null)
			{
				// A contained linked paging screen takes the mode instead of the screen that
				// contains it.
				if(curls.containsLinkedPagingScreen())
					curls = curls.getContainedLinkedPagingScreen();

				if (curls != null)
				{
					// The setter is only called when the mode actually changes.
					if (curls.isExpanded() != expanded)
						curls.setExpanded(expanded);
				}
			}
		}
    }

    /**
     * Null-object options source installed by setClientOptionsSource(null). It leaves the option
     * list empty, so the startup handler sends no options.
     */
    class NullOptionsSource implements IClientOptionsSource
    {
        @Override
        public void addOptions(ClientOptionList l)
        {
            // Adds no options
        }
    }
}
