package com.jalleria.dradera.openclient.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

import com.jalleria.dradera.openclient.abstractmodel.IMTItems;
import com.jalleria.dradera.openclient.abstractmodel.change.EntityChangedActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.ModelActivityLog;
import com.jalleria.dradera.openclient.abstractmodel.change.events.GetPropertyEvent;
import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.Line;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.EActionControlActionType;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IActionControl;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IControlBar;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.MenuModelDeserialiser;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.TokenFactoryException;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;
import com.jalleria.dradera.openclient.controller.LineController;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.statemachine.ISupportsJsonOptionsProperties;

/** Menu and toolbar packets become IMTItems; kernel set-property hints reach the controllers. */
public class MenuAndPropertyTest {

	/**
	 * A menu model packet: a control bar TB1 "Tools" with the child NEXTREC, and the action
	 * control NEXTREC "Next" that presses function key 0xe (next).
	 */
	static final String MENU = "1~1e~1~" + "3~7~TB1~b~Tools~8~1~a~1~1d~NEXTREC~4~"
			+ "5~7~NEXTREC~b~Next~20~4~15~e~a~2~e~1~f~1~6~" + "2";

	@Test
	public void menuPacketBecomesItemsAndAMenuChoicePressesItsKey() throws Exception {
		byte[] menu = MENU.getBytes(StandardCharsets.UTF_8);
		Engine e = new Engine().start(KernelBytes.customerFunction(false)
				.hint(0x56, KernelBytes.payload().w(menu.length).raw(MENU)).waitingForInput());

		IMTItems items = e.model().getMTItems();
		assertEquals(2, items.size());
		IControlBar bar = (IControlBar) items.get(0);
		assertEquals("TB1", bar.getName());
		assertEquals("Tools", bar.getCaption());
		assertEquals(Arrays.asList("NEXTREC"), bar.getChildNames());
		IActionControl next = (IActionControl) items.get(1);
		assertEquals("Next", next.getCaption());
		assertEquals(EActionControlActionType.FUNCTION_KEY, next.getActionType());
		assertEquals(14, next.getFunctionKey());
		assertEquals(2, next.getOrder());
		assertTrue(next.isEnabled());

		String sent = e.browserSends("{\"ser\":\"3\",\"events\":[{\"type\":11,\"id\":\"m\",\"action\":\"NEXTREC\"}]}",
				new KernelBytes().fieldVisitOrder(2, 0).flushed().waitingForInput());
		assertEquals("\u001bN", sent);
	}

	@Test
	public void malformedMenuPacketIsRefused() {
		for (String bad : new String[] { "2~", "1~1e~1~3~z~", "1~1e~1~5~e~x~" }) {
			MenuModelDeserialiser des = MenuModelDeserialiser.CreateDeserialiser();
			byte[] b = bad.getBytes(StandardCharsets.UTF_8);
			try {
				des.process(b, 0, b.length);
				fail("accepted " + bad);
			} catch (TokenFactoryException expected) {
			}
		}
	}

	@Test
	public void setPropertyHintChangesTheFieldThroughItsController() throws Exception {
		// set value (17): widget token (132) for field tag 1, record 0, radio index 0, target
		// FIELD (4); one property token (130): kernel id (33) property 3 (fore colour), RGB (60)
		// 0x00FF8000, end (129); no more widgets (131); done (21)
		KernelBytes.Payload set = KernelBytes.payload().b(17).w(0).b(132).w(1).b(0).b(0).w(4).b(130).w(0).b(33)
				.b(3).b(60).b(0).b(0xFF).b(0x80).b(0).b(129).b(131).b(21);
		Engine e = new Engine().start(KernelBytes.customerFunction(false));
		e.kernelSends(new KernelBytes().hint(0x4F, set).flushed().waitingForInput());

		Color c = ((ILocatedScreenEntity) e.entity("CUSTFN-NAME")).getForegroundColor().getColor();
		assertEquals(new Color(0xFF, 0x80, 0), c);
	}

	@Test
	public void fontPropertiesOfALineWithoutAFontReadAsDefaultAndASetGivesItOne() {
		Line line = new Line(1, 1, 10, 1, null, null, null, "Box", null, true, true, null);
		line.setFont(null);
		LineController lc = new LineController(line);
		assertEquals(PropertyValue.DEFAULT, lc.getValue(EClientKernelProperties.ePropBold));
		lc.setValue(EClientKernelProperties.ePropBold, new PropertyValue(true));
		assertTrue(line.getFont().isBold());
	}

	@Test
	public void setPropertyForAnUnknownFieldLeavesTheFieldBeforeItAlone() throws Exception {
		// as above, then a second widget token for field tag 99, which the function does not
		// have, setting the fore colour to 0x000000FF
		KernelBytes.Payload set = KernelBytes.payload().b(17).w(0).b(132).w(1).b(0).b(0).w(4).b(130).w(0).b(33)
				.b(3).b(60).b(0).b(0xFF).b(0x80).b(0).b(129).b(132).w(99).b(0).b(0).w(4).b(130).w(0).b(33)
				.b(3).b(60).b(0).b(0).b(0).b(0xFF).b(129).b(131).b(21);
		Engine e = new Engine().start(KernelBytes.customerFunction(false));
		e.kernelSends(new KernelBytes().hint(0x4F, set).flushed().waitingForInput());

		Color c = ((ILocatedScreenEntity) e.entity("CUSTFN-NAME")).getForegroundColor().getColor();
		assertEquals(new Color(0xFF, 0x80, 0), c);
	}

	@Test
	public void fieldOptionSentAsAFourByteFloatKeepsItsValue() throws Exception {
		// DefineFields: a spinner (81) QTY, its extended properties a token block (0x82) with one
		// entry: external id (35) 600, FLOAT_4 (56) 2.5f, end (129); then the end marker (0x15)
		KernelBytes.Payload fields = KernelBytes.payload().bstr("WIN").w(1).b(0).w(1).w(1).b(2).b(10).b(8).w(8)
				.b(1).w(1).b(81).bstr("").b(0).raw("~").dw(0).w(0).w(0).bstr("").b(0).bstr("").bstr("").b(0)
				.bstr("").bstr("").bstr("QTY").dw(0)
				.b(0x82).w(0).b(35).dw(600).b(56).dw(Float.floatToIntBits(2.5f)).b(129).b(0x15);
		Engine e = new Engine().start(new KernelBytes().startup(24, 80, 76).functionName("CUSTFN", "Customers")
				.hint(0x33, fields).waitingForInput());

		assertEquals("2.5", ((ISupportsJsonOptionsProperties) e.stateMachine().getField(1, 0)).getJSONProperties()
				.get("600"));
	}

	@Test
	public void getPropertyHintAsksTheBrowserAndItsReplyGoesBackAsAReverseHint() throws Exception {
		Engine e = new Engine().start(KernelBytes.customerFunction(false));
		ModelActivityLog log = new ModelActivityLog();
		log.attachTo(e.model());
		// get value (24): request 7, tag 0, record 0, flags 0, kernel id (33) of the maximum
		// screen size (0xA5); done (21)
		e.kernelSends(new KernelBytes()
				.hint(0x4F, KernelBytes.payload().b(24).w(7).w(0).b(0).w(0).b(33).b(0xA5).b(21)).waitingForInput());
		assertEquals(1, log.size());
		assertTrue(((EntityChangedActivity) log.get(0)).getChangeEvent() instanceof GetPropertyEvent);

		String id = e.model().getClientObject().getId();
		String sent = e.browserSends("{\"ser\":\"4\",\"events\":[{\"type\":9,\"id\":\"" + id
				+ "\",\"eopv\":\"1024,768\"}]}", new KernelBytes().waitingForInput());
		// GetPropertyReply (P): request 00007, then the value as a variant: type 066, length 00008
		assertEquals("\u001b{!P" + "00007" + "066" + "00008" + "1024,768", sent);
	}
}
