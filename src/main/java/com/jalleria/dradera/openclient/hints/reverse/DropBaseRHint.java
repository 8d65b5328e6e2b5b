package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.enumerations.EWidgetType;

/**
 * A base class for Drop reverse hints. This provides functionality that is common to both DropTargetRHint and
 * DropSourceRHint.
 */
public abstract class DropBaseRHint implements IRHint
{
	/** Name of the widgetType field */
	public static final String WIDGET_TYPE = "WidgetType";

	/** Name of the guiObjectId field */
	public static final String GUI_OBJECT_ID = "GuiObjectId";

	/**
	 * Stays null, and the object id stays 0, when the no-argument constructor is used.
	 */
	private EWidgetType widgetType;

	private int guiObjectId;

	/**
	 * Constructor for extending classes.
	 */
	DropBaseRHint()
	{

	}

	/**
	 * Constructor.
	 */
	DropBaseRHint(EWidgetType widgetType, int guiObjectId)
	{
		this.widgetType = widgetType;
		this.guiObjectId = guiObjectId;
	}

	/**
	 * Return the client widget type
	 * @return The client representation of the widget type.
	 */
	public EWidgetType getWidgetType()
	{
		return widgetType;
	}

	/**
	 * Return the kernel widget type
	 * @return The kernel [integer] representation of the widget type.
	 */
	public int getKernelWidgetType()
	{
		return getKernelWidgetTypeFromWidgetType(widgetType);
	}

	/**
	 * @return The id of the GUI object for which the drop was triggered.
	 */
	public int getGUIObjectId()
	{
		return guiObjectId;
	}
	
	/**
	 * Returns the (kernel) widget type int value from the client one.
	 * 
	 * @param widgetType
	 *            The client value for the widget type
	 * @return The kernel value for the widget type
	 */
	public static int getKernelWidgetTypeFromWidgetType(EWidgetType widgetType)
	{
		// Only ICON has a kernel value (1); every other widget type maps to 0.
		int kernelWidgetType = 0;
		// A null widgetType throws NullPointerException, which includes hints made with the
		// no-argument constructor.
		switch (widgetType)
		{
			case ICON:
				kernelWidgetType = 1;
				break;
			default:
				break;
		}
		return kernelWidgetType;
	}

	/**
	 * Returns the client widget type for the kernel int value.
	 * 
	 * @param kernelWidgetType
	 *            The kernel value for the widget type
	 * @return The client value for the widget type
	 */
	public static EWidgetType getWidgetTypeFromKernelWidgetType(int kernelWidgetType)
	{
		// Kernel values other than 1 become UNKNOWN instead of raising an error.
		EWidgetType serverWidgetType = EWidgetType.UNKNOWN;
		switch (kernelWidgetType)
		{
			case 1:
				serverWidgetType = EWidgetType.ICON;
				break;
			default:
				break;
		}
		return serverWidgetType;
	}
	
	/**
	 * Re-declared abstract so each concrete drop hint dispatches to its own visitor overload.
	 */
	@Override
	public abstract void accept(IRHintVisitor visitor) throws HintEncoderException;
}
