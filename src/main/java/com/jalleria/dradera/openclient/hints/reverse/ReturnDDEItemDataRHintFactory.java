/*
 * Decodes a DDE item-data reverse hint into a ReturnDDEItemDataRHint, or builds one from
 * positional arguments. createRHint reads fields from the extractor strictly in order: request
 * identifier, encoding method, item count, one further five-wide field, then a length and a string
 * for each item.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * Factory object that can read binary reverse hints and create the corresponding
 * Java objects
 *
 */
public class ReturnDDEItemDataRHintFactory extends RHintFactoryWithExtractor {

    @Override
    public IRHint build(Object... args) {

        int i = 0;

        if(args==null || args.length==0){
            return new ReturnDDEItemDataRHint();
        }
        else{
            // Arguments are read by position as int, EEncodingMethod and String[]; a missing or
            // wrongly typed argument throws.
            return new ReturnDDEItemDataRHint((int)args[i++],(EEncodingMethod)args[i++],(String[])args[i++]);
        }
    }

    @Override
    protected IRHint createRHint(HintElementExtractor source) throws HintFactoryException{
        // decode stream into objects

		int requestIdentifier = (int) source.getDecimalValue(5);
		EEncodingMethod encodingMethod = EEncodingMethod.convert((int)source.getDecimalValue(1));
		int numOfItems = (int) source.getDecimalValue(3);
		int tempStrLength = (int)source.getDecimalValue(5);
		String[] itemArray = new String[numOfItems];

        // With a count of 0 the loop reads nothing and the hint gets an empty array.
        for(int m=0;m<numOfItems;m++){
	    	tempStrLength = (int)source.getDecimalValue(5);
	    	itemArray[m] = source.getLString( tempStrLength );
	     }

      return new ReturnDDEItemDataRHint(requestIdentifier,encodingMethod,itemArray);

    }

    public ReturnDDEItemDataRHintFactory(){
        super(EReverseHint.eReturnDDEItemData );
    }
}
