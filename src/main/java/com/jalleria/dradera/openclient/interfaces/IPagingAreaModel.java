/*
 * Declares the contract for a model over a paging area: column counts and screen positions, row
 * and column offsets, size limits, the list of IField columns, per-field heading lookup, header
 * groups and lock-column queries, and calls that act on an IScreenEntityContainer to disable or
 * delete the area's screen furniture or screen. No implementation appears here, so each behaviour
 * rests on the implementing class.
 */
package com.jalleria.dradera.openclient.interfaces;

import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IPagingHeading;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.hints.EMode;
import com.jalleria.dradera.openclient.hints.HeaderGroups;
import com.jalleria.dradera.openclient.statemachine.IField;

import java.util.LinkedList;

public interface IPagingAreaModel {
	int getNumberOfColumns();
	int[] getColumnPositions();
	int getNumberContColumns();
	void setPagingArea(IPagingArea pagingArea);
	ILocatedScreenEntity getGUIBorder();
	ILocatedScreenEntity getGUIHeaderBorder();
	int getRowOffset();
	int getColumnOffset();
	int getPagingColumns();
	int getPagingLines();
	LinkedList<IField> getColumns();
	String getWidgetId();
	void assignColumn(IField thing);
	void setActiveRecord(int record, IField field, EMode mode);
	boolean isSmooth();
	IPagingHeading getHeading(IField field);
	HeaderGroups getHeaderGroups();
	void synchronize(EMode currentMode);
	boolean isPagingWidgetId(String widgetId);
	IPagingArea getPagingArea();
	/**
	 * Each of these three operations receives the screen container as a parameter.
	 */
	void disablePagingAreaScreenFurniture(IScreenEntityContainer screen);
	void deletePagingAreaScreenFurniture(IScreenEntityContainer screen);
	void deletePagingAreaScreen(IScreenEntityContainer screen);
	int getMaxWidth();
	int getMaxHeight();
	boolean allowSingleRowExpand();
	boolean hasHorizontalScrollbar();
	IPagingHeading[] getHeadingDefinitions();
	int getLockColumn();
	String getLockColumnName();
  int getLastFieldInContractedMode();
  boolean getRememberSettings();	
}
