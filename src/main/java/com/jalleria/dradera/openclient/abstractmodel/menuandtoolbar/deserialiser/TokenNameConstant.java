/*
 * Holds one name string per token type as interface constants, which are implicitly public, static
 * and final. For the token classes NameToken, StyleToken, TypeToken, TooltipToken,
 * ToolbarActionToken and PersistanceToken, the value equals the class's simple name.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Holds token names
 *
 */
public interface TokenNameConstant  {
  /**
   * Token strings
   */
  String STYLE_TOKEN               = "StyleToken";
  String CAPTION_TOKEN             = "CaptionToken";
  String TOOLTIP_TOKEN             = "TooltipToken";
  String HOTKEY_TOKEN              = "HotkeyToken";
  String GLOBALCALL_TOKEN          = "GlobalCallToken";
  String GLOBALCALLMAP_TOKEN       = "GlobalCallMapToken";
  String LOGICNAME_TOKEN           = "LogicNameToken";
  String FUNCTIONLINK_TOKEN        = "FunctionLinkToken";
  String CLIENTACION_TOKEN         = "ClientAcionToken";
  String TOOLBARACTION_TOKEN       = "ToolbarActionToken";
  String BUTTONIMAGE_TOKEN         = "ButtonImageToken";
  /**
   * Equals NameToken.class.getSimpleName(), the type NameTokenFactory builds from decoded strings.
   */
  String NAME_TOKEN                = "NameToken";
  /**
   * Equals TypeToken.class.getSimpleName(); TypeTokenFactory produces that type.
   */
  String TYPE_TOKEN                = "TypeToken";
  /**
   * Equals PersistanceToken.class.getSimpleName(), the type PersistanceTokenFactory creates.
   */
  String PERSISTANCE_TOKEN         = "PersistanceToken";
  String ORDER_TOKEN               = "OrderToken";
  String FUNCTIONKEY_TOKEN         = "FunctionKeyToken";
  String ACTIONTYPE_TOKEN          = "ActionTypeToken";
  String LOGICID_TOKEN             = "LogicIdToken";
  String CAPTIONONTOOLBAR_TOKEN    = "CaptionOnToolbarToken";
  String ENABLED_TOKEN             = "EnabledToken";
  String VISIBLE_TOKEN             = "VisibleToken";
  String VALUE_TOKEN               = "ValueToken";
  String APPEARANCEISFLAT_TOKEN    = "AppearanceIsFlatToken";
  String DOCKED_TOKEN              = "DockedToken";
  String PARENTISAPP_TOKEN         = "ParentIsAppToken";
  String HIDECLIPBOARD_TOKEN       = "HideClipboardToken";
  String ISAPPMENU_TOKEN           = "IsAppMenuToken";

}
