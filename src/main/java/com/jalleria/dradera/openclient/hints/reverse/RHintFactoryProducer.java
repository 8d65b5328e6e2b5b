package com.jalleria.dradera.openclient.hints.reverse;

/**
 * Provides instances of factories that build each of the reverse hint types used by the
 * ProcVM to the framework.
 * 
 */
public class RHintFactoryProducer implements IRHintProducer,
                                             IEReverseHintVisitor
{
    /**
     * The singleton instance.
     */
    private static IRHintProducer producer;

    /**
     * The reverse hint factory for the 'GUIEnvironmentInfo' reverse hint.
     */
    private IRHintFactory hfGUIEnvironmentInfo = null;

    /**
     * The reverse hint factory for the 'ExitWindowRequest' reverse hint.
     */
    private IRHintFactory hfExitWindowRequest = null;

    /**
     * The reverse hint factory for the 'ExecuteDLLFunction' reverse hint.
     */
    private IRHintFactory hfExecuteDLLFunction = null;

    /**
     * The reverse hint factory for the 'ReturnLastDDEError' reverse hint.
     */
    private IRHintFactory hfReturnLastDDEError = null;

    /**
     * The reverse hint factory for the 'LocalSystemCommandFinished' reverse hint.
     */
    private IRHintFactory hfLocalSystemCommandFinished = null;

    /**
     * The reverse hint factory for the 'MouseClickInsideField' reverse hint.
     */
    private IRHintFactory hfMouseClickInsideField = null;

    /**
     * The reverse hint factory for the 'ClientOptions' reverse hint.
     */
    private IRHintFactory hfClientOptions = null;

    /**
     * The reverse hint factory for the 'DataReturnedFromFileRead' reverse hint.
     */
    private IRHintFactory hfDataReturnedFromFileRead = null;

    /**
     * The reverse hint factory for the 'ReturnedLoginInformation' reverse hint.
     */
    private IRHintFactory hfReturnedLoginInformation = null;

    /**
     * The reverse hint factory for the 'MouseClickedOutside' reverse hint.
     */
    private IRHintFactory hfMouseClickedOutside = null;

    /**
     * The reverse hint factory for the 'EventRequest' reverse hint.
     */
    private IRHintFactory hfEventRequest = null;

    /**
     * The reverse hint factory for the 'InvokeMethodReply' reverse hint.
     */
    private IRHintFactory hfInvokeMethodReply = null;

    /**
     * The reverse hint factory for the 'GetPropertyReply' reverse hint.
     */
    private IRHintFactory hfGetPropertyReply = null;

    /**
     * The reverse hint factory for the 'MultiStateQueryReply' reverse hint.
     */
    private IRHintFactory hfMultiStateQueryReply = null;

    /**
     * The reverse hint factory for the 'ShutDownRequest' reverse hint.
     */
    private IRHintFactory hfShutDownRequest = null;

    /**
     * The reverse hint factory for the 'GenericStatusReport' reverse hint.
     */
    private IRHintFactory hfGenericStatusReport = null;

    /**
     * The reverse hint factory for the 'UserDefinedFunctionKey' reverse hint.
     */
    private IRHintFactory hfUserDefinedFunctionKey = null;

    /**
     * The reverse hint factory for the 'ReturnDDEItemData' reverse hint.
     */
    private IRHintFactory hfReturnDDEItemData = null;

    /**
     * The reverse hint factory for the 'ExecuteDDECommand' reverse hint.
     */
    private IRHintFactory hfExecuteDDECommand = null;

    /**
     * The reverse hint factory for the 'ImportToolBarMenuModel' reverse hint.
     */
    private IRHintFactory hfImportToolBarMenuModel = null;

    /**
     * The reverse hint factory for the 'EndToolbarMenuModelExport' reverse hint.
     */
    private IRHintFactory hfEndToolbarMenuModelExport = null;

    /**
     * The reverse hint factory for the 'ImportLargeToolbarMenuModelPacket' reverse hint.
     */
    private IRHintFactory hfImportLargeToolbarMenuModelPacket = null;

    /**
     * The reverse hint factory for the 'SentEntireLargeToolbarMenuModel' reverse hint.
     */
    private IRHintFactory hfSentEntireLargeToolbarMenuModel = null;

    /**
     * The reverse hint factory for the 'BeginFileTransfer' reverse hint.
     */
    private IRHintFactory hfBeginFileTransfer = null;

    /**
     * The reverse hint factory for the 'FileTransferBlock' reverse hint.
     */
    private IRHintFactory hfFileTransferBlock = null;

    /**
     * The reverse hint factory for the 'EndFileTransfer' reverse hint.
     */
    private IRHintFactory hfEndFileTransfer = null;

    /**
     * The reverse hint factory for the 'MouseClickOutsideLinkedPagingScreen' reverse hint.
     */
    private IRHintFactory hfMouseClickOutsideLinkedPagingScreen = null;

    /**
     * The reverse hint factory for the 'MouseClickIntoLinkedPagingScreen' reverse hint.
     */
    private IRHintFactory hfMouseClickIntoLinkedPagingScreen = null;

    /**
     * The reverse hint factory for the 'PagingScreenSizeInfo' reverse hint.
     */
    private IRHintFactory hfPagingScreenSizeInfo = null;
    
    /**
     * The reverse hint factory for the 'GenericProtocol' reverse hint.
     */
    private IRHintFactory hfGenericProtocol = null;

    /**
     * The reverse hint factory for the 'DropSource' reverse hint.
     */
    private IRHintFactory hfDropSource = null;

    /**
     * The reverse hint factory for the 'DropTarget' reverse hint.
     */
    private IRHintFactory hfDropTarget = null;

    /**
     * The reverse hint factory for the 'ClickType' reverse hint.
     */
    private IRHintFactory hfClickType = null;

    /**
     * The reverse hint factory for the 'PublishEvent' reverse hint.
     */
    private IRHintFactory hfPublishEvent = null;

    /**
     * The reverse hint factory for the 'ChartClicked' reverse hint.
     */
    private IRHintFactory hfChartClicked = null;

    /**
     * The reverse hint factory for the 'MouseClickWithData' reverse hint.
     */
    private IRHintFactory hfMouseClickWithData = null;

    /**
     * The reverse hint factory for the 'UpdateInstigatorID' reverse hint.
     */
    private IRHintFactory hfUpdateInstigatorID = null;
    
    /**
     * The reverse hint factory for the 'TransactionStart' reverse hint.
     */
    private IRHintFactory hfTransactionStart = null;

    /**
     * Default constructor. Creates all the factories up front.
     */
    private RHintFactoryProducer() {
        // Every factory is built once here and shared, so factories must not keep per-call state
        // that callers rely on between calls.
        hfGUIEnvironmentInfo = new GUIEnvironmentInfoRHintFactory();
        hfExitWindowRequest = new ExitWindowRequestRHintFactory();
        hfExecuteDLLFunction = new ExecuteDLLFunctionRHintFactory();
        hfReturnLastDDEError = new ReturnLastDDEErrorRHintFactory();
        hfLocalSystemCommandFinished = new LocalSystemCommandFinishedRHintFactory();
        hfMouseClickInsideField = new MouseClickInsideFieldRHintFactory();
        hfClientOptions = new ClientOptionsRHintFactory();
        hfDataReturnedFromFileRead = new DataReturnedFromFileReadRHintFactory();
        hfReturnedLoginInformation = new ReturnedLoginInformationRHintFactory();
        hfMouseClickedOutside = new MouseClickedOutsideRHintFactory();
        hfEventRequest = new EventRequestRHintFactory();
        hfInvokeMethodReply = new InvokeMethodReplyRHintFactory();
        hfGetPropertyReply = new GetPropertyReplyRHintFactory();
        hfMultiStateQueryReply = new MultiStateQueryReplyRHintFactory();
        hfShutDownRequest = new ShutDownRequestRHintFactory();
        hfGenericStatusReport = new GenericStatusReportRHintFactory();
        hfUserDefinedFunctionKey = new UserDefinedFunctionKeyRHintFactory();
        hfReturnDDEItemData = new ReturnDDEItemDataRHintFactory();
        hfExecuteDDECommand = new ExecuteDDECommandRHintFactory();
        hfImportToolBarMenuModel = new ImportToolBarMenuModelRHintFactory();
        hfEndToolbarMenuModelExport = new EndToolbarMenuModelExportRHintFactory();
        hfImportLargeToolbarMenuModelPacket = new ImportLargeToolbarMenuModelPacketRHintFactory();
        hfSentEntireLargeToolbarMenuModel = new SentEntireLargeToolbarMenuModelRHintFactory();
        hfBeginFileTransfer = new BeginFileTransferRHintFactory();
        hfFileTransferBlock = new FileTransferBlockRHintFactory();
        hfEndFileTransfer = new EndFileTransferRHintFactory();
        hfMouseClickOutsideLinkedPagingScreen = new MouseClickOutsideLinkedPagingScreenRHintFactory();
        hfMouseClickIntoLinkedPagingScreen = new MouseClickIntoLinkedPagingScreenRHintFactory();
        hfPagingScreenSizeInfo = new PagingScreenSizeInfoRHintFactory();
        hfGenericProtocol = new GenericProtocolRHintFactory();
        hfDropSource = new DropSourceRHintFactory();
        hfDropTarget = new DropTargetRHintFactory();
        hfClickType = new ClickTypeRHintFactory();
        hfPublishEvent = new PublishEventRHintFactory();
        hfChartClicked = new ChartClickedRHintFactory();
        hfMouseClickWithData = new MouseClickWithDataRHintFactory();
        hfUpdateInstigatorID = new UpdateInstigatorIDRHintFactory();
 		hfTransactionStart = new TransactionStartRHintFactory();
    }

    /**
     * Visit the EReverseHint enumerator constant. This calls back on the
     * implement. The methods in this class which are already implemented
     * return the instance of the factory class to build the reverse hint
     * type.
     * 
     * @see IRHintProducer#visit(EReverseHint)
     */
    public IRHintFactory visit(EReverseHint rh) {
        // The enum constant calls back into the matching method below, which returns the factory
        // built for it.
        return (IRHintFactory) rh.accept((IEReverseHintVisitor) this);
	}

    /**
     * @see IEReverseHintVisitor#GUIEnvironmentInfo()
     */
    public Object GUIEnvironmentInfo() {
        return hfGUIEnvironmentInfo;
    }

    /**
     * @see IEReverseHintVisitor#ExitWindowRequest()
     */
    public Object ExitWindowRequest() {
        return hfExitWindowRequest;
    }

    /**
     * @see IEReverseHintVisitor#ExecuteDLLFunction()
     */
    public Object ExecuteDLLFunction() {
        return hfExecuteDLLFunction;
    }

    /**
     * @see IEReverseHintVisitor#ReturnLastDDEError()
     */
    public Object ReturnLastDDEError() {
        return hfReturnLastDDEError;
    }

    /**
     * @see IEReverseHintVisitor#LocalSystemCommandFinished()
     */
    public Object LocalSystemCommandFinished() {
        return hfLocalSystemCommandFinished;
    }

    /**
     * @see IEReverseHintVisitor#MouseClickInsideField()
     */
    public Object MouseClickInsideField() {
        return hfMouseClickInsideField;
    }

    /**
     * @see IEReverseHintVisitor#ClientOptions()
     */
    public Object ClientOptions() {
        return hfClientOptions;
    }

    /**
     * @see IEReverseHintVisitor#DataReturnedFromFileRead()
     */
    public Object DataReturnedFromFileRead() {
        return hfDataReturnedFromFileRead;
    }

    /**
     * @see IEReverseHintVisitor#ReturnedLoginInformation()
     */
    public Object ReturnedLoginInformation() {
        return hfReturnedLoginInformation;
    }

    /**
     * @see IEReverseHintVisitor#MouseClickedOutside()
     */
    public Object MouseClickedOutside() {
        return hfMouseClickedOutside;
    }

    /**
     * @see IEReverseHintVisitor#EventRequest()
     */
    public Object EventRequest() {
        return hfEventRequest;
    }

    /**
     * @see IEReverseHintVisitor#InvokeMethodReply()
     */
    public Object InvokeMethodReply() {
        return hfInvokeMethodReply;
    }

    /**
     * @see IEReverseHintVisitor#GetPropertyReply()
     */
    public Object GetPropertyReply() {
        return hfGetPropertyReply;
    }

    /**
     * @see IEReverseHintVisitor#MultiStateQueryReply()
     */
    public Object MultiStateQueryReply() {
        return hfMultiStateQueryReply;
    }

    /**
     * @see IEReverseHintVisitor#ShutDownRequest()
     */
    public Object ShutDownRequest() {
        return hfShutDownRequest;
    }

    /**
     * @see IEReverseHintVisitor#GenericStatusReport()
     */
    public Object GenericStatusReport() {
        return hfGenericStatusReport;
    }

    /**
     * @see IEReverseHintVisitor#UserDefinedFunctionKey()
     */
    public Object UserDefinedFunctionKey() {
        return hfUserDefinedFunctionKey;
    }

    /**
     * @see IEReverseHintVisitor#ReturnDDEItemData()
     */
    public Object ReturnDDEItemData() {
        return hfReturnDDEItemData;
    }

    /**
     * @see IEReverseHintVisitor#ExecuteDDECommand()
     */
    public Object ExecuteDDECommand() {
        return hfExecuteDDECommand;
    }

    /**
     * @see IEReverseHintVisitor#ImportToolBarMenuModel()
     */
    public Object ImportToolBarMenuModel() {
        return hfImportToolBarMenuModel;
    }

    /**
     * @see IEReverseHintVisitor#EndToolbarMenuModelExport()
     */
    public Object EndToolbarMenuModelExport() {
        return hfEndToolbarMenuModelExport;
    }

    /**
     * @see IEReverseHintVisitor#ImportLargeToolbarMenuModelPacket()
     */
    public Object ImportLargeToolbarMenuModelPacket() {
        return hfImportLargeToolbarMenuModelPacket;
    }

    /**
     * @see IEReverseHintVisitor#SentEntireLargeToolbarMenuModel()
     */
    public Object SentEntireLargeToolbarMenuModel() {
        return hfSentEntireLargeToolbarMenuModel;
    }

    /**
     * @see IEReverseHintVisitor#BeginFileTransfer()
     */
    public Object BeginFileTransfer() {
        return hfBeginFileTransfer;
    }

    /**
     * @see IEReverseHintVisitor#FileTransferBlock()
     */
    public Object FileTransferBlock() {
        return hfFileTransferBlock;
    }

    /**
     * @see IEReverseHintVisitor#EndFileTransfer()
     */
    public Object EndFileTransfer() {
        return hfEndFileTransfer;
    }

    /**
     * @see IEReverseHintVisitor#MouseClickOutsideLinkedPagingScreen
     */
    public Object MouseClickOutsideLinkedPagingScreen() {
        return hfMouseClickOutsideLinkedPagingScreen;
    }

    /**
     * @see IEReverseHintVisitor#MouseClickIntoLinkedPagingScreen()
     */
    public Object MouseClickIntoLinkedPagingScreen() {
        return hfMouseClickIntoLinkedPagingScreen;
    }

    /**
     * @see IEReverseHintVisitor#PagingScreenSizeInfo()
     */
    public Object PagingScreenSizeInfo() {
        return hfPagingScreenSizeInfo;
    }

    
    /**
     * @see IEReverseHintVisitor.GenericProtocol()
     */
    public Object GenericProtocol() {
        return hfGenericProtocol;
    }

	/**
	 * @see IEReverseHintVisitor#DropSource()
	 */
	public Object DropSource() {
	    return hfDropSource;
	}

	/**
	 * @see IEReverseHintVisitor#DropTarget()
	 */
	public Object DropTarget() {
        return hfDropTarget;
	}

	/**
	 * @see IEReverseHintVisitor#ClickType()
	 */
	public Object ClickType() {
        return hfClickType;
	}

	/**
	 * @see IEReverseHintVisitor#PublishEvent()
	 */
	public Object PublishEvent() {
	    return hfPublishEvent;
	}

    // @see IEReverseHintVisitor.ChartClicked()
    @Override
    public Object ChartClicked()
    {
        return hfChartClicked;
    }
    
    // @see IEReverseHintVisitor.MouseClickWithData()
    @Override
    public Object MouseClickWithData()
    {
        return hfMouseClickWithData;
    }

    // @see IEReverseHintVisitor.UpdateInstigatorID()
    @Override
    public Object UpdateInstigatorID()
    {
        return hfUpdateInstigatorID;
    }

    // @see IEReverseHintVisitor.TransactionStart()
    @Override
	public Object TransactionStart()
	{
		return hfTransactionStart;
	}

    /**
     * Gets the instance of this factory producer used to build factories for
     * reverse hints.
     * 
     * @return IRHintProducer
     */
    public static IRHintProducer getInstance() {
        // Lazy creation without synchronisation; two threads calling at once can each build a
        // producer.
        if (producer == null) {
            producer = new RHintFactoryProducer();
        }
        return producer;
    }
}
