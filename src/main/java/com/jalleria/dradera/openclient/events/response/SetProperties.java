/*
 * Collects widget property values into the keyed `properties` inherited from
 * CommandWithProperties, for a SET_WIDGET_PROPERTIES command addressed to one widget id. Each
 * setter stores its value under a fixed key, often after converting it: colours go through
 * RGBEncoder, fonts into SetFontProperties, and radio buttons and paging headings into their JSON
 * wrappers. A setter that is never called adds no key of its own. The list setters build nested
 * arrays of JSONBuilder objects from an IListModel, and they share one rule for skipping the first
 * column. Some keys are written by more than one setter: "alignment", "headings" and
 * "listSelected".
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;
import com.jalleria.dradera.openclient.abstractmodel.EventIdentifierCollection;
import com.jalleria.dradera.openclient.abstractmodel.FontProperty;
import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.abstractmodel.IPagingHeading;
import com.jalleria.dradera.openclient.abstractmodel.IRadioButton;
import com.jalleria.dradera.openclient.abstractmodel.JsonOptionsProperties;
import com.jalleria.dradera.openclient.enumerations.EColumnType;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.hints.EDateType;
import com.jalleria.dradera.openclient.hints.EFieldAlignment;
import com.jalleria.dradera.openclient.interfaces.IColumnDefinition;
import com.jalleria.dradera.openclient.interfaces.IColumnDefinitions;
import com.jalleria.dradera.openclient.interfaces.IListCell;
import com.jalleria.dradera.openclient.interfaces.IListModel;
import com.jalleria.dradera.openclient.interfaces.IListRow;
import com.jalleria.dradera.openclient.interfaces.IListRows;
import com.jalleria.dradera.openclient.render.IResourceMapper;
import com.jalleria.dradera.openclient.util.json.JSONBuilder;
import com.jalleria.dradera.openclient.util.json.RGBEncoder;

public class SetProperties extends CommandWithProperties {

	public SetProperties(String id) {
		this(id, null);
	}

	/**
	 * Passes the widget id to the base command and adds "pagingId" only when it is non-null, so
	 * the one-argument constructor leaves that key out entirely.
	 */
	public SetProperties(String id, String pagingId) {
		super(SET_WIDGET_PROPERTIES, id);

		if (pagingId != null)
			properties.put("pagingId", pagingId);
	}

	public void setActionIsBS(boolean value) {
		properties.put("actionIsBS", value);
	}

	public void setActionsHeader(String value) {
		properties.put("actionsHeader", value);
	}

	public void setActionIsDel(boolean value) {
		properties.put("actionIsDel", value);
	}

	public void setActiveRecord(int activeRecord) {
		properties.put("activeRecord", activeRecord);
	}

	public void setActualWidth(int actualWidth) {
		properties.put("actualWidth", actualWidth);
	}

	public void setAddModePossible(boolean value) {
		properties.put("addModePossible", value);
	}

	/**
	 * Converts the field alignment through FieldAlignmentToPropertyConverter; the overload below
	 * writes the same "alignment" key but uses a converter the caller supplies for label
	 * positions.
	 */
	public void setAlignment(EFieldAlignment alignment) {
		properties.put("alignment", FieldAlignmentToPropertyConverter.convert(alignment));
	}
	
	public void setAlignment(ELabelPosition alignment, ILabelPositionConverter converter) {
		properties.put("alignment", converter.convert(alignment));
	}
	
	
	public void setAllowSelection(boolean allowSelection) {
		properties.put("allowSelection", allowSelection);
	}

	public void setAutocomplete(boolean autoComplete) {
		properties.put("autoComplete", autoComplete);
	}

	public void setAutoCompleteEntry(int autoCompleteEntry) {
		properties.put("autoCompleteEntry", autoCompleteEntry);
	}

	/**
	 * Colours are encoded by RGBEncoder before storing, and the foreground, even, odd and
	 * highlight colour setters use the same encoding.
	 */
	public void setBackgroundColour(IColour bg) {
		properties.put("backColour", RGBEncoder.encode(bg));
	}

	public void setBorder(boolean hasBorder) {
		properties.put("border", hasBorder);
	}
	
	public void setBoxAppearance(String boxAppearance) {
		properties.put("boxAppearance", boxAppearance);
	}

	/**
	 * Wraps each radio button in a RadioButtonJson in the same order. `buttons` must not be null,
	 * because its length is read first; an empty array stores an empty array.
	 */
	public void setButtons(IRadioButton[] buttons) {
		RadioButtonJson[] jsonButtons = new RadioButtonJson[buttons.length];
		for (int i=0; i< buttons.length; ++i) {
			jsonButtons[i] = new RadioButtonJson(buttons[i]);
		}
		properties.put("buttons", jsonButtons);
	}

	public void setButtonImage(String buttonImage) {
		properties.put("buttonImage", buttonImage);
	}

	public void setCancelActionImage(String value) {
		properties.put("cancelActionImage", value);
	}
	
	public void setChangeModePossible(boolean value) {
		properties.put("changeModePossible", value);
	}

	public void setCharWrap(boolean charWrap) {
		properties.put("charWrap", charWrap);
	}

	public void setChecked(boolean checked) {
		properties.put("checked", checked);
	}

	public void setColumnCount(int count) {
		properties.put("columnCount", count);
	}

	/**
	 * Stored under the plain key "colour", while the background setter above uses "backColour".
	 */
	public void setForegroundColour(IColour fg) {
		properties.put("colour", RGBEncoder.encode(fg));
	}

	public void setColumnHeadingsVisible(boolean value) {
		properties.put("columnHeadingsVisible", value);
	}
	
	public void setColumnPositions(int[] positions) {
		properties.put("columnPositions", positions);
	}

	public void setColumns(int cols) {
		properties.put("columns", cols);
	}

	public void setComponentGroup(String componentGroup) {
		properties.put("componentGroup", componentGroup);
	}

	public void setComponentGroupType(String componentGroupType) {
		properties.put("componentGroupType", componentGroupType);
	}

	public void setComponentName(String componentName) {
		properties.put("componentName", componentName);
	}

	public void setConfirmOnDelete(boolean confirmOnDelete) {
		properties.put("confirmOnDelete", confirmOnDelete);
	}

	/**
	 * The stored key drops the word "Grid" from the method name, and the three other grid-line
	 * setters do the same.
	 */
	public void setContModeWantHorizGridLines(boolean value) {
		properties.put("contModeWantHorizLines", value);
	}
	
	public void setContModeWantVertGridLines(boolean value) {
		properties.put("contModeWantVertLines", value);
	}

	public void setControlFlags(int controlFlags) {
		properties.put("controlFlags", controlFlags);
	}

	public void setCSSClassName(String name) {
		properties.put("cssClassName", name);
	}

	public void setCursorImage(String cursorImage) {
		properties.put("cursorImage", cursorImage);
	}

	public void setDataOnly(boolean value) {
		properties.put("dataOnly", value);
	}

	public void setDateField(boolean dateField) {
		properties.put("dateField", dateField);
	}

	public void setDeleteActionImage(String value) {
		properties.put("deleteActionImage", value);
	}

	public void setDeleteModePossible(boolean value) {
		properties.put("deleteModePossible", value);
	}

	public void setDisabledImage(String url) {
		properties.put("disabledImage", url);
	}

	public void setDisplayOnly(boolean displayOnly) {
		properties.put("displayOnly", displayOnly);
	}

	public void setDragData(String dragData) {
		properties.put("dragData", dragData);
	}

	public void setDragEnabled(boolean bEnabled) {
		properties.put("dragEnabled", bEnabled);
	}

	public void setDragType(String dragType) {
		properties.put("dragType", dragType);
	}

	public void setDropEnabled(boolean bEnabled) {
		properties.put("dropEnabled", bEnabled);
	}

	public void setDropItemLimit(int dropItemLimit) {
		properties.put("dropItemLimit", dropItemLimit);
	}

	public void setDropTypeAllowed(String dropType) {
		properties.put("dropTypeAllowed", dropType);
	}

	public void setEnabled(boolean state) {
		properties.put("enabled", state);
	}

	public void setEnableActions(boolean state) {
		properties.put("enableActions", state);
	}

	public void setEndPagingSequence(int value) {
		properties.put("endPagingSequence", value);
	}

	/**
	 * Writes nothing when the collection is null or empty, so the key is left out rather than sent
	 * empty.
	 */
	public void setEventIDs(EventIdentifierCollection events) {
		if (events != null && events.size() > 0)
			properties.put("eventIDs", events);
	}

	public void setEvenColour(IColour fg) {
		properties.put("evenColour", RGBEncoder.encode(fg));
	}

	public void setExpanded(boolean value) {
		properties.put("isExpanded", value);
	}

	public void setExpModeWantVertGridLines(boolean value) {
		properties.put("expModeWantVertLines", value);
	}

	public void setExpModeWantHorizGridLines(boolean value) {
		properties.put("expModeWantHorizLines", value);
	}

	public void setFieldNumber(int n) {
		properties.put("fieldNumber", n);
	}

	public void setFloatingLabelMode(boolean state) {
		properties.put("floatingLabelMode", state);
	}

	/**
	 * A null font is stored as an explicit null under "font" rather than skipped; a non-null one
	 * is wrapped in SetFontProperties.
	 */
	public void setFont(FontProperty font) {
		SetFontProperties fontObj = (font == null) ? null : new SetFontProperties(font);
		properties.put("font", fontObj);
	}

	public void setFullSelect(boolean fullSelect) {
		properties.put("fullSelect", fullSelect);
	}

	public void setFunctionName(String value) {
		properties.put("functionName", value);
	}

	public void setHasLinkedField(boolean hasLinkedField) {
		properties.put("hasLinkedField", hasLinkedField);
	}

	public void setHasWallpaper(boolean val) {
		properties.put("hasWallpaper", val);
	}

	public void setHeader(String text) {
		properties.put("header", text);
	}

	public void setHeadings(IListModel listModel) {
		setHeadings(listModel, false);
	}

	/**
	 * Builds one title string per column sent. The first column is skipped only when there are at
	 * least two columns, doAll is false and the model does not send its hidden column. For
	 * example, four definitions with doAll false and sendHiddenColumn() false give three headings,
	 * taken from definitions 1 to 3. A single column is always kept. A null definition yields an
	 * empty title, so the positions stay aligned with the columns copied by setList.
	 */
	public void setHeadings(IListModel listModel, boolean doAll) {
		IColumnDefinitions colDefs = listModel.getColumnDefinitions();
		int columnCount = colDefs.size();
		int headingsCount = columnCount;
		int firstColumn = 0;
		if (columnCount > 1 && !doAll && !listModel.sendHiddenColumn()) {
			headingsCount--;
			firstColumn = 1;
		}

		String[] headings = new String[headingsCount];
		for (int j = 0; j < headingsCount; ++j) {
			IColumnDefinition cd = colDefs.get(j + firstColumn);
			String title = (cd == null) ? "" : cd.getTitle();
			headings[j] = title;
		}
		properties.put("headings", headings);
	}

	public void setHelpKeyWord(String keyWord) {
		properties.put("helpKeyWord", keyWord);
	}

	public void setHiddenText(boolean hiddenText) {
		properties.put("hiddenText", hiddenText);
	}

	public void setHighlightColour(IColour fg) {
		properties.put("highlightColour", RGBEncoder.encode(fg));
	}

	public void setHighlightItem(boolean value) {
		properties.put("highlightItem", value);
	}

	public void setHighlightRecord(boolean highlight) {
		properties.put("highlightRecord", highlight);
	}

	public void setHorizontalScroll(boolean hasScroll) {
		properties.put("horizontalScrollbar", hasScroll);
	}

	public void setHref(String text) {
		properties.put("href", text);
	}

	public void setImage(String url) {
		properties.put("image", url);
	}
	
	public void setInputLength(int maxLength) {
		properties.put("inputLength", maxLength);
	}

	public void setInsertModePossible(boolean value) {
		properties.put("insertModePossible", value);
	}

	public void setInset(boolean inset) {
		properties.put("inset", inset);
	}

	public void setIsSmooth(boolean isSmooth) {
		properties.put("isSmooth", isSmooth);
	}

	public void setKeyFocus(boolean state) {
		properties.put("keyFocus", state);
	}

	public void setLabel(String label) {
		properties.put("label", label);
	}

	/**
	 * Sent as the integer 1 or 0 rather than as a boolean.
	 */
	public void setLastRecordFound(boolean value) {
		properties.put("lastRecordFound", value ? 1 : 0);
	}

	public void setLeft(int left) {
		properties.put("left", left);
	}

	public void setLinked(boolean state) {
		properties.put("linked", state);
	}

	public void setList(IListModel listModel, IResourceMapper mapper) {
		setList(listModel, mapper, false);
	}

	/**
	 * Turns the model's rows into a row-by-column array of cell objects. Each cell is a
	 * JSONBuilder holding the text under "v" and, when the cell has a non-empty image name, the
	 * path resolved by `mapper` under "i". The first-column rule matches setHeadings and
	 * setListColumnDefinitions, so all three need the same doAll value for the data to line up
	 * with its headings and definitions.
	 */
	public void setList(IListModel listModel, IResourceMapper mapper, boolean doAll) {
		int colCount = listModel.getColumnDefinitions().size();
		int colOffset = 0;

		// For example, three columns with doAll false and sendHiddenColumn() false make colCount 2
		// and colOffset 1, so cells 1 and 2 of each row are copied. Every row must hold at least
		// colCount + colOffset cells.
		if (colCount > 1 && !listModel.sendHiddenColumn() && !doAll) {
			colCount--;
			colOffset++;
		}

		IListRows rows = listModel.getRows();
		int rowCount = rows.size();
		Object[][] listContents = new Object[rowCount][colCount];

		// Copy list
		for (int r = 0; r < rowCount; ++r) {
			IListRow row = rows.get(r);
			for (int c = 0; c < colCount; ++c) {
				JSONBuilder valueBuilder = new JSONBuilder();
				IListCell cell = row.getCell(c + colOffset);

				valueBuilder.put("v", cell.getTextValue());

				String image = cell.getImageValue();
				// A null or empty image name produces no "i" entry, so the mapper is only asked
				// about actual names.
				if (image != null && image.length() > 0) {
					valueBuilder.put("i",
							mapper.getImagePath(cell.getImageValue()));
				}

				listContents[r][c] = valueBuilder;
			}
		}

		properties.put("list", listContents);

		// With several columns and doAll false, the flag equals sendHiddenColumn(); in every other
		// case, including doAll true, it is false.
		if (listModel.getColumnDefinitions().size() > 1 && !doAll) {
			properties.put("hiddenColumnSent", listModel.sendHiddenColumn());
		} else {
			properties.put("hiddenColumnSent", false);
		}
	}

	public void setListColumnDefinitions(IListModel listModel) {
		setListColumnDefinitions(listModel, false);
	}

	/**
	 * Describes each sent column by its id, type, lower-case alignment name, display and field
	 * lengths and widget type. It uses the same first-column rule as setHeadings.
	 */
	public void setListColumnDefinitions(IListModel listModel, boolean doAll) {
		IColumnDefinitions colDefs = listModel.getColumnDefinitions();
		int cols = colDefs.size();

		int startCol = 0;
		if (cols > 1 && !doAll && !listModel.sendHiddenColumn())
			startCol = 1;

		// The array is sized for every sent column. A null definition is skipped and leaves its
		// slot null: for example, three columns with column 0 skipped and definition 2 null give
		// [def1, null].
		Object[] columnDefs = new Object[cols - startCol];

		int defCount = 0;
		for (int j = startCol; j < cols; ++j) {
			IColumnDefinition cd = colDefs.get(j);
			if (cd == null) {
				continue;
			}
			JSONBuilder coldef = new JSONBuilder();
			coldef.put("columnID", cd.getColumnID());
			coldef.put("columnType", EColumnType.convertToString(cd.getType()));
			// The alignment enum is sent by its name in lower case, so a constant named LEFT
			// becomes "left". getAlignment() must not return null.
			coldef.put("alignment", cd.getAlignment().name().toLowerCase());
			coldef.put("dataLength", cd.getDisplayLength());
			coldef.put("fieldLength", cd.getFieldLength());
			coldef.put("widgetType", EWidgetType.convertToString(cd.getWidgetType()));

			// Only DATE columns carry the date format and the four-digit-year flag; other types
			// omit both keys.
			if (cd.getType() == EColumnType.DATE) {
				coldef.put("dateFormat", EDateType.convertToString(cd.getDateFormat()));
				coldef.put("is4DigitYear", cd.isFourDigitYear());
			}

			columnDefs[j - startCol] = coldef;
			defCount++;
		}

		// if none added, send empty array
		if (defCount == 0)
			columnDefs = new Object[0];

		properties.put("columnDefs", columnDefs);
	}

	public void setListMaxSelectionCount(int max) {
		properties.put("maxSelectionCount", max);
	}

	public void setListSelected(int[] indices) {
		properties.put("listSelected", indices);
	}

	public void setListSelected(String selectedText) {
		properties.put("listSelected", selectedText);
	}

	public void setListSizeExceeded(boolean hasExceeded) {
		properties.put("maxListSizeExceeded", hasExceeded);
	}

	public void setLookupModePossible(boolean value) {
		properties.put("lookupModePossible", value);
	}

	public void setMargin(String margin) {
		properties.put("margin", margin);
	}

	public void setMaxHeight(int max) {
		properties.put("maxHeight", max);
	}

	public void setMaxWidth(int max) {
		properties.put("maxWidth", max);
	}

	public void setMouseNavigation(boolean value) {
		properties.put("mouseNavigation", value);
	}

	public void setMouseOverLabel(String label) {
		properties.put("mouseOverLabel", label);
	}

	public void setMouseOverImage(String url) {
		properties.put("mouseOverImage", url);
	}

	public void setMousePressedLabel(String label) {
		properties.put("mousePressedLabel", label);
	}

	public void setMousePressedImage(String url) {
		properties.put("mousePressedImage", url);
	}

	public void setMultiSelect(boolean multi) {
		properties.put("multiSelect", multi);
	}

	public void setMustInput(boolean state) {
		properties.put("mustInput", state);
	}

	public void setNavigationField(boolean isNavigationField) {
		properties.put("isNavigationField", isNavigationField);
	}

	public void setNamespace(String namespace) {
		properties.put("namespace", namespace);
	}

	public void setNoAction(boolean state) {
		properties.put("noAction", state);
	}

	public void setNoChange(boolean state) {
		properties.put("noChange", state);
	}

	public void setNumberRowsCont(int value) {
		properties.put("numberRowsCont", value);
	}
	
	public void setNumberRowsExp(int value) {
		properties.put("numberRowsExp", value);
	}

	public void setObjectDefinitionLocation(String loc) {
		properties.put("objectDefinitionLocation", loc);
	}

	public void setOddColour(IColour fg) {
		properties.put("oddColour", RGBEncoder.encode(fg));
	}

	public void setOddEven(boolean oddEven) {
		properties.put("oddEven", oddEven);
	}

	/**
	 * Copies the amendments of jProps into a new JSONBuilder, so "options" holds only those
	 * entries.
	 */
	public void setOptions(JsonOptionsProperties jProps) {
		JSONBuilder jb = new JSONBuilder();
		jb.putAll(jProps.getAmendments());
		properties.put("options", jb);
	}

	public void setOrphaned(boolean orphaned) {
		properties.put("orphaned", orphaned);
	}

	/**
	 * Wraps each paging heading together with the shared globalSortEnabled flag and stores the
	 * result under "headings", the key setHeadings also writes. An empty array writes nothing, and
	 * `headings` must not be null.
	 */
	public void setPagingHeadings(IPagingHeading[] headings, boolean globalSortEnabled) {
		if (headings.length > 0) {
			PagingHeadingsJSON[] jsonHeadings = new PagingHeadingsJSON[headings.length];
			for (int i = 0; i < headings.length; ++i) {
				jsonHeadings[i] = new PagingHeadingsJSON(headings[i], globalSortEnabled);
			}
			properties.put("headings", jsonHeadings);
		}
	}

	public void setPagingIcon(boolean pagingIcon) {
		properties.put("pagingIcon", pagingIcon);
	}

	public void setProgID(String progID) {
		properties.put("progId", progID);
	}

	public void setProjection(String projection) {
		properties.put("projection", projection);
	}

	public void setRaised(boolean raised) {
		properties.put("raised", raised);
	}

	public void setRecordNumber(int n) {
		properties.put("recordNumber", n);
	}

	public void setRemberSettings(boolean remberSettings) {
		properties.put("rememberSettings", remberSettings);
	}

	public void setResizeableColumns(boolean resizeable) {
		properties.put("resizeableColumns", resizeable);
	}

	public void setRestoreSettings(boolean restoreSettings) {
		properties.put("restoreSettings", restoreSettings);
	}

	public void setReverse(boolean reverse) {
		properties.put("reverse", reverse);
	}

	public void setRightClickMenuName(String name) {
		properties.put("rightClickMenuName", name);
	}

	/**
	 * Takes a long, unlike the int count setters, so the row total is stored without narrowing.
	 */
	public void setRowCount(long l) {
		properties.put("rowCount", l);
	}

	public void setRows(int rows) {
		properties.put("rows", rows);
	}

	public void setScale(boolean scale) {
		properties.put("scale", scale);
	}

	public void setScroll(int value) {
		properties.put("scrollMode", value);
	}

	public void setScrollBarType(String type) {
		properties.put("scrollBarType", type);
	}

	public void setShowBorder(boolean showBorder) {
		properties.put("showBorder", showBorder);
	}

	public void setSingleClick(boolean state) {
		properties.put("singleClick", state);
	}

	public void setSingleLine(boolean singleLine) {
		properties.put("singleLine", singleLine);
	}

	public void setSelected(int index) {
		properties.put("selected", index);
	}

	public void setSelectedRecord(int selectedRecord) {
		properties.put("selectedRecord", selectedRecord);
	}

	public void setSortColumnAndDirection(int column, String direction) {
		properties.put("sortColumn", column);
		properties.put("sortDirection", direction);
	}

	public void setSortList(boolean sortList) {
		properties.put("sortList", sortList);
	}

	public void setSortOnColumn(boolean sortOnColoumn) {
		properties.put("sortOnColumn", sortOnColoumn);
	}

	public void setSuppress(boolean suppress) {
		properties.put("suppress", suppress);
	}

	public void setSuppressButtons(boolean value) {
		properties.put("suppressButtons", value);
	}

	public void setTagName(String value) {
		properties.put("tagName", value);
	}

	public void setTemplateGroup(String value) {
		properties.put("templateGroup", value);
	}

	public void setTemplateName(String value) {
		properties.put("templateName", value);
	}

	public void setText(String text) {
		properties.put("text", text);
	}

	public void setTextBox(boolean textBox) {
		properties.put("textBox", textBox);
	}

	public void setTextOnRight(boolean textOnRight) {
		properties.put("textOnRight", textOnRight);
	}

	public void setToolTip(String text) {
		properties.put("tooltip", text);
	}

	public void setTop(int top) {
		properties.put("top", top);
	}

	public void setTopRecord(int topRecord) {
		properties.put("topRecord", topRecord);
	}

	public void setTranslationRequested(int translationRequested) {
		properties.put("translationRequested", translationRequested);
	}

	public void setTranslationRequestedMO(int translationRequestedMO) {
		properties.put("translationRequestedMO", translationRequestedMO);
	}

	public void setTranslationRequestedMP(int translationRequestedMP) {
		properties.put("translationRequestedMP", translationRequestedMP);
	}

	public void setUnderline(boolean underline) {
		properties.put("underline", underline);
	}

	public void setUpdateActionImage(String value) {
		properties.put("updateActionImage", value);
	}

	public void setURL(String url) {
		properties.put("url", url);
	}

	public void setViewHeight(int h) {
		properties.put("viewHeight", h);
	}

	public void setVisible(boolean visible) {
		properties.put("visible", visible);
	}

	/**
	 * Stores a CSS url() expression with the URL trimmed, so " bg.png " becomes url("bg.png"). A
	 * null URL, or one that trims to the text "null", stores an empty string instead.
	 */
	public void setWallpaper(String url) {

		if (url == null || url.trim().equals("null"))
			properties.put("wallpaper", "");
		else
			properties.put("wallpaper", "url(\"" + url.trim() + "\")");

	}

	public void setZOrder(int z) {
		properties.put("zOrder", z);
	}
}
