/*
 * Contract for a property holder addressed in two ways: by EClientKernelProperties keys, with
 * typed setValue overloads that declare PropertyException, or by visitable property names and
 * values. It also ties the holder to an IController and reports injected and default values. It
 * offers radio-group-index variants of the setters and takes state over from an IPROIVProperties
 * source.
 */
package com.jalleria.dradera.openclient.abstractmodel.visitors;

import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.controller.IController;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyNameType;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyValueType;
import com.jalleria.dradera.openclient.util.IDataValue;

public interface IPROIVPropertyAssistant
{

    public abstract void setController(IController controller);

    public abstract IController getController();

    public abstract boolean hasController();

    public abstract IDataValue getValue(EClientKernelProperties name) throws PropertyException;

    public abstract void setValue(EClientKernelProperties name, boolean val) throws PropertyException;

    public abstract void setValue(EClientKernelProperties name, int val) throws PropertyException;

    public abstract void setValue(EClientKernelProperties name, IColour val) throws PropertyException;

    public abstract void setValue(EClientKernelProperties name, String val) throws PropertyException;

    public abstract void setValue(EClientKernelProperties name, IDataValue value) throws PropertyException;

    public abstract void setValue(EClientKernelProperties name, IVisitablePropertyValueType val) throws PropertyException;

    public abstract void setValue(IVisitablePropertyNameType propName, IVisitablePropertyValueType propValue);
    
    public abstract IDataValue getValue(IVisitablePropertyNameType propName);

    /**
     * Not the same question as hasValue. In AbstractPropertyAssistant this checks membership in
     * the injected-key list, while hasValue is the negation of isDefault.
     */
    public abstract boolean hasDRADERAValue(EClientKernelProperties name);

    public abstract boolean hasValue(EClientKernelProperties name);

    /**
     * Method to determine if a property has a default value
     * 
     * @param ckp The property/property key
     * 
     * @return true if the value is the default
     */
    public abstract boolean isDefault(EClientKernelProperties ckp);

    /**
     * Method to reset a property to its default value
     * 
     * @param ckp The property/property key
     */
    public abstract void resetToDefault(EClientKernelProperties ckp);

    /**
     * rgIndex names a radio-group entry. AbstractPropertyAssistant selects it on the controller
     * before writing, and in the visitable-name overload below its sign also decides whether the
     * value is stored locally, sent to the controller or not stored.
     */
    public abstract void setValue(EClientKernelProperties name, int rgIndex, IVisitablePropertyValueType value);

    public abstract void setValue(IVisitablePropertyNameType propName, int rgIndex, IVisitablePropertyValueType propValue);

    public abstract void copy(IPROIVProperties src);

}
