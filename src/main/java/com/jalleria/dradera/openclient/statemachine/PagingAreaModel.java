package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.ColourMapping;
import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;
import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IPagingHeading;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.ITextTypeField;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.Icon;
import com.jalleria.dradera.openclient.abstractmodel.Line;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.hints.EBorderStyle;
import com.jalleria.dradera.openclient.hints.ECellPositioning;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EMode;
import com.jalleria.dradera.openclient.hints.HeaderGroups;
import com.jalleria.dradera.openclient.interfaces.IPagingAreaModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Model behind the paging (multi-record) area of a logical screen. It keeps the template fields
 * that form its columns, the headings built for them, and per-column sync flags that say whether a
 * heading width still has to be derived.
 */
public class PagingAreaModel implements IPagingAreaModel {

	/**
	 * List of (DRADERA Template) Fields that occupy the Paging Area.
	 * It is used to determine the current layout of the paging area. 
	 */
	private LinkedList<IField> pagingArea = new LinkedList<IField>();


	/**
	 * This hash-map defines the heading area of the paging area of the OpenUI screen 
	 */
	private HashMap<String, IPagingHeading> headings = new HashMap<String, IPagingHeading>();



	/**
	 * Here we record which columns of the paging area need to be synchronized. 
	 */
	protected HashMap<IField, Boolean> syncColumns = new HashMap<IField, Boolean>();



	private ArrayList<String> knownWidgetIDs = new ArrayList<String>();

	private ILogicalScreen ls; 
	private IPagingArea pa;

	private ILocatedScreenEntity guiHeaderBorder;
	private ILocatedScreenEntity guiBorder;
	private IField selectedField;
	private int prevSelectedRecord;

	/**
	 * A non-null screen is told about this model at construction. With a null screen most getters
	 * fall back to defaults (1, -1, false, or an empty string), but synchronize does nothing.
	 */
	public PagingAreaModel(ILogicalScreen ls) {
		this.ls = ls;
		if (ls != null) {
			ls.setPagingArea(this);
		}
	}



	/**
	 * Synchronize the ILogicalScreen state with this model. This method will locate
	 * the columns, set their widths, etc..
	 */
	@Override
	public void synchronize(EMode mode) {
		// Both the widget and the screen must be present; until setPagingArea has been called,
		// synchronize is a no-op.
		if (this.pa != null && this.ls != null) {
			// If the first pass reports that a second pass is required, we reset the
			// sync flags and recalculate (again!).
			if (updateFieldStates(mode)) {
				// A column of zero or negative width borrowed its width during the first pass, so
				// all flags are set back to true so that every heading width is derived again from
				// the adjusted columns.
				resetSync();
				updateFieldStates(mode);
			}

			// Set various widget attributes
			IPROIVProperties props = ls.getProperties();

			pa.setAddModePossible(ls.isAddModePossible());
			pa.setChangeModePossible(ls.isChangeModePossible());
			pa.setDeleteModePossible(ls.isDeleteModePossible());
			pa.setInsertModePossible(ls.isInsertModePossible());
			pa.setLookupModePossible(ls.isLookupModePossible());
			pa.setContModeWantHorizGridLines(ls.isContModeWantHorizGridLines());
			pa.setContModeWantVertGridLines(ls.isContModeWantVertGridLines());
			pa.setExpModeWantHorizGridLines(ls.isExpModeWantHorizGridLines());
			pa.setExpModeWantVertGridLines(ls.isExpModeWantVertGridLines());
			pa.setMouseNavigation(ls.isMouseNavigation());
			pa.setBorder(ls.isPagingBorder());
			pa.setSuppressButtons(ls.isSuppressButtons());
			pa.setTitle(ls.getTitle());
			pa.setWallpaper(ls.getWallpaper());
			pa.setHasWallpaper(ls.isHasWallpaper());
			pa.setNumberRowsCont(ls.getLinesPerNormalRecord());
			pa.setNumberRowsExp(ls.getLinesPerExpandedRecord());
			LogicalScreenSavedSettings columnSettings = ls.getSavedSettings();
			pa.setSortColumnAndDirection(columnSettings.getColumn(), columnSettings.getDirection());
			pa.setSmooth(this.isSmooth());
			pa.setRowCount(props.getRecordCount());
			pa.setLastRecordFound(props.isLastRecordFound());
			pa.setEndPagingSequence(props.getEndPagingSequence());
			pa.setConfirmOnDelete(props.isConfirmOnDelete());
			pa.setSelectionAllowed(props.isAllowSelection());
			pa.setColumnsResizeable(props.isResizeableColumn());
			pa.setRecordHighlightEnabled(props.getHighlightRecord() == 1);
			// The current-record mask is set in lookup mode, when no field is selected, or when
			// the selected field is the screen's first field.
			pa.setHighlightCurrentRecordMask(mode == EMode.LOOKUP_MODE ||
					selectedField == null ||
					(selectedField != null && 
					selectedField.getFieldNumber() == ls.getFirstFieldNumber()));
			pa.setSortOnColumnClick(!props.isNoSortOnColumnClick());
			if (ls.getProperties().hasValue(EClientKernelProperties.ePropHighlightColor)) {
				pa.setHighlightColor(props.getHighlightColor());
			}
			if (ls.getProperties().hasValue(EClientKernelProperties.ePropOddEvenType)) {
				pa.setUseOddEvenColors(props.getOddEvenType() >= 1);
			}
			if (pa.isUseOddEvenColors()) {
				if (ls.getProperties().hasValue(EClientKernelProperties.ePropOddColor)) {
					pa.setOddColor(props.getOddColor());
				}
				if (ls.getProperties().hasValue(EClientKernelProperties.ePropEvenColor)) {
					pa.setEvenColor(props.getEvenColor());
				}
			}

			// Update paging area selected record and scroll value - these methods will update
			// the properties on the OpenUI paging area.
			pa.setSelectedRecord(props.getCurPagingSequence());
			// Record whether the start sequence is still the default before applying it, so the
			// widget can tell an explicit top record from the initial one.
			pa.setTopRecordIsDefault(props.isDefault(EClientKernelProperties.ePropStartPagingSequence));
			pa.setTopRecord(props.getStartPagingSequence());
			pa.setScroll(props.getScroll());

			pa.setExpanded(ls.isExpanded());
			pa.setNumberOfColumns(this.getNumberOfColumns());
			int[] colPos = this.getColumnPositions();
			pa.setColumnPositions(colPos);
			pa.setNumberContColumns(this.getNumberContColumns());

			pa.setLinked(ls.isLinkedPagingScreen());
			pa.setTemplateName(ls.getTemplateName());
			pa.setTemplateGroup(ls.getTemplateGroup());

			pa.setEnableActions(ls.getEnableActions());
			pa.setDeleteActionImage(ls.getDeleteActionImage());
			pa.setUpdateActionImage(ls.getUpdateActionImage());
			pa.setCancelActionImage(ls.getCancelActionImage());
			pa.setActionsHeader(ls.getActionsHeader());


			// Establish the record that is currently "active" and, if the current record
			// is to be highlighted, paint its fields in the highlight colour.
			int ar = pa.getActiveRecord();
			// This runs after setSelectedRecord and the other widget setters above, so the
			// highlight flag and colour read here are the values just applied.
			if (pa.isHighlightCurrentRecord()) {
				for (IField f : getColumns()) {
					IPagingField pf = f.getPagingField(ar);
					if (pf != null) {
						IVisitableScreenEntity vse = pf.getScreenEntity();
						if (vse instanceof ILocatedScreenEntity) {
							ILocatedScreenEntity lse = (ILocatedScreenEntity) vse;
							IColour highlightColor = pa.getHighlightColor();
							lse.setBackgroundColor(highlightColor);
							lse.setForegroundColor(
									highlightColor == null ? null : ColourMapping.getContrastColor(highlightColor)
									);
						}
					}
				}
			} 				 

			for (IField f : getColumns()) {
				// update list items - set the height of the paging area list boxes
				if (f.getWidgetType() == EWidgetType.LIST_BOX && f.getPagingFields().size() > 0) {
					// Fields up to the last normal field belong to the contracted row, so the list
					// height is capped at the contracted row count. Later fields use the expanded
					// count.
					int listHeight = f.getFieldNumber() <= ls.getLastFieldInNormal() ? pa.getNumberRowsCont() : pa.getNumberRowsExp();
					for (IPagingField pf : f.getPagingFields()) {
						// Every paging field of a LIST_BOX column is assumed to be a list item;
						// any other type would throw ClassCastException here.
						PagingFieldWithListStateMachineItem listField = (PagingFieldWithListStateMachineItem) pf;
						if (listField.getHeight() > listHeight) {
							listField.setHeight(listHeight);
						}
					}
				}
				// This is the record that was active before the last setActiveRecord; it is used
				// to turn that row's navigation field back to display-only.
				int par = prevSelectedRecord;
				// An active record of 0 means no row is active, and the data-only and display-only
				// states are then left as they are.
				if (ar != 0) {
					// A record is active, so each field of this column is switched between
					// a data only entity and an input field.
					for (IPagingField pf : f.getPagingFields()) {
						if (pf != null) {
							IVisitableScreenEntity se = pf.getScreenEntity();
							if (se != null && se instanceof ITextTypeField) {
								ITextTypeField tf = (ITextTypeField) se;
								boolean isDataOnly = pf.isDataOnly();
								boolean isDisplayOnly = pf.isDisplayOnly();
								if (pf.isNavigationField()) {
									// navigation field
									if (ar == pf.getRecordNumber()) {
										// if the pagingfield is on the selected row then set it to be an input field
										isDataOnly = false;
										isDisplayOnly = false;
									} else if (par == pf.getRecordNumber()) {
										// if this row was the previously selected one, it must now be 
										// changed to a display only.
										isDisplayOnly = true;
									} 
								} else if (ar != pf.getRecordNumber() && !pf.isDisplayOnly()) {
									// if the row is not selected then it needs to be data-only
									isDataOnly = true;
								} else {
									isDataOnly = false;
								}
								// now we know what state we should be in, let's synch the UI
								tf.setDataOnly(isDataOnly);
								tf.setDisplayOnly(isDisplayOnly);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public int getNumberOfColumns() {
		return pagingArea.size();
	}

	@Override
	public void assignColumn(IField column) {
		// Adding the same column again does not duplicate it, but it does mark the column for sync
		// again.
		if (!pagingArea.contains(column)) {
			pagingArea.offer(column);			
		}
		this.setSyncNeeded(column, true);
	}

	public void setWidth(IField field, int width) {
		if (!field.getPagingFields().isEmpty()) {
			for (IPagingField pagingField : field.getPagingFields()) {
				// Icon columns are scaled and centred. Other icon and button fields keep their own
				// width, while text-like fields take the new width. Every column's heading is
				// resized regardless of type.
				ILocatedScreenEntity lse = (ILocatedScreenEntity) pagingField.getScreenEntity();
				EWidgetType wt = pagingField.getWidgetType();
				if (wt == EWidgetType.PAGING_ICON) {
					if (lse != null) {
						((Icon) lse).setScaled(true);
						((Icon) lse).setLabelPosition(ELabelPosition.MID_CENTER);
						lse.setWidth(width);
					}
					pagingField.setDisplayLength(width);
				} else if (!(pagingField.isIcon() || pagingField.isButton())) {
					if (lse != null) {
						lse.setWidth(width);
					}
					pagingField.setDisplayLength(width);
				}
			}
		}
		IPagingHeading heading = headings.get(field.getTagName());
		if (heading != null) {
			heading.setWidth(width);
			heading.setActualWidth(field.getActualWidth());
		}
	}

	@Override
	public int[] getColumnPositions() {
		// Only the columns on the same line as the first column in the list are placed in the
		// array. The unused slots stay 0 and sort to the front; for example, columns 5 and 12 on
		// line 1 plus one on line 2 give [0, 5, 12] after the offset is subtracted.
		int index = 0;
		int numColumns = getNumberOfColumns();
		int[] columnPositions = new int[numColumns];
		int columnOffset = getColumnOffset();
		int ln = pagingArea.size() > 0 ? pagingArea.getFirst().getLineNumber() : 0;
		for (IField fld : pagingArea) {
			if (fld.getLineNumber() == ln) {
				columnPositions[index++] = fld.getColumnNumber() - columnOffset;
			}
		}
		Arrays.sort(columnPositions);
		return columnPositions;
	}

	@Override
	public int getNumberContColumns() {
		return ls.getColumnsPerRecord();
	}

	@Override
	public void setActiveRecord(int selectedRecordNumber, IField selectedField, EMode mode) {
		// The previous active record is captured before it is overwritten, so synchronize can
		// restore that row's navigation field.
		if (this.pa != null) {
			int currentRecordNumber = this.pa.getActiveRecord();
			this.pa.setActiveRecord(selectedRecordNumber);
			if (currentRecordNumber != selectedRecordNumber) {
				this.prevSelectedRecord = currentRecordNumber;
			}
		}
		this.selectedField = selectedField;
	}

	@Override
	public ILocatedScreenEntity getGUIBorder() {
		// The border is created lazily only once. If the screen did not want a border on the first
		// call, later calls check again.
		if (this.guiBorder == null && this.ls.isWantLsBorder()) {
			this.guiBorder = new Line(
					this.ls.getTop() - this.ls.getTranslationPoint().getY() + 1,
					this.ls.getLeft() - this.ls.getTranslationPoint().getX() + 1, 
					this.ls.getRight() - this.ls.getLeft() + 4,
					this.ls.getBottom() - this.ls.getTop() + 1,
					null, null, EBorderStyle.STANDARD_GROUP_STYLE, this.ls.getTitle(), ECellPositioning.MIDDLE, true, true, null); 
		}
		return this.guiBorder;
	}

	/*
	 * This method creates a border around the paging area header.
	 */
	@Override
	public ILocatedScreenEntity getGUIHeaderBorder() {
		// A header border exists only when the header line offset is positive. Once built, it is
		// reused.
		if (this.guiHeaderBorder == null && this.ls.getLineHeaderOffset() > 0) {
			IColour fg = ColourMapping.get("default");
			IColour bg = ColourMapping.get("default");
			this.guiHeaderBorder = new Line(
					this.ls.getLineHeaderOffset() + 1, 
					this.ls.getColumnHeaderOffset() + 1, 
					this.ls.getHeaderColumns() + 3, 
					this.ls.getHeaderLines(),
					fg, bg, 
					EBorderStyle.EVERTED_GROUP_STYLE,
					"", ECellPositioning.MIDDLE, true, true, null);
		}
		return this.guiHeaderBorder;
	}

	@Override
	public void setPagingArea(IPagingArea value) {
		this.pa = value;
	}

	// -----------------------------------------------------------------
	// Screen attributes

	@Override
	public int getPagingColumns() {
		return this.ls == null ? 1 : this.ls.getPagingColumns();
	}

	@Override
	public int getPagingLines() {
		return this.ls == null ? 1 : this.ls.getPagingLines();
	}

	@Override
	public int getRowOffset() {
		return this.ls == null ? 1 : this.ls.getLineOffset();
	}  

	@Override
	public int getColumnOffset() {
		return this.ls == null ? 1 : this.ls.getColumnOffset();
	}  

	@Override
	public String getWidgetId() {
		return this.pa.getId();
	}

	@Override
	public IPagingArea getPagingArea() {
		return this.pa;
	}



	// -----------------------------------------------------------------
	// Logical Screen properties

	@Override
	public boolean allowSingleRowExpand() {
		return this.ls == null ? false : this.ls.allowSingleRowExpand();
	}

	@Override
	public int getMaxHeight() {
		// The widget's value takes priority. Without a widget the screen's maximum is used, and
		// without either the result is -1.
		return this.pa == null ? this.ls == null ? -1 : this.ls.getMaxPagingHeight() : this.pa.getMaxHeight();
	}

	@Override
	public int getMaxWidth() {
		return this.pa == null ? this.ls == null ? -1 : this.ls.getMaxPagingWidth() : this.pa.getMaxWidth();
	}

	@Override
	public boolean hasHorizontalScrollbar() {
		return this.ls == null ? false : this.ls.hasPagingHorizontalScrollbar();
	}

	@Override
	public boolean isSmooth() {
		return this.ls.getProperties().isSmoothModeSwitch();
	}

	@Override
	public int getLastFieldInContractedMode() {
		return this.ls == null ? -1 : this.ls.getLastFieldInNormal();
	}

	@Override
	public boolean getRememberSettings() {
		return this.ls == null ? false : this.ls.getProperties().isRememberSettings();
	}

	@Override
	public IPagingHeading getHeading(IField field) {
		// A heading is looked up only for a field that is itself one of the columns, compared by
		// identity.
		IPagingHeading heading = null;	// return null iff there isn't a heading to be found for the given column.
		for (IField fld : pagingArea) {
			if (fld == field) {
				heading = headings.get(fld.getTagName());
				break;
			}
		}

		int fln = field.getLineNumber();
		int slo = this.ls.getLineOffset();
		if (heading == null) {
			// A new heading is created only while there are fewer headings than columns, and only
			// for a field on the first paging line (line number minus line offset equals 1). The
			// widget is then told its headings changed.
			if (this.pagingArea.size() > this.headings.size() && fln - slo == 1) {
				// create a paging heading if headings haven't been created previously 
				heading = new PagingHeading(field, getColumnOffset());
				this.headings.put(field.getTagName(), heading);
				this.getPagingArea().pagingHeadingsChanged();
			}
		}

		return heading;
	}

	@Override
	public IPagingHeading[] getHeadingDefinitions() {
		return getSortedHeaders();
	}


	@Override
	public int getLockColumn() {
		int col = -1;
		String tagName = this.ls != null ? this.ls.getLockColumnTagName() : null;
		// With no screen, or with a null or empty tag name, there is no lock column and the result
		// is -1.
		if (tagName == null || tagName.length() <= 0) {
			return col;	// no lock column configured
		}
		// The index is a position in the headings sorted by field number, not a position in the
		// column list.
		IPagingHeading[] pagingHeadings = getSortedHeaders();
		for (int i = 0; i < pagingHeadings.length; i++) {
			if (tagName.equals(pagingHeadings[i].getTagName())) {
				col = i;
				break;
			}
		}
		return col;
	}


	@Override
	public HeaderGroups getHeaderGroups() {
		return this.ls != null ? this.ls.getHeaderGroups() : null;
	}


	@Override
	public String getLockColumnName() {
		return this.ls != null ? this.ls.getLockColumnTagName() : "";
	}


	@Override
	public LinkedList<IField> getColumns() {
		return this.pagingArea;
	}


	@Override
	public boolean isPagingWidgetId(String widgetId) {
		return this.knownWidgetIDs.contains(widgetId);
	}


	@Override
	public void disablePagingAreaScreenFurniture(IScreenEntityContainer sec) {
		if (sec != null) {
			// Only furniture that already has an id has been placed in a container. The getters
			// may create the borders lazily here.
			if (this.getGUIHeaderBorder() != null && this.getGUIHeaderBorder().getId() != null) {
				// ILocatedScreenEntity doesn't have a setEnabled method, so we get
				// around it by casting it here.
				((IEnablableScreenEntity) this.getGUIHeaderBorder()).setEnabled(false);
			}
			if (this.getGUIBorder() != null && this.getGUIBorder().getId() != null) {
				((IEnablableScreenEntity) this.getGUIBorder()).setEnabled(false);
			}
		}		
	}


	@Override
	public void deletePagingAreaScreenFurniture(IScreenEntityContainer sec) {
		if (sec != null) {
			if (this.getGUIHeaderBorder() != null && this.getGUIHeaderBorder().getId() != null) {
				sec.removeScreenEntityId(this.getGUIHeaderBorder().getId());
			}
			if (this.getGUIBorder() != null && this.getGUIBorder().getId() != null) {
				sec.removeScreenEntityId(this.getGUIBorder().getId());
			}
			if (this.getPagingArea() != null && this.getPagingArea().getId() != null) {
				sec.removeScreenEntityId(this.getPagingArea().getId());
			}
		}
	}


	@Override
	public void deletePagingAreaScreen(IScreenEntityContainer sec) {
		if (sec != null && this.getPagingArea() != null && this.getPagingArea().getId() != null) {
			sec.removeScreenEntityId(this.getPagingArea().getId());
		} 
	}




	/**
	 * For the specified column, set the sync flag.
	 * @param column - assumption is that this must be one of the known columns
	 * @param value - boolean flag that indicates whether this column is to be synchronized.
	 */
	private void setSyncNeeded(IField column, boolean value) {
		this.syncColumns.put(column, value);
	}

	/**
	 * For the specified column determine whether or not it is included in the synchronization.
	 * @param column - assumption is that this must be one of the known columns
	 * @return true if PagingAreaModel believes this column is to be synchronized,
	 * ... otherwise false.
	 */
	private boolean isSyncNeeded(IField column) {
		// A column never assigned counts as not needing sync.
		boolean state = false;
		if (this.syncColumns.containsKey(column)) {
			state = this.syncColumns.get(column).booleanValue();
		}
		return state;
	}

	/**
	 * Resets all of the syncNeeded flags. This allows updateFieldStates() to iterate over
	 * these flags and to modify the rendering.
	 */
	private void resetSync() {
		for (IField column : this.syncColumns.keySet()) {
			setSyncNeeded(column, true);
		}
	}

	/**
	 * Update the paging area state machine.
	 * 
	 * @param mode - the current screen mode.
	 * @return true if a second pass of this method is required
	 */
	private boolean updateFieldStates(EMode mode) {
		boolean secondPassRequired = false;


		// The ids are rebuilt on every pass, so isPagingWidgetId only reflects the widget, columns
		// and fields seen in the last pass.
		this.knownWidgetIDs.clear();
		this.knownWidgetIDs.add(this.pa.getId());

		if (this.ls != null) {
			int recNo = this.pa.getActiveRecord();
			// In add mode, or when no record is active (-1), the active record is set again. With
			// -1 it defaults to record 1, or to the record of the focused field when that is a
			// paging field.
			if (mode == EMode.ADD_MODE || recNo == -1) {
				if (recNo == -1) {
					recNo = 1;
					IField currentFocus = this.ls.getCurrentFocus();
					if (currentFocus != null) {
						if (currentFocus instanceof IPagingField) {
							IPagingField pf = (IPagingField) currentFocus;
							recNo = pf.getRecordNumber();
						}
					}
				}
				setActiveRecord(recNo, this.selectedField, mode);
			}

			/*
			 * The purpose of this block is to adapt the UI to the current screen configuration:
			 * column widths are set and the fields of each column are updated.
			 */
			IField column = null;
			int columnIndex = 0;
			// Columns are sorted by column number so that adjacent heading columns can be
			// subtracted to give widths.
			Collections.sort(pagingArea, new FieldColumnNumberComparator());
			IField previousHeadingColumn = pagingArea.peekFirst();
			for (IField col : pagingArea) {
				column = col;

				this.knownWidgetIDs.add(column.getId());

				// For each column on the first line of the template (except the first one) the
				// width of the previous heading column is derived from the difference of the
				// column numbers.
				if (column.getLineNumber() - this.ls.getLineOffset() == 1 && columnIndex != 0) {
					if (this.isSyncNeeded(previousHeadingColumn)) {
						int width = column.getColumnNumber() - previousHeadingColumn.getColumnNumber();
						if (width > 0) {
							if (!this.headings.isEmpty()) {
								setWidth(previousHeadingColumn, width);
							}
							this.setSyncNeeded(previousHeadingColumn, false);
							previousHeadingColumn = column;
						} else {
							// take over previous widget size to have same widgets size in scaled and actual UI
							width = previousHeadingColumn.getDisplayLength();
							setWidth(column, width); 
							this.setSyncNeeded(column, false);
							secondPassRequired = true;
						}
					} else {
						column = col;
					}
				}

				// if the current column has fields then update them with the required state
				Vector<IPagingField> fields = column.getPagingFields();
				if (fields.isEmpty()) {
					// do nothing
				} else {
					boolean hiliteRec = this.ls.getProperties().getHighlightRecord() == 1;
					// The highlight mask here tests for a PAGING_ICON selection. The mask set on
					// the widget in synchronize tests for the first field number.
					boolean hiliteMask = mode == EMode.LOOKUP_MODE ||
							this.selectedField == null || 
							this.selectedField != null && 
							this.selectedField.getWidgetType() == EWidgetType.PAGING_ICON;
					for (IPagingField field : fields) {
						this.knownWidgetIDs.add(field.getId());
						if (this.pa.getActiveRecord() != 0) {
							if (field.isDisplayOnly()) {
								field.setDataOnly(false);
								field.synchronizeDataOnly();
							}
						}
						field.synchronizeHighlightItem(field.getRecordNumber() == this.pa.getActiveRecord() && hiliteRec && hiliteMask); 
						// Resets fields to their own colours. If this record is the active one,
						// synchronize then repaints it in the highlight colour.
						if (this.pa.isHighlightCurrentRecord()) {
							IVisitableScreenEntity vse = field.getScreenEntity();
							if (vse != null && vse instanceof ILocatedScreenEntity) {
								ILocatedScreenEntity lse = (ILocatedScreenEntity) vse;
								IColour c = field.getProperties().getBackColor();
								lse.setBackgroundColor(c);
								c = field.getProperties().getForeColor();
								lse.setForegroundColor(c);
							}
						}
					}
				}
				columnIndex++;
			}
		}
		return secondPassRequired;
	}

	private IPagingHeading[] getSortedHeaders() {
		IPagingHeading[] pagingHeadings = headings.values().toArray(new IPagingHeading[headings.size()]);
		Arrays.sort(pagingHeadings, new FieldNumberComparator());
		return pagingHeadings;
	}		



	// ---------------------------------------------------------------
	// start support classes

	class FieldNumberComparator implements Comparator<IPagingHeading> {
		@Override
		public int compare(IPagingHeading first, IPagingHeading second) {
			// Headings with the same field number compare as equal, so their order is left to the
			// sort's stability.
			int v = 0;
			int firstFieldNumber = first.getFieldNumber();
			int secondFieldNumber = second.getFieldNumber();
			if (firstFieldNumber != secondFieldNumber) {
				v = firstFieldNumber < secondFieldNumber ? -1 : 1;
			}
			return v;
		}
	}


	// end support classes
	// ---------------------------------------------------------------
}
