/*
 * Checks three parts of ConfigInitialiser: the config it publishes in the running web
 * application's context, validateConfig against an inline JSON schema, and flattenJson.
 */
package com.zalbenix.dradera.web.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalleria.test.WebApp;

public class ConfigInitialiserTest {

	@Test
	@SuppressWarnings("unchecked")
	public void theStartPublishesTheValidatedConfigAsAppConfig() throws Exception {
		Map<String, Object> config = (Map<String, Object>) WebApp.context().getAttribute(ConfigInitialiser.APP_CONFIG);
		assertNotNull(config);
		// A config that failed validation would carry an "error" key; its value is printed if the
		// key is present.
		assertFalse(String.valueOf(config.get("error")), config.containsKey("error"));
	}

	@Test
	public void aConfigThatBreaksTheSchemaGivesItsErrors() throws Exception {
		List<String> errors = new ConfigInitialiser().validateConfig(new ObjectMapper().readTree("{\"other\":1}"),
				new ByteArrayInputStream("{\"type\":\"object\",\"required\":[\"dradera\"]}".getBytes(StandardCharsets.UTF_8)));
		// The schema requires a "dradera" key, so a document without it gives exactly one error
		// message.
		assertEquals(1, errors.size());
	}

	@Test
	public void flattensArraysOfNumbers() throws Exception {
		Map<String, Object> flat = new ConfigInitialiser().flattenJson("{\"ports\":[5432,5434]}");
		// Array elements become keys of the form name[index], and their values stay Integers, so
		// the value compares equal to the int literal.
		assertEquals(5434, flat.get("ports[1]"));
	}
}
