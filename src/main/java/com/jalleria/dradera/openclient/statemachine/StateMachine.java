/*
 * Turns user events into actions for the host and keeps a model of screen entities in step with
 * the functions, logical screens, fields, formats and graphics described by incoming hints. Hint
 * processing elsewhere pushes functions onto a function stack, adds format items and graphic items
 * to the top of two stacks, and sets property values, marking items INVALID or VISITED and calling
 * synchronizeInput. synchronize(boolean) then walks these structures in a fixed order to build,
 * update, disable or remove entities in the abstract model's current container. Events enter
 * through getActionForEvent, which dispatches to the visit methods; each visit leaves its result
 * in lastEventAction, and getActionForEvent may hold that action back and merge it with a later
 * one. setAbstractModel must be called before synchronizing or handling events, because most of
 * these paths read the model without a null check.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.IPPMManager;
import com.jalleria.dradera.openclient.LogSupport;
import com.jalleria.dradera.openclient.PPMManager;
import com.jalleria.dradera.openclient.abstractmodel.AlwaysSynchronousResolver;
import com.jalleria.dradera.openclient.abstractmodel.ClientStatusImpl;
import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;
import com.jalleria.dradera.openclient.abstractmodel.EmbeddedObjectVisitor;
import com.jalleria.dradera.openclient.abstractmodel.EnablableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.FontProperty;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IChart;
import com.jalleria.dradera.openclient.abstractmodel.IClientObject;
import com.jalleria.dradera.openclient.abstractmodel.IClientStatus;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IMTItems;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IPagingHeading;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.abstractmodel.ISynchronousMethodResolver;
import com.jalleria.dradera.openclient.abstractmodel.ISynchronousMethodResolverSource;
import com.jalleria.dradera.openclient.abstractmodel.IUserMessagePrompt;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableWallPaper;
import com.jalleria.dradera.openclient.abstractmodel.IWallpaperVisitor;
import com.jalleria.dradera.openclient.abstractmodel.Line;
import com.jalleria.dradera.openclient.abstractmodel.PagingArea;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.ActionControlActionToClickActionConverter;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.EActionControlActionType;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IActionControl;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.NamedActionCollector;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVPropertyAssistant;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IState;
import com.jalleria.dradera.openclient.abstractmodel.visitors.DRADERAProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;
import com.jalleria.dradera.openclient.controller.SessionController;
import com.jalleria.dradera.openclient.enumerations.EClickActionType;
import com.jalleria.dradera.openclient.enumerations.EDataReasonType;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.enumerations.IDataReasonVisitor;
import com.jalleria.dradera.openclient.events.ChartSelectEvent;
import com.jalleria.dradera.openclient.events.ClickEvent;
import com.jalleria.dradera.openclient.events.DisconnectEvent;
import com.jalleria.dradera.openclient.events.DropSourceEvent;
import com.jalleria.dradera.openclient.events.DropTargetEvent;
import com.jalleria.dradera.openclient.events.EmbeddedObjectEvent;
import com.jalleria.dradera.openclient.events.EventLog;
import com.jalleria.dradera.openclient.events.ExitWindowEvent;
import com.jalleria.dradera.openclient.events.FieldDataEvent;
import com.jalleria.dradera.openclient.events.FileReadEvent;
import com.jalleria.dradera.openclient.events.GetPropertyReplyEvent;
import com.jalleria.dradera.openclient.events.IEvent;
import com.jalleria.dradera.openclient.events.IEventVisitor;
import com.jalleria.dradera.openclient.events.IEventWithID;
import com.jalleria.dradera.openclient.events.IEventWithReason;
import com.jalleria.dradera.openclient.events.InvokeMethodReplyEvent;
import com.jalleria.dradera.openclient.events.LastPagingRecordSelectedEvent;
import com.jalleria.dradera.openclient.events.ListContentsRequestEvent;
import com.jalleria.dradera.openclient.events.ListSelectEvent;
import com.jalleria.dradera.openclient.events.MenuEvent;
import com.jalleria.dradera.openclient.events.MultiStateQueryEvent;
import com.jalleria.dradera.openclient.events.PagingAddRequestedEvent;
import com.jalleria.dradera.openclient.events.PagingViewportSizeEvent;
import com.jalleria.dradera.openclient.events.PollEvent;
import com.jalleria.dradera.openclient.events.PublishEvent;
import com.jalleria.dradera.openclient.events.ReturnEvent;
import com.jalleria.dradera.openclient.events.SettingsResponseEvent;
import com.jalleria.dradera.openclient.events.SpecialKeyEvent;
import com.jalleria.dradera.openclient.events.TimeoutEvent;
import com.jalleria.dradera.openclient.events.TimingEvent;
import com.jalleria.dradera.openclient.events.TransactionEvent;
import com.jalleria.dradera.openclient.hints.BStringPropertyValue;
import com.jalleria.dradera.openclient.hints.BytePropertyName;
import com.jalleria.dradera.openclient.hints.CharacterKeys;
import com.jalleria.dradera.openclient.hints.EBorderStyle;
import com.jalleria.dradera.openclient.hints.ECellPositioning;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EFieldAlignment;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.hints.ELSState;
import com.jalleria.dradera.openclient.hints.EMode;
import com.jalleria.dradera.openclient.hints.EPropTargetType;
import com.jalleria.dradera.openclient.hints.EWidgetOperationAttribute;
import com.jalleria.dradera.openclient.hints.EventInformation;
import com.jalleria.dradera.openclient.hints.ExtendedPropertyData;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.IFieldFormatStateVisitor;
import com.jalleria.dradera.openclient.hints.IJsonOptionsPropertyAware;
import com.jalleria.dradera.openclient.hints.IPropertyNameTypeVisitor;
import com.jalleria.dradera.openclient.hints.ISetPropertyActionVisitor;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyNameType;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyValueType;
import com.jalleria.dradera.openclient.hints.LongPropertyName;
import com.jalleria.dradera.openclient.hints.PropertyDefineStyleAction;
import com.jalleria.dradera.openclient.hints.PropertyDefineValueAction;
import com.jalleria.dradera.openclient.hints.PropertyDoneAction;
import com.jalleria.dradera.openclient.hints.PropertyGetValueAction;
import com.jalleria.dradera.openclient.hints.PropertySetDefaultAction;
import com.jalleria.dradera.openclient.hints.PropertySetDefaultWidgetToken;
import com.jalleria.dradera.openclient.hints.PropertySetDefaultWidgetTokens;
import com.jalleria.dradera.openclient.hints.PropertySetValueAction;
import com.jalleria.dradera.openclient.hints.PropertySetValuePropertyToken;
import com.jalleria.dradera.openclient.hints.PropertySetValuePropertyTokens;
import com.jalleria.dradera.openclient.hints.PropertySetValueWidgetToken;
import com.jalleria.dradera.openclient.hints.PropertySetValueWidgetTokens;
import com.jalleria.dradera.openclient.hints.PropertyTokenData;
import com.jalleria.dradera.openclient.hints.PropertyTokenItem;
import com.jalleria.dradera.openclient.hints.PropertyTokenItems;
import com.jalleria.dradera.openclient.hints.RadioButton;
import com.jalleria.dradera.openclient.hints.RadioButtons;
import com.jalleria.dradera.openclient.hints.StringPropertyName;
import com.jalleria.dradera.openclient.hints.WordPropertyValue;
import com.jalleria.dradera.openclient.hints.reverse.EReplyType;
import com.jalleria.dradera.openclient.interfaces.IColumnDefinitions;
import com.jalleria.dradera.openclient.interfaces.IListRows;
import com.jalleria.dradera.openclient.interfaces.IPagingAreaModel;
import com.jalleria.dradera.openclient.statemachine.visitors.IStackVisitor;
import com.jalleria.dradera.openclient.statemachine.visitors.PropertyAssistant;
import com.jalleria.dradera.openclient.util.IDataValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Implements several visitor interfaces so one object can be handed to events, logical screen
 * states, property set actions and the wallpaper holder, each of which calls back into the
 * matching method here.
 */
public class StateMachine
	implements IStateMachine, IEventVisitor, ILogicalScreenStateVisitor, ISetPropertyActionVisitor, IWallpaperVisitor {

	/**
	 * Sort directions are compared case-insensitively with the saved setting of a paging screen to
	 * pick the column sort action.
	 */
	static final String ASCENDING = "asc";
	static final String DESCENDING = "desc";

	/**
	 * Used as the function part of generated ids for untagged entities, as the widget id that
	 * addresses the client object in method replies, and as the entity id that assignId treats as
	 * having no earlier id.
	 */
	static final String CLIENT_OBJECT_ID = "0";
	/**
	 * The top entry is the current function; field lookups, overlap checks and focus handling all
	 * start from it.
	 */
	protected FunctionStack functionStack = new FunctionStack();
	/**
	 * Holds one format per window level: the constructor pushes the base level,
	 * synchronizeFlushOutput pushes one per popup and removeLogicalScreenWindow pops it, so new
	 * format items always go to the popup that is showing.
	 */
	protected Stack<IFormat> screenFormatStack = new Stack<IFormat>();
	/**
	 * Only the constructor pushes a frame in this class, so graphic items are added to that frame.
	 */
	protected Stack<IGraphicsFrame> graphicsFrameStack = new Stack<IGraphicsFrame>();
	private ICharScreenMap screenMap;
	private CharacterKeys charKeys;
	/**
	 * Set by synchronizeInput and setUpdated; synchronize does its full pass only while this is
	 * set and clears it part way through that pass.
	 */
	private boolean updated = false;
	/**
	 * Setting this to true also sets menusChanged, so a logical screen operation forces the menus
	 * to be treated as changed.
	 */
	private boolean hasLSOp = false;
	private boolean menusChanged = false;
	private boolean calendarControlActive = true;

	/**
	 * Replaced with a new SynchFieldsFieldFormatStateVisitor every time the screen entity
	 * container changes, so field synchronization writes into the container that is current.
	 */
	private IFieldFormatStateVisitor synchedFieldsVisitor;

	/**
	 * Mirrors the abstract model's current container after each push or pop; new entities are
	 * added here.
	 */
	private IScreenEntityContainer screenEntityContainer;
	private IAbstractModel abstractModel;
	/**
	 * Incremented by getNextId to number entities that have no usable tag; it is never reset, so
	 * generated numbers keep growing over the session.
	 */
	protected Long screenEntityIdCounter = 0L;

	// action produced by the last processed event
	protected IVisitableEventAction lastEventAction = null;
	/**
	 * An action from a special key or click-style data event, kept back by getActionForEvent until
	 * a releasing event arrives and then combined with that event's action.
	 */
	protected IVisitableEventAction heldEventAction = null;
	/**
	 * Reset to true for every event; a single-click list box sets it false so its selection is
	 * sent at once instead of being held.
	 */
	protected boolean allowEventHold = true;

	/**
	 * The logical screen that the logicalScreen...State callbacks act on;
	 * synchronizeLogicalScreens sets it just before asking the screen's state to accept this
	 * object.
	 */
	private ILogicalScreen lsStateVisitorTarget = null;

	private String currentFunctionName = "";
	private String currentFunctionTitle = "";
	/**
	 * Used only while no function is current; once a function exists help text is stored on the
	 * function and this value is cleared.
	 */
	private String currentHelpText = "";
	private EMode currentMode = EMode.NO_MODE;

	/**
	 * Tag number of the ActiveX format item that visit(EventInformation) sends event names to.
	 */
	private int activeobjectid;

	private MenuHintMonitor menuMonitor = new MenuHintMonitor();
	private IFileObject fileObject;

	/**
	 * Paging screens have their fields synchronized only while this is set; synchronize clears it
	 * at the end of every call whether or not anything was updated.
	 */
	private boolean hadFieldVisitOrderHint = false;
	private FieldDataNormaliseWidgetTypeVisitor fieldDataNormaliseWidgetTypeVisitor = null;
	private NormalisedDataReasonTypeVisistor normalisedDataReasonVisitor = null;
	private ListSelectedDataReasonVisitor listSelectedDataReasonVisitor = null;
	/**
	 * Value held for a check box after a click, consumed once by getPostProcessingAction.
	 */
	private String checkBoxPostClickValue = null;
	/**
	 * Passed to each format entity builder; the setter substitutes DefaultSource for null, so
	 * after construction this is not null.
	 */
	private ISynchronousMethodResolverSource methodResolverSource;
	private ClickEvent returnHotspotClickEvent;
	/**
	 * The return and escape hotspots are kept as ready-made click events on the hotspot widget; a
	 * non-null value is what marks a hotspot as enabled.
	 */
	private ClickEvent escapeHotspotClickEvent;

	/**
	 * When set, a TAB field data event is rewritten as a RETURN before it is processed.
	 */
	private boolean tabNavigation;

	/**
	 * Screen whose wallpaper settings synchronizeWallpaper and visitWallpaper copy into the
	 * current container.
	 */
	private IVisitableWallPaper currentWallpaperSource;

	protected int pageStartRecordNumber = -1;
	protected int pageEndRecordNumber = -1;
	protected int pageSize = -1;
	/**
	 * Default property assistants whose target item did not exist yet, or is an ActiveX object;
	 * applyDefaultProperties retries them at the start of each synchronize pass.
	 */
	private List<PropertyAssistant> dpaList = new Vector<PropertyAssistant>();

	/**
	 * Created lazily by getSessionProperties and kept for the life of this object.
	 */
	private DRADERAProperties sessionProperties;

	/**
	 * If set, the screen entities of fields leaving a function boundary screen are made opaque instead of removed.
	 */
	private boolean legacyRenderMode = false;

	/**
	 * Cleared for every event in getActionForEvent; when set, paging size information is inserted
	 * after click actions in a chain instead of being placed in front of the whole action.
	 */
	protected boolean isClickInto = false;

	protected boolean justHadEndTopLevelHint = false;
	protected boolean isTerminatorReqd = false;

	/**
	 * May be null; getPPMManager then hands out a new PPMManager on each call without storing it.
	 */
	protected IPPMManager ppmManager;

	protected boolean outputStreamFlushed = false;


    protected static final Logger logger = LogManager
            .getLogger(StateMachine.class.getCanonicalName());
    /**
     * Source name passed to LogSupport when an event fails.
     */
    protected String className = "StateMachine";


    /**
     * The base format and graphics frame are pushed before anything else so addScreenFormatItem
     * and addGraphicItem have a level to add to from the start; the abstract model is not set here
     * and must be given through setAbstractModel.
     */
    public StateMachine(ICharScreenMap screenMap) {
        addScreenFormat();
        addGraphicsFrame();
        setScreenMap(screenMap);
        setSynchFieldsFieldFormatStateVisitor(new SynchFieldsFieldFormatStateVisitor(this));
        // null installs the default, always synchronous, resolver source
        setSynchronousMethodResolverSource(null);
    }

    /**
     * Uses a 24 row by 80 column character map.
     */
    public StateMachine(){
	 this(new CharScreenMap(24, 80));
    }

    public void setLastEventAction(IVisitableEventAction lastEventAction) {
        this.lastEventAction = lastEventAction;
    }

	/**
	 * Reads the session info of the abstract model, so it needs setAbstractModel to have been
	 * called.
	 */
	public boolean isProtocolSupportedAtV7(int protocol){
		return getModel().getSessionInfo().isProtocolSupportedAtVersion(ISessionInfo.VERSION_7,protocol);

	}

	@Override
	public void setLegacyRenderMode(boolean state) {
		this.legacyRenderMode = state;
	}

	@Override
	public boolean isLegacyRenderMode() {
		return legacyRenderMode;
	}

	@Override
	public void setHadFieldVisitOrderHint() {
		hadFieldVisitOrderHint = true;
	}

	private FieldDataNormaliseWidgetTypeVisitor getFieldDataNormaliseWidgetTypeVisitor() {
		if (fieldDataNormaliseWidgetTypeVisitor == null) {
			fieldDataNormaliseWidgetTypeVisitor = new FieldDataNormaliseWidgetTypeVisitor();
		}
		return fieldDataNormaliseWidgetTypeVisitor;
	}

	@Override
	public boolean getHadFieldVisitOrderHint() {
		return hadFieldVisitOrderHint;
	}

	@Override
	public IVisitableScreenEntity assignId(IVisitableScreenEntity screenEntity, String tag) {
		String currentId = "";
		String prior = "";
		if (screenEntity != null) {
			currentId = screenEntity.getId();
			if (currentId.equals(CLIENT_OBJECT_ID)) {
				currentId = "";
			} else {
				prior = "-" + currentId;
				currentId = "_" + currentId;
			}
		}
		screenEntity.setId(getEntityId(tag) + prior);
		screenEntity.setTagName(tag + currentId);
		screenEntity.setFunctionName(getCurrentFunctionName());
		return screenEntity;
	}

	@Override
	public String getEntityId(String tag) {
		String fName = getCurrentFunction().getName();
		String tName = tag;
		String popupPostfix = "";
		if (abstractModel != null) {
			int secSize = abstractModel.getScreenEntityContainerCount();
			if (secSize > 1) {
				popupPostfix = "-W" + secSize;
			}
		}
		if (tName == null || tName.isEmpty() || tName.equals("-1")) {
			tName = getNextId();
			fName = CLIENT_OBJECT_ID;
		}
		return fName + "-" + tName + popupPostfix;
	}

	@Override
	public MenuHintMonitor getMenuHintMonitor() {
		return menuMonitor;
	}

	@Override
	public synchronized String getNextId() {
		return Long.toString(++screenEntityIdCounter);
	}

	@Override
	public void setCurrentFunctionNameAndTitle(String name, String title) {
		currentFunctionName = name;
		currentFunctionTitle = title;

		if (getModel() != null) {
			ISessionInfo info = getModel().getSessionInfo();

			if (info.getApplicationIcon() == null) {
				info.setApplicationIcon("appicon.ico");
			}

			if (info.getApplicationTitle() == null) {
				info.setApplicationTitle("DRADERA");
			}
		}
	}

	@Override
	public String getCurrentFunctionName() {
		return currentFunctionName;
	}

	@Override
	public String getCurrentFunctionTitle() {
		return currentFunctionTitle;
	}

	@Override
	public EMode getCurrentMode() {
		return currentMode;
	}

	@Override
	public void setCurrentMode(EMode mode) {
		currentMode = mode;
	}

	@Override
	public IPPMManager getPPMManager() {
		// With no manager set, each call returns a fresh PPMManager that is not kept, so state
		// held in it does not carry over to the next call.
		if (ppmManager == null) {
			return new PPMManager();
		}
		return ppmManager;
	}

	@Override
	public boolean hasPPMManager() {
		return ppmManager != null;
	}

	@Override
	public void setPPMManager(IPPMManager ppmManager) {
		this.ppmManager = ppmManager;
	}

	@Override
	public boolean isCalendarControlActive() {
		return calendarControlActive;
	}

	@Override
	public void setCalendarControlActive(boolean calendarControlActive) {
		this.calendarControlActive = calendarControlActive;
	}

	@Override
	public String getCurrentHelpText() {
		String retVal = "";
		IFunction funct = getCurrentFunction();
		if (funct != null) {
			currentHelpText = "";
			retVal = funct.getHelpText();
		} else {
			retVal = currentHelpText;
		}
		return retVal;
	}

	@Override
	public void clearScreen() {
		IFunction funct = getCurrentFunction();
		if (funct != null) {
			ILogicalScreen currLs = funct.getCurrentLS();
			if (currLs != null) {
				int currLsNum = currLs.getLSNumber();
				for (IField f : funct.getFields().values()) {
					if (f.getLSNumber() == currLsNum) {
						f.setState(EFieldFormatState.INVALID);
					}
				}
			}
		}

		getScreenEntityContainer().clearContainer();
		screenMap.clear();
		if (!screenFormatStack.isEmpty()) {
			IFormat format = screenFormatStack.peek();
			format.clear();
		}

		if (!graphicsFrameStack.isEmpty()) {
			IGraphicsFrame gf = graphicsFrameStack.peek();
			gf.clear();
		}

		// will be set as appropriate on format creation
		removeHotspotClickEvents();
	}

	@Override
	public ICharScreenMap getScreenMap() {
		return screenMap;
	}

	@Override
	public void setAboutBoxText(String aboutBoxText) {
		ISessionInfo info = abstractModel.getSessionInfo();
		info.setAboutBoxText(aboutBoxText);
	}

	@Override
	public void setScreenMap(ICharScreenMap screenMap) {
		this.screenMap = screenMap;
	}

	@Override
	public CharacterKeys getCharKeys() {
		return charKeys;
	}

	@Override
	public void setCharKeys(CharacterKeys charKeys) {
		this.charKeys = charKeys;
	}

	@Override
	public boolean isUpdated() {
		return this.updated;
	}

	@Override
	public void resetUpdated() {
		this.updated = false;
	}

	@Override
	public void setUpdated() {
		this.updated = true;
	}

	@Override
	public IFileObject getFileObject() {
		return fileObject;
	}

	@Override
	public void setFileObject(IFileObject fileObject) {
		this.fileObject = fileObject;
	}

	@Override
	public boolean getHadLSOp() {
		return hasLSOp;
	}

	@Override
	public void setHadLSOp(boolean set) {
		hasLSOp = set;
		if (set) {
			setMenusChanged(true);
		}
	}

	@Override
	public boolean getMenusChanged() {
		return menusChanged;
	}

	@Override
	public void setMenusChanged(boolean set) {
		menusChanged = set;
	}

	@Override
	public boolean getJustHadEndTopLevelHint() {
		return justHadEndTopLevelHint;
	}

	@Override
	public void setJustHadEndTopLevelHint(boolean value) {
		justHadEndTopLevelHint = value;
	}

	@Override
	public boolean getTerminatorReqd() {
		return isTerminatorReqd;
	}

	@Override
	public void setTerminatorReqd(boolean value) {
		isTerminatorReqd = value;
	}

	@Override
	public void setAbstractModel(IAbstractModel model, int rows, int cols) {
		abstractModel = model;
		abstractModel.pushScreenEntityContainer(0, 0, rows, cols);
		setScreenEntityContainer(abstractModel.getCurrentContainer());
	}

	@Override
	public IAbstractModel getModel() {
		return abstractModel;
	}

	@Override
	public IScreenEntityContainer getScreenEntityContainer() {
		return this.screenEntityContainer;
	}

	public void setScreenEntityContainer(IScreenEntityContainer sec) {
		// A new field synchronizing visitor is created here because the visitor is tied to the
		// container in use.
		this.screenEntityContainer = sec;
		setSynchFieldsFieldFormatStateVisitor(new SynchFieldsFieldFormatStateVisitor(this));
	}

	@Override
	public void setSynchFieldsFieldFormatStateVisitor(IFieldFormatStateVisitor visitor) {
		synchedFieldsVisitor = visitor;
	}

	@Override
	public IField getField(int fieldNumber, int pagingrec) {
		return functionStack.getField(fieldNumber, pagingrec);
	}

	@Override
	public IFunction getCurrentFunction() {
		return functionStack.getCurrentFunction();
	}

	public IFunction getFunctionContainingField(IField field) {
		return functionStack.getFunctionContainingField(field);
	}

	public IFunction getPenultimateFunction() {
		return functionStack.getPenultimateFunction();
	}

	@Override
	public IFunction popFunction() {
		return functionStack.pop();
	}

	/**
	 * Creates a new IFunction entry in the list of functions, or reuses the current one if its top level fields are
	 * not yet defined.
	 */
	@Override
	public IFunction newFunction() {
		IFunction funct = functionStack.getCurrentFunction();
		if (funct != null && !funct.topLevelFieldsDefined()) {
			funct.setTopLevelFieldsDefined(true);
		} else {
			funct = newFunction(getCurrentFunctionName(), getCurrentFunctionTitle());
		}
		return funct;
	}

	@Override
	public IFunction newFunction(String name, String title) {

		IFunction currFunct = functionStack.getCurrentFunction();
		if (currFunct != null && !currFunct.topLevelFieldsDefined()) {
			functionStack.pop();
		}

		IFunction newFunct = new FunctionStateMachineItem(name, title);

		functionStack.push(newFunct);
		if (name != null && name.length() > 0) {
			setCurrentFunctionNameAndTitle(name, title);
		}
		return newFunct;
	}

	@Override
	public void removeLogicalScreenWindow(ILogicalScreen ls) {
		abstractModel.popScreenEntityContainer();
		setScreenEntityContainer(abstractModel.getCurrentContainer());
		clearCurrentHotspots(ls);
		screenFormatStack.pop();
		getCurrentFunction().popLogicalScreen();
		setCurrentWallpaperSource(getCurrentFunction().getCurrentLS());
	}

	@Override
	public void addScreenFormatItem(IFormatItem formatItem) {
		IFormat f = screenFormatStack.peek();
		removeFormatItemsInFormatObscuredByFormatItem(f, formatItem);
		if (formatItem.getDuplicateFormatItem() != null) {
			IFormatItem duplicateFormatItem = formatItem.getDuplicateFormatItem();
			// a duplicate only passes its visibility on to the existing item
			duplicateFormatItem.updateVisible(formatItem.isVisible());
			return;
		}
		f.add(formatItem);
	}

	@Override
	public void removeScreenEntity(IFieldFormatStateMachineItem fi) {
		IScreenEntityContainer sec = getScreenEntityContainer();
		if (sec != null && fi != null && fi.getId() != null && !fi.getId().equals("-1")) {
			IVisitableScreenEntity se = fi.getScreenEntity();
			if (se != null && se.getId().equals(fi.getId())) {
				sec.removeScreenEntity(se);
			} else {
				sec.removeScreenEntityId(fi.getId());
			}
			clearReturnAndEscapeHotSpotEvents(fi);
		}
	}

	/**
	 * Used in legacy render mode instead of removal: the entity stays in the container but moves
	 * to z-order 0 and, when enablable, is marked orphaned. Hotspots pointing at it are cleared as
	 * with removal.
	 */
	public void opaqueScreenEntity(IFieldFormatStateMachineItem fi) {
		IScreenEntityContainer sec = getScreenEntityContainer();
		if (sec != null && fi != null && fi.getId() != null && !fi.getId().equals("-1")) {
			IVisitableScreenEntity se = fi.getScreenEntity();
			if (se != null && se.getId().equals(fi.getId())) {
				if (se instanceof ILocatedScreenEntity) {
					((ILocatedScreenEntity) se).setZOrder(0);
				}
				// and if this is an enablable ui component mark it as orphaned
				if (se instanceof IEnablableScreenEntity) {
					((IEnablableScreenEntity) se).setOrphaned(true);
				}
			} else {
				sec.removeScreenEntityId(fi.getId());
			}
			clearReturnAndEscapeHotSpotEvents(fi);
		}
	}

	/**
	 * Nothing happens for a duplicate item. When no item is obscured the new item is flagged as an
	 * exact replacement. Obscured items with the same tag number are removed along with their
	 * entities; obscured items with another tag stay but are made invisible.
	 */
	private void removeFormatItemsInFormatObscuredByFormatItem(IFormat format, IFormatItem formatItem) {
		Vector<IFormatItem> formatsToRemove = format.getFormatItemsObscuredByFormatItem(formatItem);
		if (formatItem.getDuplicateFormatItem() != null) {
			return;
		}
		if (formatsToRemove.size() == 0) {
			formatItem.setExactReplacement(true);
		}
		for (IFormatItem fi : formatsToRemove) {
			if (fi.getTagNumber() == formatItem.getTagNumber()) {
				removeScreenEntity(fi);
				format.remove(fi);
			} else {
				IVisitableScreenEntity se = fi.getScreenEntity();
				if (se != null) {
					if (se.getId().equals(fi.getId())) {
						if (se instanceof IEnablableScreenEntity) {
							((IEnablableScreenEntity) se).setVisible(false);
						}
					}
				}
				fi.getProperties().setVisible(false);
			}
		}
	}

	@Override
	public void synchronizePopupLogicalScreen(ILogicalScreen screen) {
		synchronizeFormats();
		synchronizeGraphics();
		synchronizeLogicalScreens(getPenultimateFunction());
		synchronizeFlushOutput(screen);
		screenMap.eraseRectangle(screen.getLeft(), screen.getTop(), screen.getRight(), screen.getBottom());
	}

	@Override
	public void synchronizeActivePagingLogicalScreen(ILogicalScreen ls) {
		synchronizePagingLogicalScreen(ls);
	}

	public void synchronizeLogicalScreens() {
		// Refreshes session info and then runs each logical screen's state callback for the
		// current function.
		getModel().updateSessionInfo();
		IFunction fun = getCurrentFunction();
		if (fun != null) {
			synchronizeLogicalScreens(fun);
		}
	}

	/**
	 * Each screen's state callback runs once and the state is then set to PROCESSED, so a pushed
	 * screen is set up only on the first pass after it was pushed.
	 */
	protected void synchronizeLogicalScreens(IFunction funct) {
		if (funct != null) {
			Stack<ILogicalScreen> lss = funct.getLogicalScreens();
			for (int i = 0; i <= lss.size() - 1; i++) {
				ILogicalScreen ls = lss.elementAt(i);
				setLSStateVisitorTarget(ls);
				ls.getState().accept(this);
				ls.setState(ELSState.PROCESSED);
			}
		}
	}

	protected void synchronizeFlushOutput(ILogicalScreen newScreen) {
		// Container size is inclusive of both edges: a screen with top 5, bottom 14, left 10 and
		// right 49 gets a container at row 5, column 10 with 10 rows and 40 columns.
		abstractModel.pushScreenEntityContainer(newScreen.getTop(), newScreen.getLeft(), newScreen.getBottom()
				- newScreen.getTop() + 1, newScreen.getRight() - newScreen.getLeft() + 1);
		setScreenEntityContainer(abstractModel.getCurrentContainer());
		IFormat nf = new FormatStateMachineItem();
		screenFormatStack.add(nf);
	}

	@Override
	public void synchronizeFormats() {
		IFunction funct = getCurrentFunction();
		if (funct != null && funct.isActive()) {
			for (IFormat screenFormat : screenFormatStack) {
				for (IFormatItem formatItem : screenFormat.getDirtyFormatItems()) {
					synchronizeFormat(formatItem);
				}
			}
		}
	}

	protected void synchronizeGraphics() {
		IFunction funct = getCurrentFunction();
		if (funct != null && funct.isActive()) {
			for (IGraphicsFrame gf : graphicsFrameStack) {
				for (IGraphicItem gi : gf.getDirtyGraphicItems()) {
					synchronizeGraphic(gi);
				}
			}
		}
	}

	@Override
	public void synchronizeFormat(IFormatItem formatItem) {
		if (formatItem.getState().equals(EFieldFormatState.INVALID)) {
			ILogicalScreen formatsLS = formatItem.getLogicalScreen();
			if (formatsLS != null) {
				BuildScreenEntityFromFormatItem builder = new BuildScreenEntityFromFormatItem(formatItem, screenMap,
						methodResolverSource);
				ArrayList<IVisitableScreenEntity> ents = builder.getEntity();
				boolean done = false;
				for (IVisitableScreenEntity se : ents) {
					formatItem.setScreenEntity(se);
					this.getScreenEntityContainer().addScreenEntity(assignId(se, "" + formatItem.getTagNumber()));

					if (returnHotspotClickEvent == null && formatItem.isDefaultHotspot()) {
						setReturnHotspotClickEvent(formatItem, true);
					}
					if (escapeHotspotClickEvent == null && formatItem.isDefaultEscapeHotspot()) {
						setEscapeHotspotClickEvent(formatItem, true);
					}

					if (!done) {
						formatItem.setId(se.getId());
						done = true; // id only applies to first entity if multiple entities are created
					}
				}
				formatItem.resetState(EFieldFormatState.CLEAN);
				if (formatItem.getWidgetType() == EWidgetType.ACTIVEX_OBJECT) {
					IEmbeddedObject eo = (IEmbeddedObject) formatItem.getScreenEntity();
					if (eo != null) {
						eo.applyInitialPropertyValues();
					}
				}
			}
		}
	}

	protected void synchronizeGraphic(IGraphicItem gi) {
		// Graphic entities are placed at z-order 2. The state is reset to CLEAN even when the item
		// was not INVALID, so a visited graphic is not rebuilt.
		if (gi.getState().equals(EFieldFormatState.INVALID)) {
			BuildScreenEntityFromGraphicItem builder = new BuildScreenEntityFromGraphicItem(gi);
			IVisitableScreenEntity se = builder.getEntity();
			gi.setScreenEntity(se);
			((ILocatedScreenEntity) se).setZOrder(2);
			this.getScreenEntityContainer().addScreenEntity(assignId(se, "" + gi.getTagId()));
			gi.setId(se.getId());
		}
		gi.resetState(EFieldFormatState.CLEAN);
	}

	/*
	 Removes paging records of the screen's fields beyond the current paging sequence range.
	 */
	public void tidyPagingFields(IFunction fun, ILogicalScreen ls) {
		// Record count is the paging sequence range, with start raised to at least 1; in add,
		// change, lookup or insert mode a higher current record number widens it. For a range 1 to
		// 5 and a field holding 9 paging records, records 9 down to 6 are cleared from the
		// container and the last 4 records are dropped, leaving 5.
		int startPagingSeq = 1, endPagingSeq = 1;
		IPROIVProperties lsProps = ls.getProperties();
		startPagingSeq = Math.max(startPagingSeq, lsProps.getStartPagingSequence());
		endPagingSeq = lsProps.getEndPagingSequence();
		int numberOfRecords = endPagingSeq - startPagingSeq + 1;
		if (numberOfRecords > 0) {
			int currRecordNumber = fun.getCurrentRecordNumber();
			if ((currentMode == EMode.ADD_MODE || currentMode == EMode.CHANGE_MODE || currentMode == EMode.LOOKUP_MODE || currentMode == EMode.INSERT_MODE)
					&& currRecordNumber > numberOfRecords) {
				numberOfRecords = currRecordNumber;
			}
			int curls = ls.getLSNumber();
			for (IField field : fun.getFields().values()) {
				int fls = field.getLSNumber();
				if (fls == curls && fun.isKnownLS(fls, ls.isLinkedPagingScreen())) {
					Vector<IPagingField> pagingFields = field.getPagingFields();
					if (numberOfRecords < pagingFields.size()) {
						int endRec = pagingFields.size(); // the highest record number
						for (int recNum = endRec; recNum > numberOfRecords; recNum--) {
							fun.clearPagingFields(ls.getLSNumber(), field.getFieldNumber(), field.getFieldNumber(), recNum, getScreenEntityContainer());
						}
						Vector<IPagingField> fields = field.getPagingFields();
						for (int recNum = numberOfRecords; recNum < endRec; recNum++) {
							fields.remove(fields.lastElement());
						}
					}
				}
			}
		}
	}

	protected void synchronizeFields(ILogicalScreen ls) {
		// A visibility property left at its default counts as visible.
		boolean visible = false;
		if (ls != null) {
			IDataValue v = ls.getProperties().getValue(EClientKernelProperties.ePropVisible);
			visible = v.isDefault() ? true : v.getBoolValue();
		}
		if (ls != null && visible) {
			IFunction fun = getCurrentFunction();
			// Paging screen fields are synchronized only after a field visit order hint in this
			// pass; fields of non-paging screens are processed every time.
			if (!ls.isPaging() || (ls.isPaging() && hadFieldVisitOrderHint)) {
				ILogicalScreen currentLs = fun.getCurrentLS();
				if (ls.isPaging() && (currentLs == ls || ls.isLinkedPagingScreen())) {
					tidyPagingFields(fun, ls);
				}
				int curls = ls.getLSNumber();
				for (IField field : fun.getFields().values()) {
					int fls = field.getLSNumber();

					IPagingAreaModel pam = ls.getPagingAreaModel();

					if (pam != null && field.getState() == EFieldFormatState.INVALID && ls.isPaging()) {
						// give every paging column a (blank) record for the current record number
						LinkedList<IField> cols = pam.getColumns();
						for (int i = 0; i < cols.size(); i++) {
							IField tlf = cols.get(i);
							if (tlf.getPagingField(fun.getCurrentRecordNumber()) == null) {
								tlf.setPagingValue(fun.getCurrentRecordNumber(), "");
								tlf.setState(EFieldFormatState.INVALID);
							}
						}
					}
					// Paging icons are reset to INVALID on every pass so their entities are built
					// again.
					if (field.getWidgetType() == EWidgetType.PAGING_ICON) {
						field.resetState(EFieldFormatState.INVALID);
					}
					// Dirty fields on this screen are marked VISITED. On a paging screen in add or
					// insert mode the record count follows the current record and fields with
					// paging records are rebuilt. Fields with paging records still VISITED are
					// synchronized per record; fields of other known screens or of screen 0 are
					// synchronized directly.
					if (field.isDirty() && fls == curls && fun.isKnownLS(fls, ls.isLinkedPagingScreen())) {
						field.setState(EFieldFormatState.VISITED);
						if (ls.isPaging() && (currentMode == EMode.ADD_MODE || currentMode == EMode.INSERT_MODE)) {
							field.getProperties().setRecordCount(fun.getCurrentRecordNumber());
							if (!field.getPagingFields().isEmpty()) {
								field.setState(EFieldFormatState.INVALID);
							}
						}
						if (!field.getPagingFields().isEmpty() && field.getState() == EFieldFormatState.VISITED) {
							synchronizePagingFields(field);
						} else {
							synchronizeField(field, false);
						}
					} else {
						if ((fun.isKnownLS(fls, ls.isLinkedPagingScreen()) || fls == 0) && field.isDirty()) {
							synchronizeField(field, false);
						}
					}
				}
			}
		}
	}

	/**
	 * Synchronizes the current screen, then a started linked paging screen inside it, giving its
	 * columns a blank record in add or insert mode. Finally, other stack entries with the same
	 * function name have their VISITED fields pushed to their entities and marked CLEAN.
	 */
	protected void synchronizeFields() {
		IFunction fun = getCurrentFunction();
		if (fun != null) {
			ILogicalScreen ls = fun.getCurrentLS();
			synchronizeFields(ls);
			if (ls != null && ls.isStarted() && ls.containsLinkedPagingScreen() && ls.getContainedLinkedPagingScreen().isStarted()) {
				IPagingAreaModel pam = ls.getContainedLinkedPagingScreen().getPagingAreaModel();
				if (pam != null && (currentMode == EMode.ADD_MODE || currentMode == EMode.INSERT_MODE)) {
					LinkedList<IField> cols = pam.getColumns();
					for (int i = 0; i < cols.size(); i++) {
						IField tlf = cols.get(i);
						if (tlf.getPagingField(fun.getCurrentRecordNumber()) == null) {
							tlf.setPagingValue(fun.getCurrentRecordNumber(), "");
							tlf.setState(EFieldFormatState.INVALID);
						}
					}
				}
				synchronizeFields(ls.getContainedLinkedPagingScreen());
			}

			String funName = fun.getName();
			for (int j = 0; j < functionStack.size(); j++) {
				IFunction function = functionStack.get(j);
				if (function != fun && function.getName().equals(funName)) {
					for (IField field : function.getFields().values()) {
						if (field.getState().equals(EFieldFormatState.VISITED)) {
							synchronizeVisitedField(field);
							field.resetState(EFieldFormatState.CLEAN);
						}
					}
				}
			}
		}
	}

	/**
	 * Only dirty records are synchronized, but the parent field is reset to CLEAN in every case.
	 */
	protected void synchronizePagingFields(IField field) {
		for (IField f : field.getPagingFields()) {
			if (f.isDirty()) {
				synchronizeField(f, false);
			}
		}
		field.resetState(EFieldFormatState.CLEAN);
	}

	protected void synchronizeField(IField field, boolean adjustExpPos) {
		// The field is handed to the shared visitor, which acts according to the field's state,
		// and the field is then marked CLEAN.
		this.synchedFieldsVisitor.setField(field);

		field.getState().accept(this.synchedFieldsVisitor);
		field.resetState(EFieldFormatState.CLEAN);
	}

	@Override
	public void synchronizeInvalidDisplayOnlyTextField(IField field) {
		ILogicalScreen ls = getCurrentFunction().logicalScreen(field.getLSNumber());
		if (!ls.isPaging() && field.getFieldAlignment().equals(EFieldAlignment.DEFAULT)) {
			field.setLabelPosition(ELabelPosition.BELOW_LEFT);
		}
	}

	@Override
	public void synchronizeVisitedField(IField field) {
		IVisitableScreenEntity se = field.getScreenEntity();
		if (se != null) {
			VisitedFieldScreenEntityVisitor visitor = new VisitedFieldScreenEntityVisitor(field);
			field.getScreenEntity().acceptScreenVisitor(visitor);
		}
	}

	@Override
	public void synchronizeLSExit(IFunction fun, ILogicalScreen ls) {
		Vector<IField> fieldsToRemove = new Vector<IField>();
		for (IField f : fun.getFields().values()) {
			if (ls.isFunctionBoundary() || f.getLSNumber() == ls.getLSNumber()) {
				fieldsToRemove.add(f);
			}
		}
		IScreenEntityContainer sec = getScreenEntityContainer();
		for (IField f : fieldsToRemove) {
			if (!f.getPagingFields().isEmpty()) {
				for (IPagingField pf : f.getPagingFields()) {
					if (pf.getId() != null)
						synchronizeFieldExit(pf, ls);
				}
			}
			if (f.getId() != null && !f.getId().equals("-1")) {
				synchronizeFieldExit(f, ls);
			}
			f.resetState(EFieldFormatState.DEAD);
		}
		clearCurrentHotspots(ls);
		if (!ls.isPaging() && ls.containsLinkedPagingScreen()) {
			ls = ls.getContainedLinkedPagingScreen();
		}
		if (ls.isPaging()) {
			IPagingAreaModel pam = ls.getPagingAreaModel();
			if (pam != null) {
				if (isLegacyRenderMode()) {
					pam.disablePagingAreaScreenFurniture(sec);
				} else {
					pam.deletePagingAreaScreenFurniture(sec);
				}
				pam.deletePagingAreaScreen(sec);
			}
		}
	}

	private void clearCurrentHotspots(ILogicalScreen ls) {
		// clear the return and escape hotspot click events of formats belonging to the given screen
		if (isEscapeHotspotEnabled() || isReturnHotspotEnabled()) {
			for (IFormat screenFormat : screenFormatStack) {
				for (IFormatItem formatItem : screenFormat) {
					if (ls.equals(formatItem.getLogicalScreen())) {
						String id = formatItem.getScreenEntity().getId();
						if (isEscapeHotspotEnabled() && id.equals(getEscapeHotspotClickEvent().getWidgetID())) {
							clearEscapeHotspotClickEvent();
						}
						if (isReturnHotspotEnabled() && id.equals(getReturnHotspotClickEvent().getWidgetID())) {
							clearReturnHotspotClickEvent();
						}
					}
				}
			}
		}
	}

	/**
	 * Leaving a function boundary removes the entity, or in legacy mode makes it opaque; leaving a
	 * paging screen removes it. On other screens the entity stays: editable text style widgets and
	 * paging edit controls switch to data-only, the rest are disabled. The field is then marked
	 * DEAD and leaves its overlap group.
	 */
	private void synchronizeFieldExit(IField f, ILogicalScreen ls) {
		if (ls.isFunctionBoundary()) {
			if (isLegacyRenderMode()) {
				opaqueScreenEntity(f);
			} else {
				this.removeScreenEntity(f);
			}
		} else {
			if (ls.isPaging()) {
				this.removeScreenEntity(f);
			} else {
				EnablableScreenEntity ese = (EnablableScreenEntity) f.getScreenEntity();
				if (ese != null) {
					if ((f instanceof IPagingField && f.getWidgetType() == EWidgetType.EDIT_CONTROL)
							|| f.getWidgetType() == EWidgetType.TEXT
							|| f.getWidgetType() == EWidgetType.SIMPLE_EDIT_CONTROL
							|| f.getWidgetType() == EWidgetType.EDIT_CONTROL_WITH_WIN_BUTTON
							|| f.getWidgetType() == EWidgetType.COMBO_BOX) {
						// these stay enabled and only show their data
						ese.setDataOnly(true);
					} else {
						ese.setEnabled(false);
					}
				}
			}
		}
		f.resetState(EFieldFormatState.DEAD);
		if (f.getOverlappingFields() != null) {
			f.getOverlappingFields().removeField(f);
		}
	}

	@Override
	public void synchronizeInput() {
		this.setUpdated();
	}

	/**
	 * Brings the screen entities up to date with the state machine if it has been updated.
	 * 
	 * @param flushOp
	 */
	@Override
	public void synchronize(boolean flushOp) {
		if (this.isUpdated()) { 
			// ensure any property default tokens for the component id are applied first
			applyDefaultProperties();
			checkStaticTextsForScreenUpdates();
			visitFormats();
			visitGraphics();
			this.resetUpdated();
			synchronizeLogicalScreens();
			synchronizeFormats();
			synchronizeGraphics();
			synchronizeFields();
			synchronizeOverlappingFields();
			synchronizeOverlappingPagingFields();
			synchronizeStatus();
			synchronizeLSHelpKeyword();
			synchronizePagingArea();
		}
		hadFieldVisitOrderHint = false;
		screenMap.resetDirtyMap();
	}

	private void synchronizePagingArea() {
		// A hidden current screen only has its paging furniture removed and its hidden flag
		// cleared, and the method returns before paging focus is updated. Otherwise a linked
		// paging screen without a model gets its paging area, the model is synchronized, and a
		// first or popup screen with paging wallpaper becomes the wallpaper source. Paging focus
		// is then reassigned.
		IFunction fun = getCurrentFunction();
		ILogicalScreen ls = null;
		if (fun != null) {
			ls = fun.getCurrentLS();

			if (ls != null) {
				if (ls.isHidden()) {
					if (ls.isPaging() && ls.getPagingAreaModel() != null) {
						IScreenEntityContainer sec = getScreenEntityContainer();
						ls.getPagingAreaModel().deletePagingAreaScreenFurniture(sec);
					}
					ls.setHidden(false);
					return;
				}

				if (!ls.isPaging() && ls.containsLinkedPagingScreen()) {
					ls = ls.getContainedLinkedPagingScreen();
				}

				if (ls.isLinkedPagingScreen() && ls.getPagingAreaModel() == null) {
					synchronizePagingLogicalScreen(ls);
				}

				if (ls.isPaging()) {
					IPagingAreaModel pam = ls.getPagingAreaModel();
					EMode alteredMode = getCurrentMode();

					// an active record beyond the paging sequence range is treated as add mode
					IPROIVProperties props = ls.getProperties();
					// With sequence range 1 to 10 and active record 11, 1 + 11 - 1 = 11 exceeds
					// 10, so the model is synchronized in add mode.
					int sps = Math.max(props.getStartPagingSequence(), 1);
					int eps = Math.max(props.getEndPagingSequence(), 1);
					if (alteredMode != EMode.ADD_MODE) {
						if ((sps + pam.getPagingArea().getActiveRecord() - 1) > eps) {
							alteredMode = EMode.ADD_MODE;
						}
					}

					pam.synchronize(alteredMode);

					if(fun.isFirstLS(ls)||ls.isPopup()) {	
						if(pam.getPagingArea().isHasWallpaper()) {
							setCurrentWallpaperSource(ls);
							this.synchronizeWallpaper();
						}
					}
				}
			}
		}
		setPagingAreaKeyFocus(ls);
	}

	private void setPagingAreaKeyFocus(ILogicalScreen ls) {
		// Scans every screen of every function, including contained linked paging screens, and
		// gives paging focus only to the area of the given screen; a null screen clears focus on
		// all of them.
		Stack<IFunction> fs = functionStack;
		for (int j = 0; j < fs.size(); j++) {
			IFunction f = fs.get(j);
			Stack<ILogicalScreen> lss = f.getLogicalScreens();

			for (int i = 0; i < lss.size(); i++) {
				ILogicalScreen x = lss.get(i);
				if (x.containsLinkedPagingScreen()) {
					x = x.getContainedLinkedPagingScreen();
				}
				if (x.isPaging()) {
					IPagingAreaModel model = x.getPagingAreaModel();
					if (model != null) {
						IPagingArea pa = model.getPagingArea();
						if (pa != null) {
							pa.setPagingAreaHasFocus(x == ls);
						}
					}
				}
			}
		}
	}

	public void synchronizeOverlappingFields() {
		// Needs a current function and logical screen. Groups overlapping fields only when the
		// current screen is not paging and new fields arrived; otherwise only dirty existing
		// groups are redrawn.
		IFunction currFunct = getCurrentFunction();
		ILogicalScreen currLS = currFunct.getCurrentLS();
		if (!currLS.isPaging()) {
			if (currFunct.hasNewFields()) {

				int rootFunctionIndex = 0;

				Vector<Integer> allowedLogicalScreens = new Vector<Integer>();
				// Walks functions from the top down and, within each, screens from the top down
				// until a popup is met. That function becomes the root and the screens seen in it
				// form the allowed list; with no popup the root is the bottom function and the
				// list holds all of its screens.
				for (int i = functionStack.size() - 1; i >= 0; i--) {
					IFunction function = functionStack.elementAt(i);
					allowedLogicalScreens.clear();
					Stack<ILogicalScreen> logicalScreens = function.getLogicalScreens();

					for (int j = logicalScreens.size() - 1; j >= 0; j--) {
						ILogicalScreen logicalScreen = logicalScreens.elementAt(j);
						allowedLogicalScreens.add(logicalScreen.getLSNumber());
						// a popup screen makes its function the root of the search and ends the scan
						if(logicalScreen.isPopup()) {
							rootFunctionIndex = i;
							i = 0;
							break;
						}
					}
 
				}

				IFunction rootFunction = functionStack.elementAt(rootFunctionIndex);

				currFunct.clearOverlappingFields();
				OverlappingFields olf = null;
				// Each field of the current function that has no group yet is paired with every
				// intersecting field of the root and later functions; the current function's field
				// is added first when both fields belong to it, otherwise the other function's
				// field goes first.
				for (IField field : currFunct.getFields().values()) {

					// in the root function only the screens from the popup up are searched
					if (currFunct.equals(rootFunction)) {
						if (!allowedLogicalScreens.contains(field.getLSNumber())) {
							continue;
						}
					}

					ICellRect fRegion = field.getRegion();
					for (int i = rootFunctionIndex; i <= functionStack.size() - 1; i++) {
						IFunction f = functionStack.elementAt(i);
						for (IField testField : f.getFields().values()) {
							if (field != testField) {
								if (!currFunct.equals(rootFunction)
										|| allowedLogicalScreens.contains(testField.getLSNumber())) {
									ICellRect tfRegion = testField.getRegion();
									if (fRegion.intersects(tfRegion) && field.getOverlappingFields() == null) {
										olf = new OverlappingFields();
										if (f == currFunct) {
											olf.addField(field);
											olf.addField(testField);
										} else {
											olf.addField(testField);
											olf.addField(field);
										}
										currFunct.addOverlappingFields(olf);
									}
								}
							}
						}
					}
				}
				// The current field is brought to the top of its group and every group is made
				// visible again so the new stacking takes effect.
				currFunct.setHasNewFields(false);
				if (currFunct.getOverlappingFields() != null) {
					IField currFld = getCurrentFunction().getCurrentField();
					if (currFld != null && currFld.getOverlappingFields() != null) {
						// moving the current field to the top so it appears in front of the overlapping fields
						currFld.getOverlappingFields().moveToTop(currFld);
					}
					for (OverlappingFields lappers : currFunct.getOverlappingFields()) {
						lappers.setVisible();
					}
				}
			} else {
				if(currFunct.getOverlappingFields() != null) {
	                 for (OverlappingFields lappers : currFunct.getOverlappingFields()) {
	                    if (lappers.isDirty()) {
	                        lappers.setVisible();
	                    }
	                 }
				}
			}
		}
	}

	@Override
	public void synchronizeOverlappingPagingFields() {
		IFunction currFunct = getCurrentFunction();
		if(currFunct == null)
			return;
		ILogicalScreen currLS = currFunct.getCurrentLS();
		if(currLS == null)
			return;
		if (!currLS.isPaging() && currLS.containsLinkedPagingScreen()) {
			currLS = currLS.getContainedLinkedPagingScreen();
		}
		if(!currLS.isPaging())
			return;

		int lsNum = currLS.getLSNumber();
		String lsID = currLS.getTagName();

		Vector<IField> fieldInLS = new Vector<IField>();
		for (IField field : currFunct.getFields().values()) {
			if (field.getLSNumber() == lsNum && field.getPagingID().equals(lsID)) {
				fieldInLS.add(field);
			}
		}
		for (int i = 0; i < fieldInLS.size(); i++) {
			IField field = fieldInLS.get(i);
			ICellRect fRegion = field.getRegion();

			for(int j = 0; j < fieldInLS.size(); j++) {
				IField testField = fieldInLS.get(j);
				if (testField != field) {
					ICellRect tfRegion = testField.getRegion();
					if (fRegion.intersects(tfRegion)) {
						OverlappingFields olf = field.getOverlappingFields();
						if (olf == null) {
							olf = new OverlappingFields();
							field.setOverlappingFields(olf);
							olf.addField(field);	
							currFunct.addOverlappingFields(olf);
						}
						olf.addField(testField);
						testField.setOverlappingFields(olf);
					}
				}

			}
		}

		if (currFunct.getOverlappingFields() != null) {
			IField currFld = getCurrentFunction().getCurrentField();
			if (currFld != null && currFld.getOverlappingFields() != null) {
				// moving the current field to the top so it appears in front of the overlapping fields
				currFld.getOverlappingFields().moveToTop(currFld);
			}
			Vector<OverlappingFields> ofs = currFunct.getOverlappingFields();

			for(Iterator<OverlappingFields> it = ofs.iterator(); it.hasNext();) {
				OverlappingFields processedOlf = new OverlappingFields();

				OverlappingFields olf = it.next();
				Iterator<IField> fieldIterator = olf.iterator(); 
				// The first field of each group keeps its place. Every later field is compared
				// with the visible fields already resolved, stopping at the first that makes it
				// hidden.
				IField topField = fieldIterator.next();
				processedOlf.push(topField);	

				while(fieldIterator.hasNext()) {
					IField field = fieldIterator.next();
					boolean finished = false;
					boolean changed = false;
					boolean hideField = false;

					Iterator<IField> processedIterator = processedOlf.iterator();

					while(processedIterator.hasNext() && !finished) {
						IField processedField = processedIterator.next();

						if(!processedField.isVisible()) continue;

						ICellRect fieldCellRect = field.getRegion();
						ICellRect processedFieldCellRect = processedField.getRegion();

						int intersectsState = fieldCellRect.intersectState(processedFieldCellRect);

						switch (intersectsState) {
						case 1:
							hideField = true;
							finished = true;
							changed = true;
							copyNonNullTitle(currLS.getPagingAreaModel(), field, processedField);
							break;

						case 3:
							hideField = true;
							finished = true;
							changed = true;
							copyNonNullTitle(currLS.getPagingAreaModel(), field, processedField);
							break;

						// Splits the shared span: a field at columns 10 to 30 with the other field
						// starting at column 20 gets width 10, and the other field width 11
						// covering columns 20 to 30. If the other field starts at or left of this
						// one, this field is hidden instead.
						case 2:
							int fieldWidth = processedFieldCellRect.getLeft() - fieldCellRect.getLeft();

							if(fieldWidth > 0) {
								field.getProperties().setWidth(fieldWidth);
								int processedFieldWidth = fieldCellRect.getRight() - processedFieldCellRect.getLeft() + 1;
								processedField.getProperties().setWidth(processedFieldWidth);
							} else {
								hideField = true;
								finished = true;
								copyNonNullTitle(currLS.getPagingAreaModel(), field, processedField);
							}
							changed = true;
							break;

						// Hidden when the other field reaches as far right; otherwise moved past
						// it. A field at columns 10 to 30 next to one ending at 15 starts at 16
						// with width 15.
						case 4:
							if(processedFieldCellRect.getRight() >= fieldCellRect.getRight()) {
								hideField = true;
								finished = true;
							} else {
								int left = processedFieldCellRect.getRight() + 1; 
								field.getProperties().setLeft(left);

								int width = fieldCellRect.getRight() - processedFieldCellRect.getRight();
								field.getProperties().setWidth(width);
							}
							changed = true;
							break;
						// Width is cut to end just before the other field; a field at column 10
						// with the other starting at 25 gets width 15.
						case 5:
							int width = processedFieldCellRect.getLeft() - fieldCellRect.getLeft();
							field.getProperties().setWidth(width);
							changed = true;
							break;
						}
					}
					processedOlf.add(field);

					// The new position or visibility is copied to every paging record of the field
					// and to its column heading.
					if(changed) {
						int fieldLeft = field.getProperties().getLeft();
						int fieldWidth = field.getProperties().getWidth();

						Vector<IPagingField> pagingFields = field.getPagingFields();
						Vector<IPagingField> topPagingFields = topField.getPagingFields();

						IPagingAreaModel pam = currLS.getPagingAreaModel();
						IPagingHeading heading = pam!=null?pam.getHeading(field):null;

						for(int j = 0; j < pagingFields.size(); j++) {
							IPagingField pagingField = pagingFields.get(j);

							if(j < topPagingFields.size()) {
								IPagingField topPagingField = topPagingFields.get(j);
								// The record that holds the focused field is shown in place of the
								// top field's record when the field is hidden, instead of the
								// reverse.
								if(!pagingField.equals(currFld)) {
									if(hideField) {
										topPagingField.getProperties().setVisible(true);
										pagingField.getProperties().setVisible(false);
									} else {
										pagingField.getProperties().setLeft(fieldLeft);
										pagingField.getProperties().setWidth(fieldWidth);
									}
								} else {
									if(hideField) {
										topPagingField.getProperties().setVisible(false);
										pagingField.getProperties().setVisible(true);

										int fieldRow = field.getProperties().getTop();

										int pagingAreaTopRow = pam.getPagingArea().getRow();

										// When the field is on the paging area's top row, every
										// record swaps visibility with the top field's record and
										// no further records are processed.
										if(fieldRow == pagingAreaTopRow) {
											for(int k = 0; k < pagingFields.size(); k++) {
												topPagingFields.get(k).getProperties().setVisible(false);
												pagingFields.get(k).getProperties().setVisible(true);
											}
											break;
										}
									} else {
										topPagingField.getProperties().setLeft(fieldLeft);
										topPagingField.getProperties().setWidth(fieldWidth);       		 	 						
									}
								}
							} else {
								if (hideField) {
									pagingField.getProperties().setVisible(false);
								} else {
									pagingField.getProperties().setLeft(fieldLeft);
									pagingField.getProperties().setWidth(fieldWidth);       		 	 						
								}
							}
						}

						if (heading != null) {
							if (hideField) {
								heading.setVisible(false);
								heading.setStartColumn(-1);
							} else {
								// The heading start is relative to the screen: a field at column
								// 16 on a screen with column offset 2 starts its heading at 14. A
								// hidden field's heading gets start column -1.
								heading.setStartColumn(fieldLeft - currLS.getColumnOffset());
								heading.setWidth(fieldWidth);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Keeps the title of a field being hidden: the first heading's text goes to the second when it
	 * has text and is visible, otherwise the first takes the second's text. Nothing happens
	 * without a model or if either heading is missing.
	 */
	void copyNonNullTitle(IPagingAreaModel pam, IField f1, IField f2) {
		if (pam != null) {
			IPagingHeading h1 = pam.getHeading(f1);
			IPagingHeading h2 = pam.getHeading(f2);
			if (h2 != null && h1 != null) {
				if (h1.getText() != null && h1.isVisible()) {
					h2.setText(h1.getText());
				} else {
					h1.setText(h2.getText());
				}
			}
		}
	}

	@Override
	public void synchronizeWallpaper() {
		// the current wallpaper source is used if it has a wallpaper, otherwise the client object's wallpaper
		if ((currentWallpaperSource != null && currentWallpaperSource.isHasWallpaper() && currentWallpaperSource.getWallpaper() != null && currentWallpaperSource.getWallpaper().length() != 0)
				|| !this.getModel().getClientObject().isHasWallpaper()) {
			if(currentWallpaperSource != null) {
				getScreenEntityContainer().acceptWallpaperVisitor(this);
			}
		} else {
			IClientObject client = this.getModel().getClientObject();
			getScreenEntityContainer().setWallpaper(client.getWallpaper());
			getScreenEntityContainer().setScaleWallpaper(client.isScaleWallpaper());
			getScreenEntityContainer().setHasWallpaper(true);
		}
	}

	@Override
	public void synchronizeLSHelpKeyword() {
		IFunction fun = getCurrentFunction();
		if (fun != null) {
			ILogicalScreen ls = fun.getCurrentLS();
			if (ls != null) {
				abstractModel.setCurrentLSHelpKeyWord(ls.getHelpKeyWord());
			}
		}
	}

	@Override
	public void synchronizeStatus() {
		IClientStatus status = this.abstractModel.getClientStatus();
		if (status == null) {
			status = new ClientStatusImpl(getCurrentFunctionName(), getCurrentFunctionTitle(), getCurrentHelpText(),
					getCurrentMode());
		} else {
			status.setFunction(getCurrentFunctionName());
			status.setFunctionTitle(getCurrentFunctionTitle());
			status.setMessage(getCurrentHelpText());
			status.setMode(getCurrentMode());
		}
		abstractModel.setClientStatus(status);
	}

	public void synchronizeExpandModeChangeForLS(ILogicalScreen ls) {
	}

	/**
	 * A pushed paging screen gets its paging area; other screens get dead fields under them
	 * removed, a title border and the wallpaper. A linked paging screen inside the screen gets its
	 * own paging area as well.
	 */
	public void synchronizePushedLogicalScreen(ILogicalScreen ls) {
		if (ls.isPaging()) {
			synchronizePagingLogicalScreen(ls);
		} else {
			hideOverlappedDeadFields(ls);
			synchronizeLSTitleBorder(ls);
			synchronizeWallpaper();
		}
		if (ls.containsLinkedPagingScreen()) {
			synchronizePagingLogicalScreen(ls.getContainedLinkedPagingScreen());
		}
	}

	/**
	 * Fields of this screen are those numbered from its first field to its last normal field with
	 * the same GUI object id. A dead field from another screen is removed once any of these fields
	 * covers its region on its own screen; each dead region is dropped from the map after removal
	 * so it is removed only once.
	 */
	private void hideOverlappedDeadFields(ILogicalScreen ls) {
		if (getCurrentFunction().getFields() != null) {
			int ffn = ls.getFirstFieldNumber();
			int lfn = ls.getLastFieldInNormal();
			IScreenEntityContainer sec = getScreenEntityContainer();
			Vector<ICellRect> lsFieldRegions = new Vector<ICellRect>();
			HashMap<ICellRect, IField> deadFieldRegions = new HashMap<ICellRect, IField>();
			int lso = ls.getGUIObjectId();
			for (IField f : getCurrentFunction().getFields().values()) {
				int fo = f.getGUIObjectId();
				int fn = f.getFieldNumber();
				if (f.isDead() && fo != lso && fo != -1) {
					// dead field region, taken from its own logical screen, not the pushed one
					IVisitableScreenEntity vse = sec.getScreenEntity(f.getId());
					if (vse != null) {
						ILogicalScreen fieldLS = this.getCurrentFunction().getLogicalScreenBindingForField(f);
						if (fieldLS != null) {
							ICellRect fRegion = fieldLS.getFieldRegion(f);
							deadFieldRegions.put(fRegion, f); // collect only dead fields not on the pushed screen
						}
					}
				} else if (fn >= ffn && fn <= lfn && fo == lso) {
					// field contained by the pushed screen
					ICellRect fRegion = ls.getFieldRegion(f);
					lsFieldRegions.add(fRegion);
				}
			}
			if (!deadFieldRegions.isEmpty()) {
				Vector<ICellRect> removedList;
				// all fields on the currently pushed screen
				for (ICellRect lsfr : lsFieldRegions) {
					removedList = new Vector<ICellRect>();
					// dead fields under a field of the pushed screen are removed
					for (ICellRect dfr : deadFieldRegions.keySet()) {
						if (lsfr.intersects(dfr)) {
							removeScreenEntity(deadFieldRegions.get(dfr));
							removedList.add(dfr);
						}
					}
					for (ICellRect dfr : removedList) {
						deadFieldRegions.remove(dfr);
					}
				} 
			}
		}
	}

	@Override
	public void synchronizeLSTitleBorder(ILogicalScreen ls) {
		IFunction fun = getCurrentFunction();
		if (fun != null) {
			ILogicalScreen currLs = fun.getCurrentLS();
			if (currLs != null && currLs == ls && !ls.isPopup() && ls.getTitle() != null && !ls.getTitle().isEmpty()) {
				IVisitableScreenEntity vse = new Line(ls.getTop(), ls.getLeft(), ls.getRight() - ls.getLeft() + 1, ls
						.getBottom()
						- ls.getTop() + 1, null, null, EBorderStyle.EVERTED_GROUP_STYLE, ls.getTitle(),
						ECellPositioning.MIDDLE, true, true, FontProperty.DEFAULT);
				this.getScreenEntityContainer().addScreenEntity(assignId(vse, ls.getTagName() + "-TitleBorder"));
				ls.setScreenEntity(vse);
			}
		}
	}

	/**
	 * Builds a new paging area entity on every call, from the screen's model or from a new model
	 * built from the screen when it has none, and places it at z-order 9. DEAD fields of the
	 * current function on this screen with a paging id equal to its tag name are resurrected so
	 * the next pass builds them again.
	 */
	public void synchronizePagingLogicalScreen(ILogicalScreen ls) {
		IPagingAreaModel model = ls.getPagingAreaModel();
		if (model == null) {
			model = new PagingAreaModel(ls);
		}
		IPagingArea pagingArea = new PagingArea(model);
		assignId(pagingArea, ls.getTagName() + "-PagingArea");
		pagingArea.setCSSClassName(ls.getProperties().getCSSClassName());
		pagingArea.setZOrder(9);
		this.getScreenEntityContainer().addScreenEntity(pagingArea);
		// dead fields of this paging screen are brought back
		IFunction function = getCurrentFunction();
		if (function != null) {
			for (IField field : function.getFields().values()) {
				if (field.getState().equals(EFieldFormatState.DEAD)) {
					if (field.getLSNumber() == ls.getLSNumber() && field.getPagingID().equals(ls.getTagName())) {
						resurrectField(field);
					}
				}
			}
		}
	}

	@Override
	public void setHelpText(String text) {
		IFunction funct = getCurrentFunction();
		if (funct != null) {
			currentHelpText = "";
			funct.setHelpText(text);
			funct.setHelpTextValid(true);
		} else {
			currentHelpText = text;
		}
	}

	@Override
	public void setHelpTextImmediate(String text) {
		this.setHelpText(text);
		this.synchronizeStatus();
	}

	/**
	 * Returns the string to send, or null when there is none or when an action was already set on
	 * lastEventAction. The paging key helpers return an action only to block a key or, for delete,
	 * to run a sequence; otherwise processing falls through to the function key map and, with Alt
	 * held, to field and format accelerators.
	 */
	public String getReturnValueForSpecialKeyEvent(SpecialKeyEvent ske) {
		String retVal = null;
		int ak = ske.getKeyCode();

		if (ak == 0x03 && ske.hasCtrlKey()) { // Ctrl+C
			heldEventAction = null;
			lastEventAction = new SendBytesAction(new byte[] { 0x03 });
			return null;
		} else if (ak == 0x09 && ske.hasShiftKey()) { // Shift Tab
			heldEventAction = null;
			lastEventAction = new SendBytesAction(new byte[] { 0x04 });
			return null;
		} else if (ak == 0x09) { // Tab
			heldEventAction = null;
			lastEventAction = new SendBytesAction(new byte[] { 0x09 });
			return null;
		} else if (getCurrentFunction() != null) {
			ILogicalScreen ls = getCurrentFunction().getCurrentLS();
			if (ls != null) {
				if (ak == 0x74) { // Paging Add
					IVisitableEventAction vea = getActionForPagingAdd();
					if (vea != null) {
						lastEventAction = vea;
						return null;
					}
				}
				if (ak == 0x75) { // Paging Change
					IVisitableEventAction vea = getActionForPagingChange();
					if (vea != null) {
						lastEventAction = vea;
						return null;
					}
				}
				if (ak == 0x76) { // Paging Delete
					IVisitableEventAction vea = getActionForPagingDelete();
					if (vea != null) {
						lastEventAction = vea;
						return null;
					}
				}
				if (ak == 0x77) { // Paging Lookup
					IVisitableEventAction vea = getActionForPagingLookup();
					if (vea != null) {
						lastEventAction = vea;
						return null;
					}
				}
				if ((ak == 0x74 && ske.hasCtrlKey()) || ak == 45) { // Paging Insert
					IVisitableEventAction vea = getActionForPagingInsert();
					if (vea != null) {
						lastEventAction = vea;
						return null;
					}
				}

				int fkn = ls.getAccelerators().getFunctionKeyNumber(ske);
				if (fkn != -1) {
					retVal = (charKeys == null) ? null : charKeys.get(fkn);
				}

				// If code still has nothing, then try other accelerators...
				if (ske.hasAltKey()) {
					if (retVal == null) {
						retVal = getFieldReturnValueForKey(ak);
					}
					if (retVal == null) {
						retVal = getFormatReturnValueForKey(ak);
					}
				}
			}
		}
		return retVal;
	}

	/**
	 * Finds the field in the current function whose widget id matches the event; null when no
	 * function is current or none matches.
	 */
	public IField getFieldFromEvent(IEventWithID ewi) {
		IField retVal = null;
		IFunction fun = getCurrentFunction();
		if (fun != null) {
			String clickedFieldId = ewi.getWidgetID();
			retVal = fun.getFieldByWidgetId(clickedFieldId);
		}
		return retVal;
	}

	@Override
	public IVisitableEventAction getActionForEvent(IEvent e) throws Exception {
		allowEventHold = true;
		lastEventAction = NoActionEvent.NO_ACTION;
		isClickInto = false;

		// A failing visitor is logged and turns into no action, so the event is dropped instead of
		// breaking the session.
		try {
			e.accept(this);
		} catch (Exception ex) {
			LogSupport.log(logger, "error", abstractModel.getSessionKey(), className, getCurrentFunctionName(), 
					"event ignored", "event processing exception: " + LogSupport.dumpException(ex));
			lastEventAction = NoActionEvent.NO_ACTION;
		} 

		EDataReasonType dr = null;
		// An action from a special key, or from a click on a field data event or on a list
		// selection while holding is allowed, is held and no action is returned for this event.
		if (e instanceof IEventWithReason && lastEventAction != NoActionEvent.NO_ACTION) {
			// Hold onto any select mouse-event / specialkey event.... until we find the next event...
			dr = ((IEventWithReason) e).getReason();
			if (dr == EDataReasonType.SPECIAL_KEY //
					|| (dr == EDataReasonType.CLICKED //
					&& ((e instanceof FieldDataEvent) || (e instanceof ListSelectEvent && allowEventHold)))) {
				heldEventAction = lastEventAction;
				// Clear Last Event Action...
				lastEventAction = NoActionEvent.NO_ACTION;
			}
		}

		// Only the following events release a held event action
		if ((e instanceof SpecialKeyEvent //
				|| e instanceof ClickEvent //
				|| e instanceof MenuEvent //
				|| e instanceof ListSelectEvent //
				|| e instanceof EmbeddedObjectEvent //
				|| dr == EDataReasonType.RETURN //
				|| dr == EDataReasonType.AUTO_COMPLETE //
				|| dr == EDataReasonType.TAB)//
				&& lastEventAction != NoActionEvent.NO_ACTION && heldEventAction != null) {

			// Stays UNKNOWN for events other than clicks, which sends them to the chained or
			// multi-action branch below.
			EWidgetType widgetType = EWidgetType.UNKNOWN;

			if (e instanceof ClickEvent) {

				IResponseStateMachineItem item = this.findFormatItemWithWidgetID(((ClickEvent) e).getWidgetID());

				// If item is null, then try field too
				if (item == null) {
					item = this.getFieldFromEvent((ClickEvent) e);
				}

				if (item != null) {

					// Use the widget type of the linked field, if there is one
					widgetType = item.getWidgetType();
					// A linked field, if there is one, supplies the widget type so check box and
					// radio button links are treated like those widgets; the record number is
					// taken from a paging item.
					int linkedFieldNum = item.getLinkedFieldNumber();

					// auto-exit checkboxes keep their own widget type
					if (linkedFieldNum >= 1 && !(widgetType == EWidgetType.CHECK_BOX && ((FieldStateMachineItem) item).isAutoExit())) {

						int recordNumber = 0;
						if (item instanceof PagingFieldStateMachineItem) {
							recordNumber = ((PagingFieldStateMachineItem) item).getRecordNumber();
						}

						IField linkedField = this.getField(linkedFieldNum, recordNumber);
						if (linkedField != null) {
							widgetType = linkedField.getWidgetType();
						}
					}
				}
			}

			boolean requiresChainedAction = false;
			if (e instanceof ClickEvent) {
				EClickActionType clickAction = EClickActionType.convert(((ClickEvent) e).getClickType());
				if (clickAction == EClickActionType.PAGE_TOP //
						|| clickAction == EClickActionType.PAGE_BOTTOM //
						|| clickAction == EClickActionType.PAGE_DOWN //
						|| clickAction == EClickActionType.PAGE_UP) {
					requiresChainedAction = true;
				}
			}
			if (e instanceof ListSelectEvent) {
				requiresChainedAction = true;
			}

			// Paging clicks, list selections and embedded object events chain the held action
			// before the new one; other releasing events bundle both into a MultiEventAction in
			// that order. For check boxes and radio buttons the held action is put at the head of
			// a chain.
			if (widgetType != EWidgetType.CHECK_BOX && widgetType != EWidgetType.RADIO_BUTTON) {
				if (requiresChainedAction || e instanceof EmbeddedObjectEvent) {
					lastEventAction = new ChainedAction(heldEventAction, lastEventAction);
				} else {
					MultiEventAction mea = new MultiEventAction();
					mea.add(heldEventAction);
					mea.add(lastEventAction);
					lastEventAction = mea;
				}
			} else {
				if (lastEventAction instanceof ChainedAction) {
					((ChainedAction) lastEventAction).addActionAtHead(heldEventAction);
				} else {
					lastEventAction = new ChainedAction(heldEventAction, lastEventAction);
				}
			}

			// Finally - clear held event action
			heldEventAction = null;
		}

		// For a real action, pass on any changed paging screen viewport size
		if (!(lastEventAction instanceof PollAction) 
		&& !(lastEventAction instanceof NoActionEvent) 
		&& isProtocolSupportedAtV7(1)
		){
			IFunction fun = getCurrentFunction();
			if (fun != null) {
				ILogicalScreen ls = fun.getCurrentLS();
				if (ls != null) {
					if (!ls.isPaging() && ls.containsLinkedPagingScreen()) {
						ls = ls.getContainedLinkedPagingScreen();
					}

					if (ls.isPaging()) {
						LogicalScreenPagingScreenSize pagingScreenSize = ls.getPagingScreenSize();
						if (pagingScreenSize != null && pagingScreenSize.hasChanged()) {
							// Reset changed state of viewport
							pagingScreenSize.setChanged(false);
							// The screen number is sent as -1 when the session does not support
							// the paging info protocol.
							int lsNumber = isProtocolSupportedAtV7(ISessionInfo.V7_PROTOCOL_FOR_PAGING_INFO) ? ls.getLSNumber() : -1;
							// For a click into a paging screen, the size information is placed
							// after each linked paging click or nested chain in the action so it
							// follows that click; otherwise it goes in front of the whole action.
							if (isClickInto) {
								if (lastEventAction instanceof ChainedAction) {
									Iterator<IVisitableEventAction> iteratorForCurrentAction = ((ChainedAction) lastEventAction)
											.getIterator();
									ChainedAction newChainedAction = new ChainedAction();
									while (iteratorForCurrentAction.hasNext()) {
										IVisitableEventAction currentAction = iteratorForCurrentAction.next();
										if (currentAction instanceof LinkedPagingScreenFieldClick
												|| currentAction instanceof ChainedAction) {
											
											newChainedAction.addAction(currentAction);
											newChainedAction.addAction(new PagingScreenSizeInfoAction(pagingScreenSize.getPageStartRecordNumber(), 
													pagingScreenSize.getPageEndRecordNumber(), 
													pagingScreenSize.getPageSize(),
													lsNumber));
										} else {
											newChainedAction.addAction(currentAction);
										}
									}
									lastEventAction = newChainedAction;
								} else {
									lastEventAction = new ChainedAction(new PagingScreenSizeInfoAction(pagingScreenSize.getPageStartRecordNumber(), 
											pagingScreenSize.getPageEndRecordNumber(), 
											pagingScreenSize.getPageSize(),
											lsNumber), lastEventAction);
								}
							} else {
								// A positive end record number is lowered by one under the
								// add-mode test below, so an end of 12 is sent as 11.
								int endRecordNumber = pagingScreenSize.getPageEndRecordNumber();
								if (endRecordNumber > 0 && currentMode.toString() =="ADD_MODE"){
									endRecordNumber--;
								}

								lastEventAction = new ChainedAction(new PagingScreenSizeInfoAction(pagingScreenSize.getPageStartRecordNumber(), 
										endRecordNumber, 
										pagingScreenSize.getPageSize(),
										lsNumber), lastEventAction);
							}
						}
					}
				}
			}
		}
		return lastEventAction;
	}

	@Override
	public void addGraphicItem(IGraphicItem graphicItem) {
		if (!graphicsFrameStack.isEmpty()) {
			IGraphicsFrame gf = graphicsFrameStack.peek();
			gf.add(graphicItem);
		}
	}

	@Override
	public IField getNearestField(int fldNum, int recNum) {
		IField retVal = null;
		for (int i = functionStack.size() - 1; i >= 0; i--) {
			IFunction fun = functionStack.elementAt(i);
			retVal = fun.getField(fldNum, recNum);
			if (retVal != null) {
				break;
			}
		}
		return retVal;
	}

	@Override
	public String getFocusedFieldId() {
		IField ff = getFocusedField();
		IFunction fun = getCurrentFunction();
		if (fun != null) {
			ILogicalScreen ls = fun.getCurrentLS();
			if (!ls.isPaging() && ls.containsLinkedPagingScreen()) {
				ls = ls.getContainedLinkedPagingScreen();
			}
			if (ff == null || (ff != null && ls.isPaging() && ff.getRecordNumber() != fun.getCurrentRecordNumber())) {
				// Set the most recent current field
				IField fld = fun.getField(fun.getCurrentFieldNumber(), fun.getCurrentRecordNumber());
				fun.setCurrentField(fld, fun.getCurrentFieldNumber(), fun.getCurrentRecordNumber());
				ff = fun.getCurrentField();
			}
		}
		return ff != null ? ff.getId() : null;

	}

	public IField getFocusedField() {
		IField retVal = null;
		IFunction fun = getCurrentFunction();
		if (fun != null) {
			retVal = fun.getCurrentField();
		}
		return retVal;
	}

	@Override
	public void processWidgetOperation(EWidgetOperationAttribute op, int tagId, int pagingNum, boolean state) {
		IFunction curfn = getCurrentFunction();
		if (curfn != null) {
			boolean visible = false;
			boolean enabled = false;
			IFieldFormatStateMachineItem widget = null;
			widget = curfn.getField(tagId, pagingNum);
			if (widget == null) {
				widget = getScreenFormatItem(tagId);
			}
			if (widget != null) {
				if (op == EWidgetOperationAttribute.HIDE) {
					visible = !state;
					enabled = true;
				} else if (op == EWidgetOperationAttribute.DISABLE) {
					enabled = !state;
					visible = true;
				}
				// Do not mark the field as visited if it hasn't changed state
				if (widget.getProperties().isEnable() != enabled || widget.getProperties().isVisible() != visible) {
					widget.updateEnabled(enabled);
					widget.updateVisible(visible);
					widget.setState(EFieldFormatState.VISITED);

					// a paging field also marks its top level field as visited
					if ((widget instanceof IField) && pagingNum != 0) {
						curfn.getField(tagId, 0).setState(EFieldFormatState.VISITED);
					}
				}
			}
		}
	}

	@Override
	public IFieldFormatStateMachineItem findItem(int tagId, int pagingNum) {
		return findItem(tagId, pagingNum, false);
	}

	/**
	 * Returns no action, which blocks the key, when the paging screen cannot enter add mode; null
	 * lets normal key handling go on.
	 */
	public IVisitableEventAction getActionForPagingAdd() {
		IVisitableEventAction retVal = null;
		IFunction fun = getCurrentFunction();
		if (fun != null) {
			ILogicalScreen ls = fun.getCurrentLS();
			if (ls != null) {
				if (!ls.isPaging() && ls.containsLinkedPagingScreen()) {
					ls = ls.getContainedLinkedPagingScreen();
				}
				if (ls.isPaging() && !ls.isAddModePossible()) {
					retVal = NoActionEvent.NO_ACTION;
				}
			}
		}
		return retVal;
	}

	public IVisitableEventAction getActionForPagingChange() {
		IVisitableEventAction retVal = null;
		IFunction fun = getCurrentFunction();
		if (fun != null) {
			ILogicalScreen ls = fun.getCurrentLS();
			if (ls != null) {
				if (!ls.isPaging() && ls.containsLinkedPagingScreen()) {
					ls = ls.getContainedLinkedPagingScreen();
				}
				if (ls.isPaging() && !ls.isChangeModePossible()) {
					retVal = NoActionEvent.NO_ACTION;
				}
			}
		}
		return retVal;
	}

	public IVisitableEventAction getActionForPagingDelete() {
		// Blocked when delete is not possible or in add mode. With selection allowed the chain
		// sends the response for key code 0x76 twice, a click on the first field of the last
		// selected record if it differs from the active record, then the response for key code
		// 0x72; without selection only the 0x76 response is sent. charKeys must be set.
		IVisitableEventAction retVal = null;
		IFunction fun = getCurrentFunction();
		if (fun != null) {
			ILogicalScreen ls = fun.getCurrentLS();
			if (ls != null) {
				if (!ls.isPaging() && ls.containsLinkedPagingScreen()) {
					ls = ls.getContainedLinkedPagingScreen();
				}
				if (ls.isPaging()) {
					if (!ls.isDeleteModePossible() || getCurrentMode() == EMode.ADD_MODE) {
						retVal = NoActionEvent.NO_ACTION;
					} else {
						IPROIVProperties props = ls.getProperties();
						if (props.isAllowSelection()) {
							int f7 = ls.getAccelerators().getFunctionKeyNumber(Integer.valueOf(0x76));
							int f3 = ls.getAccelerators().getFunctionKeyNumber(Integer.valueOf(0x72));
							ChainedAction chainedAction = new ChainedAction();
							chainedAction.addAction(new Terminator(charKeys.get(f7)));
							chainedAction.addAction(new Terminator(charKeys.get(f7)));

							final int selected = ls.getPagingAreaModel().getPagingArea().getActiveRecord();

							int lastSelected = ls.getLastPagingRecordSelected();
							if (lastSelected != -1 && selected != lastSelected) {
								int fieldNumber = ls.getFirstFieldNumber();
								chainedAction.addAction(new FieldClick(fieldNumber, lastSelected,
										EClickActionType.CLICKED));
							}

							chainedAction.addAction(new Terminator(charKeys.get(f3)));
							retVal = chainedAction;
						} else {
							int f7 = ls.getAccelerators().getFunctionKeyNumber(Integer.valueOf(0x76));
							retVal = new Terminator(charKeys.get(f7));
						}
					}
				}
			}
		}
		return retVal;
	}

	/**
	 * Blocks the key with no action when lookup is not possible on the paging screen; otherwise
	 * null.
	 */
	public IVisitableEventAction getActionForPagingLookup() {
		IVisitableEventAction retVal = null;
		IFunction fun = getCurrentFunction();
		if (fun != null) {
			ILogicalScreen ls = fun.getCurrentLS();
			if (ls != null) {
				if (!ls.isPaging() && ls.containsLinkedPagingScreen()) {
					ls = ls.getContainedLinkedPagingScreen();
				}
				if (ls.isPaging() && !ls.isLookupModePossible()) {
					retVal = NoActionEvent.NO_ACTION;
				}
			}
		}
		return retVal;
	}

	/**
	 * Blocks the key with no action when insert is not possible on the paging screen; otherwise
	 * null.
	 */
	public IVisitableEventAction getActionForPagingInsert() {
		IVisitableEventAction retVal = null;
		IFunction fun = getCurrentFunction();
		if (fun != null) {
			ILogicalScreen ls = fun.getCurrentLS();
			if (ls != null) {
				if (!ls.isPaging() && ls.containsLinkedPagingScreen()) {
					ls = ls.getContainedLinkedPagingScreen();
				}
				if (ls.isPaging() && !ls.isInsertModePossible()) {
					retVal = NoActionEvent.NO_ACTION;
				}
			}
		}
		return retVal;
	}

	@Override
	public IVisitableEventAction getPostProcessingAction() {
		IVisitableEventAction retVal = null;
		if (checkBoxPostClickValue != null) {
			IField focFld = getFocusedField();
			if (focFld != null && focFld.getWidgetType() == EWidgetType.CHECK_BOX) {
				if (focFld.isAutoExit()) {
					retVal = new Terminator(checkBoxPostClickValue);
				} else if (focFld instanceof PagingFieldStateMachineItem) {
					focFld.setValue(checkBoxPostClickValue);
					focFld.resetState(EFieldFormatState.VISITED);
					this.synchronizeField(focFld, false);
				}
			}
			checkBoxPostClickValue = null;
		}
		return retVal;
	}

	public void setCheckBoxPostClickValue(String value) {
		checkBoxPostClickValue = value;
	}

	public String getCheckBoxPostClickValue() {
		return checkBoxPostClickValue;
	}

	@Override
	public IFormatItem findFormatItemTagID(int id) {
		IFormatItem searchResult = null;
		IFunction funct = getCurrentFunction();
		if (funct != null && funct.isActive() && !screenFormatStack.isEmpty()) {
			int i = screenFormatStack.size() - 1;
			IFormat screenFormat = screenFormatStack.get(i);
			for (IFormatItem formatItem : screenFormat) {
				if (formatItem.getTagNumber() == id) {
					searchResult = formatItem;
					break;
				}
			}
		}
		return searchResult;
	}

	public IFormatItem findFormatItemWithWidgetID(String id) {
		// Searches every format level from the bottom up and returns the first item whose id
		// matches.
		IFormatItem searchResult = null;
		IFunction funct = getCurrentFunction();
		if (funct != null && funct.isActive()) {
			for (IFormat screenFormat : screenFormatStack) {
				for (IFormatItem formatItem : screenFormat) {
					if (formatItem.getId().equals(id)) {
						searchResult = formatItem;
						break;
					}
				}
				if (searchResult != null) {
					break;
				}
			}
		}
		return searchResult;
	}

	public IDataReasonVisitor getNormalisedDataReasonVisitor(IField f, String s, boolean b) {
		// One visitor instance is reused and re-initialised on each call, so a caller must finish
		// with it before the next call.
		if (normalisedDataReasonVisitor == null) {
			normalisedDataReasonVisitor = new NormalisedDataReasonTypeVisistor();
		}
		normalisedDataReasonVisitor.initialise(f, s, b);
		return normalisedDataReasonVisitor;
	}

	/**
	 * One list selection visitor is reused and re-initialised on each call with the session info
	 * and selection state.
	 */
	public IDataReasonVisitor getListSelectedDataReasonVisitor(IField field, IListRows rows, String selVal,
			boolean singleClick, boolean multiSelect, int[] selected) {
		if (listSelectedDataReasonVisitor == null) {
			listSelectedDataReasonVisitor = new ListSelectedDataReasonVisitor();
		}
		listSelectedDataReasonVisitor.initialise(
				getModel().getSessionInfo(),
				field,
				rows,
				selVal,
				singleClick,
				multiSelect,
				selected);
		return listSelectedDataReasonVisitor;
	}

	@Override
	public int getActiveObjectID() {
		return this.activeobjectid;
	}

	@Override
	public void setActiveObjectID(int activeobjectid) {
		this.activeobjectid = activeobjectid;
	}

	@Override
	public void setSynchronousMethodResolverSource(ISynchronousMethodResolverSource source) {
		// Null installs DefaultSource, so the builder always has a resolver source.
		methodResolverSource = source == null ? new DefaultSource() : source;
	}

	/**
	 * Answers every program id with the shared always-synchronous resolver.
	 */
	class DefaultSource implements ISynchronousMethodResolverSource {
		@Override
		public ISynchronousMethodResolver getResolverFor(String progId) {
			return AlwaysSynchronousResolver.STATIC_INSTANCE;
		}
	}

	@Override
	public void resurrectField(IField f) {
		if (f.getState() == EFieldFormatState.DEAD) {
			removeScreenEntity(f);
			f.setScreenEntity(null);
			f.resetState(EFieldFormatState.INVALID); // forces the screen entity to be built again
		}
	}

	/**
	 * Format levels are searched bottom first and the first accelerator response found wins.
	 */
	private String getFormatReturnValueForKey(int k) {
		String retVal = null;
		for (IFormat screenFormat : screenFormatStack) {
			for (IFormatItem fi : screenFormat) {
				retVal = fi.getAcceleratorResponse(k, charKeys);
				if (retVal != null) {
					return retVal;
				}
			}
		}
		return retVal;
	}

	/**
	 * The first field with an accelerator response wins; for radio buttons the group's button
	 * labels are checked too.
	 */
	private String getFieldReturnValueForKey(int k) {
		String retVal = null;
		IFunction fun = getCurrentFunction();
		if (fun != null) {
			for (IField field : fun.getFields().values()) {
				retVal = field.getAcceleratorResponse(k, charKeys);
				if (retVal != null) {
					break;
				} else if (field.getWidgetType() == EWidgetType.RADIO_BUTTON) {
					retVal = getRadioButtonAcceleratorResponse(fun, field, k);
					if (retVal != null) {
						break;
					}
				}
			}
		}
		return retVal;
	}

	/**
	 * Matches the key against each button's accelerator, ignoring letter case: key 65 also matches
	 * accelerator 97, and key 97 matches 65. The button's return value is sent followed by a
	 * carriage return. The field's radio group must exist.
	 */
	private String getRadioButtonAcceleratorResponse(IFunction fun, IField field, int k) {
		String retVal = null;
		IRadioGroupDefinition rg = fun.getRadioGroup(field.getFieldNumber());
		RadioButtons rbs = rg.getRadioButtons();
		for (RadioButton rb : rbs) {
			int accKey = AcceleratorTable.getAcceleratorKeyNumberFromString(rb.getRadioButtonLabel());
			boolean found = (k == accKey);
			if (!found) {
				if (k >= 'A' && k <= 'Z') {
					found = (k + 32 == accKey);
				}
				if (k >= 'a' && k <= 'z') {
					found = (k - 32 == accKey);
				}
			}
			if (found) {
				retVal = rb.getReturnValue() + "\r";
				break;
			}
		}
		return retVal;
	}

	/**
	 * Data for the shown prompt is passed unchanged. For fields the widget type visitor may
	 * produce normalised data; failing that, edit controls and combo boxes pass the data only when
	 * it differs from the displayed value, else null.
	 */
	private String normaliseReturnFieldData(FieldDataEvent event) {
		String retVal = null;
		IUserMessagePrompt prompt = this.abstractModel.getPrompt();
		if (prompt != null && prompt.getId().equals(event.getWidgetID())) {
			// The default return is correct
			retVal = event.getWidgetData();
		} else {
			IField field = getFieldFromEvent(event);
			if (field != null) {
				FieldDataNormaliseWidgetTypeVisitor normaliseVisitor = getFieldDataNormaliseWidgetTypeVisitor();
				normaliseVisitor.init(this, event, field);
				field.getWidgetType().accept(normaliseVisitor);
				if (normaliseVisitor.normalisedData != null) {
					retVal = normaliseVisitor.normalisedData;
				} else if ((field.getWidgetType() == EWidgetType.EDIT_CONTROL || field.getWidgetType() == EWidgetType.COMBO_BOX)
						&& !event.getWidgetData().equals(normaliseVisitor.field.getDisplayValue())) {
					// changed user entered data is passed straight through
					retVal = event.getWidgetData();
				}
			}
		}
		return retVal;
	}

	/**
	 * With the column sort protocol, descending passes the column twice, ascending passes it
	 * followed by 0, and no direction passes 0; the flag tells the action which protocol applies.
	 */
	public IVisitableEventAction getColumnSortInfoActionForActivePaging(ILogicalScreen ls) {
		final IVisitableEventAction action;
		final LogicalScreenSavedSettings settings = ls.getSavedSettings();
		if (isProtocolSupportedAtV7(ISessionInfo.V7_PROTOCOL_FOR_COLUMN_SORT)) {
			if (DESCENDING.equalsIgnoreCase(settings.getDirection())) {
				action = new ColumnSortInfoAction(settings.getColumn(), settings.getColumn(), true);
			} else if (ASCENDING.equalsIgnoreCase(settings.getDirection())) {
				action = new ColumnSortInfoAction(settings.getColumn(), 0, true);
			} else {
				action = new ColumnSortInfoAction(0, true);
			}
		} else {
			if (DESCENDING.equalsIgnoreCase(settings.getDirection())) {
				action = new ColumnSortInfoAction(settings.getColumn(), settings.getColumn(), false);
			} else if (ASCENDING.equalsIgnoreCase(settings.getDirection())) {
				action = new ColumnSortInfoAction(settings.getColumn(), 0, false);
			} else {
				action = new ColumnSortInfoAction(0, false);
			}
		}
		return action;
	}

	
	/**
	 * Without the column sort protocol, ascending sends one remember-settings action for the
	 * column, descending sends two in a chain, and no direction sends nothing.
	 */
	public IVisitableEventAction getColumnSortInfoActionForNormalPaging(ILogicalScreen ls) {
		final IVisitableEventAction action;
		final LogicalScreenSavedSettings settings = ls.getSavedSettings();
		if (isProtocolSupportedAtV7(ISessionInfo.V7_PROTOCOL_FOR_COLUMN_SORT)) {
			if (DESCENDING.equalsIgnoreCase(settings.getDirection())) {
				action = new ColumnSortInfoAction(settings.getColumn(), settings.getColumn(), true);
			} else if (ASCENDING.equalsIgnoreCase(settings.getDirection())) {
				action = new ColumnSortInfoAction(settings.getColumn(), 0, true);
			} else {
				action = new ColumnSortInfoAction(0, true);
			}
		} else {
			if (DESCENDING.equalsIgnoreCase(settings.getDirection())) {
				action = new ChainedAction(
						new NormalPagingScreenRememberSettingsAction(settings.getColumn()),
						new NormalPagingScreenRememberSettingsAction(settings.getColumn()));
			} else if (ASCENDING.equalsIgnoreCase(settings.getDirection())) {
				action =  new NormalPagingScreenRememberSettingsAction(settings.getColumn()); 
			} else {
				action = NoActionEvent.NO_ACTION;
			}
		}
		return action;
	}
	
	/**
	 * The search is first through the fields of the current function, then through the formats and then through the
	 * graphic items. If the item is not found then null is returned.
	 * 
	 * @param tagId
	 * @param pagingNum
	 * @param createIfAbsent
	 * @return IFieldFormatStateMachineItem
	 */
	private IFieldFormatStateMachineItem findItem(int tagId, int pagingNum, boolean createIfAbsent) {
		IFieldFormatStateMachineItem item = null;
		IFunction curfn = getCurrentFunction();
		if (curfn != null) {
			item = curfn.getField(tagId, pagingNum, createIfAbsent);
			if (item == null) {
				item = getScreenFormatItem(tagId);
			}
			if (item == null) {
				item = getGraphicItem(tagId);
			}
		}
		return item;
	}

	private void addScreenFormat() {
		IFormat f = new FormatStateMachineItem();
		screenFormatStack.push(f);
	}

	private void addGraphicsFrame() {
		IGraphicsFrame gf = new GraphicsFrame();
		graphicsFrameStack.push(gf);
	}

	/**
	 * Marks every item of the top format level VISITED.
	 */
	private void visitFormats() {
		if (!screenFormatStack.isEmpty()) {
			IFormat format = screenFormatStack.peek();
			if (format != null) {
				for (IFormatItem item : format) {
					item.setState(EFieldFormatState.VISITED);
				}
			}
		}
	}

	/**
	 * Does nothing when no character cell changed; otherwise each item of the top format is
	 * checked for text it takes from the screen.
	 */
	private void checkStaticTextsForScreenUpdates() {
		if (!screenFormatStack.isEmpty()) {
			// early out - no processing required if not dirty
			if (screenMap.getDirtyCellRects().size() > 0) {
				IFormat format = screenFormatStack.peek();
				if (format != null) {
					StaticTextChangeVisitor changeVisitor = new StaticTextChangeVisitor();
					for (IFormatItem item : format) {
						changeVisitor.checkForTextSourceUpdate(item.getScreenEntity());
					}
				}
			}
		}
	}

	/**
	 * Marks every item of the top graphics frame VISITED.
	 */
	private void visitGraphics() {
		if (!graphicsFrameStack.isEmpty()) {
			IGraphicsFrame gf = graphicsFrameStack.peek();
			if (gf != null) {
				for (IGraphicItem item : gf) {
					item.setState(EFieldFormatState.VISITED);
				}
			}
		}
	}

	/**
	 * The break only leaves the inner loop, so a match in a higher format level replaces one found
	 * lower down.
	 */
	private IFormatItem getScreenFormatItem(int tagId) {
		IFormatItem retVal = null;

		for (IFormat screenFormat : screenFormatStack) {
			for (IFormatItem fi : screenFormat) {
				if (fi.getTagNumber() == tagId) {
					retVal = fi;
					break;
				}
			}
		}

		return retVal;
	}

	/**
	 * As with formats, a match in a later frame replaces one found in an earlier frame.
	 */
	private IGraphicItem getGraphicItem(int tagId) {
		IGraphicItem retVal = null;
		for (IGraphicsFrame graphicFrame : graphicsFrameStack) {
			for (IGraphicItem gi : graphicFrame) {
				if (gi.getTagId() == tagId) {
					retVal = gi;
					break;
				}
			}
		}
		return retVal;
	}

	@Override
	public void visit(ClickEvent event) throws Exception {
		ActionsForClickEvent acfe = new ActionsForClickEvent(this);
		IVisitableEventAction action = acfe.getActionForClickEvent(event);
		if (action != null) {
			lastEventAction = action;
		}
	}

	@Override
	public void visit(MultiStateQueryEvent event) {
		// The reply code is shifted by one before conversion, so a reply of 0 selects reply type
		// 1. The prompt is closed.
		lastEventAction = new MultiStateQueryReplyAction(EReplyType.convert(event.getReply() + 1));
		// If replying to prompt.. then there will be a prompt
		if (this.abstractModel != null) {
			this.abstractModel.setPrompt(null);
		}
	}

	@Override
	public void visit(FileReadEvent event) throws Exception {
		lastEventAction = new FileReadReplyAction(event.getButton());
		// If replying to prompt.. then there will be a prompt
		if (this.abstractModel != null) {
			this.abstractModel.setPrompt(null);
		}
	}

	@Override
	public void visit(ReturnEvent event) throws Exception {
		ILogicalScreen ls = null;
		if (getCurrentFunction() != null) {
			ls = getCurrentFunction().getCurrentLS();
		}
		for (IFormat screenFormat : screenFormatStack) {
			for (IFormatItem formatItem : screenFormat) {
				if (ls == null || ls.equals(formatItem.getLogicalScreen())) {
					String id = formatItem.getScreenEntity().getId();
					if (this.abstractModel != null && this.abstractModel.getPrompt() == null && isReturnHotspotEnabled()
							&& id.equals(getReturnHotspotClickEvent().getWidgetID())) {
						ClickEvent ce = getReturnHotspotClickEvent();
						visit(ce);
						return;
					}
				}
			}
		}
		if (ls != null && ls.getCurrentFocus() != null && ls.getCurrentFocus().getWidgetType() == EWidgetType.ACTIVEX_OBJECT) {
			// the focused ActiveX object gets the return hotspot click
			if (this.abstractModel != null && this.abstractModel.getPrompt() == null && isReturnHotspotEnabled()) {
				ClickEvent ce = getReturnHotspotClickEvent();
				visit(ce);
				return;
			}
		}
		lastEventAction = new Terminator("\r");
		// If replying to prompt.. then there will be a prompt, which we close...
		if (this.abstractModel != null) {
			this.abstractModel.setPrompt(null);
		}
	}

	@Override
	public void visit(LastPagingRecordSelectedEvent event) {
		IFunction fun = getCurrentFunction();
		if (fun != null) {
			ILogicalScreen ls = fun.getCurrentLS();
			if (ls != null) {
				if (!ls.isPaging() && ls.containsLinkedPagingScreen()) {
					ls = ls.getContainedLinkedPagingScreen();
				}
				ls.setLastPagingRecordSelected(event.getLastRecordSelected());
			}
		}
	}


	@Override
	public void visit(PagingViewportSizeEvent event) {
		if(isProtocolSupportedAtV7(1)) {

			// Find the paging logical screen the event belongs to
			ILogicalScreen ls = null;

			IFunction currFun = getCurrentFunction();
			if (currFun != null) {
				Stack<ILogicalScreen> stack = getCurrentFunction().getLogicalScreens();
				for (ILogicalScreen lsInStack : stack) {
					if (lsInStack.isPaging()) {
						if (lsInStack.getPagingAreaModel() != null
								&& lsInStack.getPagingAreaModel().getPagingArea() != null
								&& event.getPagingId() != null
								&& event.getPagingId().equals(lsInStack.getPagingAreaModel().getPagingArea().getId())) {
							ls = lsInStack;
							break;
						}
					} else {
						ILogicalScreen contained = lsInStack.getContainedLinkedPagingScreen();
						if (contained != null 
								&& contained.isPaging() 
								&& contained.getPagingAreaModel() != null
								&& contained.getPagingAreaModel().getPagingArea() != null
								&& event.getPagingId() != null
								&& event.getPagingId().equals(contained.getPagingAreaModel().getPagingArea().getId())) {
							ls = contained;
							break;
						}
					}
				}
			}

			if (ls == null) {
				return;
			}

			int startRecordNumber = event.getPageStartRecordNumber();
			int endRecordNumber = event.getPageEndRecordNumber();
			int pageSize = event.getPageSize();

			final LogicalScreenPagingScreenSize pagingScreenSize = ls.getPagingScreenSize();

			if (pagingScreenSize == null) {
				// Create a new LogicalScreenPagingScreenSize object
				ls.setPagingScreenSize(new LogicalScreenPagingScreenSize(startRecordNumber, endRecordNumber, pageSize));
			} else {
				// Update existing LogicalScreenPagingScreenSize object
				pagingScreenSize.update(startRecordNumber, endRecordNumber, pageSize);
			}
		}
	}

	@Override
	public void visit(FieldDataEvent event) throws Exception {
		// a TAB from a widget other than the focused one is ignored, unless a prompt is shown
		boolean isTabAndIDsDontMatch = //
		event.getReason() == EDataReasonType.TAB //
		&& !(event.getWidgetID().equals(this.abstractModel.getCurrentContainer().getFocusEntityID()));
		if (!(this.abstractModel.getPrompt() == null && isTabAndIDsDontMatch)) {
			boolean hotspot = false;
			// With a return hotspot enabled the return becomes a click, and the hotspot click is
			// added after the field's own action further down.
			if (event.getReason() == EDataReasonType.RETURN && isReturnHotspotEnabled()) {
				// Replace return event with click event.
				event = new FieldDataEvent(event.getWidgetID(), event.getWidgetData(), EDataReasonType.CLICKED.getCode());
				hotspot = true;
			}
			if (event.getReason() == EDataReasonType.TAB && isTabNavigation()) {
				// Replace tab event with return event
				event = new FieldDataEvent(event.getWidgetID(), event.getWidgetData(), EDataReasonType.RETURN.getCode());
			}
			IField field = getFieldFromEvent(event);

			boolean ignoreEvent = false;
			// Repeating the current value is ignored for navigation fields on a special key and
			// for check boxes on a special key or click.
			if (field != null) {
				if (field.isNavigationField()) {
					if (event.getReason() == EDataReasonType.SPECIAL_KEY) {
						if (field.getValue().trim().equals(event.getWidgetData().trim())) {
							ignoreEvent = true;
						}
					}
				} else if (field.getWidgetType() == EWidgetType.CHECK_BOX) {
					if (field.getValue().trim().equals(event.getWidgetData().trim()) &&
							(event.getReason() == EDataReasonType.SPECIAL_KEY || //
							event.getReason() == EDataReasonType.CLICKED)) {
						ignoreEvent = true;
					}
				}
			}

			if (!ignoreEvent) {
				String returnData = normaliseReturnFieldData(event);

				// a changed check box only returns data that toggles its value
				if (field != null && field.getWidgetType() == EWidgetType.CHECK_BOX //
						&& (event.getReason() == EDataReasonType.RETURN || event.getReason() == EDataReasonType.CLICKED)
						&& !field.getValue().trim().equals(event.getWidgetData().trim())) {

					// Only a real toggle is sent: from Y to a space, or from anything else to Y. A
					// field holding Y given N sends an empty string.
					if ("Y".equals(field.getValue()) && " ".equals(event.getWidgetData())
							|| (!"Y".equals(field.getValue()) && "Y".equals(event.getWidgetData()))) {
						returnData = event.getWidgetData();
					} else {
						returnData = "";
					}
				}

				// A return on a radio button with no data sends an empty string.
				if (field != null && field.getWidgetType() == EWidgetType.RADIO_BUTTON //
						&& event.getReason() == EDataReasonType.RETURN && event.getWidgetData().isEmpty()) {

					returnData = "";
				}

				// The reason visitor builds the action from the field, the normalised data and
				// whether the calendar control is active.
				IDataReasonVisitor drv = getNormalisedDataReasonVisitor(field, returnData, this.isCalendarControlActive());
				Object action = event.getReason().accept(drv);
				if (action != null) {
					lastEventAction = (IVisitableEventAction) action;
				}
			}

			// If replying to prompt.. then there will be a prompt, which we close...
			if (this.abstractModel != null) {
				this.abstractModel.setPrompt(null);
			}

			// When the field's action sent a string, it is joined with the hotspot click's string
			// into one terminator; the hotspot action must then also be a SendString.
			if (hotspot) {
				IVisitableEventAction ve1 = lastEventAction;
				ClickEvent ce = getReturnHotspotClickEvent();
				visit(ce);

				// a string sent for the field is merged with the hotspot click into one terminator
				if (ve1 instanceof SendString) {
					IVisitableEventAction ve2 = lastEventAction;
					ve1 = new Terminator(((SendString) ve1).getString() + ((SendString) ve2).getString());
					lastEventAction = ve1;
				}
			}
		}

	}

	@Override
	public void visit(EventLog event) {
	}

	/**
	 * Both hotspots go together since the widgets they point at are being cleared.
	 */
	private void removeHotspotClickEvents() {
		returnHotspotClickEvent = null;
		escapeHotspotClickEvent = null;
	}

	private ClickEvent getReturnHotspotClickEvent() {
		return returnHotspotClickEvent;
	}

	/**
	 * Turning the property on points the hotspot at this item unless it already does; turning it
	 * off clears the hotspot only when it points at this item. A null item or one without an
	 * entity clears it. The click event uses the entity's id, while the checks compare with the
	 * item's id.
	 */
	private void setReturnHotspotClickEvent(IFieldFormatStateMachineItem item, boolean state) {
		if (item != null && item.getScreenEntity() != null && (state ||
				!returnHotspotClickEvent.getWidgetID().equals(item.getId()))) {
			if (!isReturnHotspotEnabled() || !returnHotspotClickEvent.getWidgetID().equals(item.getId()) && state) {
				returnHotspotClickEvent = new ClickEvent(item.getScreenEntity().getId(),
						EClickActionType.CLICKED.ordinal(), 0, "");
			}
		} else {
			clearReturnHotspotClickEvent();
		}
	}

	private void clearReturnHotspotClickEvent() {
		returnHotspotClickEvent = null;
	}

	private void clearEscapeHotspotClickEvent() {
		escapeHotspotClickEvent = null;
	}

	/**
	 * Clears a hotspot only when the item is flagged as that hotspot and the hotspot event points
	 * at it.
	 */
	private void clearReturnAndEscapeHotSpotEvents(IFieldFormatStateMachineItem fi) {
		if (isEscapeHotspotEnabled() && fi.isDefaultEscapeHotspot()
				&& getEscapeHotspotClickEvent().getWidgetID().equals(fi.getId())) {
			clearEscapeHotspotClickEvent();
		}
		if (isReturnHotspotEnabled() && fi.isDefaultHotspot()
				&& getReturnHotspotClickEvent().getWidgetID().equals(fi.getId())) {
			clearReturnHotspotClickEvent();
		}
	}

	private boolean isReturnHotspotEnabled() {
		return returnHotspotClickEvent != null;
	}

	private ClickEvent getEscapeHotspotClickEvent() {
		return escapeHotspotClickEvent;
	}

	private void setEscapeHotspotClickEvent(IFieldFormatStateMachineItem item, boolean state) {
		if (item != null && item.getScreenEntity() != null && (state ||
				!escapeHotspotClickEvent.getWidgetID().equals(item.getId()))) {
			if (!isEscapeHotspotEnabled() || //
					!escapeHotspotClickEvent.getWidgetID().equals(item.getId()) && state) {
				escapeHotspotClickEvent = new ClickEvent(item.getScreenEntity().getId(),
						EClickActionType.CLICKED.ordinal(), 0, "");
			}
		} else {
			clearEscapeHotspotClickEvent();
		}
	}

	private boolean isEscapeHotspotEnabled() {
		return escapeHotspotClickEvent != null;
	}

	@Override
	public void visit(SpecialKeyEvent event) throws Exception {
		if ((event.getKeyCode() == 113 || event.getKeyCode() == 27) //
				&& isEscapeHotspotEnabled()) {
			ClickEvent ce = getEscapeHotspotClickEvent();
			visit(ce);
		} else {
			String val = getReturnValueForSpecialKeyEvent(event);
			if (val != null)
				lastEventAction = new Terminator(val);
		}
	}

	@Override
	public void visit(PagingAddRequestedEvent event) throws Exception {
		ILogicalScreen ls = getCurrentFunction().getCurrentLS();

		IFunction fun = this.getCurrentFunction();
		IVisitableEventAction vea = null;
		if (ls != null && ls.containsLinkedPagingScreen() && fun != null
				&& fun.getFocusLSNumber() != ls.getContainedLinkedPagingScreen().getLSNumber()) {
			vea = new LinkedPagingScreenFieldClick(1, 1, true);
		}

		if (getCurrentMode() != EMode.ADD_MODE || vea != null) {
			this.visit(new SpecialKeyEvent(event.getKeyCode(), false, false, false));
		}

		// the click into the linked paging screen goes first
		if (vea != null) {
			lastEventAction = new ChainedAction(vea, lastEventAction);
		}
	}

	@Override
	public void visit(ListContentsRequestEvent event) throws Exception {
	}

	@Override
	public void visit(MenuEvent event) throws Exception {
		if (abstractModel != null) {
			IMTItems items = abstractModel.getMTItems();
			NamedActionCollector nac = new NamedActionCollector(event.getActionName());
			// only a uniquely named action is handled
			if (nac.collectFrom(items) == 1) {

				IActionControl ac = nac.get(0);

				EActionControlActionType type = ac.getActionType();
				if (type == EActionControlActionType.FUNCTION_KEY) {

					int fnKeyNumber = ac.getFunctionKey();
					if (charKeys != null) {
						String response = charKeys.get(fnKeyNumber);
						if (response != null) {
							lastEventAction = new Terminator(response);
						}
					}
				}
				else if (type == EActionControlActionType.CALLING_GLOBAL_FUNCTION //
						|| type == EActionControlActionType.GLOBAL_LOGIC //
						|| type == EActionControlActionType.LOCAL_LOGIC_ID //
				|| type == EActionControlActionType.LINKING_TO_A_FUNCTION) {
					ActionControlActionToClickActionConverter converter = new ActionControlActionToClickActionConverter();
					lastEventAction = new FieldClickWithChangedValue(0, 0, converter.convert(ac.getActionType()),
							event.getActionName() + "\r" + event.getItemState(), event.getItemState());
				}
			}
		}
	}

	@Override
	public void visit(ListSelectEvent event) throws Exception {
		if (abstractModel != null) {
			IVisitableScreenEntity ent = abstractModel.getCurrentContainer().getScreenEntity(event.getWidgetID());
			if (ent instanceof IListBox) {
				IListBox lb = (IListBox) ent;
				IListRows rows = lb.getListModel().getRows();
				if (rows.size() > 0) {
					int[] selected = event.getSelections();
					String selVal = selected.length > 0 ? rows.get(selected[0]).getCell(0).getTextValue() : "";
					IField f = getFieldFromEvent(event);
					boolean isSingleClick = lb.isSingleClick();
					boolean isMultiSelect = lb.getListModel().isMultiSelect();
					if (event.getReason() != null) {
						IDataReasonVisitor visitor = getListSelectedDataReasonVisitor(f, rows, selVal, isSingleClick,
								isMultiSelect, selected);
						Object o = event.getReason().accept(visitor);
						if (o != null) {
							lastEventAction = (IVisitableEventAction) o;
						}
						allowEventHold = !isSingleClick;
					}
				}
				else if (event.getReason() == EDataReasonType.LIST_RETURN_KEY) {
					lastEventAction = new Terminator("\r");
				} else if (event.getReason() == EDataReasonType.LIST_TAB_KEY) {
					lastEventAction = new Terminator("\t");
				} else {
					EClickActionType clickAction = EClickActionType.CLICKED;
					// Check for lost focus which should not have an event...
					if (event.getReason() != EDataReasonType.LIST_LOST_FOCUS) {
						IField f = getFieldFromEvent(event);
						if (f != null) {
							lastEventAction = new FieldClick(f, clickAction);
						}
					}
				}
			}
		}
	}

	@Override
	public void visit(InvokeMethodReplyEvent event) throws Exception {
		if (CLIENT_OBJECT_ID.equals(event.getWidgetID())) {
			lastEventAction = new InvokeMethodReplyAction(this.getModel().getClientObject(), event);
		} else {
			IFormatItem searchResult = findFormatItemWithWidgetID(event.getWidgetID());
			if (searchResult != null && searchResult.getWidgetType() == EWidgetType.ACTIVEX_OBJECT) {
				if (searchResult.getScreenEntity() instanceof IEmbeddedObject) {
					IEmbeddedObject eod = (IEmbeddedObject) searchResult.getScreenEntity();
					IVisitableEventAction action = new InvokeMethodReplyAction(eod, event);
					if (action != null) {
						lastEventAction = action;
					}
				}
			}
		}
	}

	@Override
	public void visit(GetPropertyReplyEvent event) throws Exception {
		IFormatItem searchResult = findFormatItemWithWidgetID(event.getWidgetID());
		if (searchResult != null && searchResult.getWidgetType() == EWidgetType.ACTIVEX_OBJECT) {
			if (searchResult.getScreenEntity() instanceof IEmbeddedObject) {
				IEmbeddedObject eod = (IEmbeddedObject) searchResult.getScreenEntity();
				IVisitableEventAction action = new GetPropertyReplyAction(eod, event);
				if (action != null) {
					lastEventAction = action;
				}
			}
		} else if (this.getModel().getClientObject().getId().equals(event.getWidgetID())) {
			IVisitableEventAction action = new GetPropertyReplyAction(this.getModel().getClientObject(), event);
			if (action != null) {
				lastEventAction = action;
			}
		}
	}

	@Override
	public void visit(EmbeddedObjectEvent event) throws Exception {
		IFormatItem searchResult = findFormatItemWithWidgetID(event.getWidgetID());
		if (searchResult != null && searchResult.getWidgetType() == EWidgetType.ACTIVEX_OBJECT) {
			if (searchResult.getScreenEntity() instanceof IEmbeddedObject) {
				IEmbeddedObject eod = (IEmbeddedObject) searchResult.getScreenEntity();
				IVisitableEventAction action = new EmbeddedObjectAction(eod, event);
				if (action != null) {
					lastEventAction = action;
				}
			}
		}
	}

	@Override
	public void visit(DisconnectEvent event) throws Exception {
		lastEventAction = new DisconnectAction();
	}

	@Override
	public void visit(PollEvent event) throws Exception {
		lastEventAction = new PollAction();
	}

	@Override
	public void visit(ExitWindowEvent event) throws Exception {
		int lsNumber = 0;
		if (getCurrentFunction() != null) {
			IFunction fn = getCurrentFunction();
			if (fn != null) {
				ILogicalScreen ls = fn.getCurrentLS();
				if (ls != null) {
					lsNumber = ls.getLSNumber();
				}
			}
		}
		lastEventAction = new ExitWindowAction(lsNumber);
	}

	@Override
	public void visit(TimingEvent event) throws Exception {
	}

	@Override
	public void visit(SettingsResponseEvent event) throws Exception {
		ILogicalScreen ls = null;
		ILogicalScreen currentLs = null;
		IFunction currFun = getCurrentFunction();
		if (currFun != null) {
			currentLs = getCurrentFunction().getCurrentLS();
			Stack<ILogicalScreen> stack = getCurrentFunction().getLogicalScreens();
			for(ILogicalScreen lsInStack : stack){
				if (lsInStack.isPaging()){
					ls = lsInStack;
					break;
				} else {
					ILogicalScreen contained = lsInStack.getContainedLinkedPagingScreen();
					if (contained != null && contained.isPaging()) {
						ls = contained;
						break;
					}
				}
			}
		}

		if (ls == null) {
			return;
		}
		
		// Validate the paging area 'ID'
		
		boolean valid = true;
		if (ls.getPagingAreaModel() != null 
				&& ls.getPagingAreaModel().getPagingArea() != null){
			String pagingAreaId = ls.getPagingAreaModel().getPagingArea().getId();
			if (!event.getPagingId().equals(pagingAreaId)) {
				valid = false;
			}
		} else {
			String popupPostfix = "";
			if (abstractModel != null) {
				int secSize = abstractModel.getScreenEntityContainerCount();
				if (secSize > 1) {
					popupPostfix = "-W" + secSize;
				}
			}
			
			String expectedPagingAreaId = currentFunctionName + "-" + ls.getTagName() + "-PagingArea" + popupPostfix;
			if (!event.getPagingId().equals(expectedPagingAreaId)) {
				valid = false;
			}
		}
		
		if (!valid) {
			return;
		}

		// Save Sort
		LogicalScreenSavedSettings settings = ls.getSavedSettings();
		settings.setColumn(event.getColumn());
		settings.setDirection(event.getDirection());

		// an active linked paging screen is handled differently from a normal one
		if (currentLs != null && currentLs != ls && currentLs.getContainedLinkedPagingScreen() == ls) {
			lastEventAction = getColumnSortInfoActionForActivePaging(ls);
		} else {
			lastEventAction = getColumnSortInfoActionForNormalPaging(ls);
		}
	}

	@Override
	public void visit(DropSourceEvent event) throws Exception {
		IFormatItem format = findFormatItemWithWidgetID(event.getWidgetID());
		if (format != null) {
			EWidgetType widgetType = format.getWidgetType();
			int guiObjectId = format.getTagNumber();
			IVisitableEventAction action = new DropSourceAction(widgetType, guiObjectId);
			lastEventAction = action;
		}		
	}

	@Override
	public void visit(DropTargetEvent event) throws Exception {
		IFormatItem format = findFormatItemWithWidgetID(event.getWidgetID());
		if (format != null) {
			EWidgetType widgetType = format.getWidgetType();
			int guiObjectId = format.getTagNumber();
			ArrayList<String> dropData = event.getDropData();
			IVisitableEventAction action = new DropTargetAction(widgetType, guiObjectId, dropData);
			lastEventAction = action;
		}		
	}

	@Override
	public void visit(TransactionEvent event) throws Exception {
		if (event.isTransactionRootEvent()
				&& ppmManager.isTransactionLogging()
				&& getModel().getSessionInfo().isProtocolSupportedAtVersion(ISessionInfo.VERSION_8, ISessionInfo.V8_PROTOCOL_FOR_TRANSACTION_PASSING)) {
			// pass the transaction id and sequence number on with the response
			ppmManager.processPPMEvent("OCS_TO_VM");
			lastEventAction = new TransactionStartAction(ppmManager.getTransactionID(), ppmManager.getSequenceNumber());
		}
	}

	@Override
	public void visit(PublishEvent event) throws Exception {
		lastEventAction = new PublishEventAction(event);
	}

	@Override
	public void visit(TimeoutEvent event) throws Exception {
		lastEventAction = new PollAction();
	}

	@Override
	public void visit(ChartSelectEvent event) throws Exception {
		IVisitableScreenEntity entity = this.abstractModel.getCurrentContainer().getScreenEntity(event.getWidgetID());
		if (entity instanceof IChart) {
			IChart chart = (IChart) entity;
			IField chartField = getFieldFromEvent(event);
			int pagingRecNo = 0;
			if (chartField != null && chartField.isPagingField()) {
				pagingRecNo = ((IPagingField) chartField).getRecordNumber();
			}
			
			String rowData = null;
			IListRows rows = chart.getListModel().getRows();
			if (rows.size() > 0) {
				int rowIndex = event.getRowIndex();
				if (rowIndex >= 0 && rowIndex < rows.size()) {
					rowData = rows.get(rowIndex).getCell(0).getTextValue();
				}
			}
			
			String columnData = null;
			IColumnDefinitions colDefs = chart.getListModel().getColumnDefinitions();
			if (colDefs.size() > 0) {
				int colDefIndex = event.getColumnIndex() + 1;
				if (colDefIndex >= 1 && colDefIndex < colDefs.size()) {
					// hidden columns (display length 0) are skipped
					for (int j = 1; j <= colDefIndex; j++) {
						if (colDefs.get(j).getDisplayLength() == 0) {
							colDefIndex++;
						}
					}
					columnData = colDefs.get(colDefIndex).getColumnID();
				}
			}
			
			if (chartField != null) {
				lastEventAction = new ChartSelectEventAction(chartField.getFieldNumber(), pagingRecNo, rowData, columnData);
			}
		}
	}

	@Override
	public void logicalScreenModeState() {
		synchronizeExpandModeChangeForLS(lsStateVisitorTarget);
	}

	@Override
	public void logicalScreenProcessedState() {
	}

	@Override
	public void logicalScreenPushedState() {
		synchronizePushedLogicalScreen(lsStateVisitorTarget);
	}

	@Override
	public void setLSStateVisitorTarget(ILogicalScreen ls) {
		lsStateVisitorTarget = ls;
	}

	@Override
	public void visit(final PropertySetValueAction propertyAction) {
		IFunction curfn = getCurrentFunction();
		ILogicalScreen currentLS = (curfn == null) ? null : curfn.getCurrentLS();
		PropertyAssistant pa = new PropertyAssistant(this, currentLS);
		PropertySetValueWidgetTokens widgetTokens = propertyAction.getWidgetTokens();
		for (int i = 0; i < widgetTokens.size(); i++) {
			PropertySetValueWidgetToken widgetToken = widgetTokens.get(i);
			int tagId = widgetToken.getFieldTagID();
			int pagingNum = widgetToken.getPagingNo();
			int rgIndex = widgetToken.getRadioGroupIndex();
			
			EPropTargetType targetType = widgetToken.getTargetObjectType();

			IFormatItem searchResult = findFormatItemTagID(tagId);
			if (searchResult != null && searchResult.getWidgetType() == EWidgetType.ACTIVEX_OBJECT) {
				if (searchResult.getScreenEntity() instanceof IEmbeddedObject) {
					IEmbeddedObject eod = (IEmbeddedObject) searchResult.getScreenEntity();
					EmbeddedObjectVisitor visitor = new EmbeddedObjectVisitor(widgetToken);

					try {
						eod.accept(visitor);
						ExtendedPropertyData epd = searchResult.getExtendedPropertyData();
						// Client kernel properties only since these are singular
						for (int pn=1; pn<64; pn++) {
							EClientKernelProperties ckp = EClientKernelProperties.values()[pn];
							if (epd.hasToken(ckp)) {
								try {
									IDataValue pv = epd.getValue(ckp);
									if (!pv.isDefault()) {
										eod.setClientKernelProperty(ckp, pv);
									}
								} catch (Exception e) {}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}

			PropertySetValuePropertyTokens setValueTokenItems = widgetToken.getPropertyTokens();
			for (int j = 0; j < setValueTokenItems.size(); j++) {
				PropertySetValuePropertyToken setValueToken = setValueTokenItems.get(j);

				PropertyTokenData propertyToken = setValueToken.getPropertyTokenData();

				EClientKernelProperties name = setValueToken.getProperty();
				if (name != EClientKernelProperties.eInvalid) {
					pa.setValue(targetType, name, tagId, pagingNum, rgIndex, setValueToken.getValue());
				}

				if (propertyToken != null) {
					PropertyTokenItems tokenItems = propertyToken.getPTokenItems();
					if (tokenItems != null) {
						for (int k = 0; k < tokenItems.size(); k++) {
							PropertyTokenItem tokenItem = tokenItems.get(k);
							IVisitablePropertyNameType propName = tokenItem.getIVisitablePropertyNameType();
							IVisitablePropertyValueType propValue = tokenItem.getIVisitablePropertyValueType();

							// radio group title and border style
							IField targetfield = getField(tagId, 0);
							if (targetfield != null) {
								if (targetfield.getWidgetType() == EWidgetType.RADIO_BUTTON) {
									IFunction function = this.getFunctionContainingField(targetfield);
									if (function != null) {
										IRadioGroupDefinition rg = function.getRadioGroup(tagId);
										if (rg != null) {
											// Token names on radio fields are cast to
											// BytePropertyName; a caption or shape style with
											// group index 0 sets the group title or border style.
											boolean groupCaption = (((BytePropertyName) propName).getPropertyName() ==  EClientKernelProperties.ePropCaption);
											if (groupCaption && rgIndex == 0) {
												rg.setGroupTitle(((BStringPropertyValue) propValue).getPropertyValue());
											}
											boolean groupBorderStyle = (((BytePropertyName) propName).getPropertyName() == EClientKernelProperties.ePropShapeStyleClient);
											if (groupBorderStyle && rgIndex == 0) {
												try {
													EBorderStyle borderStyle = EBorderStyle.convert(((WordPropertyValue) propValue).getPropertyValue()); 
													rg.setRadioButtonGroupBorderStyle(borderStyle);
												} catch (HintFactoryException e) {
													// we do nothing ... default will get used
												}
											}
										}
									}
								}
							}

							// Test for json options type properties
							IFieldFormatStateMachineItem jsonPropFieldFormatItem = targetfield;
							if (jsonPropFieldFormatItem == null) {
								jsonPropFieldFormatItem = this.findFormatItemTagID(tagId);
							}
							if (jsonPropFieldFormatItem != null  && jsonPropFieldFormatItem.supportsJSONProperties()
									&& ((IJsonOptionsPropertyAware)propName).isJsonOptionsProperty()) {
								// JSON option names are long property names stored as decimal
								// text, for example 1234 as "1234".
								Long pName_long = ((LongPropertyName) propName).getPropertyName();
								String pName = pName_long.toString();
								((ISupportsJsonOptionsProperties)jsonPropFieldFormatItem).addJsonOptionsProperty(pName, propValue.getValueAsString());
							} else {
								pa.setValue(targetType, propName, tagId, pagingNum, rgIndex, propValue);
							}
							
							// Setting either default hotspot property on the item just set moves
							// or clears that hotspot; false is acted on only while the hotspot is
							// enabled.
							if (pa.getItem() != null && propName instanceof BytePropertyName) {
								final BytePropertyName pn = (BytePropertyName) propName;
								if (pn.getPropertyName() == EClientKernelProperties.ePropDefaultHotspot) {
									final PropertyValue pv = new PropertyValue(propValue);
									if (isReturnHotspotEnabled() || pv.getBoolValue()) {
										setReturnHotspotClickEvent(pa.getItem(), pv.getBoolValue());
									}
								}
								if (pn.getPropertyName() == EClientKernelProperties.ePropDefaultEscapeHotspot) {
									final PropertyValue pv = new PropertyValue(propValue);
									if (isEscapeHotspotEnabled() || pv.getBoolValue()) {
										setEscapeHotspotClickEvent(pa.getItem(), pv.getBoolValue());
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void setTabNavigation(boolean b) {
		tabNavigation = b;
	}

	@Override
	public boolean isTabNavigation() {
		return tabNavigation;
	}

	@Override
	public Object[] findLogicalScreen(int tagId) {
		IFunction fitem = null;
		ILogicalScreen lsItem = null;
		Object[] retVal = new Object[2];
		// walk the stack from the top function to the bottom
		for (int fi = functionStack.size() - 1; fi >= 0 && lsItem == null; fi--) {
			fitem = functionStack.elementAt(fi);
			lsItem = fitem.getLogicalScreenByTagID(tagId);
		}
		if (lsItem != null) {
			retVal[0] = fitem;
			retVal[1] = lsItem;
		}
		return retVal;
	}

	@Override
	public void clearFormatsForLs(ILogicalScreen ls) {
		for (IFormat screenFormat : screenFormatStack){
			Vector<IFormatItem> formatsToRemove = new Vector<IFormatItem>();
			for (IFormatItem formatItem : screenFormat) {
				if (formatItem.getLogicalScreen().getGUIObjectId() == ls.getGUIObjectId()) {
					formatsToRemove.add(formatItem);
				}
			}
			for (IFormatItem fi : formatsToRemove) {
				removeScreenEntity(fi);
				screenFormat.remove(fi);
			}
		}

		if (!graphicsFrameStack.isEmpty()) {
			IGraphicsFrame gf = graphicsFrameStack.peek();
			if (gf != null) {
				Vector<IGraphicItem> graphicsToRemove = new Vector<IGraphicItem>();
				for (IGraphicItem item : gf) {
					if (item.getLogicalScreen() == ls) {
						graphicsToRemove.add(item);
					}
				}
				for (IGraphicItem gi : graphicsToRemove) {
					removeScreenEntity(gi);
					gf.remove(gi);
				}
			}
		}
	}

	@Override
	public void visit(PropertyDefineStyleAction propertyAction) {
	}

	@Override
	public void visit(final PropertySetDefaultAction propertyAction) {
		PropertySetDefaultWidgetTokens list = propertyAction.getDefaultWidgetTokens();
		for (PropertySetDefaultWidgetToken token : list) {
			try {
				ILogicalScreen ls = getCurrentFunction().getCurrentLS();
				PropertyAssistant pa = new PropertyAssistant(this, ls);
				pa.setToken(token);
				// defaults are applied now only if the item is known and not an ActiveX object, otherwise on synchronize
				IFieldFormatStateMachineItem existingItem = findItem(token.getFieldTagID(), token.getPagingRecordNumber());
				if (null != existingItem && !isActiveX(existingItem)) {
					pa.applyDefaultValues();
				} else {
					addDefaultPropertyAssistant(pa);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only response items carry a widget type; anything else counts as not ActiveX.
	 */
	private boolean isActiveX(IFieldFormatStateMachineItem item) {
		boolean isActiveX = false;
		if (item instanceof IResponseStateMachineItem ) {
			isActiveX = ((IResponseStateMachineItem) item).getWidgetType() == EWidgetType.ACTIVEX_OBJECT;
		}
		return isActiveX;
	}

	private void addDefaultPropertyAssistant(PropertyAssistant pa) {
		dpaList.add(pa);
	}

	/**
	 * Assistants that applied their values are dropped, except those for ActiveX objects, which
	 * stay and are applied again on every synchronize. An applied item must be a
	 * ResponseStateMachineItem.
	 */
	private void applyDefaultProperties() {
		if (dpaList.size() > 0) {
			List<PropertyAssistant> removeList = new Vector<PropertyAssistant>(dpaList.size());
			for (PropertyAssistant dpa : dpaList) {
				if (dpa.applyDefaultValues()) {
					if (dpa.getItem() != null && ((ResponseStateMachineItem) dpa.getItem()).getWidgetType() != EWidgetType.ACTIVEX_OBJECT){
						// ActiveX objects stay in the list
						removeList.add(dpa);
					}
				}
			}
			for (PropertyAssistant dpa : removeList) {
				dpaList.remove(dpa);
			}
		}
	}

	/**
	 * Number of default property assistants still waiting.
	 */
	public int countDefaultPropertyAssistant() {
		return dpaList.size();
	}

	@Override
	public void visit(PropertyDefineValueAction propertyAction) {
	}

	@Override
	public void visit(PropertyGetValueAction propertyAction) {
		IFormatItem searchResult = findFormatItemTagID(propertyAction.getFieldTagID());
		if (searchResult != null && searchResult.getWidgetType() == EWidgetType.ACTIVEX_OBJECT) {
			if (searchResult.getScreenEntity() instanceof IEmbeddedObject) {
				EmbeddedObjectVisitor visitor = new EmbeddedObjectVisitor(propertyAction);
				IEmbeddedObject eod = (IEmbeddedObject) searchResult.getScreenEntity();
				try {
					eod.accept(visitor);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			propertyAction.getPropertyName().accept(new IPropertyNameTypeVisitor() {
				@Override
				public Object visit(BytePropertyName propertyName) {
					if (EClientKernelProperties.eMaxScreenSize == propertyName.getPropertyName()) {
						try {
							StateMachine.this.getModel().getClientObject().accept(new EmbeddedObjectVisitor(propertyAction));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					return null;
				}

				@Override
				public Object visit(LongPropertyName propertyName) {
					return null;
				}

				@Override
				public Object visit(StringPropertyName propertyName) {
					return null;
				}
			});
		}
	}

	@Override
	public void visit(PropertyDoneAction propertyAction) {
	}

	@Override
	public void visit(EventInformation eventInformation) {
		IFormatItem searchResult = findFormatItemTagID(getActiveObjectID());
		if (searchResult != null && searchResult.getWidgetType() == EWidgetType.ACTIVEX_OBJECT) {
			synchronizeFormat(searchResult);
			if (searchResult.getScreenEntity() instanceof IEmbeddedObject) {
				IEmbeddedObject eod = (IEmbeddedObject) searchResult.getScreenEntity();
				eod.addEvent(PropertyNameTypeStringVisitor.getString(eventInformation.getEventIdentifier()));
			}
		}
	}

	@Override
	public Object visitWallpaper(IVisitableWallPaper visitor) {
		String wallpaper = null;
		boolean hasWallpaper = false;
		boolean scaleWallpaper = false;
		if(currentWallpaperSource != null && visitor != null) {
			wallpaper = currentWallpaperSource.getWallpaper();
			hasWallpaper = currentWallpaperSource.isHasWallpaper();
			scaleWallpaper  = currentWallpaperSource.isScaleWallpaper();
		}
		visitor.setWallpaper(wallpaper);
		visitor.setHasWallpaper(hasWallpaper);
		visitor.setScaleWallpaper(scaleWallpaper);
		return wallpaper;
	}

	@Override
	public void setCurrentWallpaperSource(IVisitableWallPaper wallpaperSource) {
		currentWallpaperSource = wallpaperSource;
	}

	@Override
	public void accept(IStackVisitor stackVisitor) {
		for (IFormat screenFormat : screenFormatStack){
			for (IFormatItem formatItem : screenFormat) {
				if (formatItem.getLogicalScreen().getGUIObjectId() == stackVisitor.getGUIObjectId()) {
					stackVisitor.visit(formatItem);
				}
			}
		}
		if (!graphicsFrameStack.isEmpty()) {
			IGraphicsFrame gf = graphicsFrameStack.peek();
			if (gf != null) {
				for (IGraphicItem item : gf) {
					if (item.getLogicalScreen().getGUIObjectId() == stackVisitor.getGUIObjectId()) {
						stackVisitor.visit(item);
					}
				}
			}
		}
	}

	@Override
	public IPROIVPropertyAssistant getSessionProperties() {
		final IStateMachine sm = this;
		if(this.sessionProperties == null)
		{
			sessionProperties = new DRADERAProperties() {
				protected IPROIVProperties getDefaults() {
					return this;
				}
				protected void initialise() {
					setController(new SessionController(sm));
					setItemState(new IState() {
						@Override
						public void setState(EFieldFormatState state) {}
					});
				}
				protected boolean hasItemState() {
					return getItemState() != null;
				}
			};
		}
		
		return this.sessionProperties;
	}
	
	@Override
	public void restoreSettings(IField fi) {
		IScreenEntityContainer sec = getScreenEntityContainer();
		if (sec != null && fi != null && fi.getId() != null && !fi.getId().equals("-1")) {
			IVisitableScreenEntity se = fi.getScreenEntity();
			if (se != null && se.getId().equals(fi.getId()) && se instanceof IListBox) {
				IListBox listBox = (IListBox) se;
				listBox.setRestoreSettings(true);
			} 
		}
	}

	@Override
	public void setOutputStreamFlushed(boolean outputStreamFlushed) {
		this.outputStreamFlushed = outputStreamFlushed;
	}
}
