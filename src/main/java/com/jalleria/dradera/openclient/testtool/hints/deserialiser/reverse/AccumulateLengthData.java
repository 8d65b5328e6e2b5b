package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.hints.reverse.HintEncoderException;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Reads a fixed number of digits into the owner's byteData and turns them into an int, which
 * getDataLength returns. The owner is either an AccumulateAndCallState or an RHintByteAccumulator.
 */
public class AccumulateLengthData extends HintDecodingState {

	private int numberOfDigits;
	private int dataLength = 0;
	private AccumulateAndCallState accumulate;
	private RHintByteAccumulator byteAccumulator;
	private int tempParamsIndex = 0;
	private int callStateValue = 0;
	private boolean checkCallStateValue = false;
	private int radix = 10;

	/**
	 * When the parsed value equals callStateValue, the owner's packet is taken as done, for
	 * example a count of zero.
	 */
	public AccumulateLengthData(AccumulateAndCallState accumulate, int numberOfDigits, int callStateValue) {
		this(accumulate, numberOfDigits);
		this.callStateValue = callStateValue;
		this.checkCallStateValue = true;
	}
	
	public AccumulateLengthData(AccumulateAndCallState accumulate, int numberOfDigits) {
		this.accumulate = accumulate;
		this.numberOfDigits = numberOfDigits;
		// The exit state comes from the owner, so an early finish leaves to the same place the
		// owner would.
		this.setExitState(this.accumulate.getExitState());
	}

	public AccumulateLengthData(RHintByteAccumulator accumulate, int numberOfDigits) {
		this.byteAccumulator = accumulate;
		this.numberOfDigits = numberOfDigits;
	}

	@Override
	public IByteReceiver defaultProcess(byte b) {
		IByteReceiver newState = this;
		if(this.byteAccumulator == null) {
			//
			// Store the digit in the byte data of the state that invoked this
			//
			this.accumulate.byteData.add(b);
			this.tempParamsIndex++;
			if (this.tempParamsIndex >= this.numberOfDigits) {
				//
				// All digits have been read, so hand control back to the invoking state
				//
				this.tempParamsIndex = 0;			
				newState = this.accumulate;
				// The digits are the last numberOfDigits entries in byteData, so they are read
				// from the end: the last byte is the units digit.
				int tempLength = this.accumulate.byteData.size() - 1;
				//
				// Convert byteData accumulated so far to a temp String, then parse that as an integer to get param's data length
				//
				try {
					for (int m=0; m<this.numberOfDigits; m++) {
						String tempStr1 = new String(new byte[] {this.accumulate.byteData.get(tempLength-m)},"US-ASCII");
						// Each digit times radix^m is added. With radix 10, "123" gives 3 + 2*10 +
						// 1*100 = 123. dataLength is never reset, so each instance must parse only
						// once.
						this.dataLength += Integer.parseInt(tempStr1,this.radix)*(int)Math.pow(this.radix,m);
					}
					// Checked inside the try, so a digit that will not parse reports an exception,
					// the packet is not ended, and control still returns to the owner.
					if (checkCallStateValue && dataLength == callStateValue) {
						//
						// This means we are done reading this packet, so invoke the previous state's callAction() method
						//
						this.accumulate.callAction();
						newState = this.accumulate.getExitState();
						this.accumulate.reset();
					}
				} catch (Exception e) {
					this.accumulate.actioner.exception(new HintEncoderException(e.getMessage()));
				}
			}			
		} else {
			//
			// Store the digit in the byte data of the accumulator that invoked this
			//
			this.byteAccumulator.byteData.add(b);
			this.tempParamsIndex++;
			if (this.tempParamsIndex >= this.numberOfDigits) {
				//
				// All digits have been read, so hand control back to the invoking accumulator
				//
				this.tempParamsIndex = 0;			
				newState = this.byteAccumulator;
				int tempLength = this.byteAccumulator.byteData.size() - 1;
				//
				// Convert byteData accumulated so far to a temp String, then parse that as an integer to get param's data length
				//
				try {
					for (int m=0; m<this.numberOfDigits; m++) {
						String tempStr1 = new String(new byte[] {this.byteAccumulator.byteData.get(tempLength-m)},"US-ASCII");
						this.dataLength += Integer.parseInt(tempStr1,this.radix)*(int)Math.pow(this.radix,m);
					}
				} catch (Exception e) {
					this.byteAccumulator.actioner.exception(new HintEncoderException(e.getMessage()));
				}
			}			
		}
		return newState;
	}
	
	public int getDataLength() {
		return this.dataLength;
	}
	
	public int getRadix() {
		return this.radix;
	}
	
	public void setRadix(int radix) {
		this.radix = radix;
	}
}
