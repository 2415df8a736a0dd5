/*
 * Tests that ClassLoaderHelper instantiates a named class only when it implements the named
 * interface, and otherwise throws MSHException whose message mentions "implement".
 */
package kr.co.zalsatix.ebxml.ebms.message.util;

import static org.junit.Assert.*;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.junit.Test;

public class ClassLoaderHelperTest {

	/**
	 * Public and static, so it can be loaded by its binary name, with "$", and built without an
	 * outer instance.
	 */
	public static class Listener implements Runnable {
		public void run() {
		}
	}

	@Test
	public void loadsAClassThatDeclaresTheInterface() throws Exception {
		Object o = ClassLoaderHelper.getInstance(Listener.class.getName(), "java.lang.Runnable");
		assertTrue(o instanceof Listener);
	}

	@Test
	public void refusesAClassThatDoesNotDeclareTheInterface() {
		try {
			ClassLoaderHelper.getInstance("java.lang.Object", "java.lang.Runnable");
			fail();
		} catch (MSHException e) {
			assertTrue(e.getMessage().indexOf("implement") >= 0);
		}
	}
}
