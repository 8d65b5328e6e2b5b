/*
 * Wraps one set-property action of any kind, reached through IVisitableSetPropertyAction, so that
 * every action kind can sit in the same collection.
 */
package com.jalleria.dradera.openclient.hints;

public class SetPropertyActions
{
    public static final String NAME = "SetPropertyActions";

    private IVisitableSetPropertyAction visitableSetPropertyAction;

    public SetPropertyActions(IVisitableSetPropertyAction visitableSetPropertyAction)
    {
        this.visitableSetPropertyAction = visitableSetPropertyAction;
    }

    public IVisitableSetPropertyAction getVisitableSetPropertyAction()
    {
        return this.visitableSetPropertyAction;
    }
}
