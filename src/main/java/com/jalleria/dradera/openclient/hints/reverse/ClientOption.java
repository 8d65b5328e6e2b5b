package com.jalleria.dradera.openclient.hints.reverse;

public class ClientOption
{
    public static final String NAME           = "ClientOption";

    public static final String OPTION_TYPE    = "optionType";
    public static final String OPTION         = "option";

    /**
     * Both fields are fixed at construction, and neither is checked for null.
     */
    private EClientOption      optionType;
    private String             option;

    /**
     * Constructor.
     * 
     */
    public ClientOption( EClientOption optionType, String option )
    {
        this.optionType = optionType;
        this.option = option;
    }

    /**
     * @return The value of the option on the server.
     */
    public String getOption()
    {
        return option;
    }

    /**
     * @return The type of the option on the server.
     */
    public EClientOption getOptionType()
    {
        return optionType;
    }
}
