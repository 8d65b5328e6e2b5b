/*
 * Holds the property mask and token sections for one IPROIVProperties object and parses them from
 * a hint stream. Both constructors first create empty mask and token objects. load then reads an
 * optional mask section, an optional token section and a required done marker, and replaces each
 * empty object it reads with a parsed one. getValue reads directly from the properties object, not
 * from either section.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;
import com.jalleria.dradera.openclient.util.IDataValue;

public class ExtendedPropertyData implements Cloneable {
    public static final String NAME = "ExtendedPropertyData";
    
    private PropertyMaskData propertyMaskData;
    private PropertyTokenData propertyTokenData;
    private IPROIVProperties props;

    public ExtendedPropertyData(IPROIVProperties props) {
        this.props = props;
        createPropertyMaskData();
        createPropertyTokenData();
    }

    /**
     * Same as the single-argument constructor followed by load with no label setter.
     */
    public ExtendedPropertyData(IPROIVProperties props, HintElementExtractor extractor) throws HintFactoryException {
        this.props = props;
        createPropertyMaskData();
        createPropertyTokenData();
        load(extractor);
    }

    public void load(HintElementExtractor extractor) throws HintFactoryException {
        load(extractor, null);
    }
    
    /**
     * Sections must come in the order mask, then token, then done. For example, the bytes token
     * then done parse only the tokens and keep the empty mask. A mask after a token, or any other
     * byte where done is expected, fails.
     */
    public void load(HintElementExtractor extractor, ILabelTranslationSetter setter) throws HintFactoryException {
        // Determine if mask or token
        int maskToken = extractor.getByte();
        if (maskToken == ForwardHintsConstants.PROPERTY_MASK_TOKEN) {
            setPropertyMaskData(new PropertyMaskData(props, extractor, setter));
            maskToken = extractor.getByte();
        }
        if (maskToken == ForwardHintsConstants.PROPERTY_TOKEN) {
            setPropertyTokenData(new PropertyTokenData(props, extractor));
            maskToken = extractor.getByte();
        }
        if (maskToken == ForwardHintsConstants.PROPERTY_DONE) {
            // End marker reached
            return;
        } else {
            // After a failure both sections are null. Of the methods that read them, only hasMask
            // checks for null.
            setPropertyMaskData(null);
            setPropertyTokenData(null);
            throw new HintFactoryException("Unable to create Extended property");
        }
    }

    /* ExtendedPropertyData get methods */
    
    public PropertyMaskData getPropertyMaskData() {
        return propertyMaskData;
    }

    public PropertyTokenData getPropertyTokenData() {
        return propertyTokenData;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so props stays shared with the original. The mask
        // and token objects are then replaced with their own clones.
        ExtendedPropertyData retVal = (ExtendedPropertyData)super.clone();
        retVal.setPropertyMaskData((PropertyMaskData)getPropertyMaskData().clone());
        retVal.setPropertyTokenData((PropertyTokenData)getPropertyTokenData().clone());
        return retVal;
    }

    public void copy(ExtendedPropertyData src) {
        // copy overwrites the contents of this object's existing mask and token objects in place,
        // so both must be non-null here and in src.
        propertyMaskData.copy(src.propertyMaskData);
        propertyTokenData.copy(src.propertyTokenData);
    }

    public boolean hasMask(EClientKernelProperties ckp) {
        boolean retVal = false;
        PropertyMaskData pmd = getPropertyMaskData();
        if (pmd != null) {
            retVal = pmd.isMaskSet(ckp);
        }
        return retVal;
    }

    public boolean hasToken(EClientKernelProperties ckp) {
        return propertyTokenData.isSet(ckp);
        
    }
    
    /**
     * Returns PropertyValue.DEFAULT when the property has no value or when reading it throws.
     */
    public IDataValue getValue(EClientKernelProperties ckp) throws Exception {
        IDataValue value = PropertyValue.DEFAULT;
        if (props.hasValue(ckp)) {
        	try {
        		value = props.getValue(ckp);
        	} catch(Exception e) {
        		/* do nothing - ignore property */
			}
        }
        return value;
    }

    /* ExtendedPropertyData private/protected methods */
    
    private void setPropertyMaskData(PropertyMaskData propertyMaskData) {
        this.propertyMaskData = propertyMaskData;
    }

    private void setPropertyTokenData(PropertyTokenData propertyTokenData) {
        this.propertyTokenData = propertyTokenData;
    }

    /**
     * Both create methods are called only from the constructors, to start with empty sections
     * before any load.
     */
    private PropertyTokenData createPropertyTokenData() {
        setPropertyTokenData(new PropertyTokenData(props));
        return propertyTokenData;
    }

    private PropertyMaskData createPropertyMaskData() {
        setPropertyMaskData(new PropertyMaskData(props));
        return propertyMaskData;
    }
}
