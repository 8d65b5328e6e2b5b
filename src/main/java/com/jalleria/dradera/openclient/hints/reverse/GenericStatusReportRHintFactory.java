/*
 * Builds GenericStatusReportRHint objects either from an Integer code and a String message, or by
 * parsing an 8-digit code, a 5-digit message length and then the message from hint data. Bound to
 * EReverseHint.eGenericStatusReport.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * This class is used to communicate status between client and server.
*
 */
public class GenericStatusReportRHintFactory extends RHintFactoryWithExtractor {


	@Override
	public IRHint build(Object... args) {
		int i=0;
		if(args == null || args.length == 0){
			return  new GenericStatusReportRHint();
		}
		// Arguments must be Integer then String, or a ClassCastException is thrown.
		return new GenericStatusReportRHint((Integer)args[i++] ,(String)args[i++]);
	}

	@Override
	protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException {
		int errorCode = (int)extractor.getDecimalValue(8);
		// This length decides how much getLString consumes, so it must be read before the message.
		int errorMessageLength = (int)extractor.getDecimalValue(5);
		String errorMessage = extractor.getLString(errorMessageLength);
		return new GenericStatusReportRHint(errorCode,errorMessage);
	}

	public GenericStatusReportRHintFactory(){
		super(EReverseHint.eGenericStatusReport);
	}

}
