package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IPagingHeading;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyException;
import com.jalleria.dradera.openclient.controller.IController;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.hints.EMode;
import com.jalleria.dradera.openclient.hints.IFieldFormatStateVisitor;
import com.jalleria.dradera.openclient.interfaces.IPagingAreaModel;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;
import com.jalleria.dradera.openclient.util.IDataValue;

import java.util.Collection;
import java.util.Vector;

/**
 * Moves a field through its format states and syncs it with its screen entity, building per-record
 * paging fields when its logical screen pages. setField must be called before any state method.
 */
public class SynchFieldsFieldFormatStateVisitor implements IFieldFormatStateVisitor {

	IStateMachine sm;
	IField field;
	InvalidFieldWidgetTypeVisitor visitor;
	
	
	public SynchFieldsFieldFormatStateVisitor(IStateMachine sm) {
		this.sm = sm;
		visitor = new InvalidFieldWidgetTypeVisitor(sm);
	}
	
	@Override
	public void setField(IField field) {
		this.field = field;		
	}

	@Override
	public void cleanState() {
	}

	/**
	 * The state when there are changes to DRADERA properties of the field outside the
	 * text. 
	 * The field needs to be released and rebuilt with both the text and the DRADERA properties
	 */
	@Override
	public void deadState() {
		// Resets to INVALID first so the rebuild in invalidState treats the field as new.
		field.resetState(EFieldFormatState.INVALID);
		invalidState();
	}

	/**
	 * The appearance or properties of a field has changed, but we now need to reconcile
	 * this field with the existing screen field - in the case where there is a paging area,
	 * this will mean adding additional fields to the paging field vector.
	 * 
	 * A field can have change through one of the following three events:
	 * 
	 * 1) It has been assigned to a (new or changed) screen entity,
	 * 2) Its Field Attributes have changed (outside characteristics),
	 * 3) It has DRADERA changes (inside characteristics)
	 * 
	 */
	@Override
	public void invalidState() {
		ILogicalScreen fieldLS = null;
		IFunction fun = sm.getCurrentFunction();
		// Fields of unknown widget type are never synchronized. Nothing happens if there is no
		// current function or no logical screen for the field.
		if (field.getWidgetType() != EWidgetType.UNKNOWN) {
			if (fun != null)
				fieldLS = fun.logicalScreen(field.getLSNumber());
			if(fieldLS != null) {
				if (fieldLS.isPaging()) {
					if (!field.isAbsoluteLineNumber()) {
						if (field.isPagingField()) {
							// The visitor's container is switched to the paging area only for this
							// call and restored afterwards, so later fields go to the normal
							// container.
							IScreenEntityContainer existing = visitor.setContainer(fieldLS.getPagingAreaModel().getPagingArea());
							synchronizeInvalidField(field);
							visitor.setContainer(existing);
							//Reset the field to be clean rather than visited
							field.resetState(EFieldFormatState.CLEAN);
							sm.synchronizeVisitedField(field);
						} else {
							buildPagingFields(fieldLS);
						}
					} else { // Field is absolute in a paging LS - this is used more like a noticeboard
						synchronizeInvalidField(field);
						field.setState(EFieldFormatState.VISITED);
						sm.synchronizeVisitedField(field);
					}
				} else {
					synchronizeInvalidField(field);
					field.setState(EFieldFormatState.VISITED);
					sm.synchronizeVisitedField(field);
				}
			};
		}
	}

	/**
	 * The field has changed either its DRADERA properties or its field attributes, so the field
	 * is synchronized with its screen entity when its logical screen exists.
	 */
	@Override
	public void visitedState() {
		IFunction currFunc = sm.getCurrentFunction();
		if (currFunc !=null) {
			ILogicalScreen ls = currFunc.logicalScreen(field.getLSNumber());
			if (ls != null) {
				sm.synchronizeVisitedField(field);
			}
		}
	}

	protected void synchronizeInvalidField(IField field) {
		visitor.setField(field);
		field.getWidgetType().accept(visitor);
	}

	private void buildPagingFields(ILogicalScreen ls) {
		IScreenEntityContainer existing = visitor.setContainer(ls.getPagingAreaModel().getPagingArea());
		// This is a field on the paging logical screen which needs to generate paging fields.
		// If the field has line number > the top line of its LS, then it needs to be moved
		// upwards by the number of lines before it.
		int lineNumber = field.getLineNumber();
		int lineOffset = ls.getLineOffset();
		// Example: line 5, line offset 2, screen width 80: difference 2, new line 3, column +160.
		// The field is folded onto the first record line by carrying the extra lines as column
		// offset. This is done only for one-line expanded records.
		if (lineNumber - lineOffset > 1 && ls.getLinesPerExpandedRecord() == 1) {
			int difference = lineNumber - lineOffset - 1;
			int newLineNumber = lineNumber - difference;
			int columnNumber = field.getColumnNumber();
			int screenWidth = sm.getScreenEntityContainer().getWidth();
			int newColumnNumber = columnNumber + (difference * screenWidth);
			field.setLineNumber(newLineNumber);
			field.setColumnNumber(newColumnNumber);
		}

		int linesPerRec = ls.isExpanded() ? ls.getLinesPerExpandedRecord() : ls.getLinesPerNormalRecord();
		int startPagingSeq = 1;
		int endPagingSeq = 1;
		IField clearNavigationField = null;
		IPROIVProperties lsProps = ls.getProperties();
		// The start sequence is never below 1.
		startPagingSeq = Math.max(startPagingSeq, lsProps.getStartPagingSequence());
		endPagingSeq = lsProps.getEndPagingSequence();

		EMode currentMode = sm.getCurrentMode();
		int numberOfRecords = field.getProperties().getRecordCount();
		// For Add mode and Insert mode we just need to use the recordCount field
		if (currentMode != EMode.ADD_MODE && currentMode != EMode.INSERT_MODE) {
			// Outside add and insert modes the record count comes from the paging range, e.g. 3 to
			// 7 gives 5, and is stored back on the field.
			numberOfRecords = endPagingSeq - startPagingSeq + 1;
			field.getProperties().setRecordCount(numberOfRecords);
		}
		boolean isNavigationField = true;
		// Get the navigation field for the LS from LSPROIVProperties
		int navigationFieldNumber = ls.getNavigationFieldNumber();
		isNavigationField = !lsProps.isNoNavigationField();
		// Only allow this logic to get invoked if we have the isNavigationField flag set
		// to true, and we have a navigationFieldNumber which is either not set, or is set
		// to a higher field number than us.
		if ((navigationFieldNumber == -1 || navigationFieldNumber > field.getFieldNumber()) && isNavigationField) {
			if (navigationFieldNumber > field.getFieldNumber()) {
				// Clear out the navigation flag on the other field
				IFunction fun = sm.getCurrentFunction();
				Collection<IField> fieldValues = fun.getFields().values();
				for (IField tfield : fieldValues) {
					if (navigationFieldNumber == tfield.getFieldNumber()) {
						tfield.setNavigationField(false);
						clearNavigationField = tfield;
						break;
					}
				}
			}
			field.setNavigationField(true);
			// Store my fieldNumber into LS as its navigationFieldNumber
			ls.setNavigationFieldNumber(field.getFieldNumber());
		}

		// Handle paging specific fields
		if (field.getWidgetType() == EWidgetType.PAGING_ICON) {
			// The range end is start plus the count, so the fill methods run one step past the
			// last record.
			updatePagingSeqFields(startPagingSeq, startPagingSeq + numberOfRecords);
		}
		if (field.getWidgetType() == EWidgetType.ICON) {
			updateIconFields(startPagingSeq, startPagingSeq + numberOfRecords);
		}

		// Synchronize our paging fields
		Vector<IPagingField> pagingFields = field.getPagingFields();

		if (clearNavigationField != null) {
			Vector<IPagingField> pagingClearNavigationFields = clearNavigationField.getPagingFields();
			if (!pagingClearNavigationFields.isEmpty()) {
				for (IPagingField pcnf : pagingClearNavigationFields) {
					// If currentPagingField is in an invalid state then process it
					// directly
					if (pcnf.getScreenEntity() == null)
						synchronizeInvalidField(pcnf);
					else
						sm.synchronizeVisitedField(pcnf);
				}
			}
		}


		// First, fill any empty paging fields asap
		for (int recNum = 1; recNum <= numberOfRecords; recNum++) {
			// Every record from 1 to numberOfRecords gets a paging field, with empty text where
			// one is missing.
			if (field.getPagingField(recNum) == null) {
				field.setPagingValue(recNum, "");
			}
		}

		if (!pagingFields.isEmpty()) {
			int recCount = 0;
			for (IPagingField pf : pagingFields) {
				// Synchronize the field into the matching screen entity for the index
				if (pf.isDirty()) {
					// Example: line 4, 2 lines per record, third field: line 8.
					pf.setLineNumber(field.getLineNumber()
									+ linesPerRec
									* recCount);

					// If the paging field is off screen when it is expanded, then make visible
					// When recalculating the paging fields for an LS.
					int lastFld = ls.getLastFieldInExpanded();
					// Fields numbered past the last expanded field are not synchronized but are
					// still marked clean.
					if (pf.isVisible() && pf.getFieldNumber() <= lastFld) {
						if ((pf.getState() == EFieldFormatState.INVALID
							|| pf.getState() == EFieldFormatState.VISITED) && pf.getScreenEntity() == null) {
							synchronizeInvalidField(pf);
						} else {
							sm.synchronizeVisitedField(pf);
						}
						if (!field.isVisible()) {
							// In case paging field is shown one record but the field NOT visible
							// (eg for access mode) this will not have happened so, we need to
							// make it visible as there are fields present.
							field.getProperties().setVisible(true);
							field.getProperties().getExtendedPropertyData().getPropertyMaskData().setMask(EClientKernelProperties.ePropVisible);
							IPagingHeading heading = ls.getPagingAreaModel().getHeading(field);
							if (heading != null)
								heading.setVisible(true);
							ls.getPagingAreaModel().getPagingArea().pagingHeadingsChanged();
						}
					}
					// Represent the field as clean to the paging area after any changes applied
					pf.resetState(EFieldFormatState.CLEAN);
				}
				recCount++;
			}
		}

		IPagingAreaModel model = ls.getPagingAreaModel();
		if (model != null) {
			model.assignColumn(field);
			// The controller is detached while the column header is read and the id and headings
			// are fixed, then put back.
			IController original = field.getProperties().getController();
			field.getProperties().setController(null);
			IDataValue columnHeading = new PropertyValue();
			try {
				// A missing column header leaves the default value, which hides headings.
				columnHeading = field.getProperties().getValue(EClientKernelProperties.ePropColumnHeader);
			} catch (PropertyException e) {
			}

			// if its a single record datasource vector paging area when the field passed
			// on is only ready, then it doesn't have an Id, so use the one from the field
			if (field.getId()==null || field.getId().equals("-1"))
				field.setId(sm.getEntityId(field.getTagName()));

			IPagingHeading heading = model.getHeading(field);

			//Only try to repair headings when we have fields.
			if (!field.getPagingFields().isEmpty()) {
				// This will match any missing heading in the paging area to this field
				if (heading != null && heading.synchronizeWithField(field)) {
					model.getPagingArea().pagingHeadingsChanged();
				}
			}

			// Show the column headings if the paging area is smooth and this field has one
			boolean visible = model.isSmooth() && (!columnHeading.isDefault())
				&& !columnHeading.getStringValue().isEmpty();
			if (visible)
				model.getPagingArea().setColumnHeadingsVisible(true);
			field.setState(EFieldFormatState.VISITED);
			field.getProperties().setController(original);
			field.setPagingID(ls.getTagName());
		}
		visitor.setContainer(existing);
	}

	private Vector<IPagingField> updatePagingSeqFields(long start, long end) {
		if(field.isDisplayOnly()){
			// Display-only paging icons drop attribute bit 32, whether or not it is set.
			field.setFieldAttributes(field.getFieldAttributes() & ~32L);
		}
		addMissingPagingSeqFields(start, end);
		return field.getPagingFields();
	}
	
	// For any field that exists on a paging LS that
	// is not a paging field this method is called to add
	// phoney hiden paging fields to it.
		private void addMissingPagingSeqFields(long start, long end) {
			int c = 0;
			// The final step, where i equals end, only writes when that slot already holds a
			// paging field. The sequence text counts up from start.
			for(Long i = start;i <= end; i++) {
				c++;
				if(i == end) {
					if(field.getPagingField(c) == null)
						return;
				}
				int actualVal = i.intValue();
				field.setPagingValue(c,""+actualVal);
				field.getPagingField(c).setState(EFieldFormatState.VISITED);
			}
	}
	
	private Vector<IPagingField> updateIconFields(long start, long end) {
		addMissingIconFields(start, end);
		return field.getPagingFields();
	}
	
	
	// For any field that exists on a paging LS that
	// is not a paging field this method is called to add
	// phoney hiden paging fields to it.
	// for icons we need to add the field, but can't check the field as the first on is by default visible.
	private void addMissingIconFields(long start, long end) {
			int c = 0;
			for(Long i = start;i <= end; i++) {
				c++;
				// Same rule as for sequence fields, but icons get empty text.
				if(i == end) {
					if(field.getPagingField(c) == null)
						return;
				}
				field.setPagingValue(c,"");
				field.getPagingField(c).setState(EFieldFormatState.VISITED);
			}
	}

}
