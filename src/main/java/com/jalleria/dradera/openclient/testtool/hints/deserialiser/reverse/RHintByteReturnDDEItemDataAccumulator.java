package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * <code>RHintByteReturnDDEItemDataAccumulator</code> is responsible for reading data related to the return DDE item data reverse hint.
 */

public class RHintByteReturnDDEItemDataAccumulator extends RHintByteAccumulator
{
	/**
	 * Construct the accumulator with the script data list and reverse hint description.
	 * 
	 * @param scriptDataList current script data list
	 * @param rhintDesc reverse hint description
	 */
	public RHintByteReturnDDEItemDataAccumulator(ScriptDataList scriptDataList, String rhintDesc) 
	{
		super(scriptDataList, rhintDesc);
	}
	

	/**
	 * has the request identifier been read in?
	 */
	private boolean isRequestIdentifier = false;
	/**
	 * request identifier data state
	 */
	private AccumulateDecimalData requestIdentifierState;
	
	/**
	 * has the encoding method been read in?
	 */
	private boolean isEncodinMethod = false;
	/**
	 * encoding method data state
	 */
	private AccumulateDecimalData encodinMethodState;

	/**
	 *  has the encoded block length been read in?
	 */
	private boolean isEncodedBlockLength = false;
	/**
	 * encoding block length state
	 */
	private AccumulateLengthData encodedBlockLengthState;
	
	/**
	 * has the number of items state been read in?
	 */
	private boolean isNumOfItems = false;
	/**
	 * number of items data state
	 */
	private AccumulateLengthData numOfItemsState;
	
	/**
	 * have all the items been read?
	 */
	private boolean isItemsRead = false;
	
	/**
	 * has the encoded items length been read?
	 */
	private boolean isEncodedItemLength = false;
	/**
	 * encoded item length state
	 */
	private AccumulateVariableLengthData encodedItemLengthState;
	
	/**
	 * default process, change state accordingly
	 */
	public IByteReceiver defaultProcess(byte b) 
	{
		// The fields are read in a fixed order: request identifier (5), encoding method (1),
		// number of items (3), encoded block length (5), then one variable-length item per count.
		// The item count must be read before the block length.
		IByteReceiver receiver = this;
		
		if(!isRequestIdentifier)
		{
			isRequestIdentifier = true;
			requestIdentifierState = new AccumulateDecimalData(this, 5, false, false);
			receiver = requestIdentifierState.defaultProcess(b);
		}
		else if (!isEncodinMethod)
		{
			isEncodinMethod = true;
			encodinMethodState = new AccumulateDecimalData(this, 1, false, false);
			receiver = encodinMethodState.defaultProcess(b);
		}
		else if (!isNumOfItems)
		{
			isNumOfItems = true;
			numOfItemsState = new AccumulateLengthData(this, 3);
			receiver = numOfItemsState.defaultProcess(b);
		}
		else if(!isEncodedBlockLength)
		{
			isEncodedBlockLength = true;
			encodedBlockLengthState = new AccumulateLengthData(this, 5);
			receiver = encodedBlockLengthState.defaultProcess(b);
		}
		else if (!isItemsRead)
		{
			// The item loop runs only while index is below the count read earlier. With a count of
			// 0, no item state is built and later bytes stay here.
			if(index < numOfItemsState.getDataLength())
			{
				if(!isEncodedItemLength)
				{
					// the last item is read with a different terminating flag
					if(index + 1 == numOfItemsState.getDataLength())
					{
						// Only the item at index count minus one gets the true first flag. With a
						// count of 3, that is index 2.
						encodedItemLengthState = new AccumulateVariableLengthData(this, 5, true, true);
					}
					else
					{
						encodedItemLengthState = new AccumulateVariableLengthData(this, 5, false, true); 
					}
					receiver = encodedItemLengthState.defaultProcess(b);
				}
			}			
		}
		
		return receiver;
	}

}
