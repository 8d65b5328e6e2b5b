/*
 * Decodes a last-DDE-error reverse hint as a five-wide error code, a three-wide message length,
 * then that many characters of message. build instead takes an int code and a String message by
 * position, or nothing for an empty hint.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * Factory object that can read binary reverse hints and create the corresponding
 * Java objects
 *
 */
public class ReturnLastDDEErrorRHintFactory extends RHintFactoryWithExtractor {

    @Override
    public IRHint build(Object... args) {

        int i = 0;

        if(args==null || args.length==0){
            return new ReturnLastDDEErrorRHint();
        }
        else{
            return new ReturnLastDDEErrorRHint((int)args[i++],(String)args[i++]);
        }

    }

    @Override
    protected IRHint createRHint(HintElementExtractor source) throws HintFactoryException{
        // decode stream into objects

		int errorCode = (int) source.getDecimalValue(5);
		// The length must be read before the message, since getLString needs it to know how much
		// to consume.
		int errorMsgLength = (int)source.getDecimalValue(3);
		String errormessage = source.getLString(errorMsgLength);

          return new ReturnLastDDEErrorRHint(errorCode,errormessage);
    }

    public ReturnLastDDEErrorRHintFactory(){
        super(EReverseHint.eReturnLastDDEError);
    }

}
