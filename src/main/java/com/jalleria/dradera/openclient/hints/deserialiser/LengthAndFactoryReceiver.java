/*
 * Byte receiver that is told how many payload bytes follow and which factory builds the hint,
 * before those bytes reach it.
 */
package com.jalleria.dradera.openclient.hints.deserialiser;

import com.jalleria.dradera.openclient.hints.IHintFactory;
import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;

public abstract class LengthAndFactoryReceiver extends DefaultReceiver {

     public abstract void setLengthAndFactory(int length, IHintFactory factory);
}
