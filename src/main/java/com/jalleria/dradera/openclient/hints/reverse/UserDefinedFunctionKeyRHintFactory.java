package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * Factory object that can read binary reverse hints and create the corresponding
 * Java objects
 *
 */
public class UserDefinedFunctionKeyRHintFactory extends RHintFactoryWithExtractor {

    @Override
    public IRHint build(Object... args) {

        int i = 0;

        if(args==null || args.length==0){
            return new UserDefinedFunctionKeyRHint();
        }
        else{
            // this function key is sent together with a tag number
            if((int)args[0] == 0x269){
                return new UserDefinedFunctionKeyRHint((int)args[0],(int)args[1]);
            }
            return new UserDefinedFunctionKeyRHint((int)args[i++]);
        }
    }

    @Override
    protected IRHint createRHint(HintElementExtractor source) throws HintFactoryException{
		// Decoding reads only a 3-digit key number, so hints decoded from the stream never carry a
		// tag number.
		int functionKeyNumber = (int)source.getDecimalValue(3);
		return new UserDefinedFunctionKeyRHint(functionKeyNumber);
    }

    public UserDefinedFunctionKeyRHintFactory(){
        super( EReverseHint.eUserDefinedFunctionKey );
    }

}
