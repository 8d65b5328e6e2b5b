/*
 * Decodes a transaction-start reverse hint as a five-wide length, that many characters of
 * transaction ID, then a five-wide sequence number; build makes the same hint from arguments.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * Factory object that can read binary reverse hints and create the corresponding
 * Java objects
 *
 */
public class TransactionStartRHintFactory extends RHintFactoryWithExtractor {
	public TransactionStartRHintFactory(){
		super(EReverseHint.eTransactionStart);
	}

	@Override
	public IRHint build(Object... args) {
		if(args==null || args.length==0){
			return new TransactionStartRHint();
		}
		else{
			// Expects a String then an Integer; a single argument throws
			// ArrayIndexOutOfBoundsException and a null second argument throws on unboxing.
			return new TransactionStartRHint((String)args[0],(Integer)args[1]);
		}
	}

	@Override
	protected IRHint createRHint(HintElementExtractor source) throws HintFactoryException {
		int valueLength = (int)source.getDecimalValue(5);
		String transactionID = source.getLString(valueLength);
		int sequenceNumber = (int)source.getDecimalValue(5);
		return new TransactionStartRHint(transactionID,sequenceNumber);
	}

}
