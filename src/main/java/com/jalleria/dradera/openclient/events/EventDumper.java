/*
 * Renders any event as an XML string for inspection. dump routes the event through the shared
 * STATIC instance. The event's accept calls back into the matching visit method, and every visit
 * method passes the event to dumpString. dumpString serializes it with a fresh XStream aliased to
 * the name from EventNamer.name and stores the text in the dump field, which getContentsFor then
 * returns.
 */
package com.jalleria.dradera.openclient.events;

import com.thoughtworks.xstream.XStream;

public class EventDumper implements IEventVisitor {
  /**
   * Results pass through the instance field dump, so calls made through this one shared instance
   * must not overlap.
   */
  static final EventDumper STATIC = new EventDumper();

  public static String dump(IEvent event) {
    return STATIC.getContentsFor(event);
  }

  /**
   * Holds the most recent rendering and is never cleared. When accept throws or reaches no visit
   * method, as with CheckEventProcessingEvent, getContentsFor returns the previous event's XML, or
   * null on first use.
   */
  String dump;
  public String getContentsFor(IEvent event) {
    try {
      event.accept(this);
    } catch (Exception e) {
    }
    return dump;
  }
  public void visit(ClickEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(ReturnEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(FieldDataEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(SpecialKeyEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(ListContentsRequestEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(ListSelectEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(InvokeMethodReplyEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(GetPropertyReplyEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(EmbeddedObjectEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(MultiStateQueryEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(MenuEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(FileReadEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(DisconnectEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(PollEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(PagingAddRequestedEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(ExitWindowEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(LastPagingRecordSelectedEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(EventLog event) throws Exception {
    dumpString(event);
  }

  public void visit(TimingEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(PagingViewportSizeEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(SettingsResponseEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(DropSourceEvent event)  throws Exception {
    dumpString(event);
  }

  public void visit(DropTargetEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(TransactionEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(PublishEvent event) throws Exception {
    dumpString(event);
  }
  public void visit(TimeoutEvent event) throws Exception {
    dumpString(event);
  }

  public void visit(ChartSelectEvent event) throws Exception {
	  dumpString(event);
  }
  void dumpString(IEvent event) {
    XStream xs = new XStream();
    // The alias makes the root element carry EventNamer's name for the event instead of its fully
    // qualified class name.
    xs.alias(EventNamer.name(event), event.getClass());
    dump = xs.toXML(event);
  }
}
