package com.jalleria.dradera.openclient.hints;

/**
 * 
 * This hint is sent in response to a widget property request from the client.
 * As an example, a Field widget is doing to be drawn on screen a requested
 * property for the Width of the field set to 10 characters on the screen.
 * 
 * All widget property processing is done in the kernel. However, there are 2
 * aspects of property handling that arent covered in the kernel. They are:
 * 1. Define Values are not stored in the kernel; they are stored in the
 * specification. 
 * 2. Property Values themselves are not stored in the kernel, they are
 * stored in the session and other client side widgets that only exist in the
 * virtual preview environment. 
 * Therefore all property definitions and values not stored in the kernel
 * are processed by the client, and whilst the format of the hint appears
 * unwieldy, it is necessary to be able to handle any property a widget can have.
 * 
 * The hint is built from a collection of Set Property Actions:
 * 
 * + DEFINE VALUE (Key and Value pairs that pertain to templates and widgets)
 * + DEFINE STYLE (Set of properties used to change the look of a shape)
 * + GET VALUE (A request to get a gloabl property VisibleItems from the client)
 * + SET DEFAULT (Set the default property for a widget)
 * + SET VALUE (The most common property to set on a widget)
 *
 */

public class SetPropertyHint implements IHint
{
    public static final String NAME = "SetPropertyHint";

    private SetPropertyActionsCollection propertyActionCollection;

    /**
     * Leaves the action collection null.
     */
    SetPropertyHint()
    {
    }

    SetPropertyHint(SetPropertyActionsCollection propertyActionCollection)
    {
        this.propertyActionCollection = propertyActionCollection;
    }

    public SetPropertyActionsCollection getPropertyActionCollection()
    {
        return this.propertyActionCollection;
    }

    @Override
    public void accept(IHintVisitor visitor)
    {
        visitor.visit(this);
    }
    
    /**
     * Only the last GET VALUE action in the collection decides the result, since each match
     * overwrites the flag; with no GET VALUE action it is false.
     */
    public boolean isEmbeddedObjectGetProperty()
    {
        boolean isEmbeddedObjectGetProperty = false;
        
        // Throws NullPointerException on a hint built with no collection.
        for (SetPropertyActions spa : this.propertyActionCollection)
        {
            if (spa.getVisitableSetPropertyAction() instanceof PropertyGetValueAction)
            {
                PropertyGetValueAction pgva = (PropertyGetValueAction)spa.getVisitableSetPropertyAction();
                isEmbeddedObjectGetProperty = pgva.isEmbeddedObject();
            }
        }

        return isEmbeddedObjectGetProperty;
    }
}
