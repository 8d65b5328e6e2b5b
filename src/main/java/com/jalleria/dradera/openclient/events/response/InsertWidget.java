/*
 * Builds the insert-widget event that tells the client to create one widget, as a set of named
 * properties. The constructor stores the event type and the widget type name, then hands the
 * entity to an inner visitor. The entity's acceptScreenVisitor call picks the visit method for its
 * kind, and that method copies the entity's settings into the enclosing event through set calls
 * and direct puts. Shared helpers fill the property groups that many widget kinds have in common,
 * such as position, colours and image paths. All of this runs inside the constructor, so the event
 * is fully filled once construction returns.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.EScrollbarType;
import com.jalleria.dradera.openclient.abstractmodel.EntityNamer;
import com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IButton;
import com.jalleria.dradera.openclient.abstractmodel.IChart;
import com.jalleria.dradera.openclient.abstractmodel.ICheckbox;
import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IExpander;
import com.jalleria.dradera.openclient.abstractmodel.IFrame;
import com.jalleria.dradera.openclient.abstractmodel.IIcon;
import com.jalleria.dradera.openclient.abstractmodel.ILine;
import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IPagingHeading;
import com.jalleria.dradera.openclient.abstractmodel.IPagingIcon;
import com.jalleria.dradera.openclient.abstractmodel.IRadioButton;
import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.ScrollbarTypeToPropertyConverter;
import com.jalleria.dradera.openclient.hints.HeaderGroups;
import com.jalleria.dradera.openclient.interfaces.IListModel;
import com.jalleria.dradera.openclient.interfaces.IPagingAreaModel;
import com.jalleria.dradera.openclient.render.IResourceMapper;
import com.jalleria.dradera.openclient.servlet.ListParer;

/**
 * Event that constructs and sends a create an instance of a widget on the client,
 * optionally as a child of a paging area row.
 *
 * Note: since all the properties are non-empty, we don't have to send empty properties!
 *
 */
public class InsertWidget extends NonNullSetProperties
{

    /** Constructs a new InsertWidget where the widget is not in a paging area
     */
    public InsertWidget(IResourceMapper mapper, IVisitableScreenEntity entity)
    {
        // Passes a null paging id, which is how a widget that sits outside any paging area row is
        // built.
        this(mapper, entity, null);
    }

    /**
     * Creates the event for a widget that may sit in a paging area row; pagingId goes to the
     * superclass together with the entity id and may be null.
     */
    public InsertWidget(IResourceMapper mapper, IVisitableScreenEntity entity, String pagingId)
    {
        super(entity.getId(), pagingId);

        // The type and widgetType keys are stored before the visitor runs, so a visit method that
        // puts widgetType again (the listbox case) acts on a key that is already present.
        put("type", INSERT_WIDGET);
        put("widgetType", EntityNamer.NAMER.name(entity));

        // The visitor is made for this one call and then dropped; it keeps only the mapper, and
        // everything it produces is written into this event.
        new PropertiesVisitor(mapper).addProperties(entity);

    }//end of constructor(entity)

    // ==== internal classes ========
    class PropertiesVisitor implements IScreenVisitor
    {
        /**
         * Turns image names into paths, including the disabled, mouse-over and pressed variants,
         * and turns prog IDs into object definition locations.
         */
        IResourceMapper mapper;

        PropertiesVisitor(IResourceMapper mapper)
        {
            this.mapper = mapper;
        }//end of constructor()

        /**
         * Double dispatch: acceptScreenVisitor calls back the visit method that matches the
         * entity's kind. Every visit method here returns null, and that return value is ignored.
         */
        public void addProperties(IVisitableScreenEntity entity)
        {
            entity.acceptScreenVisitor(this);
        }

        /**
         * Buttons get their image paths first, then the shared properties, then the button-only
         * settings. The label position becomes an alignment through the button converter, whereas
         * icons use the icon converter.
         */
        @Override
        public Object visitButton(IButton b)
        {

            //----- Image Properties ----
            doImageProperties(b);

            //----- Common Properties (or most might be) ------
            doCommonProperties(b);

            //----- Button specific properties -----
            setAlignment(b.getLabelPosition(), new ButtonLabelToPropertyConverter());
            setFont(b.getFont());
            setLabel(b.getLabel());
            setMouseOverLabel(b.getMouseOverLabel());
            setMousePressedLabel(b.getMousePressedLabel());
            setSingleLine(b.isSingleLine());
            setSuppress(b.getSuppressLabel());
            setDisplayOnly(b.isDisplayOnly());
            setScale(b.isScaled());
            setNoChange(b.isNoChange());
            setActionIsBS(b.actionIsBS());
            setActionIsDel(b.actionIsDel());
            setComponentGroup(b.getComponentGroup());
            setComponentGroupType(b.getComponentGroupType());

            return null;
        }//end of visitButton()

        /**
         * Checkboxes send no font or alignment. Apart from the shared and autocomplete flags, they
         * send checked state, display-only, input length and single click.
         */
        @Override
        public Object visitCheckbox(ICheckbox w)
        {
            //----- Common Properties (or most might be) ------
            doAutoCompleteAndCommonProperties(w);

            setChecked(w.isChecked());
            setDisplayOnly(w.isDisplayOnly());
            setInputLength(w.getMaxInputLength());
            setSingleClick(w.isSingleClick());

            return null;
        }

        /**
         * Comboboxes resolve the same button image name twice, once to its normal path and once to
         * its disabled variant, so the client gets both states from one name.
         */
        @Override
        public Object visitCombobox(ICombobox w)
        {
            //----- Common Properties (or most might be) ------
            doAutoCompleteAndCommonProperties(w);

            setFont(w.getFont());
            setHeight(w.getHeight());
            setButtonImage(mapper.getImagePath(w.getButtonImage()));
            setDisabledImage(mapper.getDisabledImagePath(w.getButtonImage()));
            doAlignmentProperty(w);
            // The namespace comes from the same namer that the constructor used for the widgetType
            // value.
            setNamespace(EntityNamer.NAMER.name(w));

            // Sorting and horizontal scroll are read from the combobox's list model, not from the
            // widget itself.
            setSortList(w.getListModel().isSorted());
            setHorizontalScroll(w.getListModel().isAutoHorizontalScrollbar());
            setInputLength(w.getMaxInputLength());
            setText(w.getText());
            setSingleClick(w.isSingleClick());
            setDateField(w.isDateField());
            setDisplayOnly(w.isDisplayOnly());
            setAutoCompleteEntry(w.getAutoCompleteEntry());
            setReverse(w.isReverse());
            setUnderline(w.isUnderline());

            return null;
        }

        /**
         * Embedded objects get the shared properties but no image or alignment settings. The prog
         * ID is sent as it is and is also passed to the mapper to find the object definition
         * location.
         */
        @Override
        public Object visitEmbeddedObject(IEmbeddedObject w)
        {
            //----- Common Properties (or most might be) ------
            doCommonProperties(w);

            setMaxWidth(w.getMaxWidth());
            setMaxHeight(w.getMaxHeight());
            setControlFlags(w.getControlFlags());
            setProgID(w.getProgID());
            setObjectDefinitionLocation(mapper.getObjectDefinitionLocation(w.getProgID()));
            setEventIDs(w.getEventIds());

            return null;
        }//end of visitEmbeddedObject()

        /**
         * A frame adds nothing of its own, so its event holds only what the constructors stored:
         * type, widgetType, id and paging id.
         */
        @Override
        public Object visitFrame(IFrame w)
        {
            return null;
        }//end of visitFrame()

        /**
         * Icons share all their visual settings with expanders through doIconSettings. On top of
         * those they add the drag-and-drop settings and the actionIsBS and actionIsDel flags.
         */
        @Override
        public Object visitIcon(IIcon w)
        {
            doIconSettings(w);

            setDragEnabled(w.getDragEnabled());
            setDropEnabled(w.getDropEnabled());
            setDropItemLimit(w.getDropItemLimit());
            setDragType(w.getDragType());
            setDropTypeAllowed(w.getDropTypeAllowed());
            setDragData(w.getDragData());
            setActionIsBS(w.actionIsBS());
            setActionIsDel(w.actionIsDel());

            return null;
        }//end of visitIcon()

        /**
         * The expander is handled as an icon, since doIconSettings takes an IIcon, plus the JSON
         * options string. It sends no drag-and-drop settings.
         */
        @Override
        public Object visitExpander(IExpander w)
        {
            doIconSettings(w);
            setOptions(w.getJsonOptionsProperties());
            return null;
        }

        /**
         * Fills image paths and the shared properties first, then the icon label, state and
         * grouping settings.
         */
        private void doIconSettings(IIcon w)
        {
            //----- Image Properties ----
            doImageProperties(w);

            //----- Common Properties (or most might be) ------
            doCommonProperties(w);

            //----- Icon specific properties -----
            setAlignment(w.getLabelPosition(), new IconLabelPositionToPropertyConverter());
            setFont(w.getFont());
            setLabel(w.getLabel());
            setMouseOverLabel(w.getMouseOverLabel());
            setMousePressedLabel(w.getMousePressedLabel());
            setSingleLine(w.isSingleLine());
            setTranslationRequested(w.isTranslationRequested());
            setTranslationRequestedMO(w.isTranslationRequestedMO());
            setTranslationRequestedMP(w.isTranslationRequestedMP());
            setDisplayOnly(w.isDisplayOnly());
            setScale(w.isScaled());
            setNoChange(w.isNoChange());
            // The paging-icon flag comes from a type check on the icon itself, not from a property
            // read off it.
            setPagingIcon(w instanceof IPagingIcon);
            setComponentGroup(w.getComponentGroup());
            setComponentGroupType(w.getComponentGroupType());
            setFloatingLabelMode(w.isFloatingLabelMode());
            setHref(w.getHref());
        }

        /**
         * Lines take only position and size from the helpers, not doCommonProperties. So z-order,
         * colours, enabled and visible are set here directly, and the other shared properties,
         * such as tooltip and template name, are not sent for lines.
         */
        @Override
        public Object visitLine(ILine w)
        {
            //----- Common Properties (or most might be) ------
            doPositionAndSize(w);

            //----- Line specific properties -----
            setMaxWidth(w.getMaxWidth());
            setMaxHeight(w.getMaxHeight());
            setZOrder(w.getZOrder());
            setLabel(w.getLabel());
            setForegroundColour(w.getForegroundColor());
            setBackgroundColour(w.getBackgroundColor());
            setEnabled(w.isEnabled());
            setVisible(w.isVisible());
            // The cell positioning is converted into a margin value.
            setMargin(CellPositioningConverter.convert(w.getCellPositioning()));
            setFont(w.getFont());
            // One border style feeds two properties, box appearance and projection, each through
            // its own converter; radio groups do the same.
            setBoxAppearance(BorderStyleToBoxAppearancePropertyConverter.
                convert(w.getBorderStyle()));
            setProjection(BorderStyleToProjectionPropertyConverter.
                convert(w.getBorderStyle()));

            return null;
        }//end of visitLine()

        @Override
        public Object visitListbox(IListBox w)
        {
            // The tooltip can change the widgetType sent to the client. A tooltip containing
            // "Chart" gives Chart; otherwise one containing "Spinner" gives Spinner; otherwise one
            // containing "Slider" gives Slider. Because the checks run in that order, a tooltip
            // holding both "Spinner" and "Chart" gives Chart. A null tooltip keeps the
            // constructor's type, and in every case the properties are still filled as for a
            // listbox.
            String tooltip = w.getToolTip();
            if (tooltip != null)
            {
                if (tooltip.contains("Chart"))
                {
                    put("widgetType", "Chart");
                }
                else if (tooltip.contains("Spinner"))
                {
                    put("widgetType", "Spinner");
                }
                else if (tooltip.contains("Slider"))
                {
                    put("widgetType", "Slider");
                }
            }

            //----- Common Properties (or most might be) ------
            doAutoCompleteAndCommonProperties(w);
            doAlignmentProperty(w);

            //----- Listbox specific properties -----
            setMaxWidth(w.getMaxWidth());
            setMaxHeight(w.getMaxHeight());
            setFont(w.getFont());
            setHeight(w.getHeight());
            setNamespace(EntityNamer.NAMER.name(w));

            // Hidden columns are removed with the flag true, whereas charts pass false. This
            // trimmed model, not the widget's own, feeds every list setting below.
            IListModel listModel = ListParer.removeHiddenColumns(w.getListModel(), true);
            setList(listModel, mapper);
            setHeadings(listModel);
            setListColumnDefinitions(listModel);
            setRemberSettings(w.getRememberSettings());
            setSortList(listModel.isSorted());
            setSortOnColumn(listModel.isSortOnColumnClick());
            setMultiSelect(listModel.isMultiSelect());
            setHorizontalScroll(listModel.isAutoHorizontalScrollbar());
            setListSelected(listModel.getSelectedIndices());
            setInputLength(w.getMaxInputLength());
            setSingleClick(w.isSingleClick());
            setDisplayOnly(w.isDisplayOnly());
            // The model's array size is sent as the maximum selection count.
            setListMaxSelectionCount(listModel.getArraySize());
            setListSizeExceeded(listModel.isRowLimitExceeded());

            return null;
        }//end of visitListbox()

        @Override
        public Object visitPagingArea(IPagingArea w)
        {
            // Paging area properties come from two sources. The widget supplies layout, modes and
            // state; its model supplies sizes, headings, header groups and column settings.
            IPagingAreaModel model = w.getModel();

            //----- Paging Area properties ------
            doPositionAndSize(w);

            setZOrder(w.getZOrder());

            setBorder(w.isBorder());
            // Example: a wallpaper of " bg " is trimmed to "bg". If the mapper returns a path
            // other than its not-found image, that path is sent; otherwise the bare "bg" is sent.
            // An all-blank wallpaper is sent as an empty string.
            String wp = w.getWallpaper().trim();
            if (!wp.isEmpty())
            {
                String fullwp = mapper.getImagePath(wp);
                if (null != fullwp && !fullwp.equals(mapper.getNotFoundImage()))
                {
                    // only use the mapped path when the mapper actually found the image
                    wp = fullwp;
                }

            }
            setWallpaper(wp);
            setHasWallpaper(w.isHasWallpaper());
            setTitle(w.getTitle());
            setVisible(true); //Paging Area always starts as visible
            setEnabled(true); //Paging Areas are always enabled
            setRowCount(w.getRowCount());
            // The highlight, even and odd colours are set only when they are non-null. The even
            // and odd colours are skipped entirely unless odd/even colouring is on, though the
            // odd/even flag itself is always sent.
            if (w.getHighlightColor() != null)
            {
                setHighlightColour(w.getHighlightColor());
            }
            setOddEven(w.isUseOddEvenColors());
            setIsSmooth(w.isSmooth());
            if (w.isUseOddEvenColors())
            {
                if (w.getEvenColor() != null)
                {
                    setEvenColour(w.getEvenColor());
                }
                if (w.getOddColor() != null)
                {
                    setOddColour(w.getOddColor());
                }
            }
            // Whenever isTopRecordDefault is true, the client receives -1 instead of the stored
            // top record number.
            int topRecord = w.isTopRecordDefault() ? -1 : w.getTopRecord();
            setTopRecord(topRecord);
            setSelectedRecord(w.getSelectedRecord());
            setConfirmOnDelete(w.isConfirmOnDelete());
            setAllowSelection(w.isSelectionAllowed());
            setResizeableColumns(w.areColumnsResizeable());
            setHighlightRecord(w.isHighlightCurrentRecord());
            setSortOnColumn(w.isSortOnColumnClick());

            // The scroll value is sent twice: once converted through the scrollbar type enum to a
            // property string, and once raw through setScroll further down.
            EScrollbarType sbType = EScrollbarType.convert(w.getScroll());

            String sbt = new ScrollbarTypeToPropertyConverter().convert(sbType);
            setScrollBarType(sbt);
            setAddModePossible(w.isAddModePossible());
            setChangeModePossible(w.isChangeModePossible());
            setContModeWantHorizGridLines(w.isContModeWantHorizGridLines());
            setDeleteModePossible(w.isDeleteModePossible());
            setContModeWantVertGridLines(w.isContModeWantVertGridLines());
            setExpModeWantHorizGridLines(w.isExpModeWantHorizGridLines());
            setExpModeWantVertGridLines(w.isExpModeWantVertGridLines());
            setInsertModePossible(w.isInsertModePossible());
            setLookupModePossible(w.isLookupModePossible());
            setMouseNavigation(w.isMouseNavigation());
            setSuppressButtons(w.isSuppressButtons());
            setColumnHeadingsVisible(w.areColumnHeadingsVisible());
            setNumberRowsCont(w.getNumberRowsCont());
            setNumberRowsExp(w.getNumberRowsExp());
            setLastRecordFound(w.isLastRecordFound());
            setEndPagingSequence(w.getEndPagingSequence());
            setScroll(w.getScroll());
            setActiveRecord(w.getActiveRecord());
            setExpanded(w.isExpanded());
            setLinked(w.isLinked());
            setKeyFocus(w.getPagingAreaHasFocus());

            // Remember settings, maximum sizes and the two optional flags below are read from the
            // model, not the widget.
            setRemberSettings(model.getRememberSettings());
            setMaxWidth(model.getMaxWidth());
            setMaxHeight(model.getMaxHeight());
            // Written through setIfTrue, so these keys appear only when the model reports true.
            setIfTrue("allowSingleRowExpand", model.allowSingleRowExpand());
            setIfTrue("hasHorizontalScroll", model.hasHorizontalScrollbar());
            // Headings are marked sortable only when the widget allows sorting on column click,
            // and the same flag is applied to every heading.
            setPagingHeadings(model.getHeadingDefinitions(), w.isSortOnColumnClick());
            // These two values are put straight into the property map without going through a
            // setter.
            properties.put("lockColumnName", model.getLockColumnName());
            properties.put("lastContractedField", model.getLastFieldInContractedMode());

            setTemplateName(w.getTemplateName());
            setTemplateGroup(w.getTemplateGroup());
            setEnableActions(w.isEnableActions());
            // The three action image names are resolved to paths through the mapper before being
            // sent.
            setDeleteActionImage(mapper.getImagePath(w.getDeleteActionImage()));
            setUpdateActionImage(mapper.getImagePath(w.getUpdateActionImage()));
            setCancelActionImage(mapper.getImagePath(w.getCancelActionImage()));
            setActionsHeader(w.getActionsHeader());
            setPagingHeaderGroups(model.getHeaderGroups());

            return null;
        }//end of visitPagingArea()

        @Override
        public Object visitRadioGroup(IRadioGroup w)
        {
            //----- Common Properties (or most might be) ------
            doAutoCompleteAndCommonProperties(w);

            //----- RadioGroup specific properties -----
            int selected = -1;
            // Copies each button in index order and records the selected one. If several report
            // selected, the last index wins; if none does, -1 remains. Example: three buttons with
            // only button 1 selected send selected = 1. An empty group sends an empty array and
            // -1.
            IRadioButton[] buttons = new IRadioButton[w.size()];

            for (int i = 0; i < buttons.length; i++)
            {
                buttons[i] = w.get(i);
                if (buttons[i].isSelected())
                {
                    selected = i;
                }
            }

            setButtons(buttons);

            doAlignmentProperty(w);
            setFont(w.getFont());
            setBoxAppearance(BorderStyleToBoxAppearancePropertyConverter.
                convert(w.getBorderStyle()));
            setProjection(BorderStyleToProjectionPropertyConverter.
                convert(w.getBorderStyle()));
            setShowBorder(w.isGroupBoxed());
            setLabel(w.getTitle());
            // Text-on-right is the inverse of button-on-right, so a group with its buttons on the
            // right sends false.
            setTextOnRight(!w.isButtonOnRight());
            setSelected(selected);
            setSingleClick(w.isSingleClick());
            setDisplayOnly(w.isDisplayOnly());

            return null;
        }//end of visitRadioGroup()

        /**
         * Static text takes its label from the text source. It always sends noAction, true when
         * there is no action and false otherwise, whereas image widgets set noAction only when it
         * is true.
         */
        @Override
        public Object visitStaticText(IStaticText w)
        {
            //----- Common Properties (or most might be) ------
            doCommonProperties(w);

            //----- Alignment Property -----
            doAlignmentProperty(w);

            //----- StaticText specific properties -----
            setFont(w.getFont());
            setLabel(w.getTextSource().getText());
            setScale(w.isScaled());
            setTextBox(w.isTextBox());
            setInset(w.isInset());
            setRaised(w.isRaised());
            setNoAction(!w.hasAction());
            setHasLinkedField(w.hasLinkedField());

            return null;
        }//end of visitStaticText()

        @Override
        public Object visitTextField(ITextField w)
        {
            //----- Common Properties (or most might be) ------
            doAutoCompleteAndCommonProperties(w);

            //----- Alignment Property -----
            doAlignmentProperty(w);

            //----- TextField specific properties -----
            setFont(w.getFont());
            // Character wrap is always sent as false for text fields, whatever the entity holds.
            setCharWrap(false);
            setDisplayOnly(w.isDisplayOnly());
            setInputLength(w.getMaxInputLength());
            setFullSelect(w.isFullSelect());
            setText(w.getText());
            setHiddenText(w.isHiddenText());
            setHeight(w.getHeight());
            setWidth(w.getWidth());
            setDateField(w.isDateField());
            setAutoCompleteEntry(w.getAutoCompleteEntry());
            setHasLinkedField(w.hasLinkedField());
            setReverse(w.isReverse());
            setUnderline(w.isUnderline());

            return null;
        }//end of visitTextField()

        /**
         * Charts follow the listbox list handling, but they remove hidden columns with the flag
         * false and add the JSON options. They send no sorting, multi-select or selection
         * settings.
         */
        @Override
        public Object visitChart(IChart w)
        {
            //----- Common Properties (or most might be) ------
            doAutoCompleteAndCommonProperties(w);

            //----- Chart specific properties -----
            setMaxWidth(w.getMaxWidth());
            setMaxHeight(w.getMaxHeight());
            setHeight(w.getHeight());
            setNamespace(EntityNamer.NAMER.name(w));

            IListModel listModel = ListParer.removeHiddenColumns(w.getListModel(), false);
            setList(listModel, mapper);
            setHeadings(listModel);
            setListColumnDefinitions(listModel);
            setSingleClick(w.isSingleClick());
            setDisplayOnly(w.isDisplayOnly());
            setOptions(w.getJsonOptionsProperties());

            return null;
        }//end of visitChart()

        @Override
        public Object visitSlider(ISlider w)
        {
            // The selected value is set before anything else, from the widget text; a null text is
            // sent as an empty string.
            String sel = w.getText();
            setListSelected(sel == null ? "" : sel);

            //----- Common Properties (or most might be) ------
            doAutoCompleteAndCommonProperties(w);

            //----- Slider specific properties -----
            setMaxWidth(w.getMaxWidth());
            setMaxHeight(w.getMaxHeight());
            setHeight(w.getHeight());
            setNamespace(EntityNamer.NAMER.name(w));

            IListModel listModel = w.getListModel();

            // Sliders skip the hidden-column removal used by listboxes and charts. Instead, the
            // list model returned by the widget is switched to send hidden columns before setList
            // reads it, which changes a setting on that model.
            listModel.setSendHiddenColumn(true);

            setList(listModel, mapper);
            setHeadings(listModel);
            setListColumnDefinitions(listModel);
            setSingleClick(w.isSingleClick());
            setDisplayOnly(w.isDisplayOnly());
            setOptions(w.getJsonOptionsProperties());

            return null;
        }

        @Override
        public Object visitSpinner(ISpinner w)
        {

            // Spinners follow the same steps as sliders, including the empty-string fallback for
            // null text and turning on hidden columns in the list model.
            String sel = w.getText();
            setListSelected(sel == null ? "" : sel);

            //----- Common Properties (or most might be) ------
            doAutoCompleteAndCommonProperties(w);

            //----- Spinner specific properties -----
            setMaxWidth(w.getMaxWidth());
            setMaxHeight(w.getMaxHeight());
            setHeight(w.getHeight());
            setNamespace(EntityNamer.NAMER.name(w));

            IListModel listModel = w.getListModel();

            listModel.setSendHiddenColumn(true);

            setList(listModel, mapper);
            setHeadings(listModel);
            setListColumnDefinitions(listModel);
            setSingleClick(w.isSingleClick());
            setDisplayOnly(w.isDisplayOnly());
            setOptions(w.getJsonOptionsProperties());

            return null;
        }//end of visitSpinner()

        // --- utility methods --------------------
        void doPositionAndSize(ILocatedScreenEntity entity)
        {
            // Row and column are each reduced by one to give top and left; for example, row 1, col
            // 5 becomes top 0, left 4. Width and height pass through unchanged.
            setTop(entity.getRow() - 1);
            setLeft(entity.getCol() - 1);
            setWidth(entity.getWidth());
            setHeight(entity.getHeight());
            setHelpKeyWord(entity.getHelpKeyWord());
            setCSSClassName(entity.getCSSClassName());
            setComponentName(entity.getTagName());
            setFunctionName(entity.getFunctionName());
        }//end of doPositionAndSize()

        /**
         * Starts with position and size, so every widget that uses the shared properties also gets
         * its placement. The rest are colours, state flags and menu and template names, read
         * straight from the entity.
         */
        void doCommonProperties(IEnablableScreenEntity entity)
        {
            doPositionAndSize(entity);
            setZOrder(entity.getZOrder());
            setForegroundColour(entity.getForegroundColor());
            setBackgroundColour(entity.getBackgroundColor());
            setToolTip(entity.getToolTip());
            setEnabled(entity.isEnabled());
            setOrphaned(entity.isOrphaned());
            setActualWidth(entity.getActualWidth());
            setVisible(entity.isVisible());
            setNavigationField(entity.isNavigationField());
            setDataOnly(entity.isDataOnly());
            setHighlightItem(entity.isHighlightItem());
            setPagingFieldLocation(entity.getPagingFieldLocation());
            setRightClickMenuName(entity.getRightClickMenuName());
            setTemplateName(entity.getTemplateName());
        }//end of doCommonProperties()

        /**
         * Each of the three image variants is resolved the same way. With no explicit name, the
         * mapper derives the variant from the main image name; for example, main image "save" with
         * no disabled name goes to getDisabledImagePath("save"). With an explicit name, its
         * location is looked up, and if that gives null, getImagePath of that name is used
         * instead.
         */
        void doImageProperties(IIcon w)
        {
            //Image paths
            setImage(mapper.getImagePath(w.getImageName()));

            String name = w.getDisabledImageName();
            String disabledImage = name == null ? mapper.getDisabledImagePath(w.getImageName()) : mapper.getImageLocation(name);
            setDisabledImage(disabledImage != null ? disabledImage : mapper.getImagePath(name));


            name = w.getMouseOverImageName();
            String mouseOverImage = name == null ? mapper.getMouseOverImagePath(w.getImageName()) : mapper.getImageLocation(name);
            setMouseOverImage(mouseOverImage != null ? mouseOverImage : mapper.getImagePath(name));

            name = w.getMousePressedImageName();
            String pressedImage = name == null ? mapper.getPressedImagePath(w.getImageName()) : mapper.getImageLocation(name);
            setMousePressedImage(pressedImage != null ? pressedImage : mapper.getImagePath(name));

            // noAction is set only when the widget has no action; otherwise the key is left
            // untouched.
            if (!w.hasAction())
            {
                setNoAction(true);
            }

        }//end of doImageProperties()

        /**
         * Adds the autocomplete, no-change and must-input flags on top of the shared properties.
         * The checkbox, combobox, listbox, radio group, text field, chart, slider and spinner
         * visits use this instead of calling doCommonProperties directly.
         */
        void doAutoCompleteAndCommonProperties(IAutoCompletableScreenEntity entity)
        {
            //----- Common Properties (or most might be) ------
            doCommonProperties(entity);

            //----- Autocomplete Property -----
            setAutocomplete(entity.isAutoComplete());
            setNoChange(entity.isNoChange());
            setMustInput(entity.isMustInput());

        }//end of doAutoCompleteAndCommonProperties()

        /**
         * Sends the entity's own alignment, unlike buttons and icons, which derive alignment from
         * their label position through a converter.
         */
        void doAlignmentProperty(ILocatedScreenEntity entity)
        {
            setAlignment(entity.getAlignment());
        }//end of doAlignmentProperty()

        /**
         * Puts the value only when it is above zero, so zero and negative values leave the key
         * absent.
         */
        void setIfGreaterThanZero(String propertyName, int val)
        {
            if (val > 0)
            {
                properties.put(propertyName, val);
            }
        }

        /**
         * Name of property should correspond to the paging property you wish to set.
         * Value used will be true
         */
        void setIfTrue(String propertyName, boolean boolVal)
        {
            // A false flag writes nothing, so the key is absent rather than stored as false.
            if (boolVal)
            {
                properties.put(propertyName, boolVal);
            }
        }

        /**
         * An empty heading array adds no headings key. Otherwise each heading is wrapped in a
         * PagingHeadingsJSON with the shared sortable flag, and the array is stored under headings
         * in the model's order.
         */
        void setPagingHeadings(IPagingHeading[] headings, boolean isHeadingsSortable)
        {
            if (headings.length > 0)
            {
                PagingHeadingsJSON[] headingsJSON = new PagingHeadingsJSON[headings.length];

                for (int h = 0; h < headings.length; h++)
                {
                    headingsJSON[h] = new PagingHeadingsJSON(headings[h], isHeadingsSortable);
                }

                properties.put("headings", headingsJSON);
            }

        }

        /**
         * Null or empty header groups add nothing. Otherwise each group is wrapped in index order,
         * and the array is stored under headerGroups.
         */
        void setPagingHeaderGroups(HeaderGroups headerGroups)
        {
            if (headerGroups != null && headerGroups.size() > 0)
            {
                PagingHeaderGroupsJSON[] headerGroupsJSON = new PagingHeaderGroupsJSON[headerGroups.size()];
                for (int h = 0; h < headerGroups.size(); h++)
                {
                    headerGroupsJSON[h] = new PagingHeaderGroupsJSON(headerGroups.get(h));
                }
                properties.put("headerGroups", headerGroupsJSON);
            }
        }

    }//end of class PropertiesVisitor


}//end of class InsertWidget
