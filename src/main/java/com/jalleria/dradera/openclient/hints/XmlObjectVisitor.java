/*
 * Writes menu and toolbar model objects as markup into a shared IMarkupBuilder. Each visit opens
 * an item element carrying name and type attributes, writes one property element per value, and
 * then closes the item. The MenuModelBuilder visit wraps its items and gives each one a nested
 * visitor that uses the same builder but "property" as its item tag, so the children appear nested
 * inside the wrapper. getXmlData returns the builder's text once the visits are done.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.IMTItem;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IActionControl;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IControlBar;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ActionControlItemDescriptor;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ControlBarItemDescriptor;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.MTItems;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.MenuModelBuilder;
import com.jalleria.dradera.openclient.util.markup.AttributesList;
import com.jalleria.dradera.openclient.util.markup.IMarkupBuilder;
import com.jalleria.dradera.openclient.util.markup.MarkupAttribute;

import java.util.List;

public class XmlObjectVisitor implements IXmlObjectVisitor
{
   /**
    * These strings become the name attribute of property elements, except CONTROL_BAR_NAME and
    * ACTION_CONTROL_NAME, which name the enclosing item.
    */
   static final String CAPTION_TOKEN = "captionToken";
   static final String ORDER_TOKEN = "orderToken";
   static final String CONTROL_BAR_NAME = "ControlBarItemDescriptor";
   static final String TYPE_TOKEN = "typeToken";
   static final String PERSISTANCE_TOKEN = "persistanceToken";
   static final String APPEARANCE_IS_FLAT_TOKEN = "appearanceIsFlatToken";
   static final String DOCKED_TOKEN = "dockedToken";
   static final String PARENT_IS_APP_TOKEN = "parentIsAppToken";
   static final String HIDE_CLIPBOARD_TOKEN = "hideClipboardToken";
   static final String IS_APP_MENU_TOKEN = "isAppMenuToken";
   static final String CHILD_TOKEN = "childToken";
   static final String ACTION_CONTROL_NAME = "ActionControlItemDescriptor";
   static final String STYLE_TOKEN = "styleToken";
   static final String TOOLTIP_TOKEN = "tooltipToken";
   static final String HOTKEY_TOKEN = "hotkeyToken";
   static final String GLOBAL_CALL_TOKEN = "globalCallToken";
   static final String GLOBAL_CALLMAP_TOKEN = "globalCallMapToken";
   static final String LOGIC_NAME_TOKEN = "logicNameToken";
   static final String FUNCTION_LINK_TOKEN = "functionLinkToken";
   static final String CLIENT_ACTION_TOKEN = "clientActionToken";
   static final String TOOLBAR_ACTION_TOKEN = "toolbarActionToken";
   static final String BUTTON_IMAGE_TOKEN = "buttonImageToken";
   static final String NAME_TOKEN = "nameToken";
   static final String FUNCTION_KEY_TOKEN = "functionKeyToken";
   static final String ACTION_TYPE_TOKEN = "actionTypeToken";
   static final String LOGIC_ID_TOKEN = "logicIdToken";
   static final String CAPTION_ON_TOOLBAR_TOKEN = "captionOnToolbarToken";
   static final String ENABLE_TOKEN = "enabledToken";
   static final String VISIBLE_TOKEN = "visibleToken";
   static final String VALUE_TOKEN = "valueToken";

   private static final String NAME = "name";
   private static final String PROPERTY_TAG = "property";
   /**
    * Each instance has its own item tag. It defaults to "item" and is replaced through the
    * two-argument constructor, which nested visitors call with "property".
    */
   String itemTag = "item";
   private static final String TYPE = "type";
   private static final String ELEMENT_TAG = "element";
   private static final String INDEX = "index";
   private static final String ARRAY = "array";

   /**
    * All output goes into this builder, and nested visitors append to the same one, so the start
    * and end calls across them must balance.
    */
   IMarkupBuilder builder;

   public XmlObjectVisitor(IMarkupBuilder builder)
   {
      this.builder = builder;
   }

   public XmlObjectVisitor(IMarkupBuilder builder, String iTag)
   {
      this.builder = builder;
      itemTag = iTag;
   }

   /**
    * This returns only what has been written so far, so call it after the visit returns.
    */
   public String getXmlData()
   {
      return builder.toString();
   }

   public String getItemTag()
   {
      return itemTag;
   }

   /**
    * Every visit in this class opens its item through this overload, so the type attribute always
    * reads "Type Not Specified".
    */
   private void itemStart(String itemName)
   {
      itemStart(itemName, "Type Not Specified");
   }

   /**
    * Writes one complete property element: it opens the element with a name attribute, writes the
    * value as markup, then closes it.
    */
   private void addMarkupProperty(String name, String value)
   {
      MarkupAttribute attribute = new MarkupAttribute(NAME, name);
      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
      builder.markup(value);
      builder.end(PROPERTY_TAG);
   }

   /**
    * Leaves the item element open, so each caller must finish with builder.end(getItemTag()).
    */
   private void itemStart(String itemName, String itemType)
   {
      AttributesList attributeList = new AttributesList();

      MarkupAttribute attribute = new MarkupAttribute(NAME, itemName);
      attributeList.add(attribute);

      attribute = new MarkupAttribute(TYPE, itemType);
      attributeList.add(attribute);

      builder.start(getItemTag(), attributeList);
   }

   @Override
   public void visit(IActionControl actionController)
   {
      itemStart(ACTION_CONTROL_NAME);
      // The caption is passed to the builder as it comes. Every later value goes through
      // String.valueOf first, and the properties are written in this fixed order.
      addMarkupProperty(CAPTION_TOKEN, actionController.getCaption());
      addMarkupProperty(ORDER_TOKEN,
         String.valueOf(actionController.getOrder()));
      addMarkupProperty(STYLE_TOKEN,
         String.valueOf(actionController.getStyle()));
      addMarkupProperty(TOOLTIP_TOKEN,
         String.valueOf(actionController.getTooltip()));
      addMarkupProperty(HOTKEY_TOKEN,
         String.valueOf(actionController.getHotkey()));
      addMarkupProperty(GLOBAL_CALL_TOKEN,
         String.valueOf(actionController.getGlobalCall()));
      addMarkupProperty(GLOBAL_CALLMAP_TOKEN,
         String.valueOf(actionController.getGlobalCallMap()));
      addMarkupProperty(LOGIC_NAME_TOKEN,
         String.valueOf(actionController.getLogicName()));
      addMarkupProperty(FUNCTION_LINK_TOKEN,
         String.valueOf(actionController.getFunctionLink()));
      addMarkupProperty(CLIENT_ACTION_TOKEN,
         String.valueOf(actionController.getClientAction()));
      addMarkupProperty(TOOLBAR_ACTION_TOKEN,
         String.valueOf(actionController.getToolbarAction()));
      addMarkupProperty(BUTTON_IMAGE_TOKEN,
         String.valueOf(actionController.getButtonImage()));
      addMarkupProperty(NAME_TOKEN, String.valueOf(actionController.getName()));
      addMarkupProperty(FUNCTION_KEY_TOKEN,
         String.valueOf(actionController.getFunctionKey()));
      addMarkupProperty(ACTION_TYPE_TOKEN,
         String.valueOf(actionController.getActionType()));
      addMarkupProperty(LOGIC_ID_TOKEN,
         String.valueOf(actionController.getLogicId()));
      addMarkupProperty(CAPTION_ON_TOOLBAR_TOKEN,
         String.valueOf(actionController.isCaptionOnToolbar()));
      addMarkupProperty(ENABLE_TOKEN,
         String.valueOf(actionController.isEnabled()));
      addMarkupProperty(VISIBLE_TOKEN,
         String.valueOf(actionController.isVisible()));
      addMarkupProperty(VALUE_TOKEN,
         String.valueOf(actionController.isValue()));
      // Closes the item opened by itemStart above.
      builder.end(getItemTag());
   }

   @Override
   public void visit(IControlBar iControlBar)
   {
      itemStart(CONTROL_BAR_NAME);
      // This writes the same property shape as addMarkupProperty, but spelled out inline for each
      // control bar value.
      MarkupAttribute attribute = new MarkupAttribute(NAME, CAPTION_TOKEN);
      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
      builder.markup(iControlBar.getCaption());
      builder.end(PROPERTY_TAG);

      attribute = new MarkupAttribute(NAME, ORDER_TOKEN);
      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
      builder.markup(String.valueOf(iControlBar.getOrder()));
      builder.end(PROPERTY_TAG);

      attribute = new MarkupAttribute(NAME, TYPE_TOKEN);
      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
      builder.markup(String.valueOf(iControlBar.getType()));
      builder.end(PROPERTY_TAG);

      attribute = new MarkupAttribute(NAME, PERSISTANCE_TOKEN);
      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
      builder.markup(String.valueOf(iControlBar.getPersistance()));
      builder.end(PROPERTY_TAG);

      attribute = new MarkupAttribute(NAME, APPEARANCE_IS_FLAT_TOKEN);
      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
      builder.markup(String.valueOf(iControlBar.isFlat()));
      builder.end(PROPERTY_TAG);

      attribute = new MarkupAttribute(NAME, DOCKED_TOKEN);
      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
      builder.markup(String.valueOf(iControlBar.isDocked()));
      builder.end(PROPERTY_TAG);

      attribute = new MarkupAttribute(NAME, PARENT_IS_APP_TOKEN);
      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
      builder.markup(String.valueOf(iControlBar.parentIsApp()));
      builder.end(PROPERTY_TAG);

      attribute = new MarkupAttribute(NAME, HIDE_CLIPBOARD_TOKEN);
      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
      builder.markup(String.valueOf(iControlBar.hideClipboard()));
      builder.end(PROPERTY_TAG);

      attribute = new MarkupAttribute(NAME, IS_APP_MENU_TOKEN);
      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
      builder.markup(String.valueOf(iControlBar.isAppMenu()));
      builder.end(PROPERTY_TAG);

      // Child names form a "ChildToken" property that wraps a nested property of type "array".
      // Each name becomes an element with an index counting from 0, so ["File","Edit"] gives
      // indexes 0 and 1.
      List<String> s = iControlBar.getChildNames();
      attribute = new MarkupAttribute(NAME, "ChildToken");
      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
      attribute = new MarkupAttribute(TYPE, ARRAY);
      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
      if (s == null || s.size() == 0)
      {
         // A null or empty list still writes both properties, with empty content.
         builder.content("");
      }
      else
      {
         int index = 0;
         for (String curString : s)
         {
            // Post-increment gives the first element index 0 before advancing.
            MarkupAttribute eAttribute = new MarkupAttribute(INDEX, index++);
            builder.startWithSingleAtt(ELEMENT_TAG, eAttribute);
            builder.markup(curString);
            builder.end(ELEMENT_TAG);
         }
      }
      // Closes the inner array property, then the outer ChildToken property.
      builder.end(PROPERTY_TAG);
      builder.end(PROPERTY_TAG);

      builder.end(getItemTag());
   }

   @Override
   public void visit(MenuModelBuilder menuModelBuilder)
   {
      itemStart("MenuModelBuilder");
      MTItems mtList = menuModelBuilder.getMtItemList();
      // A null item list still yields an empty, closed MenuModelBuilder item.
      if (mtList != null)
      {
         for (IMTItem item : mtList)
         {
            // The new visitor shares the builder but uses "property" as its item tag, so each
            // child's start and end calls nest inside the open MenuModelBuilder item.
            XmlObjectVisitor xmlVisitor = new XmlObjectVisitor(builder, PROPERTY_TAG);
            // Only these two descriptor types are written; any other IMTItem adds nothing.
            if(item instanceof ActionControlItemDescriptor)
            {
               ActionControlItemDescriptor actionControlItemDescriptor = (ActionControlItemDescriptor)item;
               actionControlItemDescriptor.accept(xmlVisitor);
            }
            else if(item instanceof ControlBarItemDescriptor)
            {
               ControlBarItemDescriptor controlBarItemDescriptor = (ControlBarItemDescriptor)item;
               controlBarItemDescriptor.accept(xmlVisitor);
            } 
         }
      } 
      builder.end(getItemTag());
   }

}
