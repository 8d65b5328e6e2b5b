/*
 * Implements the builder calls on a StAX XMLStreamWriter, which does its own escaping and tag
 * closing; end therefore ignores its tag name and closes the innermost open element. Content, end
 * and empty-element calls flush the writer, while start calls do not. Any XMLStreamException is
 * caught and not passed on.
 */
package com.jalleria.dradera.openclient.util.markup;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class XMLBuilder implements IMarkupBuilder 
{
	private XMLStreamWriter writer;

	public XMLBuilder(XMLStreamWriter xsw) {
		this.writer = xsw;
	}

	@Override
	public void content(String contents) {
		try {
			this.writer.writeCharacters(contents);
			this.writer.flush();
		} catch (XMLStreamException xmlse) {
		}
	}

	@Override
	public void end(String tag) {
		try {
			this.writer.writeEndElement();
			this.writer.flush();
		} catch (XMLStreamException xmlse) {
		}
	}

	@Override
	public void markup(String markup) {
	}

	@Override
	public void singleton(String tag, AttributesList atts) {
		try {
			this.writer.writeEmptyElement(tag);
			if (atts != null) {
				for (MarkupAttribute at : atts) {
					StringBuilder sb = new StringBuilder();
					at.appendTo(sb);
					// The attribute's text is split at the first '=': the part before it is the
					// name, and the value is the text between the first two double quotes after
					// it; for example, k="v" gives k and v.
					String[] name = sb.toString().split("=", 2);
					String[] val = name[1].toString().split("\"", -1);
					this.writer.writeAttribute(name[0], val[1]);
				}
			}
			// Writing empty characters closes the empty tag that writeEmptyElement leaves open for
			// attributes, so the flush emits it.
			this.writer.writeCharacters("");
			this.writer.flush();
		} catch (XMLStreamException xmlse) {
		}

	}

	@Override
	public void singleton(String tag) {
		try {
			this.writer.writeEmptyElement(tag);
			this.writer.writeCharacters("");
			this.writer.flush();
		} catch (XMLStreamException xmlse) {
		}

	}

	@Override
	public void start(String tag, AttributesList atts) {
		try {
			this.writer.writeStartElement(tag);
			if (atts != null) {
				for (MarkupAttribute at : atts) {
					StringBuilder sb = new StringBuilder();
					at.appendTo(sb);
					String[] name = sb.toString().split("=", 2);
					String[] val = name[1].toString().split("\"", -1);
					this.writer.writeAttribute(name[0], val[1]);
				}
			}
		} catch (XMLStreamException xmlse) {
		}
	}

	@Override
	public void start(String tag) {
		try {
			this.writer.writeStartElement(tag);
		} catch (XMLStreamException xmlse) {
		}
	}

	@Override
	public void startWithSingleAtt(String tag,
			MarkupAttribute att) {
		try {
			this.writer.writeStartElement(tag);
			if (att != null) {
				StringBuilder sb = new StringBuilder();
				att.appendTo(sb);
				String[] name = sb.toString().split("=", 2);
				String[] val = name[1].toString().split("\"", -1);
				this.writer.writeAttribute(name[0], val[1]);
			}
		} catch (XMLStreamException xmlse) {
		}
	}
}
