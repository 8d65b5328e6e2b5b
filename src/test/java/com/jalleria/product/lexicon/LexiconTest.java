/*
 * Each test gets a Derby database of its own from LexiconDatabase.create. It clears the
 * IDGenerator singleton and takes FactoryImpl's instance, then builds lexicons from configuration
 * maps. The second createLexicon argument chooses a lexicon with a cache (true) or an
 * administrative one without (false). Tests cover storing strings with meanings and translations,
 * lookups through a separate lexicon, cache behaviour, live reconfiguration through
 * DynamicConfigurationInterface, and configuration validation. Helpers turn configuration maps
 * into <lexicon><param name value/> XML nodes and delete table rows directly over JDBC.
 */
package com.jalleria.product.lexicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jalleria.product.dradera.config.DRADERALexiconConfigImpl;
import com.jalleria.product.lexicon.api.LexiconFactoryInterface;
import com.jalleria.product.lexicon.api.LexiconInterface;
import com.jalleria.product.lexicon.api.LexiconStringInterface;
import com.jalleria.product.lexicon.api.MeaningInterface;
import com.jalleria.product.lexicon.api.TranslationInterface;
import com.jalleria.product.lexicon.config.ConfigurationException;
import com.jalleria.product.lexicon.config.DynamicConfigurationInterface;
import com.jalleria.product.lexicon.config.LexiconConfigImpl;
import com.jalleria.product.lexicon.config.LexiconConfigInterface;
import com.jalleria.product.lexicon.core.ConnectionImpl;
import com.jalleria.product.lexicon.core.FactoryImpl;
import com.jalleria.product.lexicon.core.IDGenerator;
import com.jalleria.product.lexicon.exceptions.LexiconException;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Collection;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The lexicon through FactoryImpl and LexiconInterface, on a Derby database of its own per test.
 */
public class LexiconTest {

	private LexiconFactoryInterface factory;
	private String url;

	@Before
	public void setUp() throws Exception {
		// A fresh database URL for each test, so records never carry over between tests.
		url = LexiconDatabase.create();
		// the id generator is a JVM-wide singleton bound to the first pool it was given
		IDGenerator.clearIDGenerator();
		factory = FactoryImpl.getInstance();
	}

	@Test
	public void addedStringIsLookedUpWithItsMeaningAndTranslation() throws Exception {
		// The cache size of 10 is the lexicon_string_cache_max_size the later tests vary.
		LexiconInterface lexicon = factory.createLexicon(factory.createConfig(LexiconDatabase.config(url, 10)), true);
		LexiconStringInterface save = lexicon.addLexiconString("Save");
		MeaningInterface meaning = save.addMeaning("store the document");
		// A translation is tied to a meaning and a language code.
		TranslationInterface t = save.addTranslation("fr", meaning, "Enregistrer");
		assertEquals("Enregistrer", t.getText());

		// a second lexicon has its own cache, so this comes from the database
		LexiconInterface other = factory.createLexicon(factory.createConfig(LexiconDatabase.config(url, 10)), true);
		LexiconStringInterface found = other.getLexiconString("Save");
		assertEquals(save.getId(), found.getId());
		// The string was added without a language, so "en" is what it is stored with.
		assertEquals("en", found.getLanguage());
		Collection<MeaningInterface> meanings = found.getMeanings();
		assertEquals(1, meanings.size());
		MeaningInterface m = meanings.iterator().next();
		assertEquals("store the document", m.getText());
		Collection<TranslationInterface> fr = found.getTranslations(m, "fr");
		assertEquals(1, fr.size());
		assertEquals("Enregistrer", fr.iterator().next().getText());
		assertTrue(found.getTranslations(m, "de").isEmpty());
		// Looking a string up by id returns its text.
		assertEquals("Save", other.getLexiconString(save.getId()));
		assertTrue(other.getTranslationLangCodes().contains("fr"));
	}

	@Test
	public void translationWithoutMeaningIsReturned() throws Exception {
		LexiconInterface lexicon = factory.createLexicon(factory.createConfig(LexiconDatabase.config(url, 10)), true);
		// A null meaning is accepted for a translation.
		TranslationInterface t = lexicon.addLexiconString("Close").addTranslation("fr", null, "Fermer");
		assertEquals("Fermer", t.getText());
	}

	@Test
	public void cacheServesRepeatsAtRuntimeOnly() throws Exception {
		LexiconConfigInterface cfg = factory.createConfig(LexiconDatabase.config(url, 10));
		LexiconInterface lexicon = factory.createLexicon(cfg, true);
		lexicon.addLexiconString("Open");
		LexiconInterface admin = factory.createLexicon(cfg, false);
		LexiconStringInterface first = lexicon.getLexiconString("Open");
		// The administrative lookup succeeds while the row exists, so its later failure can only
		// come from the deleted rows.
		admin.getLexiconString("Open");

		// Rows are deleted behind both lexicons. The cached lexicon still returns the same object,
		// while the administrative one goes to the database.
		clearTables();
		assertSame(first, lexicon.getLexiconString("Open"));
		try {
			admin.getLexiconString("Open");
			fail("an administrative lexicon has no cache");
		} catch (LexiconException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Record not found"));
		}
	}

	@Test
	public void configChangeReachesTheLexicon() throws Exception {
		// A cache of size 1: after A and then B, A has been evicted, so the next lookup returns a
		// new object.
		LexiconConfigInterface cfg = factory.createConfig(LexiconDatabase.config(url, 1));
		LexiconInterface lexicon = factory.createLexicon(cfg, true);
		lexicon.addLexiconString("A");
		lexicon.addLexiconString("B");
		LexiconStringInterface a = lexicon.getLexiconString("A");
		lexicon.getLexiconString("B");
		assertNotSame("a cache of one keeps only B", a, lexicon.getLexiconString("A"));

		((DynamicConfigurationInterface) cfg).setNewConfiguration(lexiconNode(10, "5", "Deadlock, Timeout"));
		a = lexicon.getLexiconString("A");
		lexicon.getLexiconString("B");
		assertSame(a, lexicon.getLexiconString("A"));
		// The retry list is held in lower case. secondChanceException matches "Timeout" inside a
		// longer message.
		assertTrue(ConnectionImpl.getDBRetryExceptionsList().contains("deadlock"));
		assertTrue(lexicon.getConnection().secondChanceException("ERROR: Timeout expired"));

		// a refused configuration changes nothing
		try {
			((DynamicConfigurationInterface) cfg).setNewConfiguration(lexiconNode(1, "0", null));
			fail("a pool of 0 connections is out of range");
		} catch (ConfigurationException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("connection_pool_max_size"));
		}
		// Both values come from the last accepted configuration: cache 10 and pool 5, not the
		// refused node's values.
		assertEquals(10, cfg.getLexiconStringCacheMaxSize());
		assertEquals(5, cfg.getConnectionPoolMaxSize());
	}

	@Test
	public void draderaSettingRefusedOnReloadIsNotTaken() throws Exception {
		// The database settings plus the extra settings that DRADERALexiconConfigImpl takes,
		// wrapped around a LexiconConfigImpl.
		Map<String, Object> m = LexiconDatabase.config(url, 10);
		m.put("max_request_timeout", 30);
		m.put("translations_cache_max_size", 50);
		m.put("lexicon_workers_init_size", 1);
		m.put("lexicon_workers_max_size", 2);
		DRADERALexiconConfigImpl cfg = new DRADERALexiconConfigImpl(new LexiconConfigImpl(m));
		StringBuilder sb = new StringBuilder("<lexicon>");
		for (Map.Entry<String, Object> e : m.entrySet()) {
			// Every parameter is copied as is except max_request_timeout, which is set to 1 so
			// that only that value is out of range.
			Object v = "max_request_timeout".equals(e.getKey()) ? "1" : e.getValue();
			sb.append("<param name='").append(e.getKey()).append("' value='").append(v).append("'/>");
		}
		Node node = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(sb.append("</lexicon>").toString()))).getDocumentElement();
		try {
			cfg.setNewConfiguration(node);
			fail("a timeout of 1 is out of range");
		} catch (ConfigurationException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("max_request_timeout"));
		}
		// The refused reload leaves the timeout at 30.
		assertEquals(30, cfg.getMaxRequestTimeout());
	}

	@Test
	public void lookupsAndAdditionsFollowTheRules() throws Exception {
		LexiconInterface lexicon = factory.createLexicon(factory.createConfig(LexiconDatabase.config(url, 10)), true);
		LexiconStringInterface first = lexicon.addLexiconString("Print");
		LexiconInterface other = factory.createLexicon(factory.createConfig(LexiconDatabase.config(url, 10)), true);
		// A second lexicon has an empty cache, so the duplicate add is settled against the
		// database and returns the first record's id.
		assertEquals("adding a string twice keeps one record", first.getId(), other.addLexiconString("Print").getId());
		try {
			lexicon.getLexiconString("Never added");
			fail();
		} catch (LexiconException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Record not found"));
		}
		try {
			// An empty text is refused when added.
			lexicon.addLexiconString("");
			fail();
		} catch (LexiconException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("empty string"));
		}
		// a new string carries the default meaning until a meaning is added
		Collection<MeaningInterface> meanings = other.getLexiconString("Print").getMeanings();
		assertEquals(1, meanings.size());
		assertEquals(MeaningInterface.NONE, meanings.iterator().next().getText());
	}

	@Test
	public void configurationIsRefusedWhenIncomplete() throws Exception {
		Map<String, Object> noUrl = LexiconDatabase.config(url, 10);
		// Each broken map must be refused with a message naming the bad parameter: a missing
		// connection string, then a non-numeric cache size. A configuration file that does not
		// exist must be refused as not found.
		noUrl.remove("connection_string");
		assertRefused(noUrl, "connection_string");
		Map<String, Object> badCache = LexiconDatabase.config(url, 10);
		badCache.put("lexicon_string_cache_max_size", "many");
		assertRefused(badCache, "lexicon_string_cache_max_size");
		try {
			factory.createConfig("no-such-lexicon-config.xml");
			fail();
		} catch (LexiconException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("not found"));
		}
	}

	private void assertRefused(Map<String, Object> config, String param) {
		try {
			factory.createConfig(config);
			fail("accepted without a valid " + param);
		} catch (LexiconException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(param));
		}
	}

	private Node lexiconNode(int cacheSize, String poolMax, String retry) throws Exception {
		StringBuilder sb = new StringBuilder("<lexicon>");
		for (Map.Entry<String, Object> e : LexiconDatabase.config(url, cacheSize).entrySet()) {
			// The pool maximum is given as a string so that an invalid value such as "0" can be
			// passed. The retry list is appended only when given.
			Object v = "connection_pool_max_size".equals(e.getKey()) ? poolMax : e.getValue();
			sb.append("<param name='").append(e.getKey()).append("' value='").append(v).append("'/>");
		}
		if (retry != null) {
			sb.append("<param name='db_retry_exceptions' value='").append(retry).append("'/>");
		}
		sb.append("</lexicon>");
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(sb.toString()))).getDocumentElement();
	}

	private void clearTables() throws Exception {
		// Rows are deleted over JDBC, bypassing the lexicon API and its caches.
		try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement()) {
			st.execute("delete from lx_referencestrings");
			st.execute("delete from lx_lexiconstrings");
		}
	}
}
