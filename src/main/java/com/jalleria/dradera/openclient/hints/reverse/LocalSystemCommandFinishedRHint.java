/*
 * Holds the text returned by a finished local system command as a reverse hint. It can leave the
 * hint in two ways: accept with a visitor calls that visitor's visit overload, while accept with
 * an XMLStreamWriter writes the hint itself as an RHint element named by NAME holding one
 * parameter element with the text.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class LocalSystemCommandFinishedRHint implements IRHint
{
	public final static String NAME = "LocalSystemCommandFinishedRHint";
	public final static String COMMAND_RETURN_STRING = "commandReturnString";
	private String commandReturnString;

	LocalSystemCommandFinishedRHint()
	{
		
	}
	
	LocalSystemCommandFinishedRHint(String commandReturnString)
	{
		this.commandReturnString = commandReturnString;
	}
	
	public String getCommandReturnString()
	{
		return commandReturnString;
	}

	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException
	{
		visitor.visit(this);
	}
	
	/**
	 * Helper method for visitors that write hint values to XML
	 */
	public void accept(XMLStreamWriter xsw)
	{
		// A null writer makes this call do nothing.
		if (xsw != null)
		{
			try
			{
				// Produces RHint name=NAME wrapping parameter name=commandReturnString with the
				// text as content; the two end elements close the parameter first, then the RHint.
				xsw.writeStartElement("RHint");
				xsw.writeAttribute("name", NAME);			
	
		 		xsw.writeStartElement("parameter");
		 		xsw.writeAttribute("name", COMMAND_RETURN_STRING);
		 		xsw.writeCharacters(this.commandReturnString);
				xsw.writeEndElement(); 
							
				xsw.writeEndElement(); // LocalSystemCommandFinishedRHint					
			}
			catch (XMLStreamException e)
			{
	
			}
		}
	}

}
