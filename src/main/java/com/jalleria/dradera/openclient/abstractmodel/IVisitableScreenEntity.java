package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeListener;

/**
 * Any definable implementation that is a visitable screen entity
 */
public interface IVisitableScreenEntity {

    /**
     * Gets the id property
     *
     * @return the id property
     */
    String getId();

    /**
     * Sets the id property
     *
     * @param id the id property
     */
    void setId(String id);

    /**
     * Gets the tag name
     *
     * @return the tag name
     */
    String getTagName();

    /**
     * Sets the tag name - a virtual method row key
     *
     * @param tagName the tagName
     */
    void setTagName(String tagName);

    /**
     * Gets the function name - a virtual method column key
     *
     * @return the functionName
     */
    String getFunctionName();

    /**
     * Sets the function name - a virtual method column key
     *
     * @param functionName the functionName
     */
    void setFunctionName(String functionName);


    /**
     * Calls the visitScreenEntity name of the screen entity
     * allowing individual implementations to be visited when held as a @IScreenVisitor
     *
     * @return the visit result
     */
    Object acceptScreenVisitor(IScreenVisitor vistor);

    /**
     * Registers a listener for change events fired by this entity.
     */
    void addChangeListener(IChangeListener listener);
    /**
     * Removes a listener previously added with addChangeListener.
     */
    void removeChangeListener(IChangeListener listener);

    /**
     * Redeclared so implementations define equality explicitly, since entities are compared when
     * held in collections of listeners and visitors.
     */
    @Override
    boolean equals(Object other);

}
