package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.enumerations.IXMLElementNames;
import com.jalleria.dradera.openclient.interfaces.IListCell;

/**
 * A single cell in a list box row. Its text and key are never null, but its image may be null.
 */
public class ListBoxCell implements IListCell, IXMLElementNames
{
    /**
     * The cell value text
     */
    private String cellValue;

    /**
     * The key string associated with this cell
     */
    private String keyString;

    /**
     * The name of the image to be associated with this cell
     */
    private String image;

    private static final String EMPTY_STRING = "";

    /**
     * Constructor
     * 
     * @param cellValue
     * @param keyString
     * @param image
     * @throws HintFactoryException
     */
    public ListBoxCell(final String cellValue, final String keyString, final String image) throws HintFactoryException
    {
        // A null text or key becomes an empty string, so callers can use them without checking for
        // null.
        this.cellValue = (cellValue != null ? cellValue : EMPTY_STRING);
        this.keyString = (keyString != null ? keyString : EMPTY_STRING);
        // The image is stored exactly as given, including null.
        this.image = image;
    }

    @Override
    public String getTextValue()
    {
        return cellValue;
    }

    @Override
    public String getImageValue()
    {
        return image;
    }

    @Override
    public String getKeyString()
    {
        return keyString;
    }
}
