/*
 * One callback per ELogType constant; each returns an Object, which ELogType.accept passes back to
 * its caller.
 */
package com.jalleria.dradera.pwtbot.logging;

public interface ILogTypeVisitor {

    Object connectStart();
    Object connectComplete();

    Object readStart();
    Object readComplete();

    Object writeStart();
    Object writeComplete();

    Object handleEventStart();
    Object handleEventComplete();

}
