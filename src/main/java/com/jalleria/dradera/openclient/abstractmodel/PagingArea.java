/*
 * Holds the settings and state of a paged record region on a screen, and hands all child-entity
 * handling to an inner container. Its position and size come from an IPagingAreaModel, and once
 * built the area registers itself back on that model. Most properties are plain fields. Some
 * setters notify change listeners through fireChangeEvent: some only when the value really
 * changes, and others (expanded, max width and height, headings) on every call. Container queries
 * and listener registration go to the delegate, and each listener is wrapped in an adapter that is
 * kept so it can be unregistered later.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.ActiveRecordChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ExpandedChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.HighlightRecordEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeListener;
import com.jalleria.dradera.openclient.abstractmodel.change.events.MaxHeightEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.MaxWidthEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.PagingAreaHasFocusEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.PagingHeadingsChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.RowCountChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SortColumnChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TopRowChangeEvent;
import com.jalleria.dradera.openclient.interfaces.IPagingAreaModel;

import java.util.Vector;

/**
 * Paging area screen entity; its child entities are held in a delegate container
 * 
 */
public class PagingArea extends LocatedScreenEntity implements IPagingArea, IResizeable {

	/**
	 * Starts at -1, so the first setActiveRecord call with any other value fires an
	 * ActiveRecordChangeEvent.
	 */
	private int activeRecord = -1;
	private String title = "";

	private boolean addModePossible = false;
	private boolean changeModePossible = false;
	private boolean contModeWantHorizGridLines = false;
	private boolean deleteModePossible = false;
	private boolean contModeWantVertGridLines = false;
	private boolean expModeWantHorizGridLines = false;
	private boolean expModeWantVertGridLines = false;
	private boolean insertModePossible = false;
	private boolean lookupModePossible = false;
	private boolean mouseNavigation = false;
	private boolean border = false;;
	private boolean suppressButtons = false;

	/**
	 * The default has no leading space, but setWallpaper always prepends one, so a value set
	 * through the setter takes a different form from this default.
	 */
	private String wallpaper = "PagingScreen";
	/**
	 * Independent of the wallpaper string: setWallpaper does not change this flag.
	 */
	private boolean hasWallpaper;

	private int numberRowsCont = 1;
	private int numberRowsExp = 1;
	private boolean smooth = false;
	/**
	 * Starts at 1, so setRowCount(1) on a fresh area fires no RowCountChangeEvent.
	 */
	private int rowCount = 1;
	private boolean lastRecordFound = true;
	private int endPagingSequence = 1;
	private boolean confirmOnDelete = false;

	private boolean allowSelection = false;
	private boolean resizeableColumns = false;

	private boolean highlightRecord = false;
	private boolean sortOnColumnClick = false;
	private int scrollMode = 1;
	private IColour highlightColor = null;
	private IColour oddColor = null;
	private IColour evenColor = null;
	private boolean useOddEvenColors = false;
	private int selectedRecord = 1;
	/**
	 * Stored as given, but while topRecordIsDefault is true the TopRowChangeEvent reports -1
	 * instead of this value.
	 */
	private int topRecord = 1;
	/**
	 * Read when setTopRecord fires its event, so it must be set before setTopRecord for the event
	 * to reflect it.
	 */
	private boolean topRecordIsDefault = true;
	boolean linked;

	/**
	 * Both maxima are assigned in the constructor through their setters, so each one fires an
	 * event during construction.
	 */
	private int maxWidth;
	private int maxHeight;
	private int numberOfColumns = 0;
	/**
	 * Defaults to an empty array rather than null, and setColumnPositions stores the caller's
	 * array reference without copying it.
	 */
	private int[] columnPositions = new int[0];
	private int numberContColumns;
	private IPagingAreaModel model = null;
	private boolean expanded;
	/**
	 * Takes effect only together with highlightRecord; isHighlightCurrentRecord returns the AND of
	 * the two.
	 */
	private boolean highlightMask;
	private boolean hasFocus = false;
	private boolean columnHeadingsVisible = false;
	private int sortColumn = 0;
	/**
	 * Starts as an empty string because setSortColumnAndDirection calls equals on the stored
	 * direction.
	 */
	private String sortDirection = "";
	private String cssClassName = "";

	// Action properties
	private String templateGroup = null;
	private boolean enableActions = false;
	private String deleteActionImage = null;
	private String updateActionImage = null;
	private String cancelActionImage = null;
	private String actionsHeader = null;

	// Child container
	IScreenEntityContainer container;

	public PagingArea(final IPagingAreaModel model) {
		// Row and column are the model offsets plus one, width is the paging columns and height is
		// the paging lines. For example, offsets 4 and 0 give row 5, column 1; the colour and
		// remaining arguments are null.
		super(model.getRowOffset() + 1, model.getColumnOffset() + 1, model.getPagingColumns(),
				model.getPagingLines(), null, null, null, null);
		this.model = model;
		// Built after super so that getRow, getCol, getHeight and getWidth are already set. This
		// constructor takes height before width, unlike the superclass call, and gives the
		// container id -1.
		this.container = new ScreenEntityContainerImpl(-1, this.getRow(),
				this.getCol(), this.getHeight(), this.getWidth());
		// The model's maxima go through the setters, so MaxWidthEvent and MaxHeightEvent fire
		// here.
		this.setMaxWidth(model.getMaxWidth());
		this.setMaxHeight(model.getMaxHeight());
		// Done last, so the model only sees this area once its container and maxima are in place.
		model.setPagingArea(this);
	}

	@Override
	public Object acceptScreenVisitor(final IScreenVisitor visitor) {
		// Double dispatch: the visitor's paging-area method gets this object and its result is
		// passed back unchanged.
		return visitor.visitPagingArea(this);
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	@Override
	public boolean isAddModePossible() {
		return this.addModePossible;
	}

	@Override
	public boolean isChangeModePossible() {
		return this.changeModePossible;
	}

	@Override
	public boolean isContModeWantHorizGridLines() {
		return this.contModeWantHorizGridLines;
	}

	@Override
	public boolean isContModeWantVertGridLines() {
		return this.contModeWantVertGridLines;
	}

	@Override
	public boolean isDeleteModePossible() {
		return this.deleteModePossible;
	}

	@Override
	public boolean isExpModeWantHorizGridLines() {
		return this.expModeWantHorizGridLines;
	}

	@Override
	public boolean isExpModeWantVertGridLines() {
		return this.expModeWantVertGridLines;
	}

	@Override
	public boolean isInsertModePossible() {
		return this.insertModePossible;
	}

	@Override
	public boolean isLookupModePossible() {
		return this.lookupModePossible;
	}

	@Override
	public boolean isMouseNavigation() {
		return this.mouseNavigation;
	}

	@Override
	public boolean isBorder() {
		return this.border;
	}

	@Override
	public boolean isSuppressButtons() {
		return this.suppressButtons;
	}

	@Override
	public void setAddModePossible(final boolean value) {
		this.addModePossible = value;
	}

	@Override
	public void setChangeModePossible(final boolean value) {
		this.changeModePossible = value;
	}

	@Override
	public void setContModeWantHorizGridLines(final boolean value) {
		this.contModeWantHorizGridLines = value;
	}

	@Override
	public void setContModeWantVertGridLines(final boolean value) {
		this.contModeWantVertGridLines = value;
	}

	@Override
	public void setDeleteModePossible(final boolean value) {
		this.deleteModePossible = value;
	}

	@Override
	public void setExpModeWantHorizGridLines(final boolean value) {
		this.expModeWantHorizGridLines = value;
	}

	@Override
	public void setExpModeWantVertGridLines(final boolean value) {
		this.expModeWantVertGridLines = value;
	}

	@Override
	public void setInsertModePossible(final boolean value) {
		this.insertModePossible = value;
	}

	@Override
	public void setLookupModePossible(final boolean value) {
		this.lookupModePossible = value;
	}

	@Override
	public void setMouseNavigation(final boolean value) {
		this.mouseNavigation = value;
	}

	@Override
	public void setBorder(final boolean value) {
		this.border = value;
	}

	@Override
	public void setSuppressButtons(final boolean value) {
		this.suppressButtons = value;
	}

	@Override
	public void setTitle(final String value) {
		this.title = value;
	}

	@Override
	public String getWallpaper() {
		return this.wallpaper;
	}

	@Override
	public void setWallpaper(String value) {
		// A null value is treated as empty, so the stored wallpaper is never null and is at least
		// a single space.
		if (value == null) {
			value = "";
		}
		// For example, "Blue" is stored as " Blue" and null is stored as " ".
		this.wallpaper = " " + value;
	}

	@Override
	public boolean isHasWallpaper() {
		return this.hasWallpaper;
	}

	@Override
	public void setHasWallpaper(final boolean value) {
		this.hasWallpaper = value;
	}

	@Override
	public boolean areColumnHeadingsVisible() {
		return this.columnHeadingsVisible;
	}

	@Override
	public void setColumnHeadingsVisible(final boolean visible) {
		this.columnHeadingsVisible = visible;
	}

	public int getNumberOfColumns() {
		return this.numberOfColumns;
	}

	@Override
	public void setNumberOfColumns(final int value) {
		this.numberOfColumns = value;
	}

	@Override
	public int[] getColumnPositions() {
		return this.columnPositions;
	}

	@Override
	public void setColumnPositions(final int[] value) {
		this.columnPositions = value;
	}

	public int getNumberContColumns() {
		return this.numberContColumns;
	}

	@Override
	public void setNumberContColumns(final int value) {
		this.numberContColumns = value;
	}

	@Override
	public int getNumberRowsCont() {
		return this.numberRowsCont;
	}

	@Override
	public int getNumberRowsExp() {
		return this.numberRowsExp;
	}

	@Override
	public boolean isSmooth() {
		return this.smooth;
	}

	@Override
	public int getRowCount() {
		return this.rowCount;
	}

	@Override
	public boolean isLastRecordFound() {
		return this.lastRecordFound;
	}

	@Override
	public int getEndPagingSequence() {
		return this.endPagingSequence;
	}

	@Override
	public boolean isConfirmOnDelete() {
		return this.confirmOnDelete;
	}

	@Override
	public boolean isSelectionAllowed() {
		return this.allowSelection;
	}

	@Override
	public boolean areColumnsResizeable() {
		return this.resizeableColumns;
	}

	@Override
	public boolean isRecordHighlightEnabled() {
		return this.highlightRecord;
	}

	@Override
	public boolean isSortOnColumnClick() {
		return this.sortOnColumnClick;
	}

	@Override
	public int getScroll() {
		return this.scrollMode;
	}

	@Override
	public IColour getHighlightColor() {
		return this.highlightColor;
	}

	@Override
	public IColour getOddColor() {
		return this.oddColor;
	}

	@Override
	public IColour getEvenColor() {
		return this.evenColor;
	}

	@Override
	public boolean isUseOddEvenColors() {
		return this.useOddEvenColors;
	}

	@Override
	public int getSelectedRecord() {
		return this.selectedRecord;
	}

	@Override
	public int getTopRecord() {
		return this.topRecord;
	}

	@Override
	public boolean isTopRecordDefault() {
		return this.topRecordIsDefault;
	}

	@Override
	public boolean isExpanded() {
		return this.expanded;
	}

	@Override
	public void setActiveRecord(final int value) {
		// Compared before assigning so the event fires only on a real change; setting the same
		// record twice fires once.
		final boolean fireEvent = this.activeRecord != value;
		this.activeRecord = value;
		if (fireEvent) {
			this.fireChangeEvent(new ActiveRecordChangeEvent(this));
		}
	}

	@Override
	public int getActiveRecord() {
		return this.activeRecord;
	}

	@Override
	public void setSelectionAllowed(final boolean value) {
		this.allowSelection = value;
	}

	@Override
	public void setConfirmOnDelete(final boolean value) {
		this.confirmOnDelete = value;
	}

	@Override
	public void setEndPagingSequence(final int value) {
		this.endPagingSequence = value;
	}

	@Override
	public void setEvenColor(final IColour value) {
		this.evenColor = value;
	}

	@Override
	public void setHighlightColor(final IColour value) {
		this.highlightColor = value;
	}

	@Override
	public void setRecordHighlightEnabled(final boolean value) {
		this.highlightRecord = value;
	}

	@Override
	public void setLastRecordFound(final boolean value) {
		this.lastRecordFound = value;
	}

	@Override
	public void setSortOnColumnClick(final boolean value) {
		this.sortOnColumnClick = value;
	}

	@Override
	public void setNumberRowsCont(final int value) {
		this.numberRowsCont = value;
	}

	@Override
	public void setNumberRowsExp(final int value) {
		this.numberRowsExp = value;
	}

	@Override
	public void setOddColor(final IColour value) {
		this.oddColor = value;
	}

	@Override
	public void setUseOddEvenColors(final boolean value) {
		this.useOddEvenColors = value;
	}

	@Override
	public void setRowCount(final int value) {
		final boolean fireEvent = this.rowCount != value;
		this.rowCount = value;
		if (fireEvent) {
			// The event carries this area's id and the new count, not the old one.
			this.fireChangeEvent(new RowCountChangeEvent(this.getId(), value));
		}
	}

	@Override
	public void setColumnsResizeable(final boolean value) {
		this.resizeableColumns = value;
	}

	@Override
	public void setScroll(final int value) {
		this.scrollMode = value;
	}

	@Override
	public void setSelectedRecord(final int value) {
		this.selectedRecord = value;
	}

	@Override
	public void setSmooth(final boolean value) {
		this.smooth = value;
	}

	@Override
	public void setTopRecord(final int value) {
		final boolean fireEvent = this.topRecord != value;
		this.topRecord = value;
		if (fireEvent) {
			// For example, with the default flag true, setTopRecord(20) stores 20 but the event
			// carries -1; with the flag false it carries 20.
			final int topRecord = this.isTopRecordDefault() ? -1 : value;
			this.fireChangeEvent(new TopRowChangeEvent(this.getId(), topRecord));
		}
	}

	@Override
	public void setTopRecordIsDefault(final boolean value) {
		this.topRecordIsDefault = value;
	}

	@Override
	public IPagingAreaModel getModel() {
		return this.model;
	}

	@Override
	public void setExpanded(final boolean value) {
		this.expanded = value;
		// Fires on every call, even if the value is unchanged.
		this.fireChangeEvent(new ExpandedChangeEvent(this));
	}

	@Override
	public void setHighlightCurrentRecordMask(final boolean value) {
		// Compares the effective highlight state before and after. With highlighting enabled,
		// changing the mask from false to true fires; with highlighting disabled both sides are
		// false, so nothing fires whatever the mask.
		final boolean fireEvent = (this.highlightMask && this.isRecordHighlightEnabled()) != (value && this
				.isRecordHighlightEnabled());
		this.highlightMask = value;
		if (fireEvent) {
			this.fireChangeEvent(new HighlightRecordEvent(this));
		}
	}

	@Override
	public boolean isHighlightCurrentRecord() {
		// Because setRecordHighlightEnabled fires no event, turning highlighting on or off can
		// change this result without any HighlightRecordEvent.
		return this.highlightMask && this.isRecordHighlightEnabled();
	}

	@Override
	public void setLinked(final boolean state) {
		this.linked = state;
	}

	@Override
	public boolean isLinked() {
		return this.linked;
	}

	@Override
	public void setPagingAreaHasFocus(final boolean state) {
		// Both the assignment and the event happen only when focus actually changes.
		if (this.hasFocus != state) {
			this.hasFocus = state;
			this.fireChangeEvent(new PagingAreaHasFocusEvent(this));
		}
	}

	@Override
	public boolean getPagingAreaHasFocus() {
		return this.hasFocus;
	}

	@Override
	public void allowResize(final boolean allow) {
		// Not possible yet
	}

	@Override
	public boolean isResizeAllowed() {
		// Not possible yet
		return false;
	}

	@Override
	public void pagingHeadingsChanged() {
		// Fires on every call; callers use it to announce that headings have changed, since no
		// heading state is stored here.
		this.fireChangeEvent(new PagingHeadingsChangeEvent(this));
	}

	/**
	 * Holds one adapter per addListener call, so adding the same listener twice creates two
	 * adapters.
	 */
	Vector<ScreenEntityContainerListenerAdapter> containerListeners = new Vector<>();

	@Override
	public void addListener(final IScreenEntityContainerListener listener) {
		// The adapter pairs this area with the listener, and it is kept here because the container
		// only knows the adapter and removal needs it.
		final ScreenEntityContainerListenerAdapter adapter = new ScreenEntityContainerListenerAdapter(
				this, listener);
		this.containerListeners.add(adapter);
		this.container.addListener(adapter);
	}

	@Override
	public void removeListener(final IScreenEntityContainerListener listener) {
		// A linear search that matches listeners by identity (==), not equals. It removes only the
		// first match and then returns, so a listener added twice needs two removals, and an
		// unknown listener is a no-op.
		for (int i = 0; i < this.containerListeners.size(); i++) {
			final ScreenEntityContainerListenerAdapter adapter = this.containerListeners.get(i);
			final IScreenEntityContainerListener adapterListener = adapter.getListener();
			if (adapterListener == listener) {
				// Removes the adapter from the local list by index, then unregisters that same
				// adapter from the container.
				this.containerListeners.remove(i);
				this.container.removeListener(adapter);
				return;
			}
		}
	}

	@Override
	public void addScreenEntity(final IVisitableScreenEntity entity) {
		// Child entities live only in the delegate container, never in this object itself.
		this.container.addScreenEntity(entity);
	}

	@Override
	public void clearContainer() {
		this.container.clearContainer();
	}

	@Override
	public int getContainerID() {
		return this.container.getContainerID();
	}

	@Override
	public EProcessingMode getContainerMode() {
		return this.container.getContainerMode();
	}

	@Override
	public int getEntityCount() {
		return this.container.getEntityCount();
	}

	@Override
	public String getFocusEntityID() {
		return this.container.getFocusEntityID();
	}

	@Override
	public IVisitableScreenEntity getScreenEntity(final String id) {
		return this.container.getScreenEntity(id);
	}

	@Override
	public int getTopLeftColumn() {
		return this.container.getTopLeftColumn();
	}

	@Override
	public int getTopLeftRow() {
		return this.container.getTopLeftRow();
	}

	@Override
	public boolean removeScreenEntity(final IVisitableScreenEntity entity) {
		return this.container.removeScreenEntity(entity);
	}

	@Override
	public boolean removeScreenEntityId(final String id) {
		return this.container.removeScreenEntityId(id);
	}

	@Override
	public void reshape(final int height, final int width) {
		// Reshapes only the delegate container; the row, column, width and height held by the
		// superclass are not changed.
		this.container.reshape(height, width);
	}

	@Override
	public void setContainerMode(final EProcessingMode mode) {
		this.container.setContainerMode(mode);
	}

	@Override
	public void setFocusEntityID(final String ID) {
		this.container.setFocusEntityID(ID);
	}

	@Override
	public void visitChildren(final IScreenVisitor visitor) {
		this.container.visitChildren(visitor);
	}

	@Override
	public Object acceptWallpaperVisitor(final IWallpaperVisitor iWallpaperVisitor) {
		// Wallpaper visiting goes to the container, while the wallpaper name and flag are fields
		// of this class.
		return this.container.acceptWallpaperVisitor(iWallpaperVisitor);
	}

	@Override
	public boolean isScaleWallpaper() {
		// The scale flag is stored in the container, unlike the other wallpaper settings here.
		return this.container.isScaleWallpaper();
	}

	@Override
	public void setScaleWallpaper(final boolean val) {
		this.container.setScaleWallpaper(val);
	}

	@Override
	public int getMaxHeight() {
		return this.maxHeight;
	}

	@Override
	public void setMaxHeight(final int max) {
		this.maxHeight = max;
		// Fires on every call, changed or not, and passes this area as both event arguments.
		this.fireChangeEvent(new MaxHeightEvent(this, this));

	}

	@Override
	public int getMaxWidth() {
		return this.maxWidth;
	}

	@Override
	public void setMaxWidth(final int max) {
		this.maxWidth = max;
		// Like setMaxHeight, it fires unconditionally, including the first time during
		// construction.
		this.fireChangeEvent(new MaxWidthEvent(this, this));
	}

	@Override
	public String getCssClassName() {
		return this.cssClassName;
	}

	@Override
	public void setCssClassName(final String cssClassName) {
		this.cssClassName = cssClassName;
	}

	@Override
	public int getSortColumn() {
		return this.sortColumn;
	}

	@Override
	public String getSortDirection() {
		return this.sortDirection;
	}

	@Override
	public void setSortColumnAndDirection(final int column, final String direction) {
		// Fires if either part differs. For example, (2, "ASC") followed by (2, "ASC") fires
		// nothing, while a later (2, "DESC") fires.
		final boolean fireEvent = this.sortColumn != column
				|| !this.sortDirection.equals(direction);
		this.sortColumn = column;
		this.sortDirection = direction;
		if (fireEvent) {
			this.fireChangeEvent(new SortColumnChangeEvent(this.getId(), column, direction));
		}
	}

	@Override
	public IEmbeddedObject getClientObject() {
		// Always null: a paging area exposes no embedded client object.
		return null;
	}

	@Override
	public void addChangeListener(final IChangeListener listener) {
		// Only delegates to the inherited registration; listeners added here get the events fired
		// by this area's setters.
		super.addChangeListener(listener);
	}

	@Override
	public String getTemplateGroup() {
		return this.templateGroup;
	}

	@Override
	public void setTemplateGroup(final String value) {
		this.templateGroup = value;
	}

	@Override
	public boolean isEnableActions() {
		return this.enableActions;
	}

	@Override
	public void setEnableActions(final boolean state) {
		this.enableActions = state;
	}

	@Override
	public String getDeleteActionImage() {
		return this.deleteActionImage;
	}

	@Override
	public void setDeleteActionImage(final String value) {
		this.deleteActionImage = value;
	}

	@Override
	public String getUpdateActionImage() {
		return this.updateActionImage;
	}

	@Override
	public void setUpdateActionImage(final String value) {
		this.updateActionImage = value;
	}

	@Override
	public String getCancelActionImage() {
		return this.cancelActionImage;
	}

	@Override
	public void setCancelActionImage(final String value) {
		this.cancelActionImage = value;
	}

	@Override
	public String getActionsHeader() {
		return this.actionsHeader;
	}

	@Override
	public void setActionsHeader(final String value) {
		this.actionsHeader = value;
	}
}
