/*
 * Maps each image display mode to a fixed integer code by acting as a mode visitor. The convert
 * method hands this object to the mode's accept, and whichever mode method is dispatched returns
 * its boxed code. The codes match those that ImageDisplayModeToken decodes, so converting a
 * decoded mode gives back the original number.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Takes an ImageDisplayMode (accepting as a part of the IImageDisplayModeVisitor
 * interface) and converts it to an integer value.
 *
 */
public class ImageDisplayConverter implements IImageDisplayModeVisitor
{

  public int convert(EImageDisplayMode mode)  
  {
    // The cast relies on every visitor method here returning an Integer.
    return ((Integer)(mode.accept(this))).intValue();
  }
  
  @Override
  public Object bottomCenter()
  {
    return new Integer(7);
  }

  @Override
  public Object bottomLeft()
  {
    return new Integer(8);
  }

  @Override
  public Object bottomRight()
  {
    return new Integer(6);
  }

  @Override
  public Object center()
  {
    return new Integer(1);
  }

  @Override
  public Object defaultAlignment()
  {
    return new Integer(0);
  }

  @Override
  public Object fitToRect()
  {
    return new Integer(10);
  }

  @Override
  public Object leftCenter()
  {
    return new Integer(9);
  }

  @Override
  public Object rightCenter()
  {
    return new Integer(5);
  }

  @Override
  public Object topCenter()
  {
    return new Integer(3);
  }

  @Override
  public Object topLeft()
  {
    return new Integer(2);
  }

  @Override
  public Object topRight()
  {
    return new Integer(4);
  }
}
