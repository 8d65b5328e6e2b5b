/*
 * Packages an embedded object's method-invocation reply as an event action for the visitor. The
 * constructor converts each result string into a wide-string variant once, keeping their order.
 * The request id comes from the embedded object and the widget id from the reply event.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.events.InvokeMethodReplyEvent;
import com.jalleria.dradera.openclient.hints.reverse.IReverseHintVariant;
import com.jalleria.dradera.openclient.hints.reverse.ReverseHintVariantList;
import com.jalleria.dradera.openclient.hints.reverse.WstringVariant;

public class InvokeMethodReplyAction implements IVisitableEventAction {
  
  private InvokeMethodReplyEvent data;
  private ReverseHintVariantList parameters;
  private IEmbeddedObject eod;
  
  public InvokeMethodReplyAction(IEmbeddedObject eod, InvokeMethodReplyEvent event) {
    this.eod = eod;
    data = event ;
    parameters = new ReverseHintVariantList();

    for (String value : data.getResults()) {
      String s = value.toString();
      this.parameters.add(new WstringVariant(s));
    }
  }

  @Override
  public void accept(IEventActionVisitor v) throws Exception {
    v.visit(this);
  }
  
  public String getWidgetId() {
    return this.data.getWidgetID();
  }
  
  public long getRequestId() {
    return eod.getRequestId() ;
  }
  
  public IReverseHintVariant getReturnValue() {
    String rval = "0";
    // A reply marked as not implemented yields 0 instead of its own return value.
    if(this.objectNotImplemented() == false) {
      rval = this.data.getReturnValue();
    }
    IReverseHintVariant retval = new WstringVariant( rval );
    return retval ;
  }
  
  public ReverseHintVariantList getParameters() {
    return this.parameters;
  }

  
  public boolean isVoid() {
    return this.data.isVoid();
  }
  
  public boolean objectNotImplemented() {
    // Exact, case-sensitive match against the marker text, which needs a non-null return value.
    return this.data.getReturnValue().equals("dradera.js-No Implementation");
  }

}
