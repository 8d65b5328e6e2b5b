/*
 * Walks the children of a screen container as a visitor and appends one InsertWidget command per
 * visited entity to the shared Commands list, passing along the resource mapper. Every visit
 * method does the same thing except visitPagingArea. That method also descends into the paging
 * area's children while pagingId holds its id, so those nested widgets are tagged with it.
 * Commands end up in visit order. Because pagingId is instance state that changes during a
 * traversal, one builder should not run two traversals at once.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.IButton;
import com.jalleria.dradera.openclient.abstractmodel.IChart;
import com.jalleria.dradera.openclient.abstractmodel.ICheckbox;
import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.IExpander;
import com.jalleria.dradera.openclient.abstractmodel.IFrame;
import com.jalleria.dradera.openclient.abstractmodel.IIcon;
import com.jalleria.dradera.openclient.abstractmodel.ILine;
import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.render.IResourceMapper;

public class InsertWidgetBuilder implements IScreenVisitor {
    private IResourceMapper mapper;
    private Commands commands;
    /**
     * Holds the id of the paging area currently being descended into; it is null outside
     * visitPagingArea, and that null is what InsertWidget receives for top-level entities.
     */
    String pagingId;

    public InsertWidgetBuilder(IResourceMapper mapper, Commands commands) {
        this.mapper = mapper;
        this.commands = commands;
    }

    /**
     * A null container adds no commands; otherwise the container decides which children are
     * visited, and each visit appends through addInsertWidget.
     */
    public void buildFrom(IScreenEntityContainer cont) {
        if (cont != null) {
            cont.visitChildren(this);
        }
    }


    @Override
    public Object visitButton(IButton button) {
        addInsertWidget(button);
        return null;
    }

    @Override
    public Object visitCheckbox(ICheckbox checkbox) {
        addInsertWidget(checkbox);
        return null;
    }

    @Override
    public Object visitCombobox(ICombobox combobox) {
        addInsertWidget(combobox);
        return null;
    }

    @Override
    public Object visitEmbeddedObject(IEmbeddedObject object) {
        addInsertWidget(object);
        return null;
    }

    @Override
    public Object visitFrame(IFrame frame) {
        addInsertWidget(frame);
        return null;
    }

    @Override
    public Object visitIcon(IIcon icon) {
        addInsertWidget(icon);
        return null;
    }

    @Override
    public Object visitLine(ILine line) {
        addInsertWidget(line);
        return null;
    }

    @Override
    public Object visitListbox(IListBox listbox) {
        addInsertWidget(listbox);
        return null;
    }

    @Override
    public Object visitPagingArea(IPagingArea pagingarea) {
        // The paging area's own command is added before pagingId is set, so it carries the outer
        // value (null at top level), not its own id.
        addInsertWidget(pagingarea);
        // Temporarily store the paging id
        pagingId = pagingarea.getId();
        pagingarea.visitChildren(this);
        // Cleared so that entities visited after the paging area are inserted with a null paging
        // id.
        pagingId = null;
        return null;
    }

    @Override
    public Object visitRadioGroup(IRadioGroup radiogroup) {
        addInsertWidget(radiogroup);
        return null;
    }

    @Override
    public Object visitStaticText(IStaticText statictext) {
        addInsertWidget(statictext);
        return null;
    }

    @Override
    public Object visitTextField(ITextField textfield) {
        addInsertWidget(textfield);
        return null;
    }

    @Override
    public Object visitChart(IChart chart) {
        addInsertWidget(chart);
        return null;
    }

    @Override
    public Object visitSpinner(ISpinner spinner) {
        addInsertWidget(spinner);
        return null;
    }

    @Override
    public Object visitSlider(ISlider slider) {
        addInsertWidget(slider);
        return null;
    }

    @Override
    public Object visitExpander(IExpander expRows) {
        addInsertWidget(expRows);
        return null;
    }

    void addInsertWidget(IVisitableScreenEntity ent)
    {
        // Each command captures pagingId at the moment of the visit, which is how children of a
        // paging area are linked to it.
        commands.add(new InsertWidget(mapper, ent, pagingId));
    }

}
