/*
 * Maps each kind of visitable screen entity to a fixed type-name string by double dispatch. name()
 * hands this visitor to the entity's acceptScreenVisitor, the entity calls back the visit method
 * for its own type, and that method returns one of the constant strings below. The visitor keeps
 * no per-call state, so the one shared NAMER instance can be reused for any entity.
 */
package com.jalleria.dradera.openclient.abstractmodel;

/**
 * An IScreenVisitor that returns a String naming the type of entity it visits.
 */

public class EntityNamer implements IScreenVisitor
{
    public static final EntityNamer NAMER = new EntityNamer();

    static final String BUTTON = "Button";
    static final String CHECKBOX = "Checkbox";
    static final String COMBOBOX = "Combobox";
    /**
     * Returned for embedded objects; the string is "EmbeddedObject", which differs from the
     * constant's name.
     */
    static final String EMBEDDEDOBJECTDESCRIPTOR = "EmbeddedObject";
    static final String FRAME = "Frame";
    static final String ICON = "Icon";
    static final String LINE = "Line";
    static final String LISTBOX = "Listbox";
    static final String PAGING = "PagingArea";
    static final String RADIO = "RadioGroup";
    static final String STATIC = "StaticText";
    static final String TEXTFIELD = "TextField";
    static final String CHART = "Chart";
    static final String SLIDER = "Slider";
    static final String SPINNER = "Spinner";
    static final String EXPANDER = "Expander";

    /**
     * The cast holds as long as acceptScreenVisitor passes back the visit method's result, as
     * Frame and Expander do; a Frame, for example, yields "Frame".
     */
    public String name(IVisitableScreenEntity entity)
    {
        return (String)entity.acceptScreenVisitor(this);
    }

    public Object visitButton(IButton button)
    {
        return BUTTON;
    }

    public Object visitCheckbox(ICheckbox checkbox)
    {
        return CHECKBOX;
    }

    public Object visitCombobox(ICombobox combobox)
    {
        return COMBOBOX;
    }

    public Object visitEmbeddedObject(IEmbeddedObject object)
    {
        return EMBEDDEDOBJECTDESCRIPTOR;
    }

    public Object visitFrame(IFrame frame)
    {
        return FRAME;
    }

    public Object visitIcon(IIcon icon)
    {
        return ICON;
    }

    public Object visitLine(ILine line)
    {
        return LINE;
    }

    public Object visitListbox(IListBox listbox)
    {
        return LISTBOX;
    }

    public Object visitPagingArea(IPagingArea pagingarea)
    {
        return PAGING;
    }

    public Object visitRadioGroup(IRadioGroup radiogroup)
    {
        return RADIO;
    }

    public Object visitStaticText(IStaticText statictext)
    {
        return STATIC;
    }

    public Object visitTextField(ITextField textfield)
    {
        return TEXTFIELD;
    }

    public Object visitChart(IChart chart)
    {
        return CHART;
    }

    public Object visitSlider(ISlider slider)
    {
        return SLIDER;
    }

    public Object visitSpinner(ISpinner spinner)
    {
        return SPINNER;
    }

    public Object visitExpander(IExpander expRows)
    {
        return EXPANDER;
    }

}
