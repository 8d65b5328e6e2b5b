/*
 * Enumerates kernel seat classes, pairing each with a signed code returned by getProperty and with
 * a visitor method it dispatches to. Codes 0 to 4 and -1 to -4 each map to exactly one constant.
 * convert maps a code back to its constant and, despite its throws clause, never throws.
 */
package com.jalleria.dradera.openclient.hints;

public enum EKernelSeatClass {
	SEAT_ACTIVATED ( 0 ) {
		public void accept(IKernelSeatClassVisitor visitor) {
			visitor.seatActivated();
		}
	},
	SEAT_NOT_ACTIVATED ( 1 ) {
		public void accept(IKernelSeatClassVisitor visitor) {
			visitor.seatNotActivated();
		}
	},
	SEAT_DEMO_MODE ( 2 ) {
		public void accept(IKernelSeatClassVisitor visitor) {
			visitor.seatDemoMode();
		}
	},
	SEAT_EVAL_MODE ( 3 ) {
		public void accept(IKernelSeatClassVisitor visitor) {
			visitor.seatEvalMode();
		}
	},
	SEAT_EMERGENCY_MODE ( 4 ) {
		public void accept(IKernelSeatClassVisitor visitor) {
			visitor.seatEmergencyMode();
		}
	},
	/**
	 * The negative codes are declared from -4 upward, so declaration order does not follow numeric
	 * order; convert relies on its explicit cases, not on ordinals.
	 */
	SEAT_EVAL_EXPIRED ( -4 ) {
		public void accept(IKernelSeatClassVisitor visitor) {
			visitor.seatEvalExpired();
		}
	},
	SEAT_WRONG_SITEID ( -3 ) {
		public void accept(IKernelSeatClassVisitor visitor) {
			visitor.seatWrongSiteId();
		}
	},
	SEAT_NOT_SERIALISED ( -2 ) {
		public void accept(IKernelSeatClassVisitor visitor) {
			visitor.seatNotSerialised();
		}
	},
	SEAT_EXPIRED ( -1 ) {
		public void accept(IKernelSeatClassVisitor visitor) {
			visitor.seatExpired();
		}
	};
	
	private int property;
	
	EKernelSeatClass(int value) {
		this.property = value;
	}
	
	public int getProperty() {
		return property;
	}

	public abstract void accept(IKernelSeatClassVisitor visitor);
	
	public static EKernelSeatClass convert(int value) throws HintFactoryException {
		
		EKernelSeatClass kernelSeatClass;
		
	    switch (value) {
	    case 0: kernelSeatClass = SEAT_ACTIVATED; break;
	    case 1: kernelSeatClass = SEAT_NOT_ACTIVATED; break;
	    case 2: kernelSeatClass = SEAT_DEMO_MODE; break;
	    case 3: kernelSeatClass = SEAT_EVAL_MODE; break;
	    case 4: kernelSeatClass = SEAT_EMERGENCY_MODE; break;
	    case -4: kernelSeatClass = SEAT_EVAL_EXPIRED; break;
	    case -3: kernelSeatClass = SEAT_WRONG_SITEID; break;
	    case -2: kernelSeatClass = SEAT_NOT_SERIALISED; break;
	    case -1: kernelSeatClass = SEAT_EXPIRED; break;
	    // An unrecognised code such as 5 or -5 is reported as SEAT_ACTIVATED rather than rejected,
	    // so after conversion it cannot be told apart from a real code 0.
	    default:
	    	kernelSeatClass = SEAT_ACTIVATED;
	    } 	

		return kernelSeatClass;
	}
}
