package com.jalleria.dradera.openclient.hints;

/**
 * Concrete implementation of Hint providing a request to poke data into a Dynamic Data Exchange channel
 *
 */
public class PokeDDEItemValuesHint implements IHint {

	public static final String NAME = "PokeDDEItemValuesHint";
	/**
	 * Key for the serviceName
	 */
	public static final String SERVICE_NAME = "serviceName";
	/**
	 * Key for the dde topicName
	 */
	public static final String TOPIC_NAME = "topicName";
	/**
	 * Key for the numberOfItems to poke
	 */
	public static final String NUMBER_OF_ITEMS = "numberOfItems";
	/**
	 * Key for the list of DDE Item Values to poke into the destination channel
	 */
	public static final String DDE_ITEM_VALUES = "dItemValues";

	/**
	 * The constructor does not check serviceName or topicName; they may be null.
	 */
	private String serviceName;

	private String topicName;

	/**
	 * Stored as given; it is not checked against the size of dItemValues.
	 */
	private int numberOfItems;

	/**
	 * Never null after the four-argument constructor, but still null after the no-argument one.
	 */
	private DDEItemValues dItemValues;
	
	PokeDDEItemValuesHint() {
		/*
		 * Do not change to public - this is restricted via the factory / producer and hints controller
		 */
	}

	/**
	 * Constructs a PokeDDEItemValues Hint
	 * @param serviceName The ddestring name of the service
	 * @param topicName The ddestring name of the topic
	 * @param numberOfItems the number of items in the items and itemvalues arrays
	 * @param ddeItemValues array of item values
	 */
	PokeDDEItemValuesHint(final String serviceName, final String topicName, final int numberOfItems, final DDEItemValues ddeItemValues) {
		this.serviceName = serviceName;
		this.topicName = topicName;
		this.numberOfItems = numberOfItems;
		// Substitutes an empty list so callers can iterate without a null check.
		this.dItemValues = ddeItemValues != null ? ddeItemValues : new DDEItemValues();
	}

	/**
	 * @see com.jalleria.dradera.openclient.hints.IHint#accept(com.jalleria.dradera.openclient.hints.IHintVisitor)
	 */
	@Override
	public void accept(final IHintVisitor visitor) {
		visitor.visit(this);
	}

	/**
	 * @return the DDEItemValues
	 */
	public DDEItemValues getDItemValues() {
		return dItemValues;
	}

	/**
	 * @return the numberOfItems
	 */
	public int getNumberOfItems() {
		return numberOfItems;
	}

	/**
	 * @return the serviceName
	 */
	public String getServiceName() {
		return serviceName;
	}

	/**
	 * @return the topicName
	 */
	public String getTopicName() {
		return topicName;
	}
	
}
