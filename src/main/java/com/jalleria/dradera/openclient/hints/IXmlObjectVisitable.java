package com.jalleria.dradera.openclient.hints;

/**
 * Implemented by classes that accept the ability to be visited by a 
 * IXmlObjectVisitor.
 * 
 * Normal implentation would look like:
 * 
 *    { visitor.visit(this); }
 * 
 */
public interface IXmlObjectVisitable {
    
    /**
     * Accept a visitor on this item.
     * 
     * @param visitor The visitor to called.
     */
    public void accept(IXmlObjectVisitor visitor);

}
