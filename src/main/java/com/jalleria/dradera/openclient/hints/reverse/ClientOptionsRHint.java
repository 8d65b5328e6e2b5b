package com.jalleria.dradera.openclient.hints.reverse;

/**
 * A reverse hint Data Object class. The kernel sends this reverse hint to provide the client with specific options that
 * the user has defined on the server. These options are retrieved and used to change the way the client works. E.g. DT,
 * IP, etc.
 */
public class ClientOptionsRHint implements IRHint
{

    // Name of RHint
    public static final String  NAME                   = "ClientOptionsRHint";

    // Field names within the RHint
    public static final String  ICONIC_MENUS_ENABLED   = "iconicMenusEnabled";

    /**
     * Both fields stay false and null when built with the no-argument constructor.
     */
    private boolean             iconicMenusEnabled;
    private ClientOptionList    options;

    /**
     * Constructor.
     */
    ClientOptionsRHint()
    {
    }

    /**
     * Constructor.
     * 
     */
    ClientOptionsRHint( boolean iconicMenusEnabled, ClientOptionList options )
    {
        this.iconicMenusEnabled = iconicMenusEnabled;
        this.options = options;
    }

    /**
     * @return Boolean indicating if the iconic menues are enabled
     */
    public boolean isIconicMenusEnabled()
    {
        return iconicMenusEnabled;
    }

    /**
     * @return The list of options defined for the user and passed back by the server.
     */
    public ClientOptionList getOptions()
    {
        // Returns the held list itself, so callers can modify the hint's contents.
        return options;
    }

    @Override
    public void accept( IRHintVisitor visitor ) throws HintEncoderException
    {
        visitor.visit( this );
    }

}
