/*
 * Builds an input-message command for the given id, carrying the title, message text, input width
 * and password flag.
 */
package com.jalleria.dradera.openclient.events.response;

public class InputMessage extends CommandWithId
{
    public InputMessage(String id, String title, String message, int inputLen, boolean password)
    {
        super(INPUT_MESSAGE, id);

        put("title", title);
        put("message", message);
        put("width", Integer.valueOf(inputLen));
        put("password", password);
    }
}
