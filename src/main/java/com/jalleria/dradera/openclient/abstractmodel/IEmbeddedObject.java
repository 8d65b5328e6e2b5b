package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyException;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyValueType;
import com.jalleria.dradera.openclient.hints.InvokeMethodInClientHint;
import com.jalleria.dradera.openclient.util.IDataValue;

import java.util.ArrayList;

/**
 * This abstraction allows embedded objects to be added to the forms. Each embedded object is
 * identified by a ProgId.
 */
public interface IEmbeddedObject extends IEnablableScreenEntity, IResizeable
{
    /**
     * Properties are addressed by numeric id here and by name in the string overload below.
     * setProperty and invokeMethod each have a hint-based form that throws and a plain form that
     * does not.
     */
    public void setProperty(long propId, IVisitablePropertyValueType data) throws Exception;

    /**
     * Returns nothing, so the value is not handed back by this call.
     */
    public void getProperty(long propId, long timeout);

    public void invokeMethod(InvokeMethodInClientHint aMethodHint) throws Exception;

    public void addEvent(String id);

    public EventIdentifierCollection getEventIds();

    public int getControlFlags();

    public String getProgID();

    public int getTagNumber();

    /**
     * Two overloads: the IDataValue form throws PropertyException, the visitable-value form any
     * Exception.
     */
    public void setClientKernelProperty(EClientKernelProperties cp, IDataValue property) throws PropertyException;

    public void setClientKernelProperty(EClientKernelProperties cp, IVisitablePropertyValueType property) throws Exception;

    /**
     * May throw any Exception raised while visiting.
     */
    public void accept(EmbeddedObjectVisitor visitor) throws Exception;

    public long getRequestId();

    /**
     * Sets a string-based property on this embedded object.
     * 
     * @param aPropertyName the property name
     * @param aPropertyValue the property value
     */
    public void setProperty(String aPropertyName, String aPropertyValue);

    /**
     * Invokes a named method on this embedded object.
     * 
     * @param aMethod the method name
     * @param timeout the timeout
     * @param params the method parameters
     */
    public void invokeMethod(String aMethod, int timeout, ArrayList<String> params);

    /**
     * Sets the synchronous method resolver for this embedded object.
     */
    public void setSynchronousMethodResolver(ISynchronousMethodResolver aRequestor);
    
    /**
     * Gets the synchronous method resolver for this embedded object.
     */
    public ISynchronousMethodResolver getSynchronousMethodResolver();
    
    /**
     * Applies the initial property values to this embedded object.
     */
    public void applyInitialPropertyValues();
    
}
