/*
 * Carries one pending action for an embedded object and applies it when visit is called: a
 * property read, a batch of property writes, or a method call. The constructor fixes the action
 * type. The get-property constructor resolves the property ID immediately by visiting the property
 * name. That visit also records whether the ID is an object property or a client kernel property.
 * During writes, each name visit overwrites getPropertyID and isObjectProperty before that item's
 * value is applied.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.hints.BytePropertyName;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.IPropertyNameTypeVisitor;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyNameType;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyValueType;
import com.jalleria.dradera.openclient.hints.InvokeMethodInClientHint;
import com.jalleria.dradera.openclient.hints.LongPropertyName;
import com.jalleria.dradera.openclient.hints.PropertyGetValueAction;
import com.jalleria.dradera.openclient.hints.PropertySetValuePropertyToken;
import com.jalleria.dradera.openclient.hints.PropertySetValuePropertyTokens;
import com.jalleria.dradera.openclient.hints.PropertySetValueWidgetToken;
import com.jalleria.dradera.openclient.hints.PropertyTokenData;
import com.jalleria.dradera.openclient.hints.PropertyTokenItem;
import com.jalleria.dradera.openclient.hints.PropertyTokenItems;
import com.jalleria.dradera.openclient.hints.StringPropertyName;
import com.jalleria.dradera.openclient.util.UnexpectedState;

public class EmbeddedObjectVisitor implements IPropertyNameTypeVisitor {

   public enum Type {
      EVENT,
      GETPROPERTY,
      SETPROPERTY,
      INVOKEMETHOD
   };

   private Type type;
   private PropertyGetValueAction propertyAction;
   private PropertySetValueWidgetToken widgetToken;
   // This may be a byte encoded property ID (client kernel properties) or an object property ID.
   private long getPropertyID;
   private boolean isObjectProperty;
   private InvokeMethodInClientHint hint;
   /**
    * Zero for the set constructor and left at zero for the invoke constructor, which passes the
    * whole hint so the object reads the request ID from it.
    */
   private long requestid;

   public Type getType() {
      return type;
   }

   public long getId() {
      return getPropertyID;
   }

   public long getRequestid() {
      return requestid;
   }

   public EmbeddedObjectVisitor(PropertyGetValueAction propertyAction) {
      type = Type.GETPROPERTY;
      this.propertyAction = propertyAction;
      requestid = propertyAction.getRequestID();
      // Must follow the propertyAction assignment, because readProperty reads the name from it.
      readProperty();
   }

   public EmbeddedObjectVisitor(PropertySetValueWidgetToken widgetToken) {
      type = Type.SETPROPERTY;
      this.widgetToken = widgetToken;
      requestid = 0L;
   }

   public EmbeddedObjectVisitor(InvokeMethodInClientHint hint) {
      type = Type.INVOKEMETHOD;
      this.hint = hint;
   }

   public void visit(IEmbeddedObject eod) throws Exception {
      switch (type) {
         case GETPROPERTY:
            eod.getProperty(requestid, getPropertyID);
            break;
         case SETPROPERTY:
            writeProperties(widgetToken, eod);
            break;
         case INVOKEMETHOD:
            eod.invokeMethod(hint);
            break;
      }
   }

   private void readProperty() {
      IVisitablePropertyNameType propName = propertyAction.getPropertyName();
      propName.accept(this);
   }

   private void writeProperties(PropertySetValueWidgetToken widgetToken,
      IEmbeddedObject object) {
      PropertySetValuePropertyTokens setValueTokenItems = widgetToken.getPropertyTokens();
      // Walks every property token and, inside each one, every token item, applying them in order.
      for (int j = 0; j < setValueTokenItems.size(); j++) {
         PropertySetValuePropertyToken setValueToken = setValueTokenItems.get(j);
         PropertyTokenData propertyToken = setValueToken.getPropertyTokenData();

         PropertyTokenItems tokenItems = propertyToken.getPTokenItems();
         for (int k = 0; k < tokenItems.size(); k++) {
            PropertyTokenItem tokenItem = tokenItems.get(k);
            IVisitablePropertyNameType propName = tokenItem.getIVisitablePropertyNameType();
            IVisitablePropertyValueType propValue = tokenItem.getIVisitablePropertyValueType();

            try {
               // Long names go to the object's setProperty. Byte names are converted to
               // EClientKernelProperties. String names are reported to UnexpectedState by the
               // visit method.
               propName.accept(this);
               if (isObjectProperty()) {
                  object.setProperty(getPropertyID, propValue);
               } else {
                  // The ID is narrowed to int for the enum conversion.
                  EClientKernelProperties ckp = EClientKernelProperties.convert((int) getPropertyID);
                  object.setClientKernelProperty(ckp, propValue);
               }
            } catch (Exception e) {
               // A failure on one item is reported and the loop moves on to the next item.
               UnexpectedState.visit(e);
            }
         }
      }
   }

   public boolean isObjectProperty() {
      return isObjectProperty;
   }

   @Override
   public Object visit(LongPropertyName propertyName) {
      getPropertyID = propertyName.getPropertyName();
      isObjectProperty = true;
      return null;
   }

   @Override
   public Object visit(BytePropertyName propertyName) {
      // Client kernel properties have a byte value, which is converted
      // through EClientKernelProperties.
      getPropertyID = propertyName.getPropertyName().getProperty();
      // Routes this item through EClientKernelProperties in writeProperties instead of the
      // object's setProperty.
      isObjectProperty = false;
      return null;
   }

   @Override
   public Object visit(StringPropertyName propertyName) {
      UnexpectedState.visit(
         new Exception("Property name was expected to be of type long : " + propertyName));
      return null;
   }
}
