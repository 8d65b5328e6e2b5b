/*
 * Parses a set-property hint body into an ordered SetPropertyActionsCollection wrapped in a
 * SetPropertyHint. createHintFromExtractor reads an action-type byte and hands the extractor to
 * the matching private create method. That method consumes the action's fields and its closing
 * null token, and the loop then reads the next type byte until the done token appears. All readers
 * share the extractor's position, so each must consume exactly its own bytes. build instead wraps
 * a ready-made collection.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Factory to build a SetPropertyHint 
 */
public class SetPropertyHintFactory extends HintWithDataFactory
{

    SetPropertyHintFactory()
    {
        super(EHint.eSetProperty);
    }

    /**
     * {@inheritDoc}
     * @throws HintFactoryException
     */

    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException
    {
        // Before any parsing, the byte at the last position must be the done token. A non-empty
        // body ending in anything else is rejected at once rather than partway through the loop.
        if ((extractor.getLength() > 0) && (extractor.getByte(extractor.getLength() - 1) != EPropertyActionType.PROPERTY_DONE.getProperty()))
        {
            throw new HintFactoryException("Property Done token not Found.");
        }

        SetPropertyActionsCollection actionCollection = new SetPropertyActionsCollection();

        // A zero-length body skips parsing and yields a hint whose collection is empty, with no
        // done action appended.
        if (extractor.getLength() > 0)
        {

            int actionType = extractor.getByte();
            SetPropertyActions setPropertyAction = null;

            // Create the collection of Set Property Actions
            while (actionType != EPropertyActionType.PROPERTY_DONE.getProperty())
            {
                // Each branch's reader must leave the extractor just past its own terminator, so
                // that the getByte at the end of the loop lands on the next action type.
                if (actionType == EPropertyActionType.PROPERTY_SET_VALUE.getProperty())
                {
                    setPropertyAction = new SetPropertyActions(createPropertySetValueAction(extractor));
                }
                else if (actionType == EPropertyActionType.PROPERTY_DEFINE_STYLE.getProperty())
                {
                    setPropertyAction = new SetPropertyActions(createPropertyDefineStyleAction(extractor));
                }
                else if (actionType == EPropertyActionType.PROPERTY_SET_DEFAULT.getProperty())
                {
                    setPropertyAction = new SetPropertyActions(createPropertySetDefaultAction(extractor));
                }
                else if (actionType == EPropertyActionType.PROPERTY_DEFINE_VALUE.getProperty())
                {
                    setPropertyAction = new SetPropertyActions(createPropertyDefineValueAction(extractor));
                }
                else if (actionType == EPropertyActionType.PROPERTY_GET_VALUE.getProperty())
                {
                    setPropertyAction = new SetPropertyActions(createPropertyGetValueAction(extractor));
                }

                actionCollection.add(setPropertyAction);

                actionType = extractor.getByte();
            }

            // The loop exits holding the done byte, which is wrapped as a final PropertyDoneAction
            // so the collection ends with it. For example, a body with one set-value action yields
            // two entries.
            setPropertyAction = new SetPropertyActions(new PropertyDoneAction(actionType));
            actionCollection.add(setPropertyAction);
        }

        return new SetPropertyHint(actionCollection);
    }

    /**
     * Reads a set-value action: a segment length, then widget tokens ended by the widget null
     * token. Each widget token has a field tag, a paging number, a radio group index, a target
     * type and a run of property tokens.
     */
    private IVisitableSetPropertyAction createPropertySetValueAction(HintElementExtractor extractor) throws HintFactoryException
    {
        IVisitableSetPropertyAction setPropertyAction = null;

        long segmentLength = extractor.getWord();
        int widgetToken = extractor.getByte();
        PropertySetValueWidgetTokens propertyWidgetTokens = new PropertySetValueWidgetTokens();

        // Create widget tokens
        while (widgetToken == EPropertyTokenType.PROPERTY_WIDGET_TOKEN.getProperty())
        {
            int fieldTagID = extractor.getWord();
            int pagingNo = extractor.getByte();
            int radioGroupIndex = extractor.getByte();
            EPropTargetType targetType = EPropTargetType.convert(extractor.getWord());
            int propertyToken = extractor.getByte();
            PropertySetValuePropertyTokens propertyTokens = new PropertySetValuePropertyTokens();

            // Create property tokens
            while (propertyToken == EPropertyTokenType.PROPERTY_TOKEN.getProperty())
            {
                // PropertyTokenData reads one property token's body from the shared extractor, so
                // this loop advances only through that constructor and the getByte below.
                PropertyTokenData propertyTokenData = new PropertyTokenData(null, extractor);

                // A token whose item list comes back empty is consumed but not stored, so the
                // widget token can hold fewer property tokens than were read.
                if (propertyTokenData.getPTokenItems().size() > 0)
                {
                    PropertySetValuePropertyToken setValuePropertyToken = new PropertySetValuePropertyToken(propertyTokenData);
                    propertyTokens.add(setValuePropertyToken);
                }

                propertyToken = extractor.getByte();
            }

            PropertySetValueWidgetToken propertyWidgetToken = new PropertySetValueWidgetToken(fieldTagID, pagingNo, propertyTokens, targetType, radioGroupIndex);
            propertyWidgetTokens.add(propertyWidgetToken);

            // The byte that stopped the property-token loop is reused as the next widget-token
            // check instead of reading a fresh byte. With no property tokens, it is the byte read
            // just after the target type.
            widgetToken = propertyToken;
        }

        // Only the widget null token may end the widget list. Any other stopping byte fails the
        // whole hint.
        if (widgetToken == EPropertyTokenType.PROPERTY_WIDGET_NULL_TOKEN.getProperty())
        {
            setPropertyAction = new PropertySetValueAction(segmentLength, propertyWidgetTokens);
        }
        else
        {
            throw new HintFactoryException("Unable to create SetPropertyHint - No Property Widget Null Token Found.");
        }

        return setPropertyAction;
    }

    private IVisitableSetPropertyAction createPropertyDefineStyleAction(HintElementExtractor extractor) throws HintFactoryException
    {
        // Here the segment length comes from getDoubleWord, whereas the set-value and set-default
        // readers use getWord.
        long segmentLength = extractor.getDoubleWord();
        int styleToken = extractor.getByte();
        PropertyDefineStyleTokens defineStyleTokens = new PropertyDefineStyleTokens();

        // Create style tokens
        while (styleToken == EPropertyTokenType.PROPERTY_STYLE_TOKEN.getProperty())
        {

            // Each style token carries a name followed by its own list of style item tokens. Each
            // item holds a length, a status byte and a data string.
            String styleName = extractor.getWString();
            int styleItemToken = extractor.getByte();
            PropertyDefineStyleItemTokens styleItemTokenObjCollection = new PropertyDefineStyleItemTokens();

            // Create style item tokens
            while (styleItemToken == EPropertyTokenType.PROPERTY_STYLE_ITEM_TOKEN.getProperty())
            {
                long propLength = extractor.getDoubleWord();
                int propStatus = extractor.getByte();
                String propData = extractor.getWString();
                PropertyDefineStyleItemToken styleItemTokenObj = new PropertyDefineStyleItemToken(propLength, propStatus, propData);
                styleItemTokenObjCollection.add(styleItemTokenObj);
                styleItemToken = extractor.getByte();
            }

            // Each style's item list must close with the style item null token before the next
            // style token byte is read.
            if (styleItemToken != EPropertyTokenType.PROPERTY_STYLE_ITEM_NULL_TOKEN.getProperty())
            {
                throw new HintFactoryException("Unable to create SetPropertyHint - No Property Style Item Null Token Found.");
            }

            PropertyDefineStyleToken defineStyleToken = new PropertyDefineStyleToken(styleName, styleItemTokenObjCollection);
            defineStyleTokens.add(defineStyleToken);

            styleToken = extractor.getByte();
        }

        // After the last style, the list must close with the style null token. An empty list is
        // just that token read first.
        if (styleToken != EPropertyTokenType.PROPERTY_STYLE_NULL_TOKEN.getProperty())
        {
            throw new HintFactoryException("Unable to create SetPropertyHint - No Property Style Null Token Found.");
        }

        return new PropertyDefineStyleAction(segmentLength, defineStyleTokens);
    }

    private IVisitableSetPropertyAction createPropertySetDefaultAction(HintElementExtractor extractor) throws HintFactoryException
    {
        IVisitableSetPropertyAction setPropertyAction = null;

        // Segment length is read but not used
        extractor.getWord();
        int widgetToken = extractor.getByte();
        PropertySetDefaultWidgetTokens propertyWidgetTokens = new PropertySetDefaultWidgetTokens();

        // Create property widget tokens
        while (widgetToken == EPropertyTokenType.PROPERTY_WIDGET_TOKEN.getProperty())
        {
            int fieldTagID = extractor.getWord();
            int pagingRecordNumber = extractor.getByte();
            int extraData = extractor.getByte();
            int objectFlags = extractor.getWord();
            int wMask16 = extractor.getWord();
            long dwMask32 = extractor.getDoubleWord();
            // The two masks join into one value, with wMask16 in the high 32 bits and dwMask32 in
            // the low bits. For example, wMask16 1 and dwMask32 2 give 0x100000002.
            long propertyMask = (((long) wMask16) << 32) | dwMask32;
            PropertySetDefaultWidgetToken propertyWidgetToken = new PropertySetDefaultWidgetToken(propertyMask, fieldTagID, 
                    pagingRecordNumber, extraData, objectFlags);
            propertyWidgetTokens.add(propertyWidgetToken);

            widgetToken = extractor.getByte();
        }

        // As in the set-value reader, only the widget null token may close the list.
        if (widgetToken == EPropertyTokenType.PROPERTY_WIDGET_NULL_TOKEN.getProperty())
        {
            setPropertyAction = new PropertySetDefaultAction(propertyWidgetTokens);
        }
        else
        {
            throw new HintFactoryException("Unable to create SetPropertyHint - No Property Widget Null Token Found.");
        }

        return setPropertyAction;
    }

    private IVisitableSetPropertyAction createPropertyDefineValueAction(HintElementExtractor extractor) throws HintFactoryException
    {
        // A define-value action is a segment length, then define tokens of length, status and
        // define name, closed by the define null token. An empty list is that null token alone.
        long segmentLength = extractor.getDoubleWord();
        int defineToken = extractor.getByte();
        PropertyDefineValueTokens propertyDefineTokens = new PropertyDefineValueTokens();

        // Create property define tokens
        while (defineToken == EPropertyTokenType.PROPERTY_DEFINE_TOKEN.getProperty())
        {
            long propLength = extractor.getDoubleWord();   // Length
            int propStatus = extractor.getByte();   // Status
            String defineName = extractor.getWString();   // Define Name
            PropertyDefineValueToken propertyDefineToken = new PropertyDefineValueToken(propLength, propStatus, defineName);
            propertyDefineTokens.add(propertyDefineToken);
            defineToken = extractor.getByte();
        }

        if (defineToken != EPropertyTokenType.PROPERTY_DEFINE_NULL_TOKEN.getProperty())
        {
            throw new HintFactoryException("Unable to create SetPropertyHint - No Property Define Null Token Found.");
        }

        return new PropertyDefineValueAction(segmentLength, propertyDefineTokens);
    }

    private IVisitableSetPropertyAction createPropertyGetValueAction(HintElementExtractor extractor) throws HintFactoryException
    {
        boolean isEmbeddedObject = false;
        // The fields are read in a fixed order: request ID, field tag, paging record number and
        // object type flags. The name-type byte comes last and decides how the property name is
        // read.
        int requestID = extractor.getWord();
        int fieldTagID = extractor.getWord();
        int pagingRecordNumber = extractor.getByte();
        int objectTypeFlags = extractor.getWord();
        int eNameType = extractor.getByte();

        IVisitablePropertyNameType iVisitablePropertyNameType;

        if (eNameType == EPropNameType.PROPERTY_DRADERA_ID.getProperty())
        {
            int name;

            // Sessions supporting protocol version (8, 1) read the property number with getWord;
            // older sessions use getByte.
            if (extractor.getSessionInfo().isProtocolSupportedAtVersion(8, 1))
            {
                name = extractor.getWord();
            }
            else
            {
                name = extractor.getByte();
            }

            // The number selects a fixed EClientKernelProperties entry wrapped in
            // BytePropertyName. A value outside the listed cases throws, naming the number in the
            // message.
            switch (name)
            {
                case (1):
                    iVisitablePropertyNameType = new BytePropertyName(EClientKernelProperties.ePropAlignment);
                    break;
                case (2):
                    iVisitablePropertyNameType = new BytePropertyName(EClientKernelProperties.ePropBackColor);
                    break;
                case (3):
                    iVisitablePropertyNameType = new BytePropertyName(EClientKernelProperties.ePropForeColor);
                    break;
                case (4):
                    iVisitablePropertyNameType = new BytePropertyName(EClientKernelProperties.ePropGraphic);
                    break;
                case (5):
                    iVisitablePropertyNameType = new BytePropertyName(EClientKernelProperties.ePropCaption);
                    break;
                case (6):
                    iVisitablePropertyNameType = new BytePropertyName(EClientKernelProperties.ePropEnable);
                    break;
                case (7):
                    iVisitablePropertyNameType = new BytePropertyName(EClientKernelProperties.ePropBold);
                    break;
                case (8):
                    iVisitablePropertyNameType = new BytePropertyName(EClientKernelProperties.ePropItalic);
                    break;
                case (9):
                    iVisitablePropertyNameType = new BytePropertyName(EClientKernelProperties.ePropScale);
                    break;
                case (10):
                    iVisitablePropertyNameType = new BytePropertyName(EClientKernelProperties.ePropFontName);
                    break;
                case (11):
                    iVisitablePropertyNameType = new BytePropertyName(EClientKernelProperties.ePropRaised);
                    break;
                case (12):
                    iVisitablePropertyNameType = new BytePropertyName(EClientKernelProperties.ePropUnderline);
                    break;
                case (13):
                    iVisitablePropertyNameType = new BytePropertyName(EClientKernelProperties.ePropStrikeout);
                    break;
                case (14):
                    iVisitablePropertyNameType = new BytePropertyName(EClientKernelProperties.ePropInset);
                    break;
                case (15):
                    iVisitablePropertyNameType = new BytePropertyName(EClientKernelProperties.ePropShapeStyleClient);
                    break;
                // This is the only listed number that also marks the action as an embedded object,
                // which SetPropertyHint.isEmbeddedObjectGetProperty reads back.
                case (0xA5):
                    iVisitablePropertyNameType = new BytePropertyName(EClientKernelProperties.eMaxScreenSize);
                    isEmbeddedObject = true;
                    break;
                default:
                    throw new HintFactoryException("Unable to create Property Token Data" + " - get property value has unidentified property number: " + name);
            }
        }
        else if (eNameType == EPropNameType.PROPERTY_EXTERNAL_ID.getProperty())
        {
            // External IDs are read with getDoubleWord from protocol (6, 55) on and with getWord
            // before it; both are stored as LongPropertyName.
            if ( extractor.getSessionInfo().isProtocolSupportedAtVersion(6,55))
            {
                iVisitablePropertyNameType = new LongPropertyName(extractor.getDoubleWord());
            }
            else
            {
                //All data values pre 6.55 will be contained in a word.
                iVisitablePropertyNameType = new LongPropertyName(extractor.getWord());
            }
            // Every external-ID name is flagged as an embedded object, whichever width it was read
            // with.
            isEmbeddedObject = true;
        }
        else if (eNameType == EPropNameType.PROPERTY_EXTERNAL_NAME.getProperty())
        {
            // Names given as strings are read with getBString and leave isEmbeddedObject false.
            iVisitablePropertyNameType = new StringPropertyName(extractor.getBString());
        }
        else
        {
            // An unrecognized name-type byte fails the whole hint.
            throw new HintFactoryException("Unable to create Property Token Data");
        }
        
        return new PropertyGetValueAction(requestID, fieldTagID, pagingRecordNumber, objectTypeFlags, iVisitablePropertyNameType, isEmbeddedObject);
    }

    // CHECKSTYLE:OFF
    /* {@inheritDoc} */
    @Override
    public IHint build(Object... args) throws HintFactoryException
    {
        if ((args == null) || (args.length == 0))
        {
            return new SetPropertyHint();
        }
        else
        {
            int i = 0;

            try
            {
                // Only the first argument is used and it must be a SetPropertyActionsCollection; a
                // failed cast is rethrown as HintFactoryException. With no arguments, the hint is
                // built with no collection.
                return new SetPropertyHint((SetPropertyActionsCollection) args[i++]);
            }
            catch (Exception e)
            {
                throw new HintFactoryException("Failed to build " + getHint() + " Hint");
            }
        }
    }
    // CHECKSTYLE:ON
}
