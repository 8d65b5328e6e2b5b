/*
 * Holds a request for DDE item data: a service and topic name, an identifier tying the returned
 * data to this request, and the item names to fetch along with their count. It is filled by its
 * factory and reaches consumers through accept, which calls the IHintVisitor overload for this
 * type.
 */
package com.jalleria.dradera.openclient.hints;

public class RequestDDEItemDataHint implements IHint {

    public static final String NAME = "RequestDDEItemDataHint";

    /**
     * Property-name constants; each value is the name of the matching field.
     */
    public static final String SERVICE_NAME = "serviceName";

    public static final String TOPIC_NAME = "topicName";

    public static final String REQUEST_IDENTIFIER_FOR_RETURNED_DATA =
            "requestIdentifierForReturnedData";

    public static final String NUMBER_OF_ITEMS = "numberOfItems";

    public static final String ITEM_NAMES = "itemNames";

    private String serviceName;

    private String topicName;

    private int requestIdentifierForReturnedData;

    /**
     * Set separately from itemNames. The decoding factory makes the two agree, while the build
     * path stores whatever it is given.
     */
    private int numberOfItems;

    private String[] itemNames;

    /**
     * Leaves both names and the array null and both numbers zero.
     */
    RequestDDEItemDataHint() {
    }

    RequestDDEItemDataHint(String serviceName, String topicName,
            int requestIdentifierForReturnedData, int numberOfItems,
            String[] itemNames) {
        this.serviceName = serviceName;
        this.topicName = topicName;
        this.requestIdentifierForReturnedData = requestIdentifierForReturnedData;
        this.numberOfItems = numberOfItems;
        this.itemNames = itemNames;
    }

    @Override
    public void accept(IHintVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * @return the itemNames
     */
    public String[] getItemNames() {
        // Returns the stored array itself, so a caller's changes to it show through this hint.
        return itemNames;
    }

    /**
     * @return the numberOfItems
     */
    public int getNumberOfItems() {
        return numberOfItems;
    }

    /**
     * @return the topicName
     */
    public String getTopicName() {
        return topicName;
    }

    /**
     * @return the requestIdentifierForReturnedData
     */
    public int getRequestIdentifierForReturnedData() {
        return requestIdentifierForReturnedData;
    }

    /**
     * @return the serviceName
     */
    public String getServiceName() {
        return serviceName;
    }

}
