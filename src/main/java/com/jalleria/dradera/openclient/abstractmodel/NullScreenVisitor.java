package com.jalleria.dradera.openclient.abstractmodel;

/**
 * 
 * A do nothing base class for any class that needs to process the screen elements contained within
 * an IScreen or IMenuScreen object.<br>
 * 
 * This is a useful class for implementations which will only want to process a certain type of
 * screen entity.
 * 
 *
 */
public class NullScreenVisitor implements IScreenVisitor
{
    /**
     * Every visit returns null, so a subclass overrides only the entity types it cares about and
     * gets null for the rest.
     */
    @Override
    public Object visitButton(IButton button)
    {
        return null;
    }
    
    @Override
    public Object visitCheckbox(ICheckbox checkbox)
    {
        return null;
    }
    
    @Override
    public Object visitCombobox(ICombobox combobox)
    {
        return null;
    }
    
    @Override
    public Object visitEmbeddedObject(IEmbeddedObject object)
    {
        return null;
    }
    
    
    @Override
	public Object visitFrame(IFrame frame) {
    	return null;
    }
    
    @Override
	public Object visitIcon(IIcon icon) {
    	return null;
    }
    
    @Override
    public Object visitLine(ILine line)
    {
        return null;
    }
    
    @Override
    public Object visitListbox(IListBox listbox)
    {
        return null;
    }
    
    @Override
	public Object visitPagingArea(IPagingArea pagingarea) {
		
		return null;
	}
    
    @Override
    public Object visitRadioGroup(IRadioGroup radiogroup)
    {
        return null;
    }
    
    @Override
    public Object visitStaticText(IStaticText statictext)
    {
        return null;
    }
    
    @Override
    public Object visitTextField(ITextField textfield)
    {
        return null;
    }

	@Override
	public Object visitChart(IChart chart) {
		return null;
	}

	@Override
	public Object visitSlider(ISlider slider) {
		return null;
	}

	@Override
	public Object visitSpinner(ISpinner spinner) {
		return null;
	}

	@Override
	public Object visitExpander(IExpander expRows) {
		return null;
	}
}
