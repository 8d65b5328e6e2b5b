/*
 * Hint visitor that can also be handed a HintFactoryException raised while a hint is being built.
 */
package com.jalleria.dradera.openclient.hints.deserialiser;

import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.IHintVisitor;

public interface IHintActioner extends IHintVisitor {

    void exception(HintFactoryException hintFactoryException);
}
