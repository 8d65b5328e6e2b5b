/*
 * Describes a located grid area that is also a screen entity container, holding the settings for
 * showing a paged set of records. These cover the permitted add, change, delete, insert and lookup
 * modes, and grid lines and row counts for the Cont and Exp variants. They also cover colours,
 * sorting, selection, wallpaper and row action images. Record position is tracked through
 * selected, top and active record numbers, and the records come from an IPagingAreaModel. Getters
 * are declared first and setters after them, and pagingHeadingsChanged is the only member that is
 * neither.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.interfaces.IPagingAreaModel;

/**
 * The IPagingArea interface defines the set of methods that any implementation
 * of the paging area must implment.
 */
public interface IPagingArea extends
    ILocatedScreenEntity,
    IScreenEntityContainer {

    /**
     * IScreenEntityContainer declares getTitle and setTitle with the same signatures, so one
     * implementation satisfies both interfaces.
     */
    public String getTitle();

    public boolean isAddModePossible();

    public boolean isChangeModePossible();

    public boolean isContModeWantHorizGridLines();

    public boolean isContModeWantVertGridLines();

    public boolean isDeleteModePossible();

    public boolean isExpModeWantHorizGridLines();

    public boolean isExpModeWantVertGridLines();

    public boolean isHasWallpaper();

    public boolean isInsertModePossible();

    public boolean isLookupModePossible();

    public boolean isMouseNavigation();

    public boolean isBorder();

    boolean isSuppressButtons();

    public String getWallpaper();

    public boolean areColumnHeadingsVisible();

    public int[] getColumnPositions();

    /**
     * Row counts are kept separately for Cont and Exp, matching the paired horizontal and vertical
     * grid-line flags above.
     */
    public int getNumberRowsCont();

    public int getNumberRowsExp();

    public boolean isSmooth();

    public int getRowCount();

    public boolean isLastRecordFound();

    public int getEndPagingSequence();

    public boolean isConfirmOnDelete();

    public boolean isSelectionAllowed();

    public boolean areColumnsResizeable();

    public boolean isRecordHighlightEnabled();

    public boolean isSortOnColumnClick();

    public int getScroll();

    public IColour getHighlightColor();

    public IColour getOddColor();

    public IColour getEvenColor();

    public boolean isUseOddEvenColors();

    /**
     * Three record numbers are held apart: selected, top and active. isTopRecordDefault is written
     * through setTopRecordIsDefault, whose name is ordered differently.
     */
    public int getSelectedRecord();

    public int getTopRecord();

    public boolean isTopRecordDefault();

    public int getActiveRecord();

    public IPagingAreaModel getModel();

    public boolean isExpanded();

    /**
     * This getter is written through setHighlightCurrentRecordMask, whose name differs from it.
     */
    public boolean isHighlightCurrentRecord();

    public boolean isLinked();

    /**
     * Sort state is read as a column number and a direction string, but it is written only through
     * setSortColumnAndDirection, so both are always updated as a pair.
     */
    public int getSortColumn();

    public String getSortDirection();

    public boolean getPagingAreaHasFocus();

    public String getTemplateGroup();

    /**
     * The actions flag sits beside delete, update and cancel image names and an actions header.
     * The interface does not say whether those are read when the flag is off.
     */
    public boolean isEnableActions();

    public String getDeleteActionImage();

    public String getUpdateActionImage();

    public String getCancelActionImage();

    public String getActionsHeader();

    public void setTitle(String title);

    public void setAddModePossible(boolean addModePossible);

    public void setChangeModePossible(boolean changeModePossible);

    public void setContModeWantHorizGridLines(boolean contModeWantHorizGridLines);

    public void setContModeWantVertGridLines(boolean contModeWantVertGridLines);

    public void setDeleteModePossible(boolean deleteModePossible);

    public void setExpModeWantHorizGridLines(boolean expModeWantHorizGridLines);

    public void setExpModeWantVertGridLines(boolean expModeWantVertGridLines);

    public void setHasWallpaper(boolean hasWallpaper);

    public void setInsertModePossible(boolean insertModePossible);

    public void setLookupModePossible(boolean lookupModePossible);

    public void setMouseNavigation(boolean mouseNavigation);

    public void setBorder(boolean border);

    void setSuppressButtons(boolean suppressButtons);

    public void setWallpaper(String wallpaper);

    public void setNumberOfColumns(int numberOfColumns);

    public void setColumnPositions(int[] columnPositions);

    public void setNumberContColumns(int numberContColumns);

    public void setNumberRowsCont(int numberRowsCont);

    public void setNumberRowsExp(int numberRowsExp);

    public void setSmooth(boolean smooth);

    public void setRowCount(int rowCount);

    public void setLastRecordFound(boolean lastRecordFound);

    public void setEndPagingSequence(int endPagingSequence);

    public void setConfirmOnDelete(boolean confirmOnDelete);

    public void setSelectionAllowed(boolean selectionAllowed);

    public void setColumnsResizeable(boolean columnsResizeable);

    public void setRecordHighlightEnabled(boolean recordHighlightEnabled);

    public void setSortOnColumnClick(boolean sortOnColumnClick);

    public void setScroll(int scroll);

    public void setHighlightColor(IColour highlightColor);

    public void setOddColor(IColour oddColor);

    public void setEvenColor(IColour evenColor);

    /**
     * This is the writer for isUseOddEvenColors, although its parameter is named useEvenOddColors.
     */
    public void setUseOddEvenColors(boolean useEvenOddColors);

    public void setSelectedRecord(int selectedRecord);

    public void setTopRecord(int rec);

    public void setTopRecordIsDefault(boolean b);

    public void setActiveRecord(int activeRecord);

    public void setExpanded(boolean expanded);

    public void setColumnHeadingsVisible(boolean columnHeadingsVisible);

    public void setSortColumnAndDirection(int column, String direction);

    public void setHighlightCurrentRecordMask(boolean highlightCurrentRecordMask);

    public void setLinked(boolean linked);

    public void setPagingAreaHasFocus(boolean hasFocus);

    public void setTemplateGroup(String templateGroup);

    public void setEnableActions(boolean enableActions);

    public void setDeleteActionImage(String deleteActionImgName);

    public void setUpdateActionImage(String updateActionImgName);

    public void setCancelActionImage(String cancelActionImgName);

    public void setActionsHeader(String header);

    /**
     * A notification with no arguments and no result, so an implementation has to work out for
     * itself what changed in the headings.
     */
    public void pagingHeadingsChanged();

}
