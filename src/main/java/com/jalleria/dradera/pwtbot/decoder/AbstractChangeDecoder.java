/*
 * Receives both change activities and change events as a visitor, and by default ignores every one
 * of them, so a subclass need override only the visit methods it handles. Values passed to the
 * constructor are kept as an array and read back by position through getArg. postProcessing is a
 * further hook that returns null unless a subclass overrides it.
 */
package com.jalleria.dradera.pwtbot.decoder;

import com.jalleria.dradera.openclient.abstractmodel.change.CSSClassNameActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.ClearedActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.EntityAddedActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.EntityChangedActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.EntityRemovedActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.FailureToMoveActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.HelpKeyWordActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.IChangeActivityVisitor;
import com.jalleria.dradera.openclient.abstractmodel.change.MenuAndToolbarActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.PopActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.PromptActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.PushActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.ReshapeActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.SessionInfoActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.TransactionEndActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.WallpaperActivity;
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
import com.jalleria.dradera.openclient.abstractmodel.change.events.TextChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TextPasswordChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ToolTipChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TopRowChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.VisibleChangeEvent;

/**
 * Declared abstract although it has no abstract methods, so it can only be used through a
 * subclass, which may be anonymous. It implements IChangeActivityVisitor for the activity types
 * and IChangeEventVisitor for the event types in one class.
 */
public abstract class AbstractChangeDecoder implements IChangeActivityVisitor, IChangeEventVisitor {

    /**
     * Holds whatever the constructor received. A call with no arguments gives an empty array, and
     * an explicit null array leaves this null, which is why getArg checks it.
     */
    Object[] args;
    
    /**
     * The array reference is stored as is, not copied, so an array the caller passes in and later
     * changes is seen with those changes by getArg.
     */
    public AbstractChangeDecoder(Object...args) {
        this.args = args;
    }
    
    /**
     * Returns null both when args is null and when i is at or past the end, so a missing argument
     * looks the same as a stored null. For args {"a", "b"}, getArg(1) gives "b" and getArg(2)
     * gives null. The index must not be negative: a negative i passes the length check, and the
     * array access then throws ArrayIndexOutOfBoundsException.
     */
    public Object getArg(int i) {
        Object ret = null;
        if (args != null) {
            if (i < args.length) {
                ret = args[i];
            }
        }
        return ret;
    }
    
    /**
     * The result passed in is ignored and null is returned, so a subclass that wants to turn a
     * decoded result into another value must override this.
     */
    public Object postProcessing(Object result) {
        return null;
    }

    /**
     * Every visit method from here to the end of the class has an empty body. A change event or
     * activity whose type a subclass does not override is therefore dropped without any error.
     */
    @Override
    public void visit(CheckBoxChangeEvent arg0) {
    }

    @Override
    public void visit(ColourChangeEvent arg0) {
    }

    @Override
    public void visit(EnableChangeEvent arg0) {
    }

    @Override
    public void visit(FontChangeEvent arg0) {
    }

    @Override
    public void visit(IconChangeEvent arg0) {
    }

    @Override
    public void visit(IconMouseLabelChangedEvent arg0) {
    }

    @Override
    public void visit(LabelChangeEvent arg0) {
    }

    @Override
    public void visit(ListBoxContentsChangeEvent arg0) {
    }

    @Override
    public void visit(ComboListContentsChangeEvent arg0) {
    }

    @Override
    public void visit(TextChangeEvent arg0) {
    }

    @Override
    public void visit(VisibleChangeEvent arg0) {
    }

    /**
     * The activity callbacks begin here, mixed in with further event callbacks below. Both kinds
     * share the name visit and differ only in parameter type, so the overload is chosen by the
     * declared type of the argument.
     */
    @Override
    public void visit(ClearedActivity arg0) {
    }

    @Override
    public void visit(EntityAddedActivity arg0) {
    }

    @Override
    public void visit(EntityRemovedActivity arg0) {
    }

    @Override
    public void visit(EntityChangedActivity arg0) {
    }

    @Override
    public void visit(PopActivity arg0) {
    }

    @Override
    public void visit(PushActivity arg0) {
    }

    @Override
    public void visit(ReshapeActivity arg0) {
    }

    @Override
    public void visit(MenuAndToolbarActivity arg0) {
    }

    @Override
    public void visit(WallpaperActivity arg0) {
    }

    @Override
    public void visit(PromptActivity arg0) {
    }

    /**
     * Password variants of text and combo box changes have their own event types and callbacks.
     * Overriding the plain TextChangeEvent or ComboListContentsChangeEvent callback does not cover
     * them.
     */
    @Override
    public void visit(ToolTipChangeEvent arg0) {
    }

    @Override
    public void visit(TextPasswordChangeEvent arg0) {
    }

    @Override
    public void visit(ComboBoxPasswordChangeEvent arg0) {
    }

    @Override
    public void visit(AlignmentChangeEvent arg0) {
    }

    @Override
    public void visit(LabelPositionChangeEvent arg0) {
    }

    /**
     * Property get, property set and method invocation events arrive through this visitor as well
     * and are ignored here too, unless a subclass overrides them.
     */
    @Override
    public void visit(GetPropertyEvent arg0) {
    }

    @Override
    public void visit(SetPropertyEvent arg0) {
    }

    @Override
    public void visit(InvokeMethodEvent arg0) {
    }

    /**
     * The activity version of the help keyword; HelpKeyWordChangeEvent further down has its own
     * callback. A subclass handling help keywords may need to override both.
     */
    @Override
    public void visit(HelpKeyWordActivity arg0) {
    }

    @Override
    public void visit(SelectionChangeEvent arg0) {
    }

    @Override
    public void visit(ListSelectionChangeEvent arg0) {
    }

    @Override
    public void visit(RowCountChangeEvent arg0) {
    }

    @Override
    public void visit(TopRowChangeEvent arg0) {
    }

    @Override
    public void visit(DataOnlyChangeEvent arg0) {
    }

    @Override
    public void visit(ActiveRecordChangeEvent arg0) {
    }

    @Override
    public void visit(SessionInfoActivity arg0) {
    }

    @Override
    public void visit(ExpandedChangeEvent arg0) {
    }

    @Override
    public void visit(LineLabelChangeEvent arg0) {
    }

    @Override
    public void visit(BorderStyleChangeEvent arg0) {
    }

    @Override
    public void visit(HighlightRecordEvent arg0) {
    }

    @Override
    public void visit(HighlightItemChangeEvent arg0) {
    }

    /**
     * The event counterpart of HelpKeyWordActivity above. Each is dispatched only to its own
     * overload.
     */
    @Override
    public void visit(HelpKeyWordChangeEvent arg0) {
    }

    @Override
    public void visit(DisplayOnlyChangeEvent arg0) {
    }

    @Override
    public void visit(NoChangeChangeEvent arg0) {
    }

    @Override
    public void visit(MustInputChangeEvent arg0) {
    }

    @Override
    public void visit(PagingAreaHasFocusEvent arg0) {
    }

    @Override
    public void visit(MaxHeightEvent arg0) {
    }

    @Override
    public void visit(MaxWidthEvent arg0) {
    }

    @Override
    public void visit(SortColumnChangeEvent arg0) {
    }

    @Override
    public void visit(PagingHeadingsChangeEvent arg0) {
    }

    /**
     * Activity callback placed among the event callbacks. Its parameter type, not its position in
     * the class, decides which interface it belongs to.
     */
    @Override
    public void visit(FailureToMoveActivity arg0) {
    }

    @Override
    public void visit(AutoCompleteEntryChangeEvent arg0) {
    }

    @Override
    public void visit(OrphanChangeEvent arg0) {
    }

    @Override
    public void visit(TransactionEndActivity arg0) {
    }

    @Override
    public void visit(SubscriptionChangeEvent arg0) {
    }

    @Override
    public void visit(ChartContentsChangeEvent arg0) {
    }

    @Override
    public void visit(SliderContentsChangeEvent arg0) {
    }

    @Override
    public void visit(SpinnerContentsChangeEvent arg0) {
    }

    /**
     * CSS class name changes also come in two types: this event, and CSSClassNameActivity at the
     * end of the class. Each has its own empty default.
     */
    @Override
    public void visit(CSSClassNameChangeEvent arg0) {
    }

    @Override
    public void visit(ExpanderChangeEvent arg0) {
    }

    @Override
    public void visit(CSSClassNameActivity arg0) {
    }

}
