package com.jalleria.dradera.openclient.hints;

/**
 * Immutable request to read a property value for one field. The field is identified by request id,
 * field tag id, paging record number and object type flags, together with a property name and an
 * embedded-object flag.
 */
public class PropertyGetValueAction implements IVisitableSetPropertyAction {

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constants.
    /**
     * The name of this set property get value action.
     */
    public static final String NAME = "PropertyGetValueAction";

    /**
     * The request id.
     */
    public static final String REQUEST_ID = "requestID";

    /**
     * The field tag id.
     */
    public static final String FIELD_TAG_ID = "fieldTagID";

    /**
     * The paging record number.
     */
    public static final String PAGING_RECORD_NUMBER = "pagingRecordNumber";

    /**
     * The object type flags
     */
    public static final String OBJECT_TYPE_FLAGS = "objectTypeFlags";

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Attributes.
    /**
     * The request id.
     */
    private int requestID;

    /**
     * The field tag id.
     */
    private int fieldTagID;

    /**
     * The paging record number.
     */
    private int pagingRecordNumber;

    /**
     * The object type flags.
     */
    private int objectTypeFlags;

    /**
     * The I visitable property name type.
     */
    private IVisitablePropertyNameType propertyName;

    /**
     * Boolean status indicating whether this is an embedded object.
     */
    private boolean isEmbeddedObject;

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constructors.
    /**
     * Creates a new property get value action with the specified request id, field tag id, paging record number, object type flags and 
     * property name and embedded object status.
     * @param requestID the request id.
     * @param fieldTagID the field tag id.
     * @param pagingRecordNumber the paging record number.
     * @param objectTypeFlags the object type flags.
     * @param propertyName the property name type.
     * @param isEmbeddedObject the embedded-object indicator.
     */
    public PropertyGetValueAction(int requestID
            , int fieldTagID
            , int pagingRecordNumber
            , int objectTypeFlags
            , IVisitablePropertyNameType propertyName
            , boolean isEmbeddedObject)
    {
        // All ints are stored unchecked. The flags are kept as a raw bit set and are not decoded
        // here.
        this.requestID = requestID;
        this.fieldTagID = fieldTagID;
        this.pagingRecordNumber = pagingRecordNumber;
        this.objectTypeFlags = objectTypeFlags;
        // Kept by reference and may be null. Visitors that read it must allow for null.
        this.propertyName = propertyName;
        // The field and the getter share the name isEmbeddedObject. The getter is the bean-style
        // boolean accessor.
        this.isEmbeddedObject = isEmbeddedObject;
    }

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Accessors.
    /**
     * Returns the request id.
     * @return the request id.
     */
    public int getRequestID() {
        return this.requestID;
    }

    /**
     * Returns the field tag id.
     * @return the field tag id.
     */
    public int getFieldTagID() {
        return this.fieldTagID;
    }

    /**
     * Returns the paging record number.
     * @return the paging record number.
     */
    public int getPagingRecordNumber() {
        return this.pagingRecordNumber;
    }

    /**
     * Returns the object type flags.
     * @return the object type flags.
     */
    public int getObjectTypeFlags() {
        return this.objectTypeFlags;
    }

    /**
     * Returns the property name type.
     * @return the property name type.
     */
    public IVisitablePropertyNameType getPropertyName() {
        return this.propertyName;
    }

    /**
     * Returns the embedded-object indicator status.
     * @return the embedded-object indicator status.
     */
    public boolean isEmbeddedObject() {
        return this.isEmbeddedObject;
    }

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Overrides from the IVisitableSetPropertyAction interface.
    /**
     * Accepts the visitor
     * @param iSetPropertyActionVisitor the set property action visitor
     */
    public void accept(ISetPropertyActionVisitor iSetPropertyActionVisitor) {
        // Unlike PropertySetValueAction.accept, any exception from the visitor passes straight to
        // the caller.
        iSetPropertyActionVisitor.visit(this);
    }
}
