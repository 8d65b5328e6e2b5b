/*
 * Holds data for a DDE server topic: the topic name and a list of item values with their count.
 * Consumers receive it through accept and the matching visitor overload.
 */
package com.jalleria.dradera.openclient.hints;

public class SetDDEServerTopicDataHint implements IHint {

    public static final String NAME = "SetDDEServerTopicDataHint";

    public static final String TOPIC_NAME = "topicName";

    public static final String NUMBER_OF_ITEMS = "numberOfItems";

    public static final String ITEM_VALUES = "itemValues";

    private String topicName;

    /**
     * Kept as its own field beside itemValues rather than taken from the array's length.
     */
    private int numberOfItems;

    private String[] itemValues;

    /**
     * Leaves the name and array null and the count zero; package-private like the other
     * constructor.
     */
    SetDDEServerTopicDataHint() {
    }

    SetDDEServerTopicDataHint(String topicName, int numberOfItems,
            String[] itemValues) {
        this.topicName = topicName;
        this.numberOfItems = numberOfItems;
        this.itemValues = itemValues;
    }

    @Override
    public void accept(IHintVisitor visitor) {
        visitor.visit(this);

    }

    /**
     * @return the itemValues
     */
    public String[] getItemValues() {
        // Returns the stored array, not a copy.
        return itemValues;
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

}
