/*
 * Maps the three reply kinds to the integer codes 1, 2 and 3 and dispatches each one to its own
 * visitor method, so callers can branch on a reply without a switch; convert turns a received code
 * back into a constant.
 */
package com.jalleria.dradera.openclient.hints.reverse;

public enum EReplyType {
	YES(1) {
		@Override
		public void accept(IReplyTypeVisitor visitor) {
			visitor.yes();
		}
	},
	NO(2) {
		@Override
		public void accept(IReplyTypeVisitor visitor) {
			visitor.no();
		}
	},
	CANCEL(3) {
		@Override
		public void accept(IReplyTypeVisitor visitor) {
			visitor.cancel();
		}
	};

	int property;

	public abstract void accept(IReplyTypeVisitor visitor);


    /**
     * Any code other than 1, 2 or 3 falls back to YES, so 0 or 7 both become YES. The property
     * field is not consulted here, so adding a constant means updating this switch as well.
     */
    public static EReplyType convert(int value) {
        switch (value) {
            case 1: return YES;
            case 2: return NO;
            case 3: return CANCEL;
            default: return YES;
        }
    }
    
    
	EReplyType(int property) {
		this.property = property;
	}

	public int getProperty() {
		return property;
	}

}
