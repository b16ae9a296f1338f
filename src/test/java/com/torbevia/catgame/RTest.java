/*
 * Uses reflection to check how the int fields in R's nested classes are packed: a fixed top byte,
 * one middle byte per class that no other class uses, and low 16-bit entries running from 0 to
 * n-1.
 */
package com.torbevia.catgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void everyTypeHasItsOwnByteAndEntriesRunFromZeroWithoutGap() throws Exception {
        Class<?>[] types = R.class.getDeclaredClasses();
        assertEquals(6, types.length);
        Set<Integer> typeBytes = new HashSet<>();
        for (Class<?> type : types) {
            Field[] fields = type.getDeclaredFields();
            Set<Integer> typeBytesInClass = new HashSet<>();
            Set<Integer> entries = new HashSet<>();
            for (Field field : fields) {
                // getInt(null) reads the field without an instance, so every field must be static
                // and readable as an int.
                int id = field.getInt(null);
                assertEquals(type.getSimpleName() + "." + field.getName(), 0x7f, id >>> 24);
                typeBytesInClass.add((id >> 16) & 0xff);
                entries.add(id & 0xffff);
            }
            assertEquals(type.getSimpleName() + " has one type byte", 1, typeBytesInClass.size());
            // addAll returns false only when the class's byte was already present, so a byte
            // reused from an earlier class fails here.
            assertTrue(type.getSimpleName() + " shares its type byte", typeBytes.addAll(typeBytesInClass));
            assertEquals(type.getSimpleName() + " repeats an entry", fields.length, entries.size());
            for (int entry = 0; entry < fields.length; entry++) {
                assertTrue(type.getSimpleName() + " lacks entry " + entry, entries.contains(entry));
            }
        }
    }
}
