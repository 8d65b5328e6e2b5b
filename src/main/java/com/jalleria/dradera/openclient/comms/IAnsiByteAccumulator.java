/*
 * Controls capture of plain bytes between ANSI sequences, as ANSIReceiver implements it.
 */
package com.jalleria.dradera.openclient.comms;

public interface IAnsiByteAccumulator 
{
  void endOfData();
  void accumulate(byte b);
  void setAccumulate(boolean accumulate);
}
