/*
 * Double-dispatch target for reverse hints. Each hint's accept() calls visitor.visit(this), and
 * overload resolution on the static type of this picks the matching method here, so one
 * implementation handles every hint type without casts. Every method may throw
 * HintEncoderException, which accept() passes on to its caller. Adding a hint type needs a new
 * overload here, an implementation in every visitor and an accept() in the hint class. Without the
 * overload, visit(this) does not compile.
 */
package com.jalleria.dradera.openclient.hints.reverse;

public interface IRHintVisitor {


	void visit(GUIEnvironmentInfoRHint rHint) throws HintEncoderException;
	void visit(ExitWindowRequestRHint rHint) throws HintEncoderException;
	void visit(MouseClickedOutsideRHint rHint) throws HintEncoderException;
	void visit(MultiStateQueryReplyRHint rHint) throws HintEncoderException;
	void visit(ShutDownRequestRHint rHint) throws HintEncoderException;
	void visit(EndToolbarMenuModelExportRHint rHint) throws HintEncoderException;
	void visit(SentEntireLargeToolbarMenuModelRHint rHint) throws HintEncoderException;

	void visit(ExecuteDLLFunctionRHint rHint) throws HintEncoderException;
	void visit(ReturnLastDDEErrorRHint rHint) throws HintEncoderException;
	void visit(LocalSystemCommandFinishedRHint rHint) throws HintEncoderException;
	void visit(DataReturnedFromFileReadRHint rHint) throws HintEncoderException;
	void visit(ReturnedLoginInformationRHint rHint) throws HintEncoderException;
	void visit(MouseClickInsideFieldRHint rHint) throws HintEncoderException;
	void visit(GenericStatusReportRHint rHint) throws HintEncoderException;
	void visit(ReturnDDEItemDataRHint rHint) throws HintEncoderException;
	void visit(UserDefinedFunctionKeyRHint rHint) throws HintEncoderException;
	void visit(ExecuteDDECommandRHint rHint) throws HintEncoderException;
	void visit(ImportToolBarMenuModelRHint rHint) throws HintEncoderException;
	void visit(ImportLargeToolbarMenuModelPacketRHint rHint) throws HintEncoderException;
	void visit(ClientOptionsRHint rHint) throws HintEncoderException;
	void visit(EventRequestRHint rHint) throws HintEncoderException;
	void visit(InvokeMethodReplyRHint rHint) throws HintEncoderException;
	/**
	 * The hint's property value is an IReverseHintVariant, which is encoded through
	 * IReverseHintVariantVisitor rather than this interface.
	 */
	void visit(GetPropertyReplyRHint rHint) throws HintEncoderException;
	/**
	 * ListMultiSelectRHint has no counterpart among the IEReverseHintVisitor methods.
	 */
	void visit(ListMultiSelectRHint rHint) throws HintEncoderException;
	void visit(BeginFileTransferRHint rHint) throws HintEncoderException;
	void visit(FileTransferBlockRHint rHint) throws HintEncoderException;
	void visit(EndFileTransferRHint rHint) throws HintEncoderException;
	void visit(MouseClickOutsideLinkedPagingScreenRHint rHint) throws HintEncoderException;
	void visit(MouseClickIntoLinkedPagingScreenRHint rHint) throws HintEncoderException;
	void visit(PagingScreenSizeInfoRHint rHint) throws HintEncoderException;
	void visit(GenericProtocolRHint rHint) throws HintEncoderException;
	void visit(DropSourceRHint rHint) throws  HintEncoderException;
	void visit(DropTargetRHint rHint) throws  HintEncoderException;
	void visit(ClickTypeRHint rHint) throws  HintEncoderException;
	/**
	 * The parameter type is spelled PublishEventRhint, with a lower-case h, unlike the other hint
	 * class names.
	 */
	void visit(PublishEventRhint rHint) throws  HintEncoderException;
	void visit(ChartClickedRHint rHint) throws  HintEncoderException;
	void visit(MouseClickWithDataRHint rHint) throws HintEncoderException;
	void visit(UpdateInstigatorIDRHint rHint) throws HintEncoderException;
	void visit(TransactionStartRHint rHint) throws HintEncoderException;

}
