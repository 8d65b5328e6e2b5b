package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.hints.reverse.HintEncoderException;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

import java.util.ArrayList;

/**
 * Read a numeric value from a byte stream and add it to the current byte
 * accumulator. The value is extracted by simply decoding the number as a
 * decimal, or specified radix.
 * 
 */
public class AccumulateNumericValue extends HintDecodingState {

	// Variables to enable integration into other decoding routines
	private int numberOfDigits;
	private AccumulateAndCallState accumulate;
	private RHintByteAccumulator byteAccumulator;
	private boolean callFactory = false;
	private boolean isLastParamInSet = false;
	private int tempParamsIndex = 0;
	private int radix = 10;
	private long value = 0;
	private int sign = 1;
	
	/**
	 * Create an AccumulateNumericValue state.
	 * 
	 * @param accumulateAndCallState	the AccumulateAndCallState instance that will be
	 * 									returned to after this numeric value has been read.	
	 * @param numberOfDigits			the number of digits to read.
	 * @param callFactory				set true if the factory should be called when this
	 * 									value has been read.
	 * @param isLastParamInSet			set true if the index of the accumulateAndCallState
	 * 									should be incremented when this numeric value has 
	 * 									been read.
	 */
	public AccumulateNumericValue(AccumulateAndCallState accumulateAndCallState, int numberOfDigits, boolean callFactory, boolean isLastParamInSet) {
		this(accumulateAndCallState, numberOfDigits, callFactory, isLastParamInSet, 10);
	}

	/**
	 * Create an AccumulateNumericValue state.
	 * 
	 * @param byteAccumulator			the RHintByteAccumulator instance that will be
	 * 									returned to after this numeric value has been read.	
	 * @param numberOfDigits			the number of digits to read.
	 * @param callFactory				set true if the factory should be called when this
	 * 									value has been read.
	 * @param isLastParamInSet			set true if the index of the byteAccumulator
	 * 									should be incremented when this numeric value has 
	 * 									been read.
	 */
	public AccumulateNumericValue(RHintByteAccumulator byteAccumulator, int numberOfDigits, boolean callFactory, boolean isLastParamInSet) {
		this.byteAccumulator = byteAccumulator;
		this.numberOfDigits = numberOfDigits;
		this.callFactory = callFactory;
		this.isLastParamInSet = isLastParamInSet;
	}
	
	/**
	 * Create an AccumulateNumericValue state
	 * 
	 * @param accumulateAndCallState	the AccumulateAndCallState instance that will be
	 *									returned to after this numeric value has been read.	
	 * @param numberOfDigits			the number of digits to read.
	 * @param callFactory				set true if the factory should be called when this
	 * 									value has been read.
	 * @param isLastParamInSet			set true if the index of the accumulateAndCallState
	 * 									should be incremented when this numeric value has 
	 * 									been read.
	 * @param radix						the decoding radix(e.g. use 16 for a hexadecimal
	 * 									value).
	 */
	public AccumulateNumericValue(AccumulateAndCallState accumulateAndCallState, int numberOfDigits, boolean callFactory, boolean isLastParamInSet, int radix) {
		this.accumulate = accumulateAndCallState;
		this.numberOfDigits = numberOfDigits;
		this.callFactory = callFactory;
		this.isLastParamInSet = isLastParamInSet;
		this.radix = radix;
		setExitState(accumulate.getExitState());
	}

	/**
	 * Each byte is appended to the owner's byteData; decoding happens only once numberOfDigits
	 * bytes have arrived, using the last numberOfDigits entries.
	 */
	@Override
	public IByteReceiver defaultProcess(byte inputByte) {
		IByteReceiver receiver = this;
		ArrayList<Byte> byteData = null;
		// True when the owner is the AccumulateAndCallState, and false when it is the
		// RHintByteAccumulator.
		boolean isAccumulator = byteAccumulator == null; 
		// Note the new data in the accumulator
		if (isAccumulator) {
			byteData = accumulate.byteData;	
		} else {
			byteData = byteAccumulator.byteData;
		}
		byteData.add(inputByte);
		// Decode the parameter(now we have number of digits so can decode its value)
		tempParamsIndex++;
		if (tempParamsIndex >= numberOfDigits) {
			try {
				// Decoding walks backwards from the newest byte; digit m has weight radix^m. For
				// example, bytes '1','2','3' in radix 10 give 3 + 20 + 100 = 123.
				final int dataEndIndex = (byteData.size() - 1) <= 0 ? 0 : byteData.size() - 1;
				for (int m = 0; m < numberOfDigits; m++) {
					String tempStr1 = new String(new byte[] {byteData.get(dataEndIndex - m).byteValue()}, "US-ASCII");
					// A minus sign is honoured only when it is byteData's first entry, which holds
					// only when the buffer contains nothing but this number.
					if ((tempStr1.equals("-")) && (m == dataEndIndex)) {
						this.sign = -1;
					} else {
						// value is never cleared, so a second group of digits in the same instance
						// adds to the first.
						this.value += Long.parseLong(tempStr1, radix) * (long)Math.pow(radix,m);
					}
				}				
			} catch (Exception e) {
				if (isAccumulator) {
					this.accumulate.actioner.exception(new HintEncoderException(e.getMessage()));
				} else {
					this.byteAccumulator.actioner.exception(new HintEncoderException(e.getMessage()));
				}
			}			
			// Reset for the next parameter
			tempParamsIndex = 0;
			// Return to the owning accumulator
			if (isAccumulator) {
				receiver = accumulate;
			} else {
				receiver = byteAccumulator;
			}
			// Increment the owning accumulator's parameter index if requested
			if (this.isLastParamInSet) {
				if (isAccumulator) {
					this.accumulate.index++;
				} else {
					this.byteAccumulator.index++;
				}				 
			}
			// Now this parameter has been decoded we can call the action
			// and move on to the exit state if requested.
			if (this.callFactory) {
				if (isAccumulator) {
					this.accumulate.callAction();
					receiver = this.accumulate.getExitState();
					this.accumulate.reset();
				} else {
					this.byteAccumulator.callAction();
					receiver = this.byteAccumulator.getExitState();
					this.byteAccumulator.reset();
				}
			}
		}
		return receiver;
	}
	
	/**
	 * @return the decoded numeric value
	 */
	public long getValue() {
		// The sign is applied only here; value itself stays non-negative.
		return (this.value * this.sign);
	}
}
