/*
 * Callbacks reached through EClickActionType.accept, which calls exactly one of them per constant.
 * An implementation must supply a method for every click, scroll, paging, record-navigation and
 * sort action even if it ignores most of them.
 */
package com.jalleria.dradera.openclient.enumerations;

public interface IClickActionTypeVisitor
{
   public void clicked();
   public void doubleClicked();
   public void clickOnButton();
   public void clickedwithChangedValue();
   public void hotspot();
   public void scrollToRecord();
   public void currentFocusOfSelection();
   public void clickOnEmptyRow();
   public void clickOnHeadingColumns();
   public void clickOnMenu();
   public void executeGeneralCheckLogic();
   public void pageTop();
   public void pageUp();
   public void pageDown();
   public void pageBottom();
   public void scroll();
   public void nextRecord();
   public void previousRecord();
   public void columnSort();
}
