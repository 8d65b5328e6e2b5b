package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.abstractmodel.IMTItem;

/**
 * Base abstract descriptor class used for holding basic information associated 
 * with a menu and toolbar item. Only the caption, order and name are kept here;
 * all other tokens are ignored unless a subclass handles them.
 *
 */
abstract class MTItem implements IMTItem, ITokenVisitor
{
  /**
   * Defaults apply when the stream carries no caption, order or name token.
   */
  String caption = ""; // Visible name of the menu item
  int order = 0; // Determines the position of the item.
  protected String name = "";
  
  public MTItem()
  {
    
  }

  @Override
  public String getCaption()
  {
    return caption;
  }

  @Override
  public String getName()
  {
    return name;
  }

  @Override
  public int getOrder()
  {
    return order;
  }
  
  /**
   * Only caption, name and order are stored here; all other tokens are ignored unless a subclass
   * overrides their visit method.
   */
  public void visit(ActionTypeToken t) {}
  
  public void visit(AppearanceIsFlatToken t) {}
  
  public void visit(ButtonImageToken t) {}
  
  public void visit(CaptionOnToolbarToken t) {}
  
  public void visit(CaptionToken t)
  { 
    caption = t.getValue();
  }
  
  public void visit(ChildToken t) {}
  
  public void visit(ClientAcionToken t) {}
  
  public void visit(DockedToken t) {}
  
  public void visit(EnabledToken t) {}
  
  public void visit(FunctionKeyToken t) {}
  
  public void visit(FunctionLinkToken t) {}
  
  public void visit(GlobalCallMapToken t) {}
  
  public void visit(GlobalCallToken t) {}
  
  public void visit(HideClipboardToken t) {}
  
  public void visit(HotkeyToken t) {}
  
  public void visit(IsAppMenuToken t) {}
  
  public void visit(LogicIdToken t) {}
  
  public void visit(LogicNameToken t) {}
  
  public void visit(NameToken t)
  {
    name = t.getValue();
  }
  
  public void visit(OrderToken t)
  {
    // A later order token overwrites an earlier one; the last value wins.
    order = t.getValue();
  }
  
  public void visit(ParentIsAppToken t) {}
  
  public void visit(PersistanceToken t) {}
  
  public void visit(StyleToken t) {}
  
  public void visit(ToolbarActionToken t) {}
  
  public void visit(TooltipToken t) {}
  
  public void visit(TypeToken t) {}

  public void visit(ValueToken t) {}

  public void visit(VisibleToken visibleToken) {}
  
  public void visit(ImageDisplayModeToken visibleToken){}
   
}
