/*
 * Reasons a field's data is being transferred, each carrying a code from 1 to 18. accept calls the
 * matching IDataReasonVisitor method and returns its Object result unchanged, so visitors can
 * compute a per-reason value. The type can be found in two different ways: convert indexes by
 * declaration position, while decode searches by code. Because codes start at 1 and positions at
 * 0, the two disagree for the same number.
 */
package com.jalleria.dradera.openclient.enumerations;

public enum EDataReasonType
{
   RETURN(1)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.returnKey();
      }
   },
   TAB(2)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.tabKey();
      }
   },
   FIELD_FULL(3)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.fieldFull();
      }
   },
   CLICKED(4)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.clicked();
      }
   },
   SPECIAL_KEY(5)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.specialKey();
      }
   },
   GAINED_FOCUS(6)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.gainedFocus();
      }
   },
   SINGLE_CLICK(7)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.singleClick();
      }
   },
   AUTO_COMPLETE(8)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.autoComplete();
      }
   },
   LIST_LOST_FOCUS(9)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.listLostFocus();
      }
   },
   LIST_RETURN_KEY(10)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.listReturnKey();
      }
   },
   LIST_TAB_KEY(11)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.listTabKey();
      }
   },
   LIST_NAV_KEY(12)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.listNavKey();
      }
   },
   LIST_CLICK_WITH_FOCUS(13)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.listClickWithFocus();
      }
   },
   LIST_CLICK_NO_FOCUS(14)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.listClickNoFocus();
      }
   },
   LIST_DOUBLE_CLICK_WITH_FOCUS(15)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.listDoubleClickWithFocus();
      }
   },
   LIST_DOUBLE_CLICK_NO_FOCUS(16)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.listDoubleClickNoFocus();
      }
   },
   CHART_CLICK_WITH_FOCUS(17)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.chartClickWithFocus();
      }
   },
   /**
    * Dispatches to chartClickNoFocus; the visitor method name omits "With".
    */
   CHART_CLICK_WITH_NO_FOCUS(18)
   {
      @Override
      public Object accept(IDataReasonVisitor visitor)
      {
        return visitor.chartClickNoFocus();
      }
   };
   public abstract Object accept(IDataReasonVisitor visitor);
	/**
	 * Package-visible, so classes in this package can read the code without getCode().
	 */
	int code;
	EDataReasonType(int code)
	{
	this.code = code;
	}
	public int getCode()
	{
	   return code;
	}
	/**
	 * Indexes values() by position, not by code. convert(1) gives TAB while decode(1) gives
	 * RETURN, and convert(18) is past the end and returns null. Only the upper bound is checked,
	 * so a negative prop makes the array access throw.
	 */
	public static EDataReasonType convert(int prop)
	{
	   EDataReasonType cat = null;

	   if(EDataReasonType.values().length > prop)
	   {
	      cat = EDataReasonType.values()[prop];
	   }
	   return cat;
	}
	/**
	 * Linear search on code. Any code outside 1..18 returns null.
	 */
	public static EDataReasonType decode(int code)
	{
	   EDataReasonType enumValue = null;
		for(EDataReasonType t:EDataReasonType.values())
		{
			if(t.code == code)
			{
				enumValue = t;
				break;
			}
		}
		return enumValue;
	}
}
