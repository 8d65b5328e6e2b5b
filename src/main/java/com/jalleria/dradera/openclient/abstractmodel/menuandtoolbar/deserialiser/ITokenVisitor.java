package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * 
 * This interface designed for handling different types of tokens in compliance
 * with the Visitor design pattern. The desire to do this rather than just 
 * casting a token is one of generality.
 * 
 */
public interface ITokenVisitor
{

  /**
   * Every token type needs an overload here; adding a token class means adding a visit method and
   * an empty or real handler in each implementing visitor, such as MTItem.
   */
  void visit(ActionTypeToken t);

  void visit(AppearanceIsFlatToken t);

  void visit(ButtonImageToken t);

  void visit(CaptionOnToolbarToken t);

  void visit(CaptionToken t);

  void visit(ChildToken t);

  void visit(ClientAcionToken t);

  void visit(DockedToken t);

  void visit(EnabledToken t);

  void visit(FunctionKeyToken t);

  void visit(FunctionLinkToken t);

  void visit(GlobalCallMapToken t);

  void visit(GlobalCallToken t);

  void visit(HideClipboardToken t);

  void visit(HotkeyToken t);

  void visit(IsAppMenuToken t);

  void visit(LogicIdToken t);

  void visit(LogicNameToken t);

  void visit(NameToken t);

  void visit(OrderToken t);

  void visit(ParentIsAppToken t);

  void visit(PersistanceToken t);

  void visit(StyleToken t);

  void visit(ToolbarActionToken t);

  void visit(TooltipToken t);

  void visit(TypeToken t);

  void visit(ValueToken t);

  void visit(VisibleToken visibleToken);
  
  void visit(ImageDisplayModeToken t); 
  
}
