/*
 * Declares one visit overload for each concrete change event, so each event's accept call resolves
 * at compile time to its own method. Adding an event type means adding an overload here and
 * implementing it in every visitor. The events carry references to the changed entities, not
 * copied values, so visitors read the new state from those entities.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

/**
 * Listener interface for events that change a screen entity object is some way.
 * 
 *
 */
public interface IChangeEventVisitor {

	void visit(LabelChangeEvent labelChangeEvent);

	void visit(TextChangeEvent textChangeEvent);

	void visit(ComboListContentsChangeEvent comboListContentsChangeEvent);

	void visit(ListBoxContentsChangeEvent listBoxContentsChangedEvent);
	
	void visit(IconChangeEvent iconChangeEvent);
	
	/**
	 * Chosen for IconMouseLabelChangedEvent even though it extends IconChangeEvent, because its
	 * accept passes the subclass type; a visitor must handle both overloads to see every icon
	 * change.
	 */
	void visit(IconMouseLabelChangedEvent iconMouseLabelChangedEvent);

	/**
	 * EnableChangeEvent carries only the entity; the visitor reads the enabled state from it.
	 */
	void visit(EnableChangeEvent enableChangeEvent);

	void visit(VisibleChangeEvent visibleChangeEvent);
	
	/**
	 * One overload covers foreground and background changes; the event's isForeground flag says
	 * which one.
	 */
	void visit(ColourChangeEvent colourChangeEvent);

	void visit(CheckBoxChangeEvent checkBoxChangeEvent);

	void visit(FontChangeEvent fontChangeEvent);

	void visit(ToolTipChangeEvent toolTipChangeEvent);

	void visit(TextPasswordChangeEvent textPwdChangeEvent);

	void visit(ComboBoxPasswordChangeEvent comboBoxPasswordChangeEvent);

	void visit(AlignmentChangeEvent alignmentChangeEvent);

	void visit(LabelPositionChangeEvent labelPositionChangeEvent);

	/**
	 * The event carries the embedded object and a property id; its request id is read from the
	 * embedded object on each call.
	 */
	void visit(GetPropertyEvent getPropertyEvent);

	void visit(SetPropertyEvent setPropertyEvent);

	void visit(InvokeMethodEvent invokeMethodEvent);
	
	void visit(SelectionChangeEvent selectionChangeEvent);
	
	void visit(ListSelectionChangeEvent listItemSelectionChangeEvent);
	
	void visit(RowCountChangeEvent rowCountChangeEvent);
	
	void visit(TopRowChangeEvent topRowChangeEvent);

	/**
	 * DataOnlyChangeEvent and DisplayOnlyChangeEvent both expose getValue, which reads the
	 * entity's current flag instead of a stored value.
	 */
	void visit(DataOnlyChangeEvent dataOnlyChangeEvent);
	
	void visit(ActiveRecordChangeEvent activeRecordChangeEvent);
	
	void visit(ExpandedChangeEvent expandedChangeEvent);

	void visit(LineLabelChangeEvent lineLabelChangeEvent);

	void visit(BorderStyleChangeEvent borderStyleChangeEvent);

	void visit(HighlightRecordEvent highlightRecordEvent);

	/**
	 * HighlightItemChangeEvent's getValue reads the entity's current highlight-item flag.
	 */
	void visit(HighlightItemChangeEvent highlightItemChangeEvent);

	void visit(AutoCompleteEntryChangeEvent autoCompleteEntryChangeEvent);

	void visit(HelpKeyWordChangeEvent helpKeyWordChangeEvent);

	void visit(DisplayOnlyChangeEvent displayOnlyChangeEvent);
	
	void visit(NoChangeChangeEvent noChangeChangeEvent);
	
	void visit(MustInputChangeEvent mustInputChangeEvent);
	
	void visit(PagingAreaHasFocusEvent pagingAreaHasFocusEvent);

	void visit(MaxHeightEvent maxHeightEvent);

	void visit(MaxWidthEvent maxWidthEvent);
	
	void visit(SortColumnChangeEvent sortColumnChangeEvent);
	
	void visit(PagingHeadingsChangeEvent pagingHeadingsChangeEvent);

	void visit(OrphanChangeEvent orphanChangeEvent);

	void visit(SubscriptionChangeEvent subscriptionChangeEvent);

	void visit(ChartContentsChangeEvent chartContentsChangeEvent);

	void visit(SliderContentsChangeEvent sliderContentsChangeEvent);

	void visit(SpinnerContentsChangeEvent spinnerContentsChangeEvent);
	
	void visit(CSSClassNameChangeEvent cssClassNameChangeEvent);
	
	void visit(ExpanderChangeEvent expanderChangeEvent);

	void visit(TemplateNameChangeEvent templateNameChangeEvent);

	
	
	
}
