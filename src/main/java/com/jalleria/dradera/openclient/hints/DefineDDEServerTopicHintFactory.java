/*
 * Factory for DefineDDEServerTopicHint that either decodes a hint from the extractor's stream or
 * assembles one from positional arguments.
 */
package com.jalleria.dradera.openclient.hints;

public class DefineDDEServerTopicHintFactory extends HintWithDataFactory {

  DefineDDEServerTopicHintFactory()
  {
    super(EHint.eDefineDDEServerTopic);
  }

  @Override
  protected IHint createHintFromExtractor(final HintElementExtractor extractor) throws HintFactoryException {
    // The reads must stay in stream order: the topic name, the item count word, then that many
    // item name strings.
    final String topicName = extractor.getBString();
    final int numberOfItems = extractor.getWord();
    final String[] itemNames = new String[numberOfItems];
    for (int i = 0; i < numberOfItems; i++) {
      itemNames[i] = extractor.getBString();
    }
    return new DefineDDEServerTopicHint(topicName, numberOfItems, itemNames);
  }

  @Override
  public IHint build(final Object... args) throws HintFactoryException {
    // With no arguments an empty hint is returned; otherwise args must be a String, an Integer and
    // a String[] in that order, and a wrong type or too few entries becomes a
    // HintFactoryException.
    if(args==null || args.length==0) return new DefineDDEServerTopicHint();
    int i = 0;
    IHint hint = null;
    try {
      hint = new DefineDDEServerTopicHint((String)args[i++], ((Integer)args[i++]).intValue(), (String[])args[i++]);
    }
    catch (final Exception e) {
      throw new HintFactoryException("Failed to build "+this.getHint()+" Hint");
    }
    return hint;
  }

}
