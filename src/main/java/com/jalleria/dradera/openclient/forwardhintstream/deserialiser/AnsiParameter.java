package com.jalleria.dradera.openclient.forwardhintstream.deserialiser;

/**
 * Hold a representation of an ansi parameter to save us using strings for
 * everything.
 */
public class AnsiParameter
{
    /**
     * The value of the character '0', so a digit byte minus this gives its digit.
     */
    static final int NUMBER_START = 48; // Starting byte value for all our c harsister numbers
    int value;

    public AnsiParameter (byte b)
    {
        addToValue (b);
    }

    public void addToValue (byte b)
    {
        // Builds a decimal number one digit at a time: digits '1','2' give 1, then 12.
        value *= 10;
        value += b - NUMBER_START;
    }

    /**
     * @return the value
     */
    public int getValue()
    {
        return value;
    }
}
