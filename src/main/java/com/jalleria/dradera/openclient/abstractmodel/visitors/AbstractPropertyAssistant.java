/*
 * Base class for property holders that are read and written either by an EClientKernelProperties
 * key or by a visitable property name. Typed setValue overloads wrap their argument in a
 * PropertyValue and funnel into the abstract IDataValue overload. A visitor routes byte names to
 * that enum-keyed store and long or string names to the local string-keyed map pmap. Overloads
 * taking a radio-group index first select that button on the controller when one is set. Defaults,
 * the backing stores and mask processing are left to subclasses.
 */
package com.jalleria.dradera.openclient.abstractmodel.visitors;

import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.controller.IController;
import com.jalleria.dradera.openclient.hints.BytePropertyName;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.IPropertyNameTypeVisitor;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyNameType;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyValueType;
import com.jalleria.dradera.openclient.hints.LongPropertyName;
import com.jalleria.dradera.openclient.hints.StringPropertyName;
import com.jalleria.dradera.openclient.util.IDataValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The base implementation of the DRADERA property bundle
 *
 */
public abstract class AbstractPropertyAssistant implements IPROIVPropertyAssistant
{
    /** 
     * The list of keys that have had external values injected
     */
    protected List <EClientKernelProperties> externalValueList = new Vector<EClientKernelProperties>();

    /**
     * A controller reference to pass these property calls onto
     */
    protected IController controller = null;

    public AbstractPropertyAssistant()
    {
        // initialise() runs inside this constructor, after this class's own field initialisers, so
        // externalValueList and pmap already exist. It runs before any subclass field initialiser
        // or constructor body.
        initialise();
    }
    
    /**
     * Method to initialise anything that needs to be set up before property injection is performed
     */
    protected abstract void initialise();

    /**
     * Clear down any temporary collections
     */
    protected void clear()
    {
        // Only the injected-key list is emptied; entries in pmap and in the subclass stores
        // remain.
        externalValueList.clear();
    }
    
    /**
     * The typed injection based on key
     * 
     * @param id The Property ID
     * @return value The value as a typed "DRADERA" value, injected from whatever previously was set
     * @throws PropertyException Exception that can be thrown if a value could not be returned
     */
    abstract public IDataValue getValue(EClientKernelProperties id) throws PropertyException;
    
    @Override
    public IController getController()
    {
        return controller;
    }

    @Override
    public void setController(IController controller)
    {
        this.controller = controller;
    }

    @Override
    public boolean hasDRADERAValue(EClientKernelProperties name)
    {
        // True only when the key is in externalValueList, so after clear() or copy() this is false
        // for every key.
        return externalValueList.contains(name);
    }

    @Override
    public boolean hasValue(EClientKernelProperties name)
    {
        // Derived from isDefault, so it performs a full getValue lookup, and any PropertyException
        // from that lookup reaches the caller.
        return !(isDefault(name));
    }

    @Override
    public boolean hasController()
    {
        return controller != null;
    }

    /**
     * Each typed overload wraps its argument in a new PropertyValue and hands it to the abstract
     * IDataValue overload, so a subclass implements storage once.
     */
    @Override
    public void setValue(EClientKernelProperties name, boolean val)
            throws PropertyException
    {
        setValue(name,new PropertyValue(val));
    }

    @Override
    public void setValue(EClientKernelProperties name, int val)
            throws PropertyException
    {
        setValue(name,new PropertyValue(val));
    }
    
    @Override
    public void setValue(EClientKernelProperties name, IColour val)
            throws PropertyException
    {
        setValue(name,new PropertyValue(val));
    }

    @Override
    public void setValue(EClientKernelProperties name, String val)
            throws PropertyException
    {
        setValue(name,new PropertyValue(val));
    }

    @Override
    abstract public void setValue(EClientKernelProperties name, IDataValue value)
            throws PropertyException;
    
    abstract protected boolean hasItemState();
    
    @Override
    public void setValue(EClientKernelProperties name,
            IVisitablePropertyValueType val) throws PropertyException
    {
        setValue(name,new PropertyValue(val));
    }
    
    /**
     * The property<code>Map</code>.
     * Used for properties that do not have a key in EClientKernelProperties
     */
    Map<String,IDataValue> pmap = new HashMap<String,IDataValue>();

    @SuppressWarnings("rawtypes")
    @Override
    public IDataValue getValue( final IVisitablePropertyNameType propName)
    {
        // The name's runtime type picks the store: byte names go to the subclass's enum-keyed
        // getValue, and long and string names go to pmap. A key missing from pmap yields null
        // rather than a default.
        return (IDataValue)propName.accept(new IPropertyNameTypeVisitor()
        {
            @Override
            public Object visit(LongPropertyName prop)
            {
                // Long names are turned into strings, so long name 42 and string name "42" both
                // read the entry under key "42".
                return pmap.get(String.valueOf(prop.getPropertyName()));
            }
            @Override
            public Object visit(BytePropertyName prop)
            {
                return AbstractPropertyAssistant.this.getValue(prop.getPropertyName());
            }
            @Override
            public Object visit(StringPropertyName prop)
            {
                return pmap.get(prop.getPropertyName());
            }
        });
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void setValue( IVisitablePropertyNameType propName, final IVisitablePropertyValueType propValue)
    {
        final IVisitablePropertyValueType pvt = propValue;
        
        // Mirrors the getValue visitor, so a value written under a name is read back from the same
        // store; the visitors' null return is ignored.
        propName.accept(new IPropertyNameTypeVisitor()
        {
            @Override
            public Object visit(LongPropertyName prop)
            {
                pmap.put(String.valueOf(prop.getPropertyName()), new PropertyValue(pvt));
                return null;
            }
            @Override
            public Object visit(BytePropertyName prop)
            {
                // Goes through the enum-keyed IVisitablePropertyValueType overload, which wraps
                // the value and reaches the abstract setValue.
                AbstractPropertyAssistant.this.setValue(prop.getPropertyName(), pvt);
                return null;
            }
            @Override
            public Object visit(StringPropertyName prop)
            {
                pmap.put(prop.getPropertyName(), new PropertyValue(pvt));
                return null;
            }
        });
    }

    public IDataValue getValue(IVisitablePropertyNameType name,int rgIndex)
    {
        // The radio index only selects a button on the controller. Without a controller it is
        // ignored and the read is the plain getValue.
        if(hasController())
        {
            getController().setSelectedRadioButton(rgIndex);
        }

        return getValue(name);
    }

    public IDataValue getValue(EClientKernelProperties name,int rgIndex)
    {
        if(hasController())
        {
            getController().setSelectedRadioButton(rgIndex);
        }

        return getValue(name);
    }

    @Override
    public void setValue(EClientKernelProperties name, int rgIndex,
            IVisitablePropertyValueType value)
    {
        // The button is selected before the value is stored, and the value always goes to the
        // local setValue whatever the index.
        if(hasController())
        {
            getController().setSelectedRadioButton(rgIndex);
        }

        setValue(name,value);
    }

    /**
     * The index decides where the value lands. Index 0 stores it locally through setValue. With a
     * controller, a positive index sends byte-named values to the controller: index 2 calls
     * controller.setValue(name, PropertyValue) and skips the local store, while long and string
     * names are dropped. A negative index, or a positive one without a controller, stores nothing.
     */
    @Override
    public void setValue(final IVisitablePropertyNameType propName, final int rgIndex,
            final IVisitablePropertyValueType propValue)
    {
        if(hasController())
        {
            getController().setSelectedRadioButton(rgIndex);

            if(rgIndex>0)
            {
            	final IVisitablePropertyValueType pvt = propValue;
            	
                propName.accept(new IPropertyNameTypeVisitor()
                {
                    @Override
                    public Object visit(LongPropertyName prop)
                    {
                        return null;
                    }
                    @Override
                    public Object visit(BytePropertyName prop)
                    {
                        AbstractPropertyAssistant.this.getController().setValue(prop.getPropertyName(), new PropertyValue(pvt));
                        return null;
                    }
                    @Override
                    public Object visit(StringPropertyName prop)
                    {
                        return null;
                    }
                });
            }
        }
        // This check sits outside the controller branch, so index 0 is stored locally even when no
        // controller is set.
        if(rgIndex==0)
        {
            setValue(propName, propValue);
        }
    }
    
    
    @Override
    public boolean isDefault(EClientKernelProperties ckp)
    {
    	// A null from the subclass getValue would make this throw NullPointerException, so the
    	// subclass has to return a value for every key it is asked about.
    	return getValue(ckp).isDefault();

    }

    @Override
    public void resetToDefault(EClientKernelProperties ckp)
    {
        // Reads the value for ckp from the defaults holder and writes it to the properties holder,
        // both supplied by subclasses; the same IDataValue instance is passed on.
        IPROIVProperties source = getDefaults();
        IDataValue pv = source.getValue(ckp);
        IPROIVProperties destination = getProperties();
        destination.setValue(ckp, pv);
    }

    abstract protected IPROIVProperties getDefaults();
    
    abstract protected IPROIVProperties getProperties();

    abstract protected void processMaskData();

    @Override
    public void copy(IPROIVProperties src)
    {
    	// Takes src's controller, lets src process its mask data, then empties this object's
    	// injected-key list; no property values are copied here.
    	setController(src.getController());
    	src.processMaskData();
    	clear();
    }

}
