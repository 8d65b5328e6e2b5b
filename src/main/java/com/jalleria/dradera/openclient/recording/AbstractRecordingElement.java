package com.jalleria.dradera.openclient.recording;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;

/**
 * Base class for {@see IRecordingElement} types.
 */
abstract public class AbstractRecordingElement implements IRecordingElement {

    /**
     * Creates a recording element, null data is passed to the recording, use the
     * setters to set use case data.
     */
    public AbstractRecordingElement() {
    }

    /**
     * Creates a recording element, null IO collector is passed to the recording.
     *
     * @param model model to be associated with the recording element
     */
    public AbstractRecordingElement(final IAbstractModel model) {
        // setIOCollector(null) installs an empty collection, so getIOCollector never returns null
        // after this constructor.
        this.setModel(model);
        this.setIOCollector(null);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalleria.dradera.openclient.recording.IRecordingElement#getModel()
     */
    @Override
    public IAbstractModel getModel() {
        return this.model;
    }

    /**
     * {@inheritDoc}
     * 
     * @param  model abstract model data from model-tester update call
     *
     * @see com.jalleria.dradera.openclient.recording.IRecordingElement#setModel(IAbstractModel)
     */
    @Override
    public void setModel(IAbstractModel model) {
        this.model = model;
    }
    
    /**
     * Returns the {@code ByteIOCollection} holding the byte IO of this element.
     *
     * @return the {@code ByteIOCollection} of this element
     *
     * @see com.jalleria.dradera.openclient.recording.IRecordingElement#getIOCollector()
     */
    @Override
    public ByteIOCollection getIOCollector() {
        // After the no-argument constructor this is still null until setIOCollector is called.
        return this.byteIO;
    }

    /**
     * This method sets the recording's relative time from the start of the recording.
     *
     * @param  timeFromStart time from recording start
     */
    @Override
    public void setMillisFromStart(final long timeFromStart) {

        this.millisFromStart = timeFromStart;
    }

    /**
     * This method retrieves the recording's relative time from the start of the recording.
     *
     * @return Retrieves the recording's relative time from the start of the recording
     */
    @Override
    public long getMillisFromStart() {

        return this.millisFromStart;
    }

    /**
     * Sets the ByteIO collection object; a new empty collection is used when null is given.
     *
     * @param  byteIO ByteIO collection object
     */
    @Override
    public void setIOCollector(final ByteIOCollection byteIO) {

        // Replacing null with an empty collection keeps callers such as RecordingConnection from
        // having to check before adding to it.
        this.byteIO = (byteIO == null) ? new ByteIOCollection() : byteIO;
    }

    /**
     * Holds the current set of model data.
     */
    IAbstractModel model;

    /**
     * ByteIO collection object.
     */
    ByteIOCollection byteIO;

    /**
     * Relative time from start of the recording.
     */
    long millisFromStart;
}
