package com.solvelio.aurora.navigation;

import com.solvelio.aurora.navigation.dto.OutputDeviceDTO;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that collects the output devices of a response into a list of {@link OutputDeviceDTO}.
 */
public class OutputDevicesHandler extends DefaultHandler {
	
	private static final String OUTPUT_DEVICE = "OutputDevice";
	private static final String DEVICE_CODE = "DeviceCode";
	private static final String DEVICE_DEFAULT = "DeviceIsDefault";
	private static final String YES = "Y";
	
	/**
	 * Devices are appended to this caller-owned list in document order; the handler never clears
	 * it.
	 */
	private List<OutputDeviceDTO> devices;
	
	/**
	 * Set by startElement and cleared by endElement, so every text chunk of the element is kept.
	 */
	private boolean isCode;
    private boolean isDefault;
    private String deviceCode;
    private String deviceDefault;

	public OutputDevicesHandler(List<OutputDeviceDTO> devices) {
		this.devices = devices;
	}
	
	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes)
			throws SAXException {
		if ( DEVICE_CODE.equals(name) ) {
			isCode = true;
			deviceCode = "";
		} else if ( DEVICE_DEFAULT.equals(name) ) {
			isDefault = true;
			deviceDefault = "";
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		
		// A parser may split one text node across several characters() calls; the chunks are
		// joined and the value is trimmed when the element ends.
		if ( isCode ) {
		
			deviceCode += new String(ch, start, length);
		} else if ( isDefault ) {
			
			deviceDefault += new String(ch, start, length);
		}
	}

    @Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		
		if ( DEVICE_CODE.equals(name) ) {
			isCode = false;
			deviceCode = deviceCode.trim();
		} else if ( DEVICE_DEFAULT.equals(name) ) {
			isDefault = false;
			deviceDefault = deviceDefault.trim();
		}
		// Each closing OutputDevice adds one device built from the last code and default flag
		// seen, so the element must contain its children before it closes.
		if ( OUTPUT_DEVICE.equals(name) ) {
			
			OutputDeviceDTO device = new OutputDeviceDTO();
			device.setCode(deviceCode);
			// Only the exact value "Y" after trimming counts as default; "y", "Yes" or a missing
			// element all give false.
			device.setDefault(deviceDefault!=null&&deviceDefault.equals(YES));
			// The code doubles as description and internal name because the response parsed here
			// supplies nothing else for them.
			device.setDescription(deviceCode);
			device.setInternalName(deviceCode);
			
			devices.add(device);
			
			// reset the default variable
			deviceDefault = null;
		}
		
	}
}
