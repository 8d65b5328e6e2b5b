package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.pwtbot.api.names.EAttributes;

/**
 * Exception thrown when an unknown parameter is supplied.
 */
public class UnknownAttributeException extends AttributeException
{

   /**
    * Exception thrown when an unknown parameter is supplied.
    * @param param error parameter.
    */
   public UnknownAttributeException( EAttributes param )
   {
      super( "Unknown parameter - " + param.name() );
   }

}
