/*
 * Uses reflection to check the static int constants in R's nested classes: lookup by class and
 * field name, and an id layout of top byte 0x7f, a distinct second byte per nested class, and low
 * 16 bits numbered from zero without gaps.
 */
package com.jallano.cdws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class RTest {

	private static int lookup(String type, String name) throws Exception {
		// The dollar sign is the binary name of a nested class; getInt(null) reads a static field.
		return Class.forName("com.jallano.cdws.R$" + type).getField(name).getInt(null);
	}

	@Test
	public void lookupByTypeAndNameReturnsTheConstant() throws Exception {
		assertEquals(R.string.app_name, lookup("string", "app_name"));
		assertEquals(R.raw.camera, lookup("raw", "camera"));
	}

	@Test
	public void everyNameHasItsOwnIdInItsTypesRange() throws Exception {
		Set<Integer> ids = new HashSet<Integer>();
		Set<Integer> typeBytes = new HashSet<Integer>();
		for (Class<?> type : R.class.getClasses()) {
			Field[] fields = type.getFields();
			if (fields.length == 0) {
				continue;
			}
			// The first field fixes the prefix every other field must share; for example,
			// 0x7f050003 gives 0x7f05.
			int prefix = fields[0].getInt(null) >>> 16;
			assertEquals(type.toString(), 0x7f, prefix >>> 8);
			assertTrue("shared type byte " + type, typeBytes.add(prefix & 0xff));
			TreeSet<Integer> entries = new TreeSet<Integer>();
			for (Field field : fields) {
				int id = field.getInt(null);
				assertTrue("duplicate id " + field, ids.add(id));
				assertEquals(field.toString(), prefix, id >>> 16);
				entries.add(id & 0xffff);
			}
			assertEquals(type.toString(), fields.length, entries.size());
			// With n distinct entries and the largest at n - 1, the entries are exactly 0 to n -
			// 1.
			assertEquals(type.toString(), fields.length - 1, (int) entries.last());
		}
	}
}
