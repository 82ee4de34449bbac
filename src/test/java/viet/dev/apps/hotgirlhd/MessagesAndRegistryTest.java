/*
 * Robolectric tests for two small pieces. The first is a message type whose builders write into
 * their own instance while the shared default instance stays zeroed. The second is a component
 * registry built from a mutable builder. The first test also probes the message's dispatchMethod
 * for the parser, default-instance and memoized-initialized operations. The second checks that the
 * registry takes its contents from the builder when it is constructed and reports the kinds it
 * holds in a fixed order.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static viet.dev.apps.hotgirlhd.LiteMessage.Operation.GET_DEFAULT_INSTANCE;
import static viet.dev.apps.hotgirlhd.LiteMessage.Operation.GET_MEMOIZED_IS_INITIALIZED;
import static viet.dev.apps.hotgirlhd.LiteMessage.Operation.GET_PARSER;
import static viet.dev.apps.hotgirlhd.LiteMessage.Operation.SET_MEMOIZED_IS_INITIALIZED;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesAndRegistryTest {

    @Test
    public void sizeBuildersLeaveTheDefaultInstanceAlone() {
        SizeMessage.Builder builder = SizeMessage.newBuilder().setWidth(320).setHeight(50);
        SizeMessage defaultInstance = SizeMessage.getDefaultInstance();
        assertEquals(320, builder.instance.width_);
        assertEquals(50, builder.instance.height_);
        assertEquals(0, defaultInstance.width_);
        // Two separate newBuilder calls must not share one instance, so an edit through one
        // builder cannot show through another or through the default.
        assertNotSame(builder.instance, SizeMessage.newBuilder().setWidth(1).instance);

        Object parser = defaultInstance.dispatchMethod(GET_PARSER, null, null);
        // The parser is fetched twice and must be the same object both times.
        assertSame(parser, defaultInstance.dispatchMethod(GET_PARSER, null, null));
        assertSame(defaultInstance, defaultInstance.dispatchMethod(GET_DEFAULT_INSTANCE, null, null));
        // The memoized-initialized read comes back as the byte 1, and the set operation returns
        // null; both calls pass null for their arguments.
        assertEquals((byte) 1, defaultInstance.dispatchMethod(GET_MEMOIZED_IS_INITIALIZED, null, null));
        assertNull(defaultInstance.dispatchMethod(SET_MEMOIZED_IS_INITIALIZED, null, null));
    }

    @Test
    public void registryCopiesTheBuilderAndListsTheKindsPresentInItsOrder() {
        ComponentRegistryBuilder builder = new ComponentRegistryBuilder();
        builder.kind1 = new Kind1Component();
        builder.kind2 = new Kind2Component();
        builder.kind6 = new Kind6Component();
        builder.kind7 = new Kind7Component();
        Kind3Component custom = new Kind3Component();
        builder.kind3ByName.put("custom", custom);
        NamedExtraComponent named = new NamedExtraComponent();
        builder.extraByName.put("named", named);

        ComponentRegistry registry = new ComponentRegistry(builder);
        // This entry is added after construction. Since getKeys below lists only custom, the
        // registry must not read the builder's map after it was built.
        builder.kind3ByName.put("late", new Kind3Component());
        // The order is 6, 1, 2, 3, 7, not the order the fields were set in; 3 is listed though
        // only kind3ByName was filled.
        assertEquals(List.of("6", "1", "2", "3", "7"), registry.getAvailableKinds());
        assertEquals(List.of("custom"), registry.getKeys());
        assertSame(custom, registry.getKind3ByName("custom"));
        assertSame(named, registry.getExtraByName("named"));
        // The static instance is a separate, empty registry, untouched by the one built here.
        assertTrue(ComponentRegistry.instance.getAvailableKinds().isEmpty());
    }
}
