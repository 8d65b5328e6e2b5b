package com.jalleria.dradera.openclient.selenium;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The selenium player's content check compares texts with their whitespace runs made single spaces.
 */
public class EntityContentTesterTest {

	@Test
	public void whitespaceRunsAndLineBreaksBecomeOneSpace() {
		EntityContentTester tester = new EntityContentTester(null, null);
		assertEquals(tester.singleSpace("Total due 12"), tester.singleSpace("Total  due\n\t12"));
		assertEquals("Total due 12", tester.singleSpace("Total  due\n\t12"));
	}
}
