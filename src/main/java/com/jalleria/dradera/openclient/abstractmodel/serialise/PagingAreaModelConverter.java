/*
 * Converts paging area models to and from XML, storing thirteen layout and behaviour settings as
 * attributes of one element with no children. Any IPagingAreaModel implementation is written
 * through its getters. Reading produces the inner PagingAreaModel, a plain holder whose fields
 * unmarshal fills directly and whose other interface methods return null or false or do nothing.
 * readIntAtt and readBooleanAtt supply defaults of 0 and false, so a missing or malformed
 * attribute yields a default instead of an exception.
 */
package com.jalleria.dradera.openclient.abstractmodel.serialise;

import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IPagingHeading;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.hints.EMode;
import com.jalleria.dradera.openclient.hints.HeaderGroups;
import com.jalleria.dradera.openclient.interfaces.IPagingAreaModel;
import com.jalleria.dradera.openclient.statemachine.IField;
import com.jalleria.dradera.openclient.statemachine.IVisitableEventAction;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.LinkedList;

public class PagingAreaModelConverter implements Converter{
	
	static final String NUM_COLS = "numberOfColumns";
	static final String NUM_CONT_COLS = "numberContColumns";
	static final String ROW_OFFSET = "rowOffset";
	static final String COL_OFFSET = "colOffset";
	static final String PAGING_COLS = "pagingCols";
	static final String PAGING_LINES = "pagingLines";
	static final String MAX_HEIGHT = "maxHeight";
	static final String MAX_WIDTH = "maxWidth";
	static final String ALLOW_SINGLE = "allowSingle";
	static final String HAS_HORIZONTAL_SCROLL = "hasHorizontalScroll";
	static final String LOCK_COLUMN = "lockColumn";
	static final String LAST_FIELD = "lastField";
	static final String REMEMBER_SETTINGS = "rememberSettings";
	
	/**
	 * Uses isAssignableFrom rather than equality, so any implementation of the interface is
	 * handled here, not just the inner holder.
	 */
	public boolean canConvert(Class target) {
		return IPagingAreaModel.class.isAssignableFrom(target);
	}

	/**
	 * Every value is written unconditionally. The lock column name, columns, headings and other
	 * object-valued state are not written, so they do not survive a round trip.
	 */
	public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
		IPagingAreaModel model = (IPagingAreaModel)obj;
		writer.addAttribute(NUM_COLS, Integer.toString(model.getNumberOfColumns()));
		writer.addAttribute(NUM_CONT_COLS, Integer.toString(model.getNumberContColumns()));
		writer.addAttribute(ROW_OFFSET, Integer.toString(model.getRowOffset()));
		writer.addAttribute(COL_OFFSET, Integer.toString(model.getColumnOffset()));
		writer.addAttribute(PAGING_COLS, Integer.toString(model.getPagingColumns()));
		writer.addAttribute(PAGING_LINES, Integer.toString(model.getPagingLines()));
		writer.addAttribute(MAX_HEIGHT, Integer.toString(model.getMaxHeight()));
		writer.addAttribute(MAX_WIDTH, Integer.toString(model.getMaxWidth()));
		writer.addAttribute(ALLOW_SINGLE, Boolean.toString(model.allowSingleRowExpand()));
		writer.addAttribute(HAS_HORIZONTAL_SCROLL, Boolean.toString(model.hasHorizontalScrollbar()));
		writer.addAttribute(LOCK_COLUMN, Integer.toString(model.getLockColumn()));
		writer.addAttribute(LAST_FIELD, Integer.toString(model.getLastFieldInContractedMode()));
		writer.addAttribute(REMEMBER_SETTINGS, Boolean.toString(model.getRememberSettings()));
	}

	/**
	 * Attributes are read by name, so their order in the XML does not matter; the lock column name
	 * is not among them and stays null.
	 */
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		PagingAreaModel model = new PagingAreaModel();
		model.numberOfColumns = readIntAtt( NUM_COLS, reader );
		model.numberContColumns = readIntAtt( NUM_CONT_COLS, reader );
		model.rowOffset = readIntAtt( ROW_OFFSET, reader );
		model.colOffset = readIntAtt( COL_OFFSET, reader );
		model.pagingCols = readIntAtt( PAGING_COLS, reader );
		model.pagingLines = readIntAtt( PAGING_LINES, reader );
		model.maxHeight = readIntAtt( MAX_HEIGHT, reader );
		model.maxWidth = readIntAtt( MAX_WIDTH, reader );
		model.allowRowExpand = readBooleanAtt( ALLOW_SINGLE, reader );
		model.hasHorizontalScrollbar = readBooleanAtt( HAS_HORIZONTAL_SCROLL, reader );
		model.lockColumn = readIntAtt( LOCK_COLUMN, reader );
		model.lastFieldInContractedMode = readIntAtt( LAST_FIELD, reader );
		model.rememberSettings = readBooleanAtt( REMEMBER_SETTINGS, reader );
		return model;
	}
	
    /**
     * Data-only implementation: the thirteen persisted settings are package fields set by
     * unmarshal, while the methods tied to fields, headings, widgets or screens return null or
     * false, or do nothing.
     */
    class PagingAreaModel implements IPagingAreaModel{
    	
    	int rowOffset;
    	int colOffset;
    	int pagingCols;
    	int pagingLines;
    	int numberOfColumns;
    	int numberContColumns;
    	int maxHeight;
    	int maxWidth;
    	boolean allowRowExpand;
    	boolean hasHorizontalScrollbar;
    	int lockColumn;
    	/**
    	 * Has no matching attribute, so it is null on every instance this class creates.
    	 */
    	String lockColumnName;
    	int lastFieldInContractedMode;
    	boolean rememberSettings;
    	
		public void assignColumn(IField column) {}

		public IVisitableEventAction getClickAction(IField field) {
			return null;
		}

		public int getColumnOffset() {
			return colOffset;
		}

		public int[] getColumnPositions() {
			return null;
		}

		public LinkedList<IField> getColumns() {
			return null;
		}

		public ILocatedScreenEntity getGUIBorder() {
			return null;
		}

		public ILocatedScreenEntity getGUIHeaderBorder() {
			return null;
		}

		public IPagingHeading getHeading(IField field) {
			return null;
		}

		public int getNumberContColumns() {
			return numberContColumns;
		}

		public int getNumberOfColumns() {
			return numberOfColumns;
		}

		public IPagingArea getPagingArea() {
			return null;
		}

		public int getPagingColumns() {
			return pagingCols;
		}

		public int getPagingLines() {
			return pagingLines;
		}

		public int getRowOffset() {
			return rowOffset;
		}

		public String getWidgetId() {
			return null;
		}

		public boolean isPagingWidgetId(String widgetId) {
			return false;
		}

		public boolean isSmooth() {
			return false;
		}

		public void setActiveRecord(int recNo) {}

		public void setPagingArea(IPagingArea pagingArea) {}

		public void synchronize(EMode mode) {}

		public void setActiveRecord(int recNo, IField selectedField, EMode mode) {}

		public void disablePagingAreaScreenFurniture(IScreenEntityContainer sec) {}

		public void deletePagingAreaScreenFurniture(IScreenEntityContainer sec) {}

		public void deletePagingAreaScreen(IScreenEntityContainer sec) {}

		public boolean allowSingleRowExpand() {
			return allowRowExpand;
		}

		public boolean hasHorizontalScrollbar() {
			return hasHorizontalScrollbar;
		}

		public int getMaxHeight() {
			return maxHeight;
		}

		public int getMaxWidth() {
			return maxWidth;
		}

		public IPagingHeading[] getHeadingDefinitions() {
			return null;
		}

		public HeaderGroups getHeaderGroups() {
			return null;
		}

		public int getLockColumn() {
			return lockColumn;
		}

		public String getLockColumnName() {
			return lockColumnName;
		}

		public int getLastFieldInContractedMode() {
			return lastFieldInContractedMode;
		}

		public boolean getRememberSettings() {
			return rememberSettings;
		}
    }
	
	/**
	 * Returns a fresh holder with every number 0, every flag false and the lock column name null,
	 * the same state unmarshal starts from.
	 */
	public IPagingAreaModel getPagingAreaModel(){
		return new PagingAreaModel();
	}
	
	/**
	 * Integer.parseInt throws on a null (missing) or non-numeric attribute, and the catch turns
	 * that into 0: "12" gives 12, while "abc" or an absent attribute gives 0.
	 */
	int readIntAtt( String name, HierarchicalStreamReader reader ){
		int v = 0;
		try {
			v = Integer.parseInt(reader.getAttribute(name));
		} catch (Exception e) {}
		return v;
	}
	
	/**
	 * Boolean.parseBoolean returns true only for "true" in any letter case and false for null or
	 * anything else, so a missing attribute reads as false.
	 */
	boolean readBooleanAtt( String name, HierarchicalStreamReader reader ){
		boolean v = false;
		try {
			v = Boolean.parseBoolean(reader.getAttribute(name));
		} catch (Exception e) {}
		return v;
	}
}
