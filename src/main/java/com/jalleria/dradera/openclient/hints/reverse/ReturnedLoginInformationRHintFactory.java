/*
 * Decodes returned login information as a five-wide length followed by that many characters, and
 * wraps the string in a ReturnedLoginInformationRHint.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * Factory object that can read binary reverse hints and create the corresponding
 * Java objects
 *
 */
public class ReturnedLoginInformationRHintFactory extends RHintFactoryWithExtractor {

    @Override
    public IRHint build(Object... args) {
        int i = 0;

        if(args==null || args.length==0){
            return new ReturnedLoginInformationRHint();
        }
        else{
            // Only the first argument is used, cast to String; null or empty args give a hint
            // whose login info is null.
            return new ReturnedLoginInformationRHint((String)args[i++]);
        }

    }

    @Override
    protected IRHint createRHint(HintElementExtractor source) throws HintFactoryException{
        // decode stream into objects
		int lengthOfString = (int)source.getDecimalValue(5);
		String loginInfo = source.getLString(lengthOfString);


        return new ReturnedLoginInformationRHint(loginInfo);
     }

    public ReturnedLoginInformationRHintFactory(){
        super(EReverseHint.eReturnedLoginInformation);
    }

}
