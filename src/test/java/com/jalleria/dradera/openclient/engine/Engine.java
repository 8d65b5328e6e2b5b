package com.jalleria.dradera.openclient.engine;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import com.jalleria.dradera.openclient.IEventProcessor;
import com.jalleria.dradera.openclient.ProSession;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.config.ESessionType;
import com.jalleria.dradera.openclient.config.IConnectionConfig;
import com.jalleria.dradera.openclient.events.EventFactory;
import com.jalleria.dradera.openclient.statemachine.IStateMachine;

/** Test wiring: a ProSession, as the web layer builds it, over a scripted kernel connection. */
class Engine {

	/** a connection configuration with the given session type and code page, defaults for the rest */
	static IConnectionConfig config(final ESessionType type, final String codePage) {
		// A dynamic proxy answers only the code page and session type. Primitive returns need a
		// non-null boxed value, because a proxy returning null for boolean or int throws
		// NullPointerException.
		return (IConnectionConfig) Proxy.newProxyInstance(Engine.class.getClassLoader(),
				new Class<?>[] { IConnectionConfig.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getCodePage":
						return codePage;
					case "getSessionType":
						return type;
					default:
						return method.getReturnType() == boolean.class ? Boolean.FALSE
								: method.getReturnType() == int.class ? Integer.valueOf(0) : null;
					}
				});
	}

	/**
	 * Does nothing on start and end, so handleEvents can run without a web layer.
	 */
	static final IEventProcessor NO_PROCESSOR = new IEventProcessor() {
		@Override
		public void start(IAbstractModel model) {
		}

		@Override
		public void end(IAbstractModel model) {
		}
	};

	final ScriptedConnection kernel = new ScriptedConnection();
	final ProSession session;

	Engine() {
		this("UTF-8");
	}

	Engine(String codePage) {
		// RAW_SESSION with the given code page; the HintStreamTest passes ISO-8859-1 so that é
		// arrives as one byte.
		session = new ProSession(kernel, config(ESessionType.RAW_SESSION, codePage));
	}

	/** the kernel sends the start of a session; the engine reads it up to the wait for input */
	Engine start(KernelBytes kernelOutput) throws Exception {
		kernel.queue(kernelOutput.bytes());
		// Reads the queued startup bytes up to the wait for input.
		session.doStartup(null);
		// Drops what the engine wrote during startup, so browserSends returns only the bytes its
		// own events caused.
		kernel.takeWritten();
		return this;
	}

	/** the kernel sends more output; the engine reads it up to the next wait for input */
	void kernelSends(KernelBytes kernelOutput) throws Exception {
		kernel.queue(kernelOutput.bytes());
		session.processUntilHadWaiting();
	}

	/**
	 * The browser posts a request body of events; the kernel's answer to them is queued first.
	 * @return what the engine wrote to the kernel, as ISO-8859-1 text
	 */
	String browserSends(String eventsJson, KernelBytes kernelAnswer) throws Exception {
		// Queued before the events are handled so the reply is already there when the engine reads
		// after writing; null queues nothing.
		if (kernelAnswer != null)
			kernel.queue(kernelAnswer.bytes());
		session.handleEvents(new EventFactory(eventsJson.getBytes(StandardCharsets.UTF_8)).collectEvents(),
				NO_PROCESSOR);
		// ISO-8859-1 maps each byte to exactly one char, so escape bytes and lengths compare
		// one-to-one.
		return new String(kernel.takeWritten(), StandardCharsets.ISO_8859_1);
	}

	IAbstractModel model() {
		return session.getAbstractModel();
	}

	IStateMachine stateMachine() {
		return session.getHintProcessor().getStateMachine();
	}

	IVisitableScreenEntity entity(String id) {
		return model().getCurrentContainer().getScreenEntity(id);
	}
}
