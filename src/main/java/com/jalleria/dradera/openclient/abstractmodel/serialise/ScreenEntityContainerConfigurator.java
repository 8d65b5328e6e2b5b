/*
 * Adds window-level serialisation on top of the entity mappings: configure runs the inherited
 * entity setup, aliases ScreenEntityContainerImpl as "window" and registers ContConv. ContConv
 * writes a window's id, position and size as attributes, adds title, focus id and wallpaper only
 * when they are set, then writes each contained entity as a child element. Reading reverses this,
 * building the container from the attributes before adding the children.
 */
package com.jalleria.dradera.openclient.abstractmodel.serialise;

import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.ScreenEntityContainerImpl;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.collections.AbstractCollectionConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

public class ScreenEntityContainerConfigurator extends ScreenEntityConfigurator{
	
	static final String WINDOW = "window";
	static final String TITLE = "title";
	static final String FOCUS_ID = "focusID";
	static final String WALLPAPER = "wallpaper";
	
	public void configure(XStream xs) {
		super.configure(xs);
		xs.alias(WINDOW, ScreenEntityContainerImpl.class);
		xs.registerConverter(new ContConv(xs.getMapper()));
	}
	
	@SuppressWarnings("unchecked")
	class ContConv extends AbstractCollectionConverter{

		ContConv(Mapper mapper) {
			super(mapper);
		}

		public boolean canConvert(Class clazz) {
			return ScreenEntityContainerImpl.class.equals(clazz);
		}

		public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
			ScreenEntityContainerImpl cont = (ScreenEntityContainerImpl)obj;
			// Geometry attributes are always written; title, focus id and wallpaper may be absent
			// and then read back as null.
			writer.addAttribute( ID, Integer.toString(cont.getContainerID()) );
			writer.addAttribute( ROW, Integer.toString(cont.getTopLeftRow()) );
			writer.addAttribute( COL, Integer.toString(cont.getTopLeftColumn()) );
			writer.addAttribute( WIDTH, Integer.toString(cont.getWidth()) );
			writer.addAttribute( HEIGHT, Integer.toString(cont.getHeight()) );
			writeAttIfNotNull(TITLE,cont.getTitle(),writer);
			writeAttIfNotNull(FOCUS_ID,cont.getFocusEntityID(),writer);
			writeAttIfNotNull(WALLPAPER,cont.getWallpaper(),writer);
			for( int i=0; i<cont.size(); i++ ){
				writeItem( cont.get(i), context, writer );
			}
		}

		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
			int id = getIntAtt(ID,reader);
			int row = getIntAtt(ROW,reader);
			int col = getIntAtt(COL,reader);
			int width = getIntAtt(WIDTH,reader);
			int height = getIntAtt(HEIGHT,reader);
			// The constructor takes height before width, unlike the order in which the attributes
			// are read; swapping them would transpose the window.
			final ScreenEntityContainerImpl cont = new ScreenEntityContainerImpl(id, row, col, height, width);
			cont.setTitle(reader.getAttribute(TITLE));
			cont.setFocusEntityID(reader.getAttribute(FOCUS_ID));
			cont.setWallpaper(reader.getAttribute(WALLPAPER));
			// Attributes must be read before this loop, because after moveDown the reader points
			// at a child. Each child's class comes from its element name, e.g. "button" resolves
			// to Button.
			while( reader.hasMoreChildren() ){
				reader.moveDown();
				cont.add((IVisitableScreenEntity)readItem(reader,context,cont));
				reader.moveUp();
			}
			return cont;
		}
		
		int getIntAtt( String name, HierarchicalStreamReader reader ){
			String value = reader.getAttribute(name);
			// A missing attribute reads as 0, but a non-numeric one such as "x" makes parseInt
			// throw NumberFormatException and the read fails.
			return Integer.parseInt(value==null?"0":value);
		}
		
		void writeAttIfNotNull( String name, String value, HierarchicalStreamWriter writer ){
			if( value != null ){
				writer.addAttribute(name, value);
			}
		}
	}
}
