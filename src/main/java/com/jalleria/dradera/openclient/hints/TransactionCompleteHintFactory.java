/*
 * Builds TransactionCompleteHint objects, either by reading a transaction id string and a sequence
 * number from the hint stream or from arguments supplied by the caller.
 */
package com.jalleria.dradera.openclient.hints;

public class TransactionCompleteHintFactory extends HintWithDataFactory
{
	/**
	 * Constructor delegates to superclass with the known value.
	 */
	public TransactionCompleteHintFactory(){ super(EHint.eTransactionComplete); }
	
	@Override
	protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException {
		String  transactionID = "";
	    long    sequenceNumber = 0;
	    
	    // A read failure, even one after the id was read, replaces both values with "invalid" and
	    // 0 instead of throwing.
	    try
	    {
	    	transactionID  = extractor.getBString();
	    	sequenceNumber = extractor.getWord();
	    }
	    catch (Exception e)
	    {
        	//the data could not be read, so mark the transaction as invalid
	    	transactionID  = "invalid";
	    	sequenceNumber = 0;
	    }
	          
        return new TransactionCompleteHint(transactionID, sequenceNumber);
	}

	@Override
	public IHint build(Object... args) throws HintFactoryException
	{
		// No arguments gives a hint with a null id and sequence number 0.
		if (args == null || args.length == 0)
		{
			return new TransactionCompleteHint();
		}
		else
		{
			int i = 0;
			IHint hint = null;
			try
			{
				// The arguments must be a String followed by an Integer. A Long, a missing second
				// argument or any wrong type raises an exception that becomes a
				// HintFactoryException, and extra arguments are ignored.
				hint = new TransactionCompleteHint(
						(String)args[i++], ((Integer) args[i++]).intValue()
						);
			}
	        catch (final Exception e)
	        {
	            throw new HintFactoryException("Failed to build " + getHint() + " Hint");
	        }

			return hint;
		}
	}
}
