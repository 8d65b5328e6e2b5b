/*
 * Reads values out of an abstract model that a subclass supplies through getModel, and answers
 * queries about client status, windows, widgets by id and the user prompt. Listing widgets takes
 * two steps that share the ids field: getWidgetCount fills it for one window, and nextId then
 * drains it from the front, so the count call must come first. accumulateObjectChangeEvents walks
 * the session activity log and gathers property and method events into objectEvents.
 * getCurrentViewURL then sends the model and those events as XStream XML to a view server and
 * returns the URL it answers with. The reused mvRequest carries the resource and display settings
 * and the model id the server returned.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.oculus.client.IWebResponse;
import com.jalleria.dradera.oculus.client.OkResponse;
import com.jalleria.dradera.oculus.client.PostWebRequest;
import com.jalleria.dradera.openclient.abstractmodel.EntityNamer;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IClientStatus;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IUserMessagePrompt;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.change.EntityChangedActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.EntityRemovedActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.ModelActivityLog;
import com.jalleria.dradera.openclient.abstractmodel.change.TemplateGroupActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.TemplateNameActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.TransactionEndActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.InvokeMethodEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.SetPropertyEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TemplateNameChangeEvent;
import com.jalleria.dradera.openclient.enumerations.EMeasurementUnit;
import com.jalleria.dradera.openclient.recording.util.ScreenContainerIDCollector;
import com.jalleria.dradera.openclient.util.NonNullArrayList;
import com.jalleria.dradera.pwtbot.api.IModelViewer;
import com.jalleria.dradera.pwtbot.api.servlet.IModelViewerResponse;
import com.jalleria.dradera.pwtbot.api.servlet.names.EViewServletCommands;
import com.jalleria.dradera.pwtbot.decoder.AbstractChangeDecoder;
import com.jalleria.dradera.pwtbot.logging.ScreenEntityEventProcessor;
import com.jalleria.dradera.pwtbot.preview.Preview;
import com.thoughtworks.xstream.XStream;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;

/**
 * Obtains values from Abstract Model structures.
 *
 */
public abstract class ModelInvestigator
{
    /**
     * Queue of entity ids filled by getWidgetCount and consumed by nextId; it is set to null once
     * nextId has taken the last id.
     */
    protected ScreenContainerIDCollector ids;
    protected TypeChecker typeChecker;
    protected DataAccessor accessor;
    /**
     * Owns the activity log that getEventLog returns and accumulateObjectChangeEvents visits.
     */
    ScreenEntityEventProcessor sessionEventProcessor;
    /**
     * Property-set and method-invoke events taken from the log, sent to the viewer with the model;
     * it is replaced by a filtered copy whenever an embedded object is removed.
     */
    List<IChangeEvent> objectEvents;

    String viewServerHostname;
    int viewServerPort;
    String viewServerPath;
    /**
     * Created on the first getCurrentViewURL call that finds a model, and kept after that, so
     * host, port or path changes made later do not reach it.
     */
    private IModelViewer modelViewer;
    /**
     * A single request object reused for every view call; besides the model and events it holds
     * the resource and display settings and the model id from the last successful reply.
     */
    ModelViewerRequestImpl mvRequest;

    public ModelInvestigator()
    {
        typeChecker = new TypeChecker();
        accessor = new DataAccessor();
        viewServerHostname = "localhost";
        viewServerPort = 8080;
        viewServerPath = "/probot/viewModel";
        mvRequest = new ModelViewerRequestImpl();
        sessionEventProcessor = new ScreenEntityEventProcessor();
        objectEvents = new NonNullArrayList<IChangeEvent>();
    }

    /**
     * Extract out the list of events that relate to any object, so that they can be sent to the
     * viewer.
     * Go through all events received so far from the Activity Log and add any SetPropertyEvent
     * and InvokeMethodEvent objects to the list in objectEvents.
     * When an EntityRemovedActivity removes an embedded object, go through all the current
     * objectEvents and discard the events related to the object that has just been removed.
     * Events for any other objects remain in the list.
     */
    void accumulateObjectChangeEvents()
    {
        // Outer visitor over the log: a changed activity hands its inner change event back to this
        // same visitor, which is how SetPropertyEvent and InvokeMethodEvent reach the add methods
        // below.
        AbstractChangeDecoder activityLogDecoder = new AbstractChangeDecoder()
        {
            public void visit( EntityChangedActivity activity )
            {
                activity.getChangeEvent().accept( this );
            }

            public void visit( EntityRemovedActivity activity )
            {
                // Only removal of an embedded object prunes the list; removing any other entity
                // leaves the gathered events as they are.
                if( activity.getEntity() instanceof IEmbeddedObject )
                {
                    final List<IChangeEvent> newList = new NonNullArrayList<IChangeEvent>();
                    // The inner visitor gets the removed entity and the new list as constructor
                    // arguments and reads them back through getArg(0) and getArg(1).
                    AbstractChangeDecoder ceDecoder =
                        new AbstractChangeDecoder( activity.getEntity(), newList )
                        {
                            IVisitableScreenEntity getEntity()
                            {
                                return (IVisitableScreenEntity) getArg( 0 );
                            }

                            List<IChangeEvent> getChangeEvents()
                            {
                                return (List<IChangeEvent>) getArg( 1 );
                            }

                            public void visit( SetPropertyEvent ev )
                            {
                                // Keeps an event only when it targets another object; e.g. after
                                // removing "e2" from events for e1, e2, e1, the new list holds the
                                // two e1 events in their original order.
                                if( !getEntity().getId().
                                                equals( ev.getEmbeddedObjectDescriptor().getId()))
                                    getChangeEvents().add( ev );
                            }

                            public void visit( InvokeMethodEvent ev )
                            {
                                if( !getEntity().getId().
                                                equals( ev.getEmbeddedObjectDescriptor().getId()))
                                    getChangeEvents().add( ev );
                            }

                            // Activity and template events that reach the inner visitor are not
                            // copied, so the new list holds only the events kept above.
                            public void visit( TransactionEndActivity activity )
                            {}

                            public void visit( TemplateNameChangeEvent ev )
                            {}

                            public void visit( TemplateNameActivity activity )
                            {}

                            public void visit( TemplateGroupActivity activity )
                            {}
                        };
                    // Every current event is run through the filter before the list is swapped, so
                    // the replacement keeps the original order.
                    for( IChangeEvent ce : objectEvents )
                        ce.accept( ceDecoder );
                    objectEvents = newList;
                }
            }

            public void visit( SetPropertyEvent ev )
            {
                objectEvents.add( ev );
            }

            public void visit( InvokeMethodEvent ev )
            {
                objectEvents.add( ev );
            }

            // Transaction ends and template changes carry no object state and are not collected.
            public void visit( TransactionEndActivity activity )
            {}

            public void visit( TemplateNameChangeEvent ev )
            {}

            public void visit( TemplateNameActivity activity )
            {}

            public void visit( TemplateGroupActivity activity )
            {}
        };
        // The whole log is visited on each call, and the list is not reset here, so events
        // gathered on an earlier call stay and new ones are appended after them.
        getEventLog().accept( activityLogDecoder );
    }

    /**
     * The status getters go through getClientStatus, so a model without status yields EmptyStatus
     * values.
     */
    public String getFunction()
    {
        return getClientStatus().getFunction();
    }

    public String getFunctionTitle()
    {
        return getClientStatus().getFunctionTitle();
    }

    public String getMessage()
    {
        return getClientStatus().getMessage();
    }

    public String getMode()
    {
        return getClientStatus().getMode().toString();
    }

    public int getWindowCount()
    {
        return getModel().getScreenEntityContainerCount();
    }

    /**
     * An index at or past the container count gives null instead of a title.
     */
    public String getWindowTitle( int window )
    {
        String title = null;
        IAbstractModel model = getModel();

        if( window < model.getScreenEntityContainerCount())
            title = model.getScreenEntityContainer( window ).getTitle();

        return title;
    }

    /**
     * The geometry getters return -1 when getWindow finds no container at that index.
     */
    public int getWindowWidth( int window )
    {
        IScreenEntityContainer cont = getWindow( window );
        return cont != null ? cont.getWidth() : -1;
    }

    public int getWindowHeight( int window )
    {
        IScreenEntityContainer cont = getWindow( window );
        return cont != null ? cont.getHeight() : -1;
    }

    public int getWindowRow( int window )
    {
        IScreenEntityContainer cont = getWindow( window );
        return cont != null ? cont.getTopLeftRow() : -1;
    }

    public int getWindowColumn( int window )
    {
        IScreenEntityContainer cont = getWindow( window );
        return cont != null ? cont.getTopLeftColumn() : -1;
    }

    /**
     * Replaces the shared collector, so ids not yet read from an earlier call are dropped; an
     * out-of-range window leaves it empty and returns 0.
     */
    public int getWidgetCount( int window )
    {
        ids = new ScreenContainerIDCollector();
        IScreenEntityContainer cont = getWindow( window );
        if( cont != null )
            ids.collectFrom( cont );
        return ids.size();
    }

    /**
     * Hands out ids in collected order, taking from the front; after the last one the collector
     * becomes null, so further calls return null until getWidgetCount runs again.
     */
    public String nextId()
    {
        String id = null;
        if( ids != null && ids.size() > 0 )
        {
            id = ids.remove( 0 );
            if( ids.size() == 0 )
                ids = null;
        }
        return id;
    }

    /**
     * getEntity searches every window, so an unknown id gives null here.
     */
    public String getType( String id )
    {
        String type = null;
        IVisitableScreenEntity ent = getEntity( id );

        if( ent != null )
            type = EntityNamer.NAMER.name( ent );

        return type;
    }

    /**
     * The size and position getters cast the found entity to a located entity and return -1 when
     * the id is in no window.
     */
    public int getWidth( String id )
    {
        IVisitableScreenEntity ent = getEntity( id );
        return ent != null ? ((ILocatedScreenEntity) ent).getWidth() : -1;
    }

    public int getHeight( String id )
    {
        IVisitableScreenEntity ent = getEntity( id );
        return ent != null ? ((ILocatedScreenEntity) ent).getHeight() : -1;
    }

    public int getRow( String id )
    {
        IVisitableScreenEntity ent = getEntity( id );
        return ent != null ? ((ILocatedScreenEntity) ent).getRow() : -1;
    }

    public int getColumn( String id )
    {
        IVisitableScreenEntity ent = getEntity( id );
        return ent != null ? ((ILocatedScreenEntity) ent).getCol() : -1;
    }

    /**
     * Reads focus only from the current container, not from every window.
     */
    public String getFocusId()
    {
        return getModel().getCurrentContainer().getFocusEntityID();
    }

    public boolean hasUserMessage()
    {
        return getModel().getPrompt() != null;
    }

    public String getUserMessage()
    {
        IUserMessagePrompt msg = getModel().getPrompt();

        return msg != null ? msg.getMessage() : null;
    }

    /**
     * Always returns null; no message type is read from the prompt.
     */
    public String getUserMessageType()
    {
        return null;
    }

    /**
     * Searches only the current container, using a local collector so the ids queue used by nextId
     * is left alone. A match needs the exact top-left cell: row 3, column 10 finds an entity
     * placed at (3,10) but not one starting at (3,5), even if it is wide enough to cover column
     * 10.
     */
    public String getIdAt( int row, int col )
    {
        String id = null;
        ScreenContainerIDCollector ids = new ScreenContainerIDCollector();
        IScreenEntityContainer cont = getModel().getCurrentContainer();

        ids.collectFrom( cont );

        for( int i = 0; i < ids.size(); i++ )
        {
            ILocatedScreenEntity located = (ILocatedScreenEntity) cont.getScreenEntity( ids.get( i ));
            if( located.getRow() == row && located.getCol() == col )
            {
                id = located.getId();
                break;
            }
        }
        return id;
    }

    /**
     * The type checks pass TypeChecker the found entity, or null when the id is unknown.
     */
    public boolean isButton( String id )
    {
        return typeChecker.isButton( getEntity( id ));
    }

    public boolean isCheckbox( String id )
    {
        return typeChecker.isCheckbox( getEntity( id ) );
    }

    public boolean isCombobox( String id )
    {
        return typeChecker.isCombobox( getEntity( id ) );
    }

    public boolean isFrame( String id )
    {
        return typeChecker.isFrame( getEntity( id ));
    }

    public boolean isIcon( String id )
    {
        return typeChecker.isIcon( getEntity( id ));
    }

    public boolean isLine( String id )
    {
        return typeChecker.isLine( getEntity( id ));
    }

    public boolean isListbox( String id )
    {
        return typeChecker.isListbox( getEntity( id ));
    }

    public boolean isObject( String id )
    {
        return typeChecker.isObject( getEntity( id ));
    }

    public boolean isPagingArea( String id )
    {
        return typeChecker.isPagingArea( getEntity( id ));
    }

    public boolean isRadioGroup( String id )
    {
        return typeChecker.isRadioGroup( getEntity( id ));
    }

    public boolean isStaticText( String id )
    {
        return typeChecker.isStaticText( getEntity( id ));
    }

    public boolean isTextField( String id )
    {
        return typeChecker.isTextField( getEntity( id ));
    }

    /**
     * DataAccessor reads the value of the entity found by getEntity, searching every window.
     */
    public String getData( String id )
    {
        return accessor.getData( getEntity( id ));
    }

    /**
     * A new Preview of the given dimension paints the whole current model on each call.
     */
    public BufferedImage getPreview( int dimension )
    {
        Preview pv = new Preview( dimension );
        return pv.paint( getModel() );
    }

    /**
     * Host, port and path reach the viewer only if set before the first getCurrentViewURL call,
     * since the viewer and its URL are built once.
     */
    public void setViewServerHostname( String value )
    {
        viewServerHostname = value;
    }

    public String getViewServerHostname()
    {
        return viewServerHostname;
    }

    public void setViewServerPort( int value )
    {
        viewServerPort = value;
    }

    public int getViewServerPort()
    {
        return viewServerPort;
    }

    public void setViewServerPath( String value )
    {
        viewServerPath = value;
    }

    public String getViewServerPath()
    {
        return viewServerPath;
    }

    /**
     * Returns an empty string when there is no model; otherwise it returns the URL from the
     * server's reply, or throws.
     */
    public String getCurrentViewURL()
    {
        String viewURL = "";
        IAbstractModel model = getModel();

        if( model != null )
        {
            if( modelViewer == null )
            {
                modelViewer = new ModelViewerImpl(
                                getViewServerHostname(), getViewServerPort(), getViewServerPath());
                mvRequest.setViewServletURL( "http://" +
                                getViewServerHostname() + ":" + getViewServerPort() + getViewServerPath() );
            }
            XStream xs = new XStream();
            // XStream reads back only types it is told to trust: the model and the viewer request/response
            xs.allowTypesByWildcard( new String[] { "com.jalleria.dradera.**" } );
            // Model, current object events and the model command are put on the shared request on
            // every call, overwriting the previous values.
            mvRequest.setModel( model );
            mvRequest.setObjectEvents( objectEvents );
            mvRequest.setCommand( EViewServletCommands.model );
            String xmlText = xs.toXML( mvRequest );
            PostWebRequest req = new PostWebRequest();
            req.setBody( xmlText );

            try
            {
                req.setHeader( "Content-Type", "text/xml" );
                // The request is passed to the viewer's accept before being sent.
                req.accept( modelViewer );
                IWebResponse resp = modelViewer.send( req );

                // Only an OkResponse is read; any other response, including null, throws
                // BotRuntimeException naming the server URL and the response text.
                if( resp instanceof OkResponse )
                {
                    xmlText = ((OkResponse) resp).getBody();
                    final IModelViewerResponse mvr =
                        (IModelViewerResponse) xs.fromXML( xmlText );
                    viewURL = mvr.getURL();
                    // Storing the returned id on the shared request means the next request sends
                    // it back to the server.
                    String modelID = mvr.getModelID();
                    mvRequest.setModelID( modelID );
                }
                else
                    throw new BotRuntimeException(
                        "http://" + getViewServerHostname() +
                                    ":" + getViewServerPort() + getViewServerPath() + "  " +
                                    (resp != null ? resp.toString() : "Null response") );
            }
            catch( IOException e )
            {
                // IO failures are rethrown as BotRuntimeException carrying only the exception
                // message.
                throw new BotRuntimeException( e.getMessage() );
            }
        }

        return viewURL;
    }

    /**
     * Resource server settings live on mvRequest, so they are sent to the viewer with every model.
     */
    public void setResourceServerHostname( String value )
    {
        mvRequest.setResourceServerHostname( value );
    }

    public String getResourceServerHostname()
    {
        return mvRequest.getResourceServerHostname();
    }

    public void setResourceServerPort( int value )
    {
        mvRequest.setResourceServerPort( value );
    }

    public int getResourceServerPort()
    {
        return mvRequest.getResourceServerPort();
    }

    public void setResourceServerPath( String value )
    {
        mvRequest.setResourceServerPath( value );
    }

    public String getResourceServerPath()
    {
        return mvRequest.getResourceServerPath();
    }

    public void setResourcePathList( String value )
    {
        mvRequest.setResourcePathList( value );
    }

    public String getResourcePathList()
    {
        return mvRequest.getResourcePathList();
    }

    /**
     * The factors are exposed as text through Double.toString, e.g. 1.5 becomes "1.5".
     */
    public String getHeightFactor()
    {
        return Double.toString(mvRequest.getHeightFactor());
    }
    
    public String getMeasurementUnit()
    {
        return mvRequest.getMeasurementUnit().name();
    }
    
    public String getModelID()
    {
        return mvRequest.getModelID();
    }
    
    public String getWidthFactor()
    {
        return Double.toString(mvRequest.getWidthFactor());
    }
    
    /**
     * Text that is not a valid double, e.g. "abc", is ignored and the previous factor stays.
     */
    public void setHeightFactor( String value )
    {
        try
        {
            mvRequest.setHeightFactor(Double.parseDouble( value ));
        }
        catch( NumberFormatException e )
        {

        }
    }
    
    /**
     * The text must match an EMeasurementUnit constant name exactly; anything else, including
     * null, leaves the unit unchanged.
     */
    public void setMeasurementUnit( String value )
    {
        try
        {
            mvRequest.setMeasurementUnit(EMeasurementUnit.valueOf( value ));
        }
        catch( Exception e )
        {

        }
    }
    
    public void setWidthFactor( String value )
    {
        try
        {
            mvRequest.setWidthFactor(Double.parseDouble( value ));
        }
        catch( NumberFormatException e )
        {

        }
    }
    
    /**
     * The row limit is exposed as text and set from text; a value such as "ten" is ignored and the
     * old limit kept.
     */
    public String getComboListMaxNumberOfRows()
    {
        return Integer.toString(mvRequest.getComboListMaxNumberOfRows());
    }

    public void setComboListMaxNumberOfRows( String value )
    {
        try
        {
            mvRequest.setComboListMaxNumberOfRows(Integer.parseInt( value ));
        }
        catch( NumberFormatException e )
        {

        }
    }

    /**
     * Supplied by the subclass; the model queries call it each time, so their answers follow
     * whatever model it currently returns.
     */
    protected abstract IAbstractModel getModel();

    protected ModelActivityLog getEventLog()
    {
        return sessionEventProcessor.getLog();
    }

    public List<IChangeEvent> getObjectEvents()
    {
        return objectEvents;
    }

    /**
     * Searches containers from the last index down to 0, e.g. 2, 1, 0 for three containers, so
     * when an id occurs in several the highest-numbered container wins; no match or no containers
     * gives null.
     */
    protected IVisitableScreenEntity getEntity( String id )
    {
        IAbstractModel model = getModel();
        IVisitableScreenEntity ent = null;
        int start = model.getScreenEntityContainerCount()-1;

        for( int i = start; i >= 0; i-- )
        {
            ent = model.getScreenEntityContainer( i ).getScreenEntity( id );
            if( ent != null )
                break;
        }

        return ent;
    }

    /**
     * Returns null for an index at or past the container count.
     */
    protected IScreenEntityContainer getWindow( int window )
    {
        IScreenEntityContainer cont = null;
        IAbstractModel model = getModel();

        if( window < model.getScreenEntityContainerCount())
            cont = model.getScreenEntityContainer( window );

        return cont;
    }

    /**
     * Substitutes an EmptyStatus when the model has no client status, so the status getters need
     * no null check of their own.
     */
    protected IClientStatus getClientStatus()
    {
        IClientStatus status = getModel().getClientStatus();
        if( status == null )
            status = new EmptyStatus();
        return status;
    }
}
