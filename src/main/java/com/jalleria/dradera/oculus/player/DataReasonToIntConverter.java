/*
 * Turns an EDataReasonType into its integer code by visiting it. convert passes the reason to one
 * shared instance, and each callback returns the code of the constant it stands for. The class
 * keeps no state, so the single static instance can serve every call.
 */
package com.jalleria.dradera.oculus.player;

import com.jalleria.dradera.openclient.enumerations.EDataReasonType;
import com.jalleria.dradera.openclient.enumerations.IDataReasonVisitor;

public class DataReasonToIntConverter implements IDataReasonVisitor
{
	static final DataReasonToIntConverter STATIC_INSTANCE = new DataReasonToIntConverter();

	/**
	 * The visitor's Object result is cast to Integer and unboxed. For example, fieldFull returns
	 * FIELD_FULL.getCode(), and that code comes back here as a plain int.
	 */
	public static int convert(EDataReasonType reason)
	{
		return ((Integer) reason.accept(STATIC_INSTANCE)).intValue();
	}

	@Override
	public Object clicked()
	{
		return EDataReasonType.CLICKED.getCode();
	}

	@Override
	public Object fieldFull()
	{
		return EDataReasonType.FIELD_FULL.getCode();
	}

	@Override
	public Object gainedFocus()
	{
		return EDataReasonType.GAINED_FOCUS.getCode();
	}

	@Override
	public Object returnKey()
	{
		return EDataReasonType.RETURN.getCode();
	}

	@Override
	public Object specialKey()
	{
		return EDataReasonType.SPECIAL_KEY.getCode();
	}

	@Override
	public Object tabKey()
	{
		return EDataReasonType.TAB.getCode();
	}

	@Override
	public Object singleClick()
	{
		return EDataReasonType.SINGLE_CLICK.getCode();
	}

	@Override
	public Object autoComplete()
	{
		return EDataReasonType.AUTO_COMPLETE.getCode();
	}

	@Override
	public Object listClickNoFocus()
	{
		return EDataReasonType.LIST_CLICK_NO_FOCUS.getCode();
	}

	@Override
	public Object listClickWithFocus()
	{
		return EDataReasonType.LIST_CLICK_WITH_FOCUS.getCode();
	}

	@Override
	public Object listDoubleClickNoFocus()
	{
		return EDataReasonType.LIST_DOUBLE_CLICK_NO_FOCUS.getCode();
	}

	@Override
	public Object listDoubleClickWithFocus()
	{
		return EDataReasonType.LIST_DOUBLE_CLICK_WITH_FOCUS.getCode();
	}

	@Override
	public Object listLostFocus()
	{
		return EDataReasonType.LIST_LOST_FOCUS.getCode();
	}

	@Override
	public Object listNavKey()
	{
		return EDataReasonType.LIST_NAV_KEY.getCode();
	}

	@Override
	public Object listReturnKey()
	{
		return EDataReasonType.LIST_RETURN_KEY.getCode();
	}

	@Override
	public Object listTabKey()
	{
		return EDataReasonType.LIST_TAB_KEY.getCode();
	}

	@Override
	public Object chartClickWithFocus()
	{
		return EDataReasonType.CHART_CLICK_WITH_FOCUS.getCode();
	}

	@Override
	public Object chartClickNoFocus()
	{
		// This callback returns the code of CHART_CLICK_WITH_NO_FOCUS, whose constant name differs
		// from the method name.
		return EDataReasonType.CHART_CLICK_WITH_NO_FOCUS.getCode();
	}
}
