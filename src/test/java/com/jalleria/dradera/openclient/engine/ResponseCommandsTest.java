package com.jalleria.dradera.openclient.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Proxy;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import com.jalleria.dradera.openclient.abstractmodel.ColourMapping;
import com.jalleria.dradera.openclient.events.response.Commands;
import com.jalleria.dradera.openclient.events.response.ICommand;
import com.jalleria.dradera.openclient.events.response.InsertWidgetBuilder;
import com.jalleria.dradera.openclient.events.response.Response;
import com.jalleria.dradera.openclient.events.response.SetProperties;
import com.jalleria.dradera.openclient.render.IResourceMapper;

/** The abstract model becomes the JSON commands the web layer sends to the browser. */
public class ResponseCommandsTest {

	/** a resource mapper that maps every resource name to itself */
	static IResourceMapper mapper() {
		return (IResourceMapper) Proxy.newProxyInstance(ResponseCommandsTest.class.getClassLoader(),
				new Class<?>[] { IResourceMapper.class }, (p, m, a) -> {
					Class<?> t = m.getReturnType();
					if (t == boolean.class)
						return false;
					if (t == int.class)
						return 0;
					if (t == String.class)
						return a != null && a.length > 0 && a[0] instanceof String ? a[0] : "";
					return null;
				});
	}

	@Test
	public void modelBecomesInsertWidgetCommandsOfAResponse() throws Exception {
		KernelBytes.Payload orangeName = KernelBytes.payload().b(17).w(0).b(132).w(1).b(0).b(0).w(4).b(130).w(0)
				.b(33).b(3).b(60).b(0).b(0xFF).b(0x80).b(0).b(129).b(131).b(21);
		Engine e = new Engine().start(KernelBytes.customerFunction(false));
		e.kernelSends(new KernelBytes().hint(0x4F, orangeName).flushed().waitingForInput());

		Commands commands = new Commands();
		new InsertWidgetBuilder(mapper(), commands).buildFrom(e.model().getCurrentContainer());
		JSONObject response = new JSONObject(
				new Response("12", commands.toArray(new ICommand[commands.size()])).toString());

		assertEquals("12", response.getString("ser"));
		JSONArray cmds = response.getJSONArray("commands");
		assertEquals(3, cmds.length());
		JSONObject name = null;
		for (int i = 0; i < cmds.length(); i++)
			if ("CUSTFN-NAME".equals(cmds.getJSONObject(i).getString("id")))
				name = cmds.getJSONObject(i);
		assertEquals(4, name.getInt("type"));
		assertEquals("TextField", name.getString("widgetType"));
		JSONObject props = name.getJSONObject("properties");
		assertEquals("Smith", props.getString("text"));
		assertEquals(1, props.getInt("top"));
		assertEquals(9, props.getInt("left"));
		assertEquals(8, props.getInt("inputLength"));
		assertEquals("rgb(255,128,0)", props.getString("colour"));
	}

	@Test
	public void coloursAreSentAsCssTextAndTheDefaultColourIsLeftOut() throws Exception {
		SetProperties sp = new SetProperties("W1");
		sp.setForegroundColour(ColourMapping.get(Long.valueOf(0x102030L)));
		sp.setBackgroundColour(ColourMapping.get("button face"));
		sp.setHighlightColour(ColourMapping.get(""));
		JSONObject props = new JSONObject(sp.getCommandData()).getJSONObject("properties");

		assertEquals("rgb(16,32,48)", props.getString("colour"));
		assertEquals("ButtonFace", props.getString("backColour"));
		assertFalse(props.has("highlightColour") && !props.isNull("highlightColour"));
	}
}
