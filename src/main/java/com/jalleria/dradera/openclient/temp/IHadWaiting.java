package com.jalleria.dradera.openclient.temp;

/**
 * Told when the processor awaits input, and on embedded-object set-property hints.
 */
public interface IHadWaiting {
    void hadWaiting(HintAndAnsiProcessor proc);
    void hadSetPropertyForEmbeddedObject(HintAndAnsiProcessor proc);
}
