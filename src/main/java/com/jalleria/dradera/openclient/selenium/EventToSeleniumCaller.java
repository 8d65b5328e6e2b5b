package com.jalleria.dradera.openclient.selenium;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.enumerations.EDataReasonType;
import com.jalleria.dradera.openclient.events.ChartSelectEvent;
import com.jalleria.dradera.openclient.events.ClickEvent;
import com.jalleria.dradera.openclient.events.DisconnectEvent;
import com.jalleria.dradera.openclient.events.DropSourceEvent;
import com.jalleria.dradera.openclient.events.DropTargetEvent;
import com.jalleria.dradera.openclient.events.EmbeddedObjectEvent;
import com.jalleria.dradera.openclient.events.EventLog;
import com.jalleria.dradera.openclient.events.Events;
import com.jalleria.dradera.openclient.events.ExitWindowEvent;
import com.jalleria.dradera.openclient.events.FieldDataEvent;
import com.jalleria.dradera.openclient.events.FileReadEvent;
import com.jalleria.dradera.openclient.events.GetPropertyReplyEvent;
import com.jalleria.dradera.openclient.events.IEventVisitor;
import com.jalleria.dradera.openclient.events.InvokeMethodReplyEvent;
import com.jalleria.dradera.openclient.events.LastPagingRecordSelectedEvent;
import com.jalleria.dradera.openclient.events.ListContentsRequestEvent;
import com.jalleria.dradera.openclient.events.ListSelectEvent;
import com.jalleria.dradera.openclient.events.MenuEvent;
import com.jalleria.dradera.openclient.events.MultiStateQueryEvent;
import com.jalleria.dradera.openclient.events.PagingAddRequestedEvent;
import com.jalleria.dradera.openclient.events.PagingViewportSizeEvent;
import com.jalleria.dradera.openclient.events.PollEvent;
import com.jalleria.dradera.openclient.events.PublishEvent;
import com.jalleria.dradera.openclient.events.ReturnEvent;
import com.jalleria.dradera.openclient.events.SettingsResponseEvent;
import com.jalleria.dradera.openclient.events.SpecialKeyEvent;
import com.jalleria.dradera.openclient.events.TimeoutEvent;
import com.jalleria.dradera.openclient.events.TimingEvent;
import com.jalleria.dradera.openclient.events.TransactionEvent;

/**
 * <p>Translates from IDradeRa events to Selenium commands. Uses an EventIDMap to map the
 * ID in the event to that expected by Selenium. The EventIDMap is created using the
 * IAbstractModel in which the selenium component takes place.</p>
 */
public class EventToSeleniumCaller implements IEventVisitor {
    static final String TOP_PANEL = "dradera_panel";

    private ISelenium selenium;
    private EventIDMap map;
    private IAbstractModel model;
    private ClickCaller clickCaller;
    /**
     * Create the from-event to Selenium mapper for the specified
     * Selenium wrapper.
     * @param selenium
     */
    public EventToSeleniumCaller(ISelenium selenium) {
        this.selenium = selenium;
        clickCaller = new ClickCaller(selenium);
    }
    /**
     * <p>Take a bunch of events and send each of them to the Selenium program.
     * The IAbstractModel specifies the model against which the events were
     * originally recorded.</p>
     * @param events - the events to send
     * @param model - a model that allows the context to be set correctly
     * @throws Exception if anything goes wrong
     */

    public void sendToSelenium(Events events, IAbstractModel model) throws Exception {
        // With a null model or null events nothing is sent, and the map is still cleared below.
        if(model != null && events != null) {
            this.model = model;
            map = new EventIDMap(model);
            for(int i=0; i<events.size(); i++) {
                events.get(i).accept(this);
            }
        }
        // The map is dropped after each batch, so visit methods must only be reached through
        // sendToSelenium.
        map = null;
    }
    /*
     * Below are methods of IEventVisitor. Most are empty as we don't care about them
     * in terms of their recorded form - that is not to say that a real ATTS may not
     * do some stuff with those events here.
     */

    @Override public void visit(ClickEvent event) throws Exception {
        // The entity lookup and the ID mapping both use the current container, which must already
        // match the recorded screen.
        clickCaller.doClickFor(model.getCurrentContainer().getScreenEntity(event.getWidgetID()), map.get(event.getWidgetID()));
        // Waiting after each click keeps the next event from reaching a page that is still busy.
        selenium.waitTillComplete();
    }

    /**
     * Events with empty bodies have no replay action here and are skipped.
     */
    @Override public void visit(ReturnEvent convEv) throws Exception {
    }

    @Override public void visit(FieldDataEvent event) throws Exception {
        String id = map.get(event.getWidgetID());
        EDataReasonType reason = event.getReason();
        // The data is typed for every reason except SPECIAL_KEY, whose key is replayed by the
        // SpecialKeyEvent visit.
        if (!EDataReasonType.SPECIAL_KEY.equals(reason)) {
            selenium.type(id, event.getWidgetData());
        }
        // TAB is replayed as Return as well, and only these two reasons wait for the server.
        if (EDataReasonType.RETURN.equals(reason) || EDataReasonType.TAB.equals(reason)) {
            selenium.sendReturn(id);
            selenium.waitTillComplete();
        }
    }

    @Override public void visit(SpecialKeyEvent event) throws Exception {
        /*
         * Determine which widget id get this special key based on the currently focussed
         * widget in the current screen.
         */
        String focusID = model.getCurrentContainer().getFocusEntityID();
        // With no focus, or a focus ID missing from the current screen, the key goes to the top
        // panel rather than an unmapped ID.
        focusID = (focusID == null || model.getCurrentContainer().getScreenEntity(focusID) == null) ?
                TOP_PANEL : map.get(focusID);
        // The backslash marks the key code as numeric, for example "\\13" for Return.
        selenium.keyDown(focusID, "\\" + event.getKeyCode());
        selenium.waitTillComplete();
    }

    @Override public void visit(ListContentsRequestEvent addEvent) throws Exception {
    }
    @Override public void visit(ListSelectEvent selEvent) throws Exception {
    }
    @Override public void visit(InvokeMethodReplyEvent invokeMethodReplyEvent) throws Exception {
    }
    @Override public void visit(GetPropertyReplyEvent getPropertyReplyEvent) throws Exception {
    }
    @Override public void visit(EmbeddedObjectEvent embeddedObjectEvent) throws Exception {
    }
    @Override public void visit(MultiStateQueryEvent multiStateQueryResponseEvent) throws Exception {
    }
    @Override public void visit(MenuEvent menuEvent) throws Exception {
    }
    @Override public void visit(FileReadEvent fileReadEvent) throws Exception {
    }
    @Override public void visit(DisconnectEvent disconnectEvent) throws Exception {
    }
    @Override public void visit(PollEvent pollEvent)  throws Exception {
    }
    @Override public void visit(PagingAddRequestedEvent pagingAddRequestEvent) throws Exception {
    }
    @Override public void visit(ExitWindowEvent exitWindowEvent) throws Exception {
    }
    @Override public void visit(LastPagingRecordSelectedEvent lastPagingRecordSelectedEvent) throws Exception {
    }
    @Override public void visit(TimingEvent timingEvent) throws Exception {
    }
    @Override public void visit(EventLog eventLog) throws Exception {
    }
    @Override public void visit(PagingViewportSizeEvent pagingAreaUpdateEvent) throws Exception {
    }
    @Override public void visit(SettingsResponseEvent settingsResponseEvent) throws Exception {
    }
    @Override public void visit(DropSourceEvent dropSourceEvent) throws Exception {
    }
    @Override public void visit(DropTargetEvent dropTargetEvent) throws Exception {
    }
    @Override public void visit(TransactionEvent transactionEvent) throws Exception {
    }
    @Override public void visit(PublishEvent publishEvent) throws Exception {
    }
    @Override public void visit(TimeoutEvent timeoutEvent) throws Exception {
    }
    @Override public void visit(ChartSelectEvent selEvent) throws Exception {
    }
}
