package viet.dev.apps.hotgirlhd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the app's lite proto messages: a message answers each {@link Operation} through dispatchMethod.
 */
public abstract class LiteMessage<M extends LiteMessage<M, B>, B extends LiteMessage.BaseBuilder<M, B>> {
    /** The default instance of each message class. */
    public static final Map<Class<?>, LiteMessage<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    /**
     * The requests dispatchMethod answers; each message class must handle every one it is asked
     * for.
     */
    public enum Operation {
        GET_MEMOIZED_IS_INITIALIZED,
        SET_MEMOIZED_IS_INITIALIZED,
        BUILD_MESSAGE_INFO,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER
    }

    public abstract Object dispatchMethod(Operation method, Object arg0, Object arg1);

    @SuppressWarnings("unchecked")
    public final B createBuilder() {
        // The cast holds only if the subclass answers NEW_BUILDER with its own builder type B.
        return (B) dispatchMethod(Operation.NEW_BUILDER, null, null);
    }

    public static Object newMessageInfo(LiteMessage<?, ?> defaultInstance, String info, Object[] fieldNames) {
        return new MessageInfo(defaultInstance, info, fieldNames);
    }

    /**
     * A later registration for the same class replaces the earlier one.
     */
    public static <M extends LiteMessage<?, ?>> void registerDefaultInstance(Class<M> type, M defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    /** A message's default instance, info string and field names. */
    public static final class MessageInfo {
        public final LiteMessage<?, ?> defaultInstance;
        public final String info;
        public final Object[] fieldNames;

        public MessageInfo(LiteMessage<?, ?> defaultInstance, String info, Object[] fieldNames) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.fieldNames = fieldNames;
        }
    }

    /** The parser of one message type, made from its default instance. */
    public static final class DefaultParser<M> implements MessageParser<M> {
        public final M defaultInstance;

        public DefaultParser(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }

    /** Builds a message in instance, which starts as the shared default instance. */
    public abstract static class BaseBuilder<M extends LiteMessage<M, B>, B extends BaseBuilder<M, B>> {
        public final M defaultInstance;
        public M instance;

        protected BaseBuilder(M defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.instance = defaultInstance;
        }

        /** Called before each change: the first replaces the shared default instance with a new message. */
        @SuppressWarnings("unchecked")
        protected final void ensureMutable() {
            // Compared by identity, so only the untouched shared default is swapped out. Without
            // this, changes would land on the one instance that every builder and reader shares.
            if (instance == defaultInstance) {
                instance = (M) defaultInstance.dispatchMethod(Operation.NEW_MUTABLE_INSTANCE, null, null);
            }
        }
    }
}
