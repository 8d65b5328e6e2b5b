/*
 * Encodes reverse hints with RHintSerialiser, wraps the encoded bytes in plain bytes, and feeds
 * the whole array to the deserialiser that ProRHintDeserialiser.buildDeserialiser returns. Each
 * EReverseHint constant's accept(producer) gives a factory for that hint kind, and its build call
 * takes the hint's fields. The decode helper splits the output two ways. Every hint passed to the
 * IRHintActioner proxy is appended to a list in call order. Every byte outside a hint goes to a
 * StringBuilder as a char. The tests check the count, order, class and chosen fields of the
 * decoded hints, and the typed text around them.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.jalleria.dradera.openclient.abstractmodel.SessionInfoImpl;
import com.jalleria.dradera.openclient.enumerations.EClickActionType;
import com.jalleria.dradera.openclient.enumerations.EClickType;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.hints.reverse.ClientOptionList;
import com.jalleria.dradera.openclient.hints.reverse.ClientOptionsRHint;
import com.jalleria.dradera.openclient.hints.reverse.DropTargetRHint;
import com.jalleria.dradera.openclient.hints.reverse.EReverseHint;
import com.jalleria.dradera.openclient.hints.reverse.IRHintProducer;
import com.jalleria.dradera.openclient.hints.reverse.MouseClickInsideFieldRHint;
import com.jalleria.dradera.openclient.hints.reverse.RHintFactoryProducer;
import com.jalleria.dradera.openclient.hints.reverse.RHintSerialiser;
import com.jalleria.dradera.openclient.util.streamdecode.DecoderFactory;

/**
 * The client's reverse hints, as the web client encodes them, are found again in a byte stream
 * with typed data around them (the hint number byte picks the decoding state).
 */
public class ProRHintDeserialiserTest {

	@Test
	public void reverseHintsBetweenTypedDataAreDecoded() throws Exception {
		// One producer and one serialiser serve all three hints. The serialiser accumulates what
		// it accepts, so the single getEncodedBytes call below holds all three hints in build
		// order.
		IRHintProducer producer = RHintFactoryProducer.getInstance();
		RHintSerialiser serialiser = new RHintSerialiser(new DecoderFactory().getSourceFor("utf-8"),
				new SessionInfoImpl());
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The 'a' here and the 'b' after the hints are plain bytes on each side of the encoded
		// block, so the typed text must come out as "ab".
		stream.write('a');
		// The build arguments are passed as they stand. Only the class of the decoded hint is
		// checked, not these values.
		EReverseHint.eGUIEnvironmentInfo.accept(producer).build(4194304L, 0L, 76, "006", 1).accept(serialiser);
		EReverseHint.eMouseClickInsideField.accept(producer)
				.build(3, 0, EClickType.SINGLE, EClickActionType.CLICKED, 0, null, 0).accept(serialiser);
		EReverseHint.eShutDownRequest.accept(producer).build().accept(serialiser);
		stream.write(serialiser.getEncodedBytes());
		stream.write('b');

		final StringBuilder typed = new StringBuilder();
		List<Object> hints = decode(stream.toByteArray(), typed);

		assertEquals("ab", typed.toString());
		assertEquals(3, hints.size());
		// The first and last hints are checked by simple class name only. The middle one is cast
		// so that its fields can be compared.
		assertEquals("GUIEnvironmentInfoRHint", hints.get(0).getClass().getSimpleName());
		MouseClickInsideFieldRHint click = (MouseClickInsideFieldRHint) hints.get(1);
		assertEquals(3, click.getFieldNumber());
		assertEquals(EClickActionType.CLICKED, click.getClickAction());
		assertEquals("ShutDownRequestRHint", hints.get(2).getClass().getSimpleName());
	}

	@Test
	public void hintsWithAZeroCountOfStringsOrOptionsAreDecoded() throws Exception {
		// Both hints carry a count of zero: an empty drop-data list and an empty ClientOptionList.
		// If a zero count made the deserialiser wait for an element, it would swallow the next
		// hint or the trailing 'b', and the size, field and typed-text checks would fail.
		IRHintProducer producer = RHintFactoryProducer.getInstance();
		RHintSerialiser serialiser = new RHintSerialiser(new DecoderFactory().getSourceFor("utf-8"),
				new SessionInfoImpl());
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		EReverseHint.eDropTarget.accept(producer).build(EWidgetType.ICON, 7, new ArrayList<String>()).accept(serialiser);
		EReverseHint.eClientOptions.accept(producer).build(true, new ClientOptionList()).accept(serialiser);
		// No plain byte comes first here, so the stream starts directly with a hint's bytes.
		stream.write(serialiser.getEncodedBytes());
		stream.write('b');

		final StringBuilder typed = new StringBuilder();
		List<Object> hints = decode(stream.toByteArray(), typed);

		assertEquals(2, hints.size());
		assertEquals(7, ((DropTargetRHint) hints.get(0)).getGUIObjectId());
		assertEquals(0, ((DropTargetRHint) hints.get(0)).getDropData().size());
		assertEquals(0, ((ClientOptionsRHint) hints.get(1)).getOptions().size());
		assertEquals("b", typed.toString());
	}

	/** The hints the deserialiser finds in the bytes; the typed data between them goes to typed. */
	private static List<Object> decode(byte[] bytes, StringBuilder typed) {
		final List<Object> hints = new ArrayList<Object>();
		// The JDK dynamic proxy answers any method of IRHintActioner by adding its first argument
		// to hints. Whichever action method the deserialiser calls for a hint, the hint lands in
		// the list in call order.
		IRHintActioner actioner = (IRHintActioner) Proxy.newProxyInstance(ProRHintDeserialiserTest.class.getClassLoader(),
				new Class<?>[] { IRHintActioner.class }, (proxy, method, args) -> hints.add(args[0]));
		// The byte consumer casts each value to char, so a plain byte maps to exactly one
		// character. process runs once over the whole array, from offset 0 for its full length.
		ProRHintDeserialiser.buildDeserialiser(b -> typed.append((char) b), actioner).process(bytes, 0, bytes.length);
		return hints;
	}
}
