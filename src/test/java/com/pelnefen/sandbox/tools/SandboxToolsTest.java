/*
 * Robolectric tests for three sandbox helpers: hex decoding, resolving "R.type.name" strings to
 * resource ids with or without a Context, and a lazy holder that caches a created value but calls
 * create again while it gets null.
 */
package com.pelnefen.sandbox.tools;

import android.content.Context;

import com.galrenex.letobox.happy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SandboxToolsTest {
    @Test
    public void hexToBytesTakesEitherCaseAndDropsAnOddTrailingCharacter() {
        assertArrayEquals(new byte[]{(byte) 0xab, (byte) 0xcd}, HexUtils.hexToBytes("aBCd"));
        // An odd trailing character is dropped, so "abc" decodes to one byte.
        assertArrayEquals(new byte[]{(byte) 0xab}, HexUtils.hexToBytes("abc"));
        // Empty input gives null, not an empty array.
        assertNull(HexUtils.hexToBytes(""));
    }

    @Test
    public void resourceIdsResolveWithAndWithoutAContext() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.string.leto_loading_login, ResourceUtils.getResourceId("R.string.leto_loading_login"));
        assertEquals(R.style.leto_custom_dialog, ResourceUtils.getResourceId(context, "R.style.leto_custom_dialog"));
        // An unknown resource name gives 0 rather than throwing.
        assertEquals(0, ResourceUtils.getResourceId(context, "R.string.no_such_string"));
    }

    @Test
    public void lazyValueCreatesOnceButRetriesNull() {
        final int[] calls = {0};
        LazyValue<String> value = new LazyValue<String>() {
            @Override
            protected String create() {
                // The first create returns null and later ones return "made". The three gets make
                // two calls: null is not cached, and "made" is.
                return ++calls[0] == 1 ? null : "made";
            }
        };
        assertNull(value.get());
        assertEquals("made", value.get());
        assertEquals("made", value.get());
        assertEquals(2, calls[0]);
    }
}
