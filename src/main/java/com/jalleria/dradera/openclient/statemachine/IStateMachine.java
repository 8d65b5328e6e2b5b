package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.IPPMManager;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.ISynchronousMethodResolverSource;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableWallPaper;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVPropertyAssistant;
import com.jalleria.dradera.openclient.events.IEvent;
import com.jalleria.dradera.openclient.hints.CharacterKeys;
import com.jalleria.dradera.openclient.hints.EMode;
import com.jalleria.dradera.openclient.hints.EWidgetOperationAttribute;
import com.jalleria.dradera.openclient.hints.EventInformation;
import com.jalleria.dradera.openclient.hints.IFieldFormatStateVisitor;
import com.jalleria.dradera.openclient.statemachine.visitors.IStackVisitor;

/**
 * This is the central area for the state machine,
 * use of this enables communication between different parts of the machine
 */
public interface IStateMachine {

    /**
     * @param stackVisitor
     *			accepts a visitor that visits each field.
     */
    public void accept(IStackVisitor stackVisitor);

    /**
     * Add graphic item to underlying screen entity container
     * @param graphicItem
     */
    public void addGraphicItem(IGraphicItem graphicItem);

    public void addScreenFormatItem(IFormatItem value);

    public IVisitableScreenEntity assignId(IVisitableScreenEntity screenEntity, String assignedEntityId);

    /**
     * Release all of the formats and text items for this logical screen
     * @param logicalScreen logicalScreen of format to clear
     */
    public void clearFormatsForLs(ILogicalScreen logicalScreen);

    /**
     * Request removal of all fields
     */
    public void clearScreen();

    /**
     *
     * @param tagID key
     * @return format or null
     */
    IFormatItem findFormatItemTagID(int tagID);

    /**
     * Find the item with the given object id and field number
     */
    IFieldFormatStateMachineItem findItem(int objectId, int fieldNumber);

    /**
     * This returns an untyped array, so callers must know the order and types of its elements.
     */
    Object[] findLogicalScreen(int lsNumber);

    /**
     * Looking up the action for an event may throw a checked Exception, which callers must handle
     * or pass on.
     */
    IVisitableEventAction getActionForEvent( IEvent e ) throws Exception;

    public int getActiveObjectID();

    public CharacterKeys getCharKeys();

    public IFunction getCurrentFunction();

    public String getCurrentFunctionName();

    public String getCurrentFunctionTitle();

    public String getCurrentHelpText();

    public EMode getCurrentMode();

    /**
     * This maps a serialised id back to an entity id, and getNextId supplies new ids.
     */
    public String getEntityId( String serialisedId );

    public IField getField( int objectNumber, int fieldId );

    /**
     * @return Associated file object such as URLFileObject for the
     * file object.  Could be other types of objects for different contexts
     */
    public IFileObject getFileObject();

    public String getFocusedFieldId();

    /**
     * Call hasPPMManager before this getter when the manager may not have been set.
     */
    IPPMManager getPPMManager();

    boolean hasPPMManager();

    void setPPMManager(IPPMManager ppmManager);

    public boolean getHadFieldVisitOrderHint();

    public boolean getHadLSOp();

    /**
     * This flag is set by setJustHadEndTopLevelHint and presumably must be cleared by the caller,
     * since no reset method is shown.
     */
    public boolean getJustHadEndTopLevelHint();

    MenuHintMonitor getMenuHintMonitor();

    public boolean getMenusChanged();

    public boolean getTerminatorReqd();

    public IAbstractModel getModel();

    public IField getNearestField( int y, int x );

    public String getNextId();

    IVisitableEventAction getPostProcessingAction();

    public IScreenEntityContainer getScreenEntityContainer();

    public ICharScreenMap getScreenMap();

    public IPROIVPropertyAssistant getSessionProperties();

    public boolean isCalendarControlActive();

    boolean isLegacyRenderMode();

    public boolean isTabNavigation();

    /**
     * The updated flag is set by setUpdated and cleared only by resetUpdated.
     */
    public boolean isUpdated();

    /**
     * newFunction and popFunction work as a stack of functions, so each push should be paired with
     * a pop.
     */
    IFunction newFunction();

    IFunction newFunction(String functionName, String functionTitle);

    IFunction popFunction();

    /**
     * The condition value lets one widget operation be applied conditionally to the target with
     * the given operand.
     */
    public void processWidgetOperation(EWidgetOperationAttribute operationAttribute,
                                         int widgetTarget,
                                         int widgetOperand,
                                         boolean conditionValue);

    /**
     * Close the window of the given logical screen
     */
    public void removeLogicalScreenWindow(ILogicalScreen logicalScreen);

    public void removeScreenEntity( IFieldFormatStateMachineItem stateMachineItem );

    public void restoreSettings(IField field);

    public void resetUpdated();

    public void resurrectField(IField field);

    public void setAboutBoxText(String aboutBoxText);

    /**
     * The width and height passed here size the model in character cells, which fits the char
     * screen map.
     */
    public void setAbstractModel(IAbstractModel statechart, int width, int height);

    public void setActiveObjectID(int value);

    public void setCalendarControlActive(boolean calendarControlActive);

    public void setCharKeys( CharacterKeys charKeys );

    public void setCurrentFunctionNameAndTitle(String name, String title);

    public void setCurrentMode(EMode value);

    public void setCurrentWallpaperSource(IVisitableWallPaper parentContainer);

    /**
     *
     * @param fileObject
     *			- associated file object such as URLFileObject for the
     *			dradera file. Could be other types of objects for different
     *			contexts.
     */
    public void setFileObject(IFileObject fileObject);

    /**
     * This setter takes no argument, so the field visit order flag can only be turned on through
     * this interface.
     */
    public void setHadFieldVisitOrderHint();

    public void setHadLSOp(boolean value);

    public void setHelpText( String helpText );

    void setHelpTextImmediate( String helpText );

    public void setJustHadEndTopLevelHint(boolean hint);

    void setLegacyRenderMode(boolean value);

    public void setMenusChanged(boolean value);

    public void setScreenMap(ICharScreenMap value);

    public void setSynchFieldsFieldFormatStateVisitor(IFieldFormatStateVisitor visitor);

    /**
     * @param resolverSource
     *            we are interested in adding updates to
     */
    public void setSynchronousMethodResolverSource(ISynchronousMethodResolverSource resolverSource);

    public void setTabNavigation(boolean active);

    public void setTerminatorReqd(boolean value);

    /**
     * Mark the abstract file as updated
     */
    public void setUpdated();

    /**
     * Synch outputs last stored statechart then request synch
     */
    public void synchronize(boolean synch);

    /**
     * When paging, synch the active logical screen
     * @param logicalScreen
     *            to synch
     */
    public void synchronizeActivePagingLogicalScreen(ILogicalScreen logicalScreen);

    /**
     * Synch format hierarchy with current state, and synchronise open logical
     * screens if required
     * @param item
     *            item to visit
     */
    public void synchronizeFormat(IFormatItem item);

    /**
     * Synch all formats
     */
    public void synchronizeFormats();

    public void synchronizeInput();

    /**
     * Synch a display only text field holding invalid data
     */
    public void synchronizeInvalidDisplayOnlyTextField(IField field);

    /**
     * Synch the exit of a logical screen within a function
     */
    public void synchronizeLSExit(IFunction function, ILogicalScreen logicalScreen);

    /**
     * Synch the help keyword of the logical screen
     */
    public void synchronizeLSHelpKeyword();

    public void synchronizeLSTitleBorder(ILogicalScreen logicalScreen);

    public void synchronizeOverlappingPagingFields();

    public void synchronizePopupLogicalScreen(ILogicalScreen logicalScreen);

    public void synchronizeStatus();

    /**
     * Synchronize the field as we enter it
     * @param field
     */
    public void synchronizeVisitedField(IField field);

    /**
     * Process target wallpaper
     */
    public void synchronizeWallpaper();

    public void visit(EventInformation eventInfo);

    /**
     * This records whether the output stream has been flushed since the last output.
     */
    void setOutputStreamFlushed(boolean outputStreamFlushed);
}
