package com.jalleria.dradera.openclient.recording;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.events.Events;

import java.io.IOException;

/**
 * Visitor that plays back a recording element by element.
 */
public abstract class AbstractPlayer implements IRecordingElementVisitor {
    /**
     * Plays back the recording provided by the argument to the visitor.
     *
     * @param  recording recording data that we are playing to this player
     * @exception java.io.IOException if an I/O error occurs
     * @exception java.lang.ClassNotFoundException reading a saved recording
     */
    public void play(final IRecordingElementSource recording)
            throws  Exception, IOException, ClassNotFoundException { 
        
        IRecordingElement element;        
        // Playback stops at the first null from next(). An exception thrown by a visit ends
        // playback at that element.
        while((element = recording.next()) != null) {
            element.accept(this);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalleria.dradera.openclient.recording.IRecordingElementVisitor
     */
    @Override
    public Object visit(RecordingInitialisation init) {
        // The byte IO is set before connect and model processing, so a subclass sees this
        // element's traffic while it handles the element.
        this.setByteIO(init.getIOCollector());
        this.connect(init.getConnectionParams());
        this.processModel(init.getModel());
        // previousModel is updated only after processModel, so during processModel it still holds
        // the model from the element before.
        this.previousModel = init.getModel();
        
        return null;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalleria.dradera.openclient.recording.IRecordingElementVisitor
     */
    @Override
    public Object visit(RecordingStep step) {
        // Unlike initialisation, a step does not connect: it replays the events first and then
        // checks the resulting model.
        this.setByteIO(step.getIOCollector());
        this.processEvents(step.getEvents());
        this.processModel(step.getModel());
        this.previousModel = step.getModel();
        
        return null;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalleria.dradera.openclient.recording.IRecordingElementVisitor
     */
    @Override
    public Object visit(RecordingTerminated term) {
        // Termination is played exactly like a step. Disconnecting, if any, is up to subclasses.
        setByteIO(term.getIOCollector());
        processEvents(term.getEvents());
        processModel(term.getModel());
        this.previousModel = term.getModel();
        
        return null;
    }

    /**
     * Empty setter method for the byte IO data
     * @param io byte IO data
     *
     */
    protected void setByteIO(final ByteIOCollection io) {
    }

    /**
     * Connects the simulator using the provided {@code ConnectionParams}.
     *
     * @param  details connection object containing connection details
     *                 to connect to the exec
     */
    protected abstract void connect(final ConnectionParams details);

    /**
     * Processes the event data in the specified events. Single dispatch of the events.
     *
     * @param  events events data from model-tester update call
     */
    protected abstract void processEvents(final Events events);

    /**
     * Processes the model data in the specified model - Double dispatch of the model.
     *
     * @param  model abstract model data from model-tester update call
     */
    protected abstract void processModel(final IAbstractModel model);

    /**
     * This is null until the first element has been played.
     */
    protected IAbstractModel previousModel;
}
