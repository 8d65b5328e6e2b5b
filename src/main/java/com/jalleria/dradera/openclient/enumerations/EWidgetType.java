/*
 * Kinds of GUI widget. Each constant's accept calls one IWidgetTypeVisitor callback, so code
 * branches on widget kind through a visitor. convertToString gives each kind a lowercase textual
 * name.
 */
package com.jalleria.dradera.openclient.enumerations;

public enum EWidgetType
{
  /**
   * The visitor callback is editControlWithButton; the "win" part of the constant name is dropped.
   */
  EDIT_CONTROL_WITH_WIN_BUTTON {
    @Override
    public void accept(IWidgetTypeVisitor visitor)
	{
    	visitor.editControlWithButton();
	}
  },
  BUTTON {
	    @Override
	    public void accept(IWidgetTypeVisitor visitor)
		{
	    	visitor.button();
		}
	  },
  COMBO_BOX {
	    @Override
	    public void accept(IWidgetTypeVisitor visitor)
		{
	    	visitor.comboBox();
		}
	  },
  EDIT_CONTROL {
	    @Override
	    public void accept(IWidgetTypeVisitor visitor)
		{
	    	visitor.editControl();
		}
	  },
  LIST_BOX {
	    @Override
	    public void accept(IWidgetTypeVisitor visitor)
		{
	    	visitor.listBox();
		}
	  },
  RADIO_BUTTON {
	    @Override
	    public void accept(IWidgetTypeVisitor visitor)
		{
	    	visitor.radioButton();
		}
	  },
  CHECK_BOX {
	    @Override
	    public void accept(IWidgetTypeVisitor visitor)
		{
	    	visitor.checkBox();
		}
	  },
  ACTIVEX_OBJECT {
	    @Override
	    public void accept(IWidgetTypeVisitor visitor)
		{
	    	visitor.activexObject();
		}
	  },
  PAGING_ICON {
	    @Override
	    public void accept(IWidgetTypeVisitor visitor)
		{
	    	visitor.pagingIcon();
		}
	  },
  ICON {
	    @Override
	    public void accept(IWidgetTypeVisitor visitor)
		{
	    	visitor.icon();
		}
	  },
  SIMPLE_EDIT_CONTROL {
	    @Override
	    public void accept(IWidgetTypeVisitor visitor)
		{
	    	visitor.simpleEditControl();
		}
	  },
  /**
   * Has its own visitor callback and string, so an unrecognised widget is still dispatched rather
   * than skipped.
   */
  UNKNOWN {
	    @Override
	    public void accept(IWidgetTypeVisitor visitor)
		{
	    	visitor.unknown();
		}
	  },
  TEXT {
	    @Override
	    public void accept(IWidgetTypeVisitor visitor)
		{
	    	visitor.text();
		}
	  },
  CHART {
	    @Override
	    public void accept(IWidgetTypeVisitor visitor)
		{
	    	visitor.chart();
		}
	  },
  SPINNER {
	    @Override
	    public void accept(IWidgetTypeVisitor visitor)
		{
	    	visitor.spinner();
		}
	  },
  SLIDER {
	    @Override
	    public void accept(IWidgetTypeVisitor visitor)
		{
	    	visitor.slider();
		}
  },
  EXPANDER {
	    @Override
	    public void accept(IWidgetTypeVisitor visitor)
		{
	    	visitor.expander();
		}
};  
  /**
   * Adding a constant needs a matching visitor method and a branch in convertToString, or the new
   * constant converts to the empty string.
   */
  public abstract void accept(IWidgetTypeVisitor visitor);
  /**
   * Every constant maps to its own name in lower case, for example COMBO_BOX gives combo_box. A
   * null type matches no branch and yields the empty string.
   */
  public static String convertToString(EWidgetType type) 
  {
		if(type == EWidgetType.EDIT_CONTROL_WITH_WIN_BUTTON) {
			return "edit_control_with_win_button";
		}
		if(type == EWidgetType.BUTTON) {
			return "button";
		}
		if(type == EWidgetType.COMBO_BOX) {
			return "combo_box";	
		}
		if(type == EWidgetType.EDIT_CONTROL) {
			return "edit_control";	
		}
		if(type == EWidgetType.LIST_BOX) {
			return "list_box";	
		}
		if(type == EWidgetType.RADIO_BUTTON) {
			return "radio_button";	
		}
		if(type == EWidgetType.CHECK_BOX) {
			return "check_box";	
		}
		if(type == EWidgetType.ACTIVEX_OBJECT) {
			return "activex_object";	
		}
		if(type == EWidgetType.PAGING_ICON) {
			return "paging_icon";	
		}
		if(type == EWidgetType.ICON) {
			return "icon";	
		}
		if(type == EWidgetType.SIMPLE_EDIT_CONTROL) {
			return "simple_edit_control";	
		}
		if(type == EWidgetType.UNKNOWN) {
			return "unknown";	
		}
		if(type == EWidgetType.TEXT) {
			return "text";	
		}
		if(type == EWidgetType.CHART) {
			return "chart";	
		}
		if(type == EWidgetType.SPINNER) {
			return "spinner";	
		}	
		if(type == EWidgetType.SLIDER) {
			return "slider";	
		}
		if(type == EWidgetType.EXPANDER) {
			return "expander";	
		}
		return "";
	}
}
