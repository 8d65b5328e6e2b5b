/*
 * Screen entity for an embedded control identified by a program ID, which turns incoming property
 * and method hints into change events for listeners. Property and method IDs arrive as longs, pass
 * through EmbeddedObjectValueVisitor.toSignedInt and become decimal strings. Values are rendered
 * to strings by the same visitor class, and the results are fired as GetPropertyEvent,
 * SetPropertyEvent or InvokeMethodEvent. The request ID of the latest get or hint-based invoke is
 * cached and exposed through getRequestId. Initial property values from a widget token are held
 * until listeners exist, then applied once through EmbeddedObjectVisitor.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.GetPropertyEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.InvokeMethodEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.MaxHeightEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.MaxWidthEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SetPropertyEvent;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyException;
import com.jalleria.dradera.openclient.events.response.EmbeddedObjectValueVisitor;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyNameType;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyValueType;
import com.jalleria.dradera.openclient.hints.InvokeMethodInClientHint;
import com.jalleria.dradera.openclient.hints.InvokeMethodInputParam;
import com.jalleria.dradera.openclient.hints.InvokeMethodInputParamSet;
import com.jalleria.dradera.openclient.hints.LongPropertyName;
import com.jalleria.dradera.openclient.hints.PropertySetValueWidgetToken;
import com.jalleria.dradera.openclient.util.IDataValue;

import java.util.ArrayList;

public class EmbeddedObject extends EnablableScreenEntity implements IEmbeddedObject {

   private String progID = null;
   private int controlFlags = 0;
   private int tagNumber = 0;
   /**
    * Holds the request ID of the most recent getProperty or hint-based invokeMethod that ran with
    * listeners present. Each such call overwrites it, so only one ID is held at a time.
    */
   protected long requestid = 0;
   private EventIdentifierCollection eventIds = null;
   private ISynchronousMethodResolver methodResolver = null;
   /**
    * Pending initial property values. They are kept until applyInitialPropertyValues runs with
    * listeners present, and are then cleared.
    */
   private PropertySetValueWidgetToken setValueWidgetToken = null;
   /**
    * Null means no maximum was set, and the getters then fall back to the current width or height.
    */
   Integer maxWidth;
   Integer maxHeight;

   public EmbeddedObject() {
      // Position and size start at zero, colours, tooltip and template start null, and the entity
      // starts disabled and invisible.
      super(0, 0, 0, 0, null, null, null, false, false,
         null);
      eventIds = new EventIdentifierCollection();
   }

   @Override
   public Object acceptScreenVisitor(IScreenVisitor visitor) {
      return visitor.visitEmbeddedObject(this);
   }

   public void setValueWidgetToken(PropertySetValueWidgetToken token) {
      setValueWidgetToken = token;
   }

   @Override
   public int getControlFlags() {
      return controlFlags;
   }

   public void setControlFlags(int flags) {
      controlFlags = flags;
   }

   @Override
   public String getProgID() {
      return progID;
   }

   public void setProgID(String progID) {
      this.progID = progID;
   }

   @Override
   public void getProperty(long requestid, long propertyid) {
      // With no listeners nothing happens, not even the request ID cache, so getRequestId keeps
      // its previous value.
      if (haveEventListeners()) {
         // cache the request id
         this.requestid = requestid;

         // generate the event
         GetPropertyEvent event = new GetPropertyEvent(this, EmbeddedObjectValueVisitor.toSignedInt(propertyid));
         fireChangeEvent(event);
      }
   }

   @Override
   public void setProperty(long propertyid, IVisitablePropertyValueType value) throws Exception {
      // The value becomes a string and the ID a decimal string, so this path and
      // setClientKernelProperty both end in the same SetPropertyEvent.
      if (haveEventListeners()) {
         // resolve the value of the property representation
         EmbeddedObjectValueVisitor valueVisitor = new EmbeddedObjectValueVisitor();
         value.accept(valueVisitor);
         String svalue = valueVisitor.getValue();

         // generate the event
         setProperty("" + EmbeddedObjectValueVisitor.toSignedInt(propertyid), svalue);
      }
   }

   @Override
   public void invokeMethod(InvokeMethodInClientHint hint) throws Exception {
      if (haveEventListeners()) {
         // method id
         IVisitablePropertyNameType methodNameType = hint.getIVisitablePropertyNameType();
         // Only long method IDs are handled; any other name type is ignored and no event fires.
         if (methodNameType instanceof LongPropertyName) {
            // Parameters are read before the request ID is cached. If reading a parameter throws,
            // requestid keeps its old value and no event is fired.
            long methodid = ((LongPropertyName) methodNameType).getPropertyName();

            // parameters
            ArrayList<String> parameters = readParameters(hint);

            // cache the request id
            requestid = hint.getRequestID();

            // paging record number
            int pagingrec = hint.getPagingRecordNumber();

            // invoke the method
            invokeMethod("" + EmbeddedObjectValueVisitor.toSignedInt(methodid), pagingrec, parameters);
         }
      }
   }

   @Override
   public void invokeMethod(String methodName, int pagingrec, ArrayList<String> parameters) {
      // Fires without checking haveEventListeners, unlike the hint-based overload above.
      InvokeMethodEvent event = new InvokeMethodEvent(this, methodName, pagingrec, parameters);
      fireChangeEvent(event);
   }

   protected ArrayList<String> readParameters(InvokeMethodInClientHint hint) throws Exception {
      ArrayList<String> parameters = new ArrayList<>();
      InvokeMethodInputParamSet ips = hint.getInputParamSet();
      // Parameter strings keep the order of the hint's input set, each rendered by a fresh
      // visitor. An empty set yields an empty list.
      for (InvokeMethodInputParam param : ips) {
         IVisitablePropertyValueType value = param.getIVisitablePropertyValueType();
         EmbeddedObjectValueVisitor visitor = new EmbeddedObjectValueVisitor();
         value.accept(visitor);
         parameters.add(visitor.getValue());
      }
      return parameters;
   }

   @Override
   public void accept(EmbeddedObjectVisitor visitor) throws Exception {
      visitor.visit(this);
   }

   @Override
   public void setClientKernelProperty(EClientKernelProperties ckp,
      IVisitablePropertyValueType propValue) throws Exception {
      EmbeddedObjectValueVisitor visitor = new EmbeddedObjectValueVisitor();
      propValue.accept(visitor);
      // Client kernel properties use the enum constant's name as the property name instead of a
      // numeric ID.
      setProperty(ckp.name(), visitor.getValue());
   }

   @Override
   public void setClientKernelProperty(EClientKernelProperties ckp,
      IDataValue propValue) throws PropertyException {
      setProperty(ckp.name(), propValue.getStringValue());
   }

   @Override
   public int getTagNumber() {
      return tagNumber;
   }

   public void setTagNumber(int n) {
      tagNumber = n;
   }

   @Override
   public long getRequestId() {
      return requestid;
   }

   @Override
   public void addEvent(String eventId) {
      // Digit-only strings such as "42" are parsed and rewritten through toSignedInt before
      // storing. Strings with any other character, such as "-5" or "Click", are stored unchanged.
      if (eventId.matches("[0-9]*")) {
         long val = Long.parseLong(eventId);
         eventId = "" + EmbeddedObjectValueVisitor.toSignedInt(val);
      }
      eventIds.add(eventId);
   }

   @Override
   public EventIdentifierCollection getEventIds() {
      return eventIds;
   }

   @Override
   public void setProperty(String name, String value) {
      SetPropertyEvent event = new SetPropertyEvent(this, name, value);
      fireChangeEvent(event);
   }

   @Override
   public ISynchronousMethodResolver getSynchronousMethodResolver() {
      return methodResolver;
   }

   @Override
   public void setSynchronousMethodResolver(ISynchronousMethodResolver resolver) {
      methodResolver = resolver;
   }

   @Override
   public void applyInitialPropertyValues() {
      // Deferred until listeners exist. The token is then cleared, so the values are applied at
      // most once.
      if (haveEventListeners() && setValueWidgetToken != null) {
         EmbeddedObjectVisitor eov = new EmbeddedObjectVisitor(setValueWidgetToken);
         try {
            // Exceptions are swallowed here and the token is still cleared afterwards.
            eov.visit(this);
         } catch (Exception e) {
         }
         setValueWidgetToken = null;
      }
   }

   @Override
   public void setMaxHeight(int max) {
      // The maximum is stored even without listeners; only the MaxHeightEvent depends on them.
      maxHeight = max;
      if (haveEventListeners()) {
         fireChangeEvent(new MaxHeightEvent(this, this));
      }
   }

   @Override
   public int getMaxHeight() {
      // For example, with no maximum set and a height of 5 this returns 5; after setMaxHeight(3)
      // it returns 3 whatever the height.
      return maxHeight == null ? getHeight() : maxHeight;
   }

   @Override
   public void setMaxWidth(int max) {
      maxWidth = max;
      if (haveEventListeners()) {
         fireChangeEvent(new MaxWidthEvent(this, this));
      }
   }

   @Override
   public int getMaxWidth() {
      return maxWidth == null ? getWidth() : maxWidth;
   }
}
