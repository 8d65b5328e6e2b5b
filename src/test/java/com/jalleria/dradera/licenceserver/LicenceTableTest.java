/*
 * Parses an inline XML licence into a DOM, wraps it in LicenceDataImpl, builds a LicenceTableImpl
 * from it and acquires bundles through LicenceBundleAquisitionImpl. All of this is rebuilt before
 * each test. Each acquisition names an application type, mode RUN, serial, site and IP key. The
 * serial picks a licence-group and the type picks a licence-bundle, whose items are taken from
 * that group's licence-sets. The tests cover release and reacquire, refusal reasons, sharing by IP
 * key, and timed keepalive and expiry events, whose timers are stopped after each test.
 */
package com.jalleria.dradera.licenceserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jalleria.dradera.licenceserver.core.aquisition.LicenceBundleAquisitionDetailsImpl;
import com.jalleria.dradera.licenceserver.core.aquisition.LicenceBundleAquisitionImpl;
import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface;
import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface;
import com.jalleria.dradera.licenceserver.core.exception.LicenceAquisitionException;
import com.jalleria.dradera.licenceserver.core.table.LicenceDataImpl;
import com.jalleria.dradera.licenceserver.core.table.LicenceTableImpl;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Behind the licence file check: the test builds the decrypted licence as a DOM document and hands
 * it in through LicenceDataSourceInterface, as LicenceDataImpl takes it.
 */
public class LicenceTableTest {

	/**
	 * Group S1 holds one GW, five OLD with an absolute expiry, one REL with a one-second relative
	 * expiry and one SHARED. The group with an empty serial is the fallback and has its own GW
	 * with REACQUIRING_PERIOD 10. keepalive-seconds 1 drives the keepalive test, and WEB's
	 * ip-licensing-count 2 lets one IP key hold its bundle twice.
	 */
	private static final String LICENCE =
			"<licences licence-instance-id='T1' site-id='SITE-A' version='1' server-port='5999' keepalive-seconds='1'>"
			+ "<description><![CDATA[test licence]]></description>"
			+ "<licence-group serial-number='S1' site-id='SITE-A'>"
			+ "  <licence-set type='GW' count='1'><options><option name='REACQUIRING_PERIOD' value='30'/></options></licence-set>"
			+ "  <licence-set type='OLD' count='5'><expiry type='absolute' day='1' month='1' year='2001'/></licence-set>"
			+ "  <licence-set type='REL' count='1'><expiry type='relative' seconds='1'/></licence-set>"
			+ "  <licence-set type='SHARED' count='1'/>"
			+ "</licence-group>"
			+ "<licence-group serial-number='' site-id=''>"
			+ "  <licence-set type='GW' count='1'><options><option name='REACQUIRING_PERIOD' value='10'/></options></licence-set>"
			+ "</licence-group>"
			+ "<licence-bundles>"
			+ "  <licence-bundle application-type='GATEWAY' application-mode='RUN'><licence-bundle-item licence-type='GW' count='1'/></licence-bundle>"
			+ "  <licence-bundle application-type='OLDAPP' application-mode='RUN'><licence-bundle-item licence-type='OLD' count='1'/></licence-bundle>"
			+ "  <licence-bundle application-type='TRIAL' application-mode='RUN'><licence-bundle-item licence-type='REL' count='1'/></licence-bundle>"
			+ "  <licence-bundle application-type='WEB' application-mode='RUN' ip-licensing-count='2'><licence-bundle-item licence-type='SHARED' count='1'/></licence-bundle>"
			+ "</licence-bundles>"
			+ "</licences>";

	private LicenceDataImpl data;
	private LicenceBundleAquisitionImpl aquisition;

	@Before
	public void loadDecryptedLicence() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// With coalescing off, the parser keeps the CDATA description as its own node instead of
		// merging it into the surrounding text.
		f.setCoalescing(false);
		Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(LICENCE.getBytes(StandardCharsets.UTF_8)));
		// LicenceDataImpl takes the document through a one-method source; this lambda returns the
		// same parsed DOM on every call.
		data = new LicenceDataImpl(() -> doc);
		LicenceTableImpl table = new LicenceTableImpl();
		table.constructLicenceTables(data);
		// A fresh table per test means licences taken in one test are not held in the next.
		aquisition = new LicenceBundleAquisitionImpl(table);
	}

	@After
	public void stopTimers() {
		// Stops the keepalive and expiry timers that acquisitions set going, so they cannot fire
		// during later tests.
		aquisition.terminateEvents();
	}

	private LicenceBundleInterface aquire(String type, String serial, String site, String ipKey) throws LicenceAquisitionException {
		return aquisition.aquire(new LicenceBundleAquisitionDetailsImpl(type, "RUN", serial, site, 1, ipKey));
	}

	private void refused(String type, String serial, String site, String ipKey, String reason) {
		try {
			aquire(type, serial, site, ipKey);
			fail("granted " + type + " to " + serial + "/" + site + "/" + ipKey);
		} catch (LicenceAquisitionException e) {
			// The reason is matched as a substring, and the full message becomes the failure text.
			assertTrue(e.getMessage(), e.getMessage().contains(reason));
		}
	}

	@Test
	public void grantsALicenceBundleAndTakesItBackOnRelease() throws Exception {
		assertEquals(5999, data.getServerPort());
		assertEquals("SITE-A", data.getSiteId());
		assertEquals(30, data.getReacquiringPeriod()); // the largest REACQUIRING_PERIOD of all groups

		LicenceBundleInterface bundle = aquire("GATEWAY", "S1", "SITE-A", "");
		assertTrue(bundle.isAquired());
		assertTrue(bundle.isRenewable());
		// GW has no expiry element, so the bundle reports "none" and is renewable.
		assertEquals("none", bundle.getExpiryType());
		assertEquals(1, bundle.getAquiredLicences().length);
		assertEquals("GW", bundle.getAquiredLicences()[0].getType());
		assertEquals("REACQUIRING_PERIOD", bundle.getOptions()[0].getName());
		assertEquals("30", bundle.getOptions()[0].getValue());

		Events events = new Events();
		bundle.registerLicenceEventListener(events);
		// The released latch is already at zero when release returns, so the listener was called
		// before the return; the freed GW then lets the same request succeed again.
		aquisition.release(bundle);
		assertEquals(0, events.released.getCount());
		assertFalse(bundle.isAquired());
		assertTrue(aquire("GATEWAY", "S1", "SITE-A", "").isAquired());
	}

	@Test
	public void refusesBySiteCountExpiryAndBundle() throws Exception {
		// S1's group is tied to SITE-A, so SITE-B is refused; the next call with an empty site is
		// accepted and takes S1's only GW.
		refused("GATEWAY", "S1", "SITE-B", "", "does not match site Id");
		aquire("GATEWAY", "S1", "", "");
		refused("GATEWAY", "S1", "SITE-A", "", "Insufficient free licences");
		// OLD counts five but carries an absolute expiry, and the refusal still reports
		// insufficient free licences.
		refused("OLDAPP", "S1", "SITE-A", "", "Insufficient free licences");
		refused("NOAPP", "S1", "SITE-A", "", "No licence bundle definition");
		// an unknown serial falls back to the default group (empty serial, no site)
		LicenceBundleInterface fallback = aquire("GATEWAY", "S9", "SITE-B", "");
		// "10" is the fallback group's option, which shows that group served the unknown serial
		// S9.
		assertEquals("10", fallback.getOptions()[0].getValue());
		// The fallback group also has just one GW, now taken.
		refused("GATEWAY", "S9", "SITE-B", "", "Insufficient free licences");
	}

	@Test
	public void sharesABundleByIpKeyUpToItsCount() throws Exception {
		LicenceBundleInterface first = aquire("WEB", "S1", "SITE-A", "127.0.0.11");
		// The same IP key gets back the very same bundle object rather than a second SHARED
		// licence, up to the ip-licensing-count of two uses.
		assertSame(first, aquire("WEB", "S1", "SITE-A", "127.0.0.11"));
		refused("WEB", "S1", "SITE-A", "127.0.0.11", "IP licence count 2 reached");
		// A different IP key needs its own SHARED licence, and the only one is held.
		refused("WEB", "S1", "SITE-A", "127.0.0.12", "Insufficient free licences");

		aquisition.release(first);
		// Two uses need two releases; the first leaves the bundle acquired.
		assertTrue(first.isAquired()); // still used once
		aquisition.release(first);
		assertFalse(first.isAquired());
		assertTrue(aquire("WEB", "S1", "SITE-A", "127.0.0.12").isAquired());
	}

	@Test
	public void grantedBundleKeepsAliveAndExpires() throws Exception {
		Events gatewayEvents = new Events();
		aquire("GATEWAY", "S1", "SITE-A", "").registerLicenceEventListener(gatewayEvents);
		LicenceBundleInterface trial = aquire("TRIAL", "S1", "SITE-A", "");
		assertEquals("relative", trial.getExpiryType());
		assertFalse(trial.isRenewable());
		Events events = new Events();
		trial.registerLicenceEventListener(events);

		// The GATEWAY bundle is renewable and the licence sets keepalive-seconds to 1, so its
		// listener should see a keepalive within the 3 s wait.
		assertTrue("keepalive", gatewayEvents.keepalive.await(3, TimeUnit.SECONDS));
		// REL expires one second after acquisition, and the 3 s wait leaves margin for the timer.
		assertTrue("expiry", events.expired.await(3, TimeUnit.SECONDS));
		assertFalse(trial.isAquired());
		// a relative licence is had once only: the bundle cannot be acquired again
		try {
			// Acquires again on the expired bundle object itself, not through the acquisition
			// service.
			trial.aquire();
			fail("relative licence acquired twice");
		} catch (LicenceAquisitionException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("RELATIVE"));
		}
	}

	/**
	 * Each latch starts at one, so a single event of that kind frees any await on it; changed and
	 * revoke are ignored.
	 */
	private static class Events implements LicenceEventInterface {
		final CountDownLatch keepalive = new CountDownLatch(1);
		final CountDownLatch expired = new CountDownLatch(1);
		final CountDownLatch released = new CountDownLatch(1);

		public void changed() {
		}

		public void keepalive() {
			keepalive.countDown();
		}

		public void expire() {
			expired.countDown();
		}

		public void revoke() {
		}

		public void released() {
			released.countDown();
		}
	}
}
