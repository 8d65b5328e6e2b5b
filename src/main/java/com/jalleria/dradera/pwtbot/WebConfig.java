/*
 * Wraps an existing connection config so that it can be used where a web connection config is
 * needed. The connection getters delegate to the wrapped config, and the web-specific and
 * lite-client getters return fixed values: empty strings, false, or null for getLiteClientLoading.
 * Every setter does nothing, so nothing written through this wrapper reaches the wrapped config or
 * changes later reads.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.config.ESessionType;
import com.jalleria.dradera.openclient.config.IConnectionConfig;
import com.jalleria.dradera.openclient.config.IWebConnectionConfig;

public class WebConfig implements IWebConnectionConfig
{
   /**
    * The value every web-specific string getter returns, such as the CSS unit, the size factors,
    * the image paths, the template page and the upload limit.
    */
   static final String EMPTY = "";

   /**
    * The wrapped config; it is read on every delegated call and never copied, so later changes to
    * it show through this wrapper.
    */
   IConnectionConfig original;


   public WebConfig( IConnectionConfig original )
   {
      this.original = original;
   }


   @Override
   public String getCssUnit()
   {
      return EMPTY;
   }


   @Override
   public String getHeightFactor()
   {
      return EMPTY;
   }


   @Override
   public String getImagePaths()
   {
      return EMPTY;
   }


   @Override
   public String getTemplatePage()
   {
      return EMPTY;
   }


   @Override
   public String getUploadMax()
   {
      return EMPTY;
   }


   @Override
   public String getWidthFactor()
   {
      return EMPTY;
   }


   @Override
   public String getCodePage()
   {
      // Calls like this one pass straight through to the wrapped config, and a null original makes
      // each of them throw NullPointerException.
      return original.getCodePage();
   }


   @Override
   public String getCommand()
   {
      return original.getCommand();
   }


   @Override
   public String getFailurePrompt()
   {
      return original.getFailurePrompt();
   }


   @Override
   public String getHostname()
   {
      return original.getHostname();
   }


   @Override
   public String getLoginPrompt()
   {
      return original.getLoginPrompt();
   }


   @Override
   public String getPassword()
   {
      return original.getPassword();
   }


   @Override
   public String getPasswordPrompt()
   {
      return original.getPasswordPrompt();
   }


   @Override
   public int getPort()
   {
      return original.getPort();
   }


   @Override
   public ESessionType getSessionType()
   {
      return original.getSessionType();
   }


   @Override
   public String getSuccessPrompt()
   {
      return original.getSuccessPrompt();
   }


   @Override
   public String getTerminalType()
   {
      return original.getTerminalType();
   }


   @Override
   public String getUsername()
   {
      return original.getUsername();
   }


   @Override
   public String getXferInString()
   {
      return original.getXferInString();
   }


   @Override
   public boolean isBinaryTelnet()
   {
      return original.isBinaryTelnet();
   }


   /**
    * Writes through this wrapper are dropped: after setBinaryTelnet(true), isBinaryTelnet still
    * returns whatever the wrapped config holds.
    */
   @Override
   public void setBinaryTelnet( boolean binaryTelnet )
   {
   }


   @Override
   public void setCodePage( String page )
   {
   }


   @Override
   public void setCommand( String command )
   {
   }


   @Override
   public void setFailurePrompt( String failurePrompt )
   {
   }


   @Override
   public void setHostname( String hostname )
   {
   }


   @Override
   public void setLoginPrompt( String loginPrompt )
   {
   }


   @Override
   public void setPassword( String password )
   {
   }


   @Override
   public void setPasswordPrompt( String password )
   {
   }


   @Override
   public void setPort( int port )
   {
   }


   @Override
   public void setSessionType( ESessionType sessionType )
   {
   }


   @Override
   public void setSuccessPrompt( String successPrompt )
   {
   }


   @Override
   public void setTerminalType( String terminalType )
   {
   }


   @Override
   public void setUsername( String username )
   {
   }


   @Override
   public void setXferInString( String xferInString )
   {
   }


   @Override
   public boolean isCalendarControlActive()
   {
      // The calendar flag and the legacy render mode are read from the wrapped config, but their
      // setters below are ignored.
      return original.isCalendarControlActive();
   }


   @Override
   public void setCalendarControlActive( boolean value )
   {
   }


   @Override
   public boolean isLegacyRenderMode()
   {
      return original.isLegacyRenderMode();
   }


   @Override
   public String getComboListMaxNumOfRows()
   {
      return original.getComboListMaxNumOfRows();
   }


   @Override
   public void setLegacyRenderMode( boolean value )
   {
   }


   @Override
   public void setComboListMaxNumOfRows( String comboListMaxNumOfRows )
   {
   }


   @Override
   public String getLiteClient()
   {
      // The lite-client settings are fixed at empty or false here and are not taken from the
      // wrapped config.
      return EMPTY;
   }


   @Override
   public boolean isLiteClient()
   {
      return false;
   }


   public void setLiteClient( boolean value )
   {
   }

   @Override
   public String getResourceURL()
   {
      return EMPTY;
   }

   @Override
   public String getDefaultExtension()
   {
      return EMPTY;
   }

   @Override
   public boolean getAddMissingImages()
   {
      return false;
   }

   @Override
   public boolean getLowerCaseImages()
   {
      return false;
   }

   @Override
   public void setResourceURL(String resourceURL)
   {
   }

   @Override
   public void setDefaultExtension(String defaultExtension)
   {
   }

   @Override
   public void setAddMissingImages(boolean addMissingImages)
   {
   }

   @Override
   public void setLiteClient(String value)
   {
   }

   @Override
   public void setLowerCaseImages(boolean lowercaseImages)
   {
   }

   public String getLiteClientLoading()
   {
      // Unlike the string getters above, this one returns null rather than the empty string.
      return null;
   }

   @Override
   public boolean isLiteClientLoading()
   {
      return false;
   }

   
   public void setLiteClientLoading(String value)
   {
   }


   @Override
   public void setCssUnit( String cssUnit )
   {
   }


   @Override
   public void setHeightFactor( String heightFactor )
   {
   }


   @Override
   public void setImagePaths( String imagePaths )
   {
   }


   @Override
   public void setTemplatePage( String templatePage )
   {
   }


   @Override
   public void setUploadMax( String uploadMax )
   {
   }


   @Override
   public void setWidthFactor( String widthFactor )
   {
   }
}
