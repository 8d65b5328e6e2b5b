/*
 * Targets of EDataReasonType.accept, one per reason. Whatever a method returns is passed back
 * unchanged through accept. chartClickNoFocus serves the CHART_CLICK_WITH_NO_FOCUS constant.
 */
package com.jalleria.dradera.openclient.enumerations;

public interface IDataReasonVisitor
{
public Object returnKey();
public Object tabKey();
public Object fieldFull();
public Object clicked();
public Object specialKey();
public Object gainedFocus();
public Object singleClick();
public Object autoComplete();
public Object listLostFocus();
public Object listReturnKey();
public Object listTabKey();
public Object listNavKey();
public Object listClickWithFocus();
public Object listClickNoFocus();
public Object listDoubleClickWithFocus();
public Object listDoubleClickNoFocus();
public Object chartClickWithFocus();
public Object chartClickNoFocus();

}
