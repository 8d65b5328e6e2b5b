package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.enumerations.EClickType;

/**
 * This class is used to generate the reverse hint.
 */
public class ClickTypeRHint implements IRHint
{
	/** Name of the hint */
	public static final String NAME	= "ClickTypeRHint";

	/** Field Name for the clickType field */
	public static final String CLICK_TYPE = "ClickType";

	/**
	 * Defaults to UNKNOWN when built without arguments.
	 */
	private EClickType clickType = EClickType.UNKNOWN;

	/**
	 * Constructor.
	 */
	public ClickTypeRHint()
	{

	}

	/**
	 * Constructor.
	 */
	public ClickTypeRHint(EClickType clickType)
	{
		this.clickType = clickType;
	}

	/**
	 * @return The click type as an EClickType value.
	 */
	public EClickType getClickType()
	{
		return clickType;
	}

	/**
	 * @return The click type as an integer.
	 */
	public int getKernelClickType()
	{
		return getKernelClickTypeFromClickType( clickType );
	}

	/**
	 * Returns the (kernel) click type int value from the client one.
	 * 
	 * @param clickType
	 *            The client value for the click type
	 * @return The kernel value for the click type
	 */
	public static int getKernelClickTypeFromClickType( EClickType clickType )
	{
		// Anything other than SINGLE or DOUBLE maps to 0, so UNKNOWN round-trips to 0 and back to
		// UNKNOWN.
		int kernelClickType = 0;
		// A null clickType throws NullPointerException here.
		switch (clickType)
		{
			case SINGLE:
				kernelClickType = 1;
				break;
			case DOUBLE:
				kernelClickType = 2;
				break;
			default:
				break;
		}
		return kernelClickType;
	}

	/**
	 * Returns a EClickType instance from the kernel integer type.
	 * 
	 * @param kernelClickType
	 *            The kernel value for the click type
	 * @return The client value for the click type
	 */
	public static EClickType getClickTypeFromKernelClickType( int kernelClickType )
	{
		// Kernel values other than 1 and 2 become UNKNOWN rather than raising an error.
		EClickType clickType = EClickType.UNKNOWN;
		switch (kernelClickType)
		{
			case 1:
				clickType = EClickType.SINGLE;
				break;
			case 2:
				clickType = EClickType.DOUBLE;
				break;
			default:
				break;
		}
		return clickType;
	}

	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException
	{
		visitor.visit(this);
	}
}
