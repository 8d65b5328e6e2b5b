package com.jalleria.dradera.openclient.enumerations;

/**
 * Click action codes, each tied to a fixed integer property. Visitors dispatch on the action
 * through accept, so adding a constant needs a matching visitor method.
 */
public enum EClickActionType
{
   /** Database record changed due to a clicked on the GUI */
   CLICKED(0)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.clicked();
      }
   },
   /** Database record changed due to a double click on the GUI */
   DOUBLE_CLICKED(1)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.doubleClicked();
      }
   },
   /** Database record changed due to a button click on the GUI */
   CLICKONBUTTON(2)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.clickOnButton();
      }
   },
   /** Database record changed due to a change of the value through a click on the GUI */
   WITH_CHANGED_VALUE(3)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.clickedwithChangedValue();
      }
   },
   HOTSPOT(4)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.hotspot();
      }
   },
   SCROLL_TO_RECORD(5)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.scrollToRecord();
      }
   },
   /** The focus of selection changed */
   CURRENT_FOCUS_OF_SELECTION(6)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.currentFocusOfSelection();
      }
   },
   /** An empty row clicked */
   CLICK_ON_EMPTY_ROW(7)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.clickOnEmptyRow();
      }
   },
   /** Column heading of list clicked */
   CLICK_ON_HEADING_COLUMNS(8)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.clickOnHeadingColumns();      }
   },
   /** A menu of the view was clicked */
   CLICK_ON_MENU(9)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.clickOnMenu();
      }
   },
   /** General check logic executed. Used on database changes like clicking a check box
    * when there is no check logic were other fields are updated. */
   EXECUTE_GENERAL_CHECK_LOGIC(10)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.executeGeneralCheckLogic();
      }
   },
   /** Chart: page scroll to top */
   PAGE_TOP(11)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.pageTop();
      }
   },
   /** Chart: one page scroll up */
   PAGE_UP(12)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.pageUp();
      }
   },
   /** Chart: one page scroll down */
   PAGE_DOWN(13)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.pageDown();
      }
   },
   /** Chart: page scroll to bottom */
   PAGE_BOTTOM(14)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.pageBottom();
      }
   },
   /** Slide show: Showing next record */
   NEXT_RECORD(15)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.nextRecord();
      }
   },
   /** Slide show: Showing previous record */
   PREVIOUS_RECORD(16)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.previousRecord();
      }
   },
   /** Chart: scrolling for displaying each data raw */
   SCROLL(17)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.scroll();
      }
   },
   /** Sorting the data in the view of the dialogue */
   COLUMN_SORT(18)
   {
      public void accept(IClickActionTypeVisitor visitor)
      {
         visitor.columnSort();
      }
   };
   /**
    * Wire code, distinct from ordinal(); keep each value unique, because convert returns the first
    * match.
    */
   private int property;
   EClickActionType(int property)
   {
      this.property = property;
   }
   public int getProperty()
   {
      return property;
   }
   public abstract void accept(IClickActionTypeVisitor visitor);
   /**
    * Searches by property code, not by ordinal, and returns null for an unknown code, so callers
    * must handle null.
    */
   public static EClickActionType convert(int prop)
   {
      EClickActionType enumValue = null;
      for(EClickActionType t: EClickActionType.values())
      {
         if(t.property == prop)
         {
            enumValue = t;
            break;
         }
      }
      return enumValue;
   }
}
