/*
 * Holds an image display mode decoded from an integer code and passes itself to the token
 * visitor's ImageDisplayModeToken overload.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class ImageDisplayModeToken implements IVisitableToken
{
  EImageDisplayMode mode;
  public ImageDisplayModeToken(int value)
  {
    // Codes 0 to 10 each select one mode, for example 5 gives RIGHT_CENTER and 10 gives
    // FIT_TO_RECT, matching what ImageDisplayConverter produces.
    switch(value)
    {
    case 0:
      mode = EImageDisplayMode.DEFAULT;
      break;
    case 1:
      mode = EImageDisplayMode.CENTER;
      break;
    case 2:
      mode = EImageDisplayMode.TOP_LEFT;
      break;
    case 3:
      mode = EImageDisplayMode.TOP_CENTER;
      break;
    case 4:
      mode = EImageDisplayMode.TOP_RIGHT;
      break;
    case 5:
      mode = EImageDisplayMode.RIGHT_CENTER;
      break;
    case 6:
      mode = EImageDisplayMode.BOTTOM_RIGHT;
      break;
    case 7:
      mode = EImageDisplayMode.BOTTOM_CENTER;
      break;
    case 8:
      mode = EImageDisplayMode.BOTTOM_LEFT;
      break;
    case 9:
      mode = EImageDisplayMode.LEFT_CENTER;
      break;
    case 10:
      mode = EImageDisplayMode.FIT_TO_RECT;
      break;
    // Any other code, such as 11 or a negative number, falls back to DEFAULT, the same mode as
    // code 0.
    default:
      mode = EImageDisplayMode.DEFAULT;
      break;
    }
  }
  
  public EImageDisplayMode getDisplayMode()
  {
    return mode;
  }
  
  @Override
  public void accept(ITokenVisitor visitor)
  {
    visitor.visit(this);
  }

  
  
}
