/*
 * Each method stands for one reverse hint kind and returns an Object, so one implementation can
 * produce its own result for every kind. Method names match the EReverseHint constants without the
 * leading e, as eGUIEnvironmentInfo matches GUIEnvironmentInfo. Adding a kind means adding a
 * method here and in every implementation, or those classes no longer compile.
 */
package com.jalleria.dradera.openclient.hints.reverse;

/**
 * Allow the Reverse hints to be mapped into official tag names.
*
 */
public interface IEReverseHintVisitor {

	Object GUIEnvironmentInfo();
	Object ExitWindowRequest();
	Object ExecuteDLLFunction();
	Object ReturnLastDDEError();
	Object LocalSystemCommandFinished();
	Object MouseClickInsideField();
	Object ClientOptions();
	Object DataReturnedFromFileRead();
	Object ReturnedLoginInformation();
	Object MouseClickedOutside();
	Object EventRequest();
	Object InvokeMethodReply();
	Object GetPropertyReply();
	Object MultiStateQueryReply();
	Object ShutDownRequest();
	Object GenericStatusReport();
	Object UserDefinedFunctionKey();
	Object ReturnDDEItemData();
	Object ExecuteDDECommand();
	Object ImportToolBarMenuModel();
	Object EndToolbarMenuModelExport();
	Object ImportLargeToolbarMenuModelPacket();
	Object SentEntireLargeToolbarMenuModel();
	Object BeginFileTransfer();
	Object FileTransferBlock();
	Object EndFileTransfer();
	Object MouseClickOutsideLinkedPagingScreen();
	Object MouseClickIntoLinkedPagingScreen();
	Object PagingScreenSizeInfo();
	Object GenericProtocol();
	Object DropSource();
	Object DropTarget();
	Object ClickType();
	Object PublishEvent();
	Object ChartClicked();
	Object MouseClickWithData();
	Object UpdateInstigatorID();
	Object TransactionStart();
}
