/*
 * A message with an id and text that dispatches itself to an IFailureToMoveVisitor.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface IFailureToMoveMsg
{

    public String getId();

    public void setId(String id);

    public String getMessage();

    public void setMessage(String message);

    public void acceptFailureToMoveVisitor(IFailureToMoveVisitor visitor);
}
