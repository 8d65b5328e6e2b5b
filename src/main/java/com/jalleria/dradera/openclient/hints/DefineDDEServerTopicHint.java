/*
 * Hint that holds a DDE server topic name together with its item count and item names, built by
 * DefineDDEServerTopicHintFactory either from the stream or from arguments. The no-argument
 * constructor leaves the name and array null and the count zero.
 */
package com.jalleria.dradera.openclient.hints;

public class DefineDDEServerTopicHint implements IHint {
  public static final String NAME                 = "DefineDDEServerTopicHint";
  public static final String TOPIC_NAME           = "topicName";
  public static final String NUMBER_OF_ITEMS      = "numberOfItems";
  public static final String ITEM_NAMES           = "itemNames";

  private String   topicName;
  private int      numberOfItems;
  private String[] itemNames;

  DefineDDEServerTopicHint() {
  }

  /**
   * All three values are stored as given; when the factory decodes the hint, the array length
   * always equals numberOfItems because the array is sized from that count.
   */
  DefineDDEServerTopicHint(final String topicName, final int numberOfItems, final String[] itemNames) {
    this.topicName = topicName;
    this.numberOfItems = numberOfItems;
    this.itemNames = itemNames;
  }

  @Override
  public void accept(final IHintVisitor visitor) {
    visitor.visit(this);
  }

  public String[] getItemNames() {
    return itemNames;
  }

  public int getNumberOfItems() {
    return numberOfItems;
  }

  public String getTopicName() {
    return topicName;
  }
}
