/*
 * Filters a ModelActivityLog down to four kinds of change event: get-property, set-property,
 * invoke-method and subscription. It is itself a ModelActivityLog and a change-event visitor.
 * selectFrom clears it and sends each entity change event from the source through accept; the
 * visit methods for those four types append a new EntityChangedActivity wrapping the event, and
 * every other visit method is empty. The result is this same object, so each selectFrom call
 * replaces the previous selection, and a caller still holding the earlier result sees it change.
 */
package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.abstractmodel.change.EntityChangedActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.IChangeActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.ModelActivityLog;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ActiveRecordChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.AlignmentChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.AutoCompleteEntryChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.BorderStyleChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.CSSClassNameChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ChartContentsChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.CheckBoxChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ColourChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ComboBoxPasswordChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ComboListContentsChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.DataOnlyChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.DisplayOnlyChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.EnableChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ExpandedChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ExpanderChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.FontChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.GetPropertyEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.HelpKeyWordChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.HighlightItemChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.HighlightRecordEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IconChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IconMouseLabelChangedEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.InvokeMethodEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.LabelChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.LabelPositionChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.LineLabelChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ListBoxContentsChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ListSelectionChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.MaxHeightEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.MaxWidthEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.MustInputChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.NoChangeChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.OrphanChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.PagingAreaHasFocusEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.PagingHeadingsChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.RowCountChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SelectionChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SetPropertyEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SliderContentsChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SortColumnChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SpinnerContentsChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SubscriptionChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TemplateNameChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TextChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TextPasswordChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ToolTipChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TopRowChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.VisibleChangeEvent;

/**
 *
 * A sub class of ModelActivityLog used to select EntityChangeEvents that are
 * to do with embedded Objects.
 * 
 *
 */
public class EmbeddedObjectChangeEventSelector extends ModelActivityLog implements IChangeEventVisitor {

    /**
     * No state of its own is set here; contents come only from selectFrom.
     */
    public EmbeddedObjectChangeEventSelector() {
    }

    /**
     * Select particular events from the activity log
     *
     * @param log
     * @return ModelActivityLog
     */
    public ModelActivityLog selectFrom(ModelActivityLog log) {
        // A null or empty log is handed back unchanged as the result; in that case this object is
        // neither cleared nor returned.
        ModelActivityLog toReturn = log;
        if (log != null && log.size() > 0) {
            // Clearing here drops whatever an earlier call selected, since the same instance is
            // reused as the result.
            super.clear();
            // From here on the caller gets this selector, even if no event passes the filter; it
            // then holds nothing added by this call.
            toReturn = this;
            IChangeActivity activity;
            // Walks the source by index, so the selected events keep their original order.
            // Example: a source of [text change on A, set-property on B, non-entity activity,
            // invoke-method on C] gives two new activities, for B and then C.
            for (int i = 0; i < log.size(); i++) {
                activity = log.get(i);
                // Activities that are not an EntityChangedActivity have no change event to visit
                // and are left out entirely.
                if (activity instanceof EntityChangedActivity) {
                    ((EntityChangedActivity) activity).getChangeEvent().accept(this);
                }
            }
        }
        // The source log is only read through size and get, never changed; only this object's
        // contents change.
        return toReturn;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.LabelChangeEvent)
     */
    public void visit(LabelChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.TextChangeEvent)
     */
    public void visit(TextChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.ComboListContentsChangeEvent)
     */
    public void visit(ComboListContentsChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.ListBoxContentsChangeEvent)
     */
    public void visit(ListBoxContentsChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.IconChangeEvent)
     */
    public void visit(IconChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.IconMouseLabelChangedEvent)
     */
    public void visit(IconMouseLabelChangedEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.EnableChangeEvent)
     */
    public void visit(EnableChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.VisibleChangeEvent)
     */
    public void visit(VisibleChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.ColourChangeEvent)
     */
    public void visit(ColourChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.CheckBoxChangeEvent)
     */
    public void visit(CheckBoxChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.FontChangeEvent)
     */
    public void visit(FontChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.ToolTipChangeEvent)
     */
    public void visit(ToolTipChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.TextPasswordChangeEvent)
     */
    public void visit(TextPasswordChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.ComboBoxPasswordChangeEvent)
     */
    public void visit(ComboBoxPasswordChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.AlignmentChangeEvent)
     */
    public void visit(AlignmentChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.LabelPositionChangeEvent)
     */
    public void visit(LabelPositionChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.ChartContentsChangeEvent)
     */
    public void visit(ChartContentsChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.SliderContentsChangeEvent)
     */
    public void visit(SliderContentsChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.SpinnerContentsChangeEvent)
     */
    public void visit(SpinnerContentsChangeEvent ev) {
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.GetPropertyEvent)
     */
    public void visit(GetPropertyEvent ev) {
        // Kept: a fresh EntityChangedActivity wraps the event and is appended, so the result holds
        // new activity objects, not the ones from the source log.
        this.add(new EntityChangedActivity(ev));
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.SetPropertyEvent)
     */
    public void visit(SetPropertyEvent ev) {
        // Set-property events pass the filter the same way as property reads.
        this.add(new EntityChangedActivity(ev));
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor#visit(com.jalleria.dradera.openclient.abstractmodel.change.events.InvokeMethodEvent)
     */
    public void visit(InvokeMethodEvent ev) {
        // Method invocations are also kept, in the order they are met in the source.
        this.add(new EntityChangedActivity(ev));
    }

    /**
     * An empty body drops the event type, because only visits that call add put anything in the
     * result. To let another type through, give its visit the same add call used by the kept
     * types.
     */
    public void visit(SelectionChangeEvent ev) {
    }

    /**
     * List selection changes are dropped just like plain selection changes, so no selection
     * reaches the result.
     */
    public void visit(ListSelectionChangeEvent ev) {
    }

    public void visit(RowCountChangeEvent ev) {
    }

    /**
     * Scrolling state such as row count and top row is not selected; these events stay only in the
     * source log.
     */
    public void visit(TopRowChangeEvent ev) {
    }

    public void visit(DataOnlyChangeEvent ev) {
    }

    /**
     * Active-record and expanded-state changes are dropped as well.
     */
    public void visit(ActiveRecordChangeEvent ev) {
    }

    public void visit(ExpandedChangeEvent ev) {
    }

    public void visit(LineLabelChangeEvent ev) {
    }

    /**
     * Border style, line label and the highlight changes that follow do not pass the filter.
     */
    public void visit(BorderStyleChangeEvent ev) {
    }

    public void visit(HighlightRecordEvent ev) {
    }

    public void visit(HighlightItemChangeEvent ev) {
    }

    public void visit(AutoCompleteEntryChangeEvent ev) {
    }

    public void visit(HelpKeyWordChangeEvent ev) {
    }

    public void visit(DisplayOnlyChangeEvent ev) {
    }

    /**
     * The field input rules, display only, no change and must input, are all dropped.
     */
    public void visit(NoChangeChangeEvent ev) {
    }

    public void visit(MustInputChangeEvent ev) {
    }

    public void visit(PagingAreaHasFocusEvent ev) {
    }

    public void visit(MaxHeightEvent ev) {
    }

    /**
     * Size limits from max height and max width events are ignored here.
     */
    public void visit(MaxWidthEvent ev) {
    }

    public void visit(SortColumnChangeEvent ev) {
    }

    public void visit(PagingHeadingsChangeEvent ev) {
    }

    /**
     * Orphan events are dropped too.
     */
    public void visit(OrphanChangeEvent ev) {
    }

    /**
     * Subscription changes are the fourth and last kept type; like the other three, the event is
     * wrapped in a new activity and appended.
     */
    public void visit(SubscriptionChangeEvent ev) {
        this.add(new EntityChangedActivity(ev));
    }

    /**
     * CSS class name, expander and template name changes, the last visits here, are all dropped.
     */
    public void visit(CSSClassNameChangeEvent ev) {
    }

    public void visit(ExpanderChangeEvent ev) {
    }

    public void visit(TemplateNameChangeEvent ev) {
    }
}
