/*
 * Robolectric tests of SharedPreference's favourites list and of MoreProduct equality, run against
 * the Robolectric application context. The first test depends on the order of calls. Nothing saved
 * reads as null. A save followed by an add appends to what was stored. Removing leaves an empty
 * list rather than null.
 */
package com.brasaza.newyear;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceTest {
    /**
     * Only the name and url are set, since these are the only fields the assertions below read or
     * compare.
     */
    private static MoreProduct product(String name, String url) {
        MoreProduct product = new MoreProduct();
        product.setAppname(name);
        product.setAppurl(url);
        return product;
    }

    @Test
    public void favouritesAreSavedAddedReadAndCleared() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreference preference = new SharedPreference(context);
        assertNull(preference.getFavorites(context));

        preference.saveFavorites(context, Arrays.asList(product("Cards", "u1")));
        // The add keeps "Cards again" even though it shares url u1 with the saved "Cards", so
        // appending does not drop entries with equal urls.
        preference.addFavoritelist(context, Arrays.asList(product("Frames", "u2"), product("Cards again", "u1")));
        List<String> names = new ArrayList<>();
        for (MoreProduct favourite : preference.getFavorites(context)) {
            names.add(favourite.getAppname());
        }
        assertEquals(Arrays.asList("Cards", "Frames", "Cards again"), names);

        preference.removeFavorite(context);
        // The test expects an empty list here, not the null seen before the first save.
        assertTrue(preference.getFavorites(context).isEmpty());
    }

    @Test
    public void productsAreEqualWhenTheirUrlsAre() {
        // The url alone decides equality: differing names still compare equal, differing urls do
        // not, and null is simply unequal without throwing.
        assertTrue(product("Cards", "u1").equals(product("Other name", "u1")));
        assertFalse(product("Cards", "u1").equals(product("Cards", "u2")));
        assertFalse(product("Cards", "u1").equals(null));
    }
}
