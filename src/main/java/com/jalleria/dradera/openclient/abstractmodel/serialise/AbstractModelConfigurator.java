/*
 * Serialises the top-level model to XML with XStream and reads it back. configure first runs the
 * inherited setup, which creates the entity and window aliases and converters, then aliases the
 * model class as "model" and registers ModelConv. ModelConv writes the model's containers inside a
 * "windows" element and its client status as a "status" element with text children. On reading it
 * rebuilds both, converting each window according to the class its element name maps to.
 */
package com.jalleria.dradera.openclient.abstractmodel.serialise;

import com.jalleria.dradera.openclient.abstractmodel.AbstractModelImpl;
import com.jalleria.dradera.openclient.abstractmodel.ClientStatusImpl;
import com.jalleria.dradera.openclient.abstractmodel.IClientStatus;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.hints.EMode;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.collections.AbstractCollectionConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

public class AbstractModelConfigurator extends ScreenEntityContainerConfigurator{
	static final String MODEL = "model";
	static final String WINDOWS = "windows";
	static final String STATUS = "status";
	static final String FUNCTION = "function";
	static final String FUNCTION_TITLE = "functiontitle";
	static final String MESSAGE = "message";
	static final String MODE = "mode";
	
	public void configure(XStream xs) {
		// Sets up the inherited entity and container mappings that ModelConv's writeItem and
		// readItem depend on when they handle the windows.
		super.configure(xs);
		xs.alias(MODEL,AbstractModelImpl.class);
		xs.registerConverter(new ModelConv(xs.getMapper()));
	}
	
	@SuppressWarnings("unchecked")
	class ModelConv extends AbstractCollectionConverter{

		ModelConv(Mapper mapper) {
			super(mapper);
		}

		public boolean canConvert(Class clazz) {
			return AbstractModelImpl.class.equals(clazz);
		}

		public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
			AbstractModelImpl model = (AbstractModelImpl)obj;
			// An empty model writes no "windows" element at all, and unmarshal then leaves the
			// list empty, so both cases read back the same.
			if( model.size() > 0 ){
				writer.startNode(WINDOWS);
				for( int i=0; i<model.size(); i++ ){
					writeItem( model.get(i), context, writer );
				}
				writer.endNode();
			}
			// A null status writes nothing, and reading then leaves the client status unset.
			IClientStatus status = model.getClientStatus();
			if( status!=null ){
				writer.startNode(STATUS);
				writeNode(writer,FUNCTION,status.getFunction());
				writeNode(writer,FUNCTION_TITLE,status.getFunctionTitle());
				writeNode(writer,MESSAGE,status.getMessage());
				// A null mode is passed through as null so the null-skipping writeNode omits it.
				writeNode(writer,MODE,status.getMode()==null ? null : status.getMode().toString());
				writer.endNode();
			}
		}

		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) 
			{
			AbstractModelImpl model = new AbstractModelImpl();
			// Top-level children other than "windows" and "status" are stepped into and back out
			// of without effect, so unknown elements are skipped.
			while( reader.hasMoreChildren() ){
				reader.moveDown();
				if( WINDOWS.equals(reader.getNodeName()) ){
					while( reader.hasMoreChildren() ){
						reader.moveDown();
						// readItem picks the class from the child's element name, e.g. "window"
						// maps to ScreenEntityContainerImpl; the result must implement
						// IScreenEntityContainer or the cast fails.
						model.add((IScreenEntityContainer)readItem(reader,context,model));
						reader.moveUp();
					}
				} else if( STATUS.equals(reader.getNodeName()) ){
					String function = null;
					String functionTitle = null;
					String message = null;
					EMode mode = null;
					// Status children may come in any order and any of them may be missing; a
					// missing one stays null in the ClientStatusImpl built below.
					while( reader.hasMoreChildren() ){
						reader.moveDown();
						if( FUNCTION.equals(reader.getNodeName()) ){
							function = reader.getValue();
						} else if( FUNCTION_TITLE.equals(reader.getNodeName()) ){
							functionTitle = reader.getValue();
						} else if( MESSAGE.equals(reader.getNodeName()) ){
							message = reader.getValue();
						} else if( MODE.equals(reader.getNodeName()) ){
							// Matches by toString so it mirrors how marshal wrote the mode; a
							// string that matches no constant leaves mode null.
							EMode[] values = EMode.values();
							String modeString = reader.getValue();
							for( EMode m : values ){
								if( m.toString().equals(modeString) ){
									mode = m;
									break;
								}
							}
						}
						reader.moveUp();
					}
					model.setClientStatus(new ClientStatusImpl(function,functionTitle,message,mode));
				}
				reader.moveUp();
			}
			return model;
		}
		
		/**
		 * Omits the element entirely for a null value, which is why unmarshal treats absent
		 * children as null.
		 */
		void writeNode( HierarchicalStreamWriter writer, String name, String value ){
			if( value != null ){
				writer.startNode( name );
				writer.setValue(value);
				writer.endNode();
			}
		}
	}
}
