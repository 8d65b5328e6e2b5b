/*
 * Decodes an instigator-ID reverse hint whose value is a typed string variant. A three-wide type
 * code selects both the width of the following length field and the variant class that wraps the
 * string.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.EPropValueType;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * Factory object that can read binary reverse hints and create the corresponding
 * Java objects
 *
 */
public class UpdateInstigatorIDRHintFactory extends RHintFactoryWithExtractor {

	@Override
	public IRHint build(Object... args) {
		if(args==null || args.length==0){
			return new UpdateInstigatorIDRHint();
		}
		else{
			return new UpdateInstigatorIDRHint((IReverseHintVariant)args[0]);
		}
	}

	@Override
	protected IRHint createRHint(HintElementExtractor source) throws HintFactoryException {
	    //Decode stream
		int dataType;
		int valueLength;
		IReverseHintVariant instigatorID = null;

		dataType = (int)source.getDecimalValue(3);

		// Type PROPERTY_VALUE_STRING_1 uses a three-wide length and a BstringVariant, and
		// PROPERTY_VALUE_STRING_2 uses a five-wide length and a WstringVariant. Any other type
		// reads nothing more and yields a hint whose instigator ID is null.
		if(dataType == EPropValueType.PROPERTY_VALUE_STRING_1.getPropertyValueType()){
			valueLength = (int)source.getDecimalValue(3);
			instigatorID = new BstringVariant(source.getLString( valueLength ));
		}
		else if(dataType == EPropValueType.PROPERTY_VALUE_STRING_2.getPropertyValueType()){
			valueLength = (int)source.getDecimalValue(5);
			instigatorID = new WstringVariant(source.getLString( valueLength ));
		}

		return new UpdateInstigatorIDRHint(instigatorID);
	}

	public UpdateInstigatorIDRHintFactory(){
		super(EReverseHint.eUpdateInstigatorID );
	}

}
