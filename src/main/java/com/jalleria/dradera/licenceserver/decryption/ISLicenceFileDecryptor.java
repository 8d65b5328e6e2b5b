/*
 * Loads a licence file through RSAEncryptedLicenceFileDataSourceImpl, keeps the returned DOM
 * document, and reads the root element's server-port attribute as an integer. The constructor does
 * all the work, so the getters only return what it stored, and the port getter throws when no
 * usable port was found. main writes the held document to a second file with XMLSerializer.
 */
package com.jalleria.dradera.licenceserver.decryption;

import com.jalleria.dradera.licenceserver.core.configuration.RSAEncryptedLicenceFileDataSourceImpl;
import com.jalleria.dradera.licenceserver.core.exception.LicenceServerConfigurationException;
import com.jalleria.utils.xml.XMLSerializer;

import java.io.FileOutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 *
 * This class allows decryption of an existing licence file by IS Staff.
 *
 */
public class ISLicenceFileDecryptor
{
	/**
	 * -1 means no port was parsed; the getter treats it as missing, so a file that declares -1 is
	 * also reported as undetermined.
	 */
	private int portNumber = -1;
	private Document theFile=null;

	/**
     * Constructor
     * @param absoluteLicenceFileName = Absolute path to XML crypto protected licence file
     * @throws LicenceServerConfigurationException
     */
   public ISLicenceFileDecryptor(String absoluteLicenceFileName)
		throws LicenceServerConfigurationException
	{
	   RSAEncryptedLicenceFileDataSourceImpl rsa = new RSAEncryptedLicenceFileDataSourceImpl (absoluteLicenceFileName);
	   Document licenceFileDoc = rsa.getUnencryptedLicenceFileContents();
	   this.theFile=licenceFileDoc;

		// Check for server port
		Element docEl = licenceFileDoc.getDocumentElement();
		NamedNodeMap attribs = docEl.getAttributes();
		Node portNumber = attribs.getNamedItem("server-port");
		if (portNumber!=null && !portNumber.equals(""))
		{
			String portNumberString = portNumber.getNodeValue();
			try
			{
				// A value such as "80a" throws NumberFormatException, which is swallowed here,
				// leaving -1 so that getLicenceServerPortNumber throws later.
				this.portNumber = Integer.parseInt(portNumberString);
			}
			catch(NumberFormatException e) {}
		}


	}

   	public int getLicenceServerPortNumber () throws LicenceServerConfigurationException
	{
		if (portNumber==-1)
			throw new LicenceServerConfigurationException("Port number could not be determined.");

		return portNumber;
	}

	/**
	 * Return the decrypted licence document
	 *
	 * @return Document
	 */
	public  Document getLicenceDocument ()
	{
		return theFile;
	}


   /**
    * Illustration of use of class!
    * @param args
    */
	public static void main (String [] args)
	{
		if (args.length!=2)
		{
			System.out.println("Usage: java com.jalleria.dradera.licenceserver.decryption.ISLicenceFileDecryptor <inputFile> <outputFile>");
			// Exits with status -1 before any file is opened unless exactly an input and an output
			// path are given.
			System.exit(-1);
		}

		try
		{
			ISLicenceFileDecryptor decryptor = new ISLicenceFileDecryptor(args[0]);
			XMLSerializer.serialize(decryptor.getLicenceDocument(),new FileOutputStream(args[1]));

		}
		catch (Exception e)
		{
			// Failures while loading or writing are only printed; main then returns normally.
			e.printStackTrace();
		}
	}

}
