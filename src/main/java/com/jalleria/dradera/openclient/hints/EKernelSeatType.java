/*
 * Enumerates kernel seat types, each holding a code from 1 to 5 that getProperty returns and a
 * visitor method it dispatches to; convert maps a code back to its constant.
 */
package com.jalleria.dradera.openclient.hints;

public enum EKernelSeatType
{
	KTYPE_RUN ( 1 ) {
		public void accept(IKernelSeatTypeVisitor visitor) {
			visitor.ktypeRun();
		}
	},
	KTYPE_DEV ( 2 ) {
		public void accept(IKernelSeatTypeVisitor visitor) {
			visitor.ktypeDev();
		}
	},
	KTYPE_SERVER ( 3 ) {
		public void accept(IKernelSeatTypeVisitor visitor) {
			visitor.ktypeServer();
		}
	},
	KTYPE_BACKGROUND ( 4 ) {
		public void accept(IKernelSeatTypeVisitor visitor) {
			visitor.ktypeBackground();
		}
	},
	KTYPE_COMPONENT_USER ( 5 ) {
		public void accept(IKernelSeatTypeVisitor visitor) {
			visitor.ktypeComponentUser();
		}
	};
	private int property;

	EKernelSeatType(int property)
	{
	   this.property = property;
	}

	public int getProperty()
	{
	   return property;
	}

	public abstract void accept(IKernelSeatTypeVisitor visitor);

	public static EKernelSeatType convert(int value) throws HintFactoryException
	{
		EKernelSeatType kernelSeatType;

		switch (value) {

			case 1: kernelSeatType = KTYPE_RUN; break;
			case 2: kernelSeatType = KTYPE_DEV; break;
			case 3: kernelSeatType = KTYPE_SERVER; break;
			case 4: kernelSeatType = KTYPE_BACKGROUND; break;
			case 5: kernelSeatType = KTYPE_COMPONENT_USER; break;
			// Any code outside 1 to 5, including 0 and negatives, becomes KTYPE_RUN. So convert
			// never throws despite its throws clause, and inputs 1 and 9 both give KTYPE_RUN.
			default:
				kernelSeatType = KTYPE_RUN;
		}

		return kernelSeatType;
	}
}
