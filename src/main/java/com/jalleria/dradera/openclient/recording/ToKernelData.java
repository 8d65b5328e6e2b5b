package com.jalleria.dradera.openclient.recording;

/**
 * Represents a byte[] data block sent to the kernel
 */
public class ToKernelData extends AbstractByteIO implements IByteIO
{
	/** Create a byte[] data block sent to the kernel.
	 */
	public ToKernelData(byte[] data)
	{
		super(data);
	}

	/**
	 * Double dispatch so the visitor picks its ToKernelData overload.
	 */
	@Override
	public Object accept(IByteIOVisitor visitor)
	{
		return visitor.visit(this);
	}
}
