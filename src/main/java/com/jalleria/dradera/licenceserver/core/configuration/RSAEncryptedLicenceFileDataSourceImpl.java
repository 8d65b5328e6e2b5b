package com.jalleria.dradera.licenceserver.core.configuration;

import com.jalleria.dradera.licenceserver.core.configuration.api.LicenceDataSourceInterface;
import com.jalleria.dradera.licenceserver.core.exception.LicenceServerConfigurationException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.w3c.dom.Document;

/**
 * Licence data source for a licence file encrypted with the maker's RSA key.
 * <p>
 * This installation does not hold that key, so the file is read but never
 * decrypted: asking for its contents is refused with a
 * LicenceServerConfigurationException.
 */
public class RSAEncryptedLicenceFileDataSourceImpl implements LicenceDataSourceInterface {

	/**
	 * Kept only for the exception messages.
	 */
	private String fileName;

	/**
	 * Reads the encrypted licence file.
	 *
	 * @param fileName path of the encrypted licence file
	 * @throws LicenceServerConfigurationException if the file cannot be read
	 */
	public RSAEncryptedLicenceFileDataSourceImpl(String fileName) throws LicenceServerConfigurationException {
		this.fileName = fileName;
		try {
			// The bytes are read only to check that the file exists and is readable, so a bad path
			// fails at construction rather than at first use. The contents are discarded.
			Files.readAllBytes(Paths.get(fileName));
		} catch (IOException | RuntimeException e) {
			throw new LicenceServerConfigurationException("Licence file " + fileName + " cannot be read: " + e, e);
		}
	}

	/**
	 * @throws LicenceServerConfigurationException always: the licence file cannot be decrypted
	 */
	public Document getUnencryptedLicenceFileContents() throws LicenceServerConfigurationException {
		throw new LicenceServerConfigurationException("Licence file " + fileName
				+ " cannot be decrypted: the licence decryption key is not held by this installation");
	}
}
