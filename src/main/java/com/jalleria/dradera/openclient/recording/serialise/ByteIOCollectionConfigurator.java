/*
 * Sets up an XStream to write a ByteIOCollection as an IO element whose children are its items in
 * index order. It also gives ToKernelData and FromKernelData short tag names. The nested converter
 * uses the XStream's own mapper, so each item is written and read through whatever converter that
 * XStream has for the item's type.
 */
package com.jalleria.dradera.openclient.recording.serialise;

import com.jalleria.dradera.openclient.enumerations.IXStreamConfigurator;
import com.jalleria.dradera.openclient.recording.ByteIOCollection;
import com.jalleria.dradera.openclient.recording.FromKernelData;
import com.jalleria.dradera.openclient.recording.IByteIO;
import com.jalleria.dradera.openclient.recording.ToKernelData;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.collections.AbstractCollectionConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

public class ByteIOCollectionConfigurator implements IXStreamConfigurator {

	@Override
	public void configure(XStream xs) {
		xs.alias( "IO", ByteIOCollection.class );
		xs.alias( "toKernel", ToKernelData.class );
		xs.alias( "fromKernel", FromKernelData.class );
		// The converter must get this XStream's mapper so item tags match the aliases set just
		// above.
		xs.registerConverter( new CollectionConv( xs.getMapper() ));
	}

	
	class CollectionConv extends AbstractCollectionConverter {

		CollectionConv(Mapper mapper) {
			super(mapper);
		}

		@Override
		public boolean canConvert(Class clazz) {
			// An exact class check, so subclasses of ByteIOCollection are left to other
			// converters.
			return ( ByteIOCollection.class == clazz );
		}
	
		@Override
		public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
			ByteIOCollection coll = (ByteIOCollection)obj;
			// Items are written in index order, and unmarshal adds them back in that order.
			for( int i = 0; i < coll.size(); i++ ) {
				writeItem( coll.get( i ), context, writer );
			}
		}
	
		@Override
		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
			ByteIOCollection coll = new ByteIOCollection();
			// Each child node is one item. moveDown and moveUp must stay paired so the reader ends
			// at the collection's level.
			while( reader.hasMoreChildren() ) { 
				reader.moveDown(); 
				// Each child must deserialise to an IByteIO, or the cast throws
				// ClassCastException.
				coll.add( (IByteIO )readItem( reader, context, coll ));
				reader.moveUp();
			}
			return coll;
		}
	}
	

}
