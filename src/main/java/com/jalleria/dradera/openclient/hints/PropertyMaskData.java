package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.ColourMapping;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyException;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;
import com.jalleria.dradera.openclient.util.IDataValue;

/**
 * Mask of client kernel properties, read from a property mask data structure and applied to the associated properties.
 */
public class PropertyMaskData implements Cloneable {

    /**
     * The mask bits.
     */
    private long m_lwMaskBits = 0x0000028000017BC0L;

    /**
     * The associated properties.
     */
    private IPROIVProperties props;

    /**
     * The name of this property mask data.
     */
    public static final String NAME = "PropertyMaskData";

    public static final String PROP_BACK_COLOR = "propBackcolor";
    public static final String PROP_FORE_COLOR = "propForecolor";
    public static final String PROP_GRAPHIC = "propGraphic";
    public static final String PROP_CAPTION = "propCaption";
    public static final String PROP_FONT_NAME = "propFontName";
    public static final String PROP_STYLE = "propStyle";
    public static final String PROP_CURSOR_GRAPHIC = "propCursorGraphic";
    public static final String PROP_WALLPAPER = "propWallpaper";
    public static final String PROP_MOUSE_OVER_STYLE = "propMouseOverStyle";
    public static final String PROP_MOUSE_OVER_CAPTION = "propMouseOverCaption";
    public static final String PROP_MOUSE_OVER_GRAPHICS = "propMouseOverGraphic";
    public static final String PROP_MOUSE_PRESSED_STYLE = "propMousePressedStyle";
    public static final String PROP_MOUSE_PRESSED_CAPTION = "propMousePressedCaption";
    public static final String PROP_MOUSE_PRESSED_GRAPHICS = "propMousePressedGraphic";
    public static final String PROP_DISABLED_GRAPHICS = "propDisabledGraphic";

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constructors.
    /**
     * Create a new property mask data, with the associated properties and the default mask.
     * @param properties the associated properties.
     */
    public PropertyMaskData(IPROIVProperties properties) {

        // Stored before the null test on the next line. A null properties argument fails with
        // NullPointerException here, on the getItemState call.
        this.props = properties;

        // Defaults from the built-in mask are applied only when item state exists; otherwise the
        // properties are left untouched.
        if (this.props.getItemState() != null) {
            this.applyMaskValues();
        }
    }


    /**
     * Create a new property mask data, with the associated properties. Used by the hint factory to construct this mask data.
     * @param props the associated properties.
     * @param extractor the element extractor
     */
    public PropertyMaskData(IPROIVProperties props, HintElementExtractor extractor, ILabelTranslationSetter setter)
        throws HintFactoryException {
        // Defaults to expecting the end token after the mask.
        this(props, extractor, true, setter);
    }


    public PropertyMaskData(IPROIVProperties props, HintElementExtractor extractor, boolean lookForEndToken, ILabelTranslationSetter setter)
        throws HintFactoryException {
        // Defaults to reading the property values as well as the mask.
        this(props, extractor, lookForEndToken, false, setter);
    }


    /**
     * Create a new property mask data, with the associated properties. Used by the hint factory to construct this mask data.
     * @param properties the associated properties.
     * @param extractor the element extractor
     * @param settingDefault true if only the mask is read, without the property values
     */
    public PropertyMaskData(IPROIVProperties properties
            , HintElementExtractor extractor
            , boolean lookForEndToken
            , boolean settingDefault
            , ILabelTranslationSetter setter)
        throws HintFactoryException {
        // The props argument may be null; the value reads further down are then skipped.
        // applyMaskValues is then skipped as well.
        this.props = properties;
        IDataValue pv = null;
        int bMaskEnd;

        // Reads the 16-bit word first and then the 32-bit double word. This order must match the
        // stream, because the extractor reads sequentially.
        long wMask16 = extractor.getWord();
        long dwMask32 = extractor.getDoubleWord();

        //- The mask is a long that encompasses all of the client kernel properties to ascertain if we're dealing with that particular
        //- property.
        this.m_lwMaskBits = (wMask16 << 32);
        this.m_lwMaskBits |= dwMask32;

        // With settingDefault, only the mask is consumed and no property values are read from the
        // stream.
        if ((!settingDefault) && (this.props != null)) {
            try {
                // Values appear in the stream in ascending bit order. Each block must read exactly
                // the bytes for its property, or every later read is misaligned.
                if ((this.m_lwMaskBits & ForwardHintsConstants.PROP_BACKCOLOR) == ForwardHintsConstants.PROP_BACKCOLOR) //-eClientKernelProperty.ePropBackColor
                {
                    // A colour is read as RGB and mapped through ColourMapping before it is
                    // stored.
                    pv = new PropertyValue(ColourMapping.get(extractor.getRGB()));
                    this.setValue(EClientKernelProperties.ePropBackColor, pv);
                }

                if ((this.m_lwMaskBits & ForwardHintsConstants.PROP_FORECOLOR) == ForwardHintsConstants.PROP_FORECOLOR) //-eClientKernelProperty.ePropForeColor
                {
                    pv = new PropertyValue(ColourMapping.get(extractor.getRGB()));
                    this.setValue(EClientKernelProperties.ePropForeColor, pv);
                }

                if ((this.m_lwMaskBits & ForwardHintsConstants.PROP_GRAPHIC) == ForwardHintsConstants.PROP_GRAPHIC) //-eClientKernelProperty.ePropGraphic
                {
                    pv = new PropertyValue(extractor.getBString());
                    this.setValue(EClientKernelProperties.ePropGraphic, pv);
                }

                if ((this.m_lwMaskBits & ForwardHintsConstants.PROP_CAPTION) == ForwardHintsConstants.PROP_CAPTION) //-eClientKernelProperty.ePropCaption
                {
                    pv = new PropertyValue(extractor.getBString());
                    this.setValue(EClientKernelProperties.ePropCaption, pv);
                }

                if ((this.m_lwMaskBits & ForwardHintsConstants.PROP_FONTNAME) == ForwardHintsConstants.PROP_FONTNAME) //-eClientKernelProperty.ePropFontName
                {
                    pv = new PropertyValue(extractor.getBString());
                    this.setValue(EClientKernelProperties.ePropFontName, pv);
                }

                if ((this.m_lwMaskBits & ForwardHintsConstants.PROP_STYLE) == ForwardHintsConstants.PROP_STYLE) //-eClientKernelProperty.ePropStyle
                {
                    pv = new PropertyValue(extractor.getBString());
                    this.setValue(EClientKernelProperties.ePropStyle, pv);
                }

                if ((this.m_lwMaskBits & ForwardHintsConstants.PROP_CURSORGRAPHIC) == ForwardHintsConstants.PROP_CURSORGRAPHIC) //-eClientKernelProperty.ePropCursorGraphic
                {
                    pv = new PropertyValue(extractor.getBString());
                    this.setValue(EClientKernelProperties.ePropCursorGraphic, pv);
                }

                if ((this.m_lwMaskBits & ForwardHintsConstants.PROP_WALLPAPER) == ForwardHintsConstants.PROP_WALLPAPER) //-eClientKernelProperty.ePropWallPaper
                {
                    pv = new PropertyValue(extractor.getBString());
                    this.setValue(EClientKernelProperties.ePropWallPaper, pv);
                }

                if ((this.m_lwMaskBits & ForwardHintsConstants.PROP_MOUSEOVERSTYLE) == ForwardHintsConstants.PROP_MOUSEOVERSTYLE) //-eClientKernelProperty.ePropMouseOverStyle
                {
                    pv = new PropertyValue(extractor.getBString());
                    this.setValue(EClientKernelProperties.ePropMouseOverStyle, pv);
                }

                if ((this.m_lwMaskBits & ForwardHintsConstants.PROP_MOUSEOVERCAPTION) == ForwardHintsConstants.PROP_MOUSEOVERCAPTION) //-eClientKernelProperty.ePropMouseOverCaption
                {
                    pv = new PropertyValue(extractor.getBString());
                    this.setValue(EClientKernelProperties.ePropMouseOverCaption, pv);
                    
                    // After the caption string the stream holds one more byte. It is consumed even
                    // when there is no setter, to keep the stream aligned.
                    if (setter != null)
                    	setter.setTranslationRequestedMO(extractor.getByte());
                    else
                    	extractor.getByte();
                }

                if ((this.m_lwMaskBits & ForwardHintsConstants.PROP_MOUSEOVERGRAPHIC) == ForwardHintsConstants.PROP_MOUSEOVERGRAPHIC) //-eClientKernelProperty.ePropMouseOverGraphic
                {
                    pv = new PropertyValue(extractor.getBString());
                    this.setValue(EClientKernelProperties.ePropMouseOverGraphic, pv);
                }

                if ((this.m_lwMaskBits & ForwardHintsConstants.PROP_MOUSEPRESSEDSTYLE) == ForwardHintsConstants.PROP_MOUSEPRESSEDSTYLE) //-eClientKernelProperty.ePropMousePressedStyle
                {
                    pv = new PropertyValue(extractor.getBString());
                    this.setValue(EClientKernelProperties.ePropMousePressedStyle, pv);
                }

                if ((this.m_lwMaskBits & ForwardHintsConstants.PROP_MOUSEPRESSEDCAPTION) == ForwardHintsConstants.PROP_MOUSEPRESSEDCAPTION) //-eClientKernelProperty.ePropMousePressedCaption
                {
                    pv = new PropertyValue(extractor.getBString());
                    this.setValue(EClientKernelProperties.ePropMousePressedCaption, pv);
                    
                    // Same trailing byte as the mouse-over caption, consumed whether or not a
                    // setter is present.
                    if (setter != null)
                    	setter.setTranslationRequestedMP(extractor.getByte());
                    else
                    	extractor.getByte();
                }

                if ((this.m_lwMaskBits & ForwardHintsConstants.PROP_MOUSEPRESSEDGRAPHIC) == ForwardHintsConstants.PROP_MOUSEPRESSEDGRAPHIC) //-eClientKernelProperty.ePropMousePressedGraphic
                {
                    pv = new PropertyValue(extractor.getBString());
                    this.setValue(EClientKernelProperties.ePropMousePressedGraphic, pv);
                }

                // 0x100 shifted left by 32 gives 0x0000010000000000, bit 40, which lies in the
                // upper word read from the stream.
                long nDisabledGraphicMask = Long.parseLong("00000100", 16); // Disabled graphic bit in the upper word
                nDisabledGraphicMask <<= 32;
                if ((this.m_lwMaskBits & nDisabledGraphicMask) != 0)
                {
                    pv = new PropertyValue(extractor.getBString());
                    this.setValue(EClientKernelProperties.ePropDisabledGraphic, pv);
                }

            }
            catch (Exception e) {
                // Any exception stops the remaining value reads and is not rethrown; values
                // already set are kept.
                pv = null;
            }
        }

        // Runs for every mode, including settingDefault, and sets fixed defaults for the boolean
        // and style properties flagged in the mask.
        if (this.props != null) {
            this.applyMaskValues();
        }

        if (lookForEndToken) {
            // Read after the values. If value reading stopped early, this byte comes from wherever
            // the stream was left.
            bMaskEnd = extractor.getByte();
            if (bMaskEnd != ForwardHintsConstants.PROPERTY_MASK_NULL_TOKEN) {
                // Any byte other than 0x8C is treated as a malformed mask.
                throw new HintFactoryException("Unable to create Property Mask Data");
            }
        }
    }


    /**
     * Sets a fixed default for each listed property whose mask bit is set and that the controller
     * supports: alignment DEFAULT, PLAIN border style, true for inset, raised, enable and visible,
     * and PropertyValue.DEFAULT for the rest.
     */
    private void applyMaskValues() {
        IDataValue pv = null;
        IDataValue pvTrue = new PropertyValue(true);
        IDataValue pvDefault = PropertyValue.DEFAULT;
        EClientKernelProperties ckp = EClientKernelProperties.ePropAlignment;
        if (this.isMaskSet(ckp)) {
            // Alignment and border style are stored as enum ordinals, so reordering those enums
            // changes the stored values.
            pv = new PropertyValue(EFieldAlignment.DEFAULT.ordinal());
            this.setValue(ckp, pv);
        }
        ckp = EClientKernelProperties.ePropShapeStyleClient;
        if (this.isMaskSet(ckp)) {
            pv = new PropertyValue(EBorderStyle.PLAIN_STYLE.ordinal());
            this.setValue(ckp, pv);
        }
        if (this.isMaskSet(EClientKernelProperties.ePropScale)) {
            this.setValue(EClientKernelProperties.ePropScale, pvDefault);
        }
        if (this.isMaskSet(EClientKernelProperties.ePropInset)) {
            this.setValue(EClientKernelProperties.ePropInset, pvTrue);
        }
        if (this.isMaskSet(EClientKernelProperties.ePropRaised)) {
            this.setValue(EClientKernelProperties.ePropRaised, pvTrue);
        }
        if (this.isMaskSet(EClientKernelProperties.ePropBold)) {
            this.setValue(EClientKernelProperties.ePropBold, pvDefault);
        }
        if (this.isMaskSet(EClientKernelProperties.ePropItalic)) {
            this.setValue(EClientKernelProperties.ePropItalic, pvDefault);
        }
        if (this.isMaskSet(EClientKernelProperties.ePropUnderline)) {
            this.setValue(EClientKernelProperties.ePropUnderline, pvDefault);
        }
        if (this.isMaskSet(EClientKernelProperties.ePropStrikeout)) {
            this.setValue(EClientKernelProperties.ePropStrikeout, pvDefault);
        }
        if (this.isMaskSet(EClientKernelProperties.ePropEnable)) {
            this.setValue(EClientKernelProperties.ePropEnable, pvTrue);
        }
        if (this.isMaskSet(EClientKernelProperties.ePropVisible)) {
            this.setValue(EClientKernelProperties.ePropVisible, pvTrue);
        }
        if (this.isMaskSet(EClientKernelProperties.ePropMultiSelection)) {
            this.setValue(EClientKernelProperties.ePropMultiSelection, pvDefault);
        }
        if (this.isMaskSet(EClientKernelProperties.ePropNoFullSelect)) {
            this.setValue(EClientKernelProperties.ePropNoFullSelect, pvDefault);
        }
        if (this.isMaskSet(EClientKernelProperties.ePropNoSortOnColumnClick)) {
            this.setValue(EClientKernelProperties.ePropNoSortOnColumnClick, pvDefault);
        }
    }


    /**
     * Each property is set on its own, so a PropertyException on one property does not stop the
     * others from being applied.
     */
    private void setValue(EClientKernelProperties ckp, IDataValue pv) {
        //- property errors are ignored
        try {
            this.props.setValue(ckp, pv);
        }
        catch (PropertyException e) {
        }
    }


    /**
     * Returns true if the enable mask is set
     * @return true if the enable mask is set
     */
    public boolean isEnableMaskSet() {
        return this.isMaskSet(EClientKernelProperties.ePropEnable);
    }


    public boolean isScaleMaskSet() {
        return this.isMaskSet(EClientKernelProperties.ePropScale);
    }


    /**
     * Returns true if the raised mask is set
     * @return true if the raised mask is set
     */
    public boolean isRaisedMaskSet() {
        return this.isMaskSet(EClientKernelProperties.ePropRaised);
    }


    /**
     * Returns true if the inset mask is set
     * @return true if the inset mask is set
     */
    public boolean isInsetMaskSet() {
        return this.isMaskSet(EClientKernelProperties.ePropInset);
    }


    /**
     * Returns true if the visible mask is set
     * @return true if the visible mask is set
     */
    public boolean isVisibleMaskSet() {
        return this.isMaskSet(EClientKernelProperties.ePropVisible);
    }


    public boolean isMaskSet(EClientKernelProperties ckp) {
        boolean hasMaskValue = false;
        // Computed before the range check. Java masks long shift counts to 6 bits, so ordinal 64
        // would wrap to bit 0; the check below prevents the value from being used in that case.
        long mask = 1L << ckp.ordinal();

        // The maximum number of client kernel properties that can be set is 48
        if (ckp.ordinal() < 48) {
            // With a controller, a bit counts only if the controller supports the property, so
            // this can return false even when the bit is set.
            if (this.props.hasController()) {
                // On a controller only the properties it supports are considered
                if (this.props.getController().isSupported(ckp)) {

                    hasMaskValue = ((this.m_lwMaskBits & mask) != 0);
                }
            }
            else {
                hasMaskValue = ((this.m_lwMaskBits & mask) != 0);
            }
        }
        return hasMaskValue;
    }


    /**
     * Clones this object
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares the same props object and copies
        // only the mask value.
        return (PropertyMaskData) super.clone();
    }


    /**
     * Sets the mask for the specified client kernel property
     * @param ckp the client kernel property
     */
    public void setMask(EClientKernelProperties ckp) {
        long mask = 1L << ckp.ordinal();

        // Only the first 48 client kernel properties have a mask bit
        if (ckp.ordinal() < 48) {
            // Ordinals of 48 and above are ignored without any error.
            this.m_lwMaskBits |= mask;
        }
    }


    /**
     * Clears the mask for the specified client kernel property
     * @param ckp the client kernel property
     */
    public void clearMask(EClientKernelProperties ckp) {
        long mask = 1L << ckp.ordinal();

        // Only the first 48 client kernel properties have a mask bit
        if (ckp.ordinal() < 48) {
            // Clears only the one bit; properties already applied from that bit keep their values.
            this.m_lwMaskBits &= ~mask;
        }
    }


    /**
     * Copies the contents of the property mask data into this object
     * @param src the source property mask data
     */
    void copy(PropertyMaskData src) {
        // Copies the mask bits only; the props of this object stay unchanged.
        this.m_lwMaskBits = src.m_lwMaskBits;
    }
}
