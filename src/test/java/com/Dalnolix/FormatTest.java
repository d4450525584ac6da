/*
 * Round-trips every SData tag through MyData and checks MyObj's nested lookup and equality. It
 * also pins how the reader handles empty text, unknown tags, a missing payload and a bad number.
 */
package com.Dalnolix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data format between AS3 and Java: SData writes what MyData reads back. */
@RunWith(RobolectricTestRunner.class)
public class FormatTest {

    @Test
    public void everyTagRoundTrips() {
        Map<String, Object> inner = new HashMap<>();
        inner.put("ok", false);
        Map<String, Object> map = new HashMap<>();
        map.put("s", "文字");
        map.put("empty", "");
        map.put("i", -7);
        map.put("d", 2.5);
        map.put("b", true);
        map.put("n", null);
        map.put("bytes", new byte[] {1, 2, (byte) 0xff});
        map.put("list", Arrays.asList(1, "x", inner, Arrays.asList()));
        SData sdata = new SData();
        sdata.addObject(new MyObj(map));
        // The second addObject returns the text of both values, so MyData reads two top-level
        // items: the map and 3.
        String text = sdata.addObject(new MyObj(3));

        MyData data = new MyData(text);
        assertEquals(2, data.content.size());
        assertEquals(3, data.content.get(1));
        Map<?, ?> back = (Map<?, ?>) data.content.get(0);
        // All eight entries come back, including the null-valued entry and the empty string.
        assertEquals(8, back.size());
        assertEquals("文字", back.get("s"));
        assertEquals("", back.get("empty"));
        assertEquals(-7, back.get("i"));
        assertEquals(2.5, back.get("d"));
        assertEquals(true, back.get("b"));
        assertTrue(back.containsKey("n"));
        assertNull(back.get("n"));
        assertArrayEquals(new byte[] {1, 2, (byte) 0xff}, (byte[]) back.get("bytes"));
        List<?> list = (List<?>) back.get("list");
        // The nested list compares by value, so the inner map and the empty list come back equal
        // to the plain Java originals.
        assertEquals(Arrays.asList(1, "x", inner, Arrays.asList()), list);
    }

    @Test
    public void myObjLookupsAndEquality() {
        Map<String, Object> inner = new HashMap<>();
        inner.put("k", "v");
        Map<String, Object> map = new HashMap<>();
        map.put("inner", inner);
        MyObj obj = new MyObj(map);
        assertEquals("v", obj.getF("inner", "k").getString());
        assertTrue(obj.getF("missing", "k").isNULL());
        // getF walks the key path and returns a NULL MyObj as soon as one step is missing, however
        // many keys remain.
        assertTrue(obj.getF("missing", "a", "b", "c").isNULL());
        assertTrue(obj.equals(new MyObj(map)));
        // Equality checks the type as well as the value, so int 1 and string "1" differ.
        assertFalse(new MyObj(1).equals(new MyObj("1")));
        assertFalse(new MyObj(1).equals(new MyObj(2)));
    }

    @Test
    public void readerEdgeCases() {
        // An empty utf payload still reads as "", even at the very end of the text.
        assertEquals(Arrays.asList("a", ""), new MyData("utf&a&utf&").content);
        assertEquals(0, new MyData("").content.size());
        // An unknown tag reads as null and consumes only itself, so the next token starts a new
        // value.
        assertEquals(Arrays.asList(null, 1), new MyData("what&int&1").content);
        try {
            // A trailing tag with no payload throws IndexOutOfBoundsException instead of being
            // skipped.
            new MyData("int&1&utf");
            throw new AssertionError("a tag without its payload must fail");
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            new MyData("int&x");
            throw new AssertionError("a number tag needs a number");
        } catch (NumberFormatException expected) {
        }
    }
}
