/*
 * Lite protocol message with two int fields, width_ and height_. LiteMessage drives it through
 * dispatchMethod, which hands out new instances, builders, field metadata, the shared default
 * instance and a lazily created parser. The Builder writes through to its instance via the static
 * assign helpers.
 */
package viet.dev.apps.hotgirlhd;

public final class SizeMessage extends LiteMessage<SizeMessage, SizeMessage.Builder> implements LiteMessageView
{
    public static final SizeMessage DEFAULT_INSTANCE;

    public int width_;
    public int height_;

    /**
     * volatile so that a parser published inside the synchronized block is seen fully built by
     * other threads.
     */
    public static volatile MessageParser<SizeMessage> PARSER;

    public static SizeMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder()
    {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public final void setHeight(int value)
    {
        this.height_ = value;
    }

    public final void setWidth(int value)
    {
        this.width_ = value;
    }

    /**
     * Answers each LiteMessage operation. SET_MEMOIZED_IS_INITIALIZED does nothing and returns
     * null, and any operation not listed throws UnsupportedOperationException.
     */
    @Override
    public final Object dispatchMethod(LiteMessage.Operation method, Object arg0, Object arg1)
    {
        MessageParser<SizeMessage> myParser;
        byte b;
        switch (method)
        {
            case NEW_MUTABLE_INSTANCE:
                return new SizeMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"width_", "height_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                myParser = SizeMessage.PARSER;

                // Checked twice, once before and once inside the class lock, so concurrent first
                // calls still create only one parser.
                if ((myParser = SizeMessage.PARSER) == null)
                {
                    synchronized (SizeMessage.class)
                    {
                        if ((myParser = SizeMessage.PARSER) == null)
                        {
                            myParser = new LiteMessage.DefaultParser<>(DEFAULT_INSTANCE);
                            SizeMessage.PARSER = myParser;
                        }
                    }
                }

                return myParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message always reports itself as initialized by returning 1.
                b = 1;

                return Byte.valueOf(b);
            case SET_MEMOIZED_IS_INITIALIZED:
                break;
            default:
                throw new UnsupportedOperationException();
        }

        return null;
    }

    /**
     * ensureMutable is called before each write, so every setter modifies the builder's current
     * instance.
     */
    public static final class Builder extends LiteMessage.BaseBuilder<SizeMessage, Builder> implements LiteMessageView
    {
        public Builder()
        {
            super(SizeMessage.getDefaultInstance());
        }

        public final Builder setHeight(int value)
        {
            ensureMutable();
            SizeMessage.assignHeight(instance, value);

            return this;
        }

        public final Builder setWidth(int value)
        {
            ensureMutable();
            SizeMessage.assignWidth(instance, value);

            return this;
        }
    }

    public static void assignHeight(SizeMessage msg, int val) {
        msg.setHeight(val);
    }

    public static void assignWidth(SizeMessage msg, int val) {
        msg.setWidth(val);
    }

    /**
     * Creates the default instance once, when the class is loaded, and registers it with
     * LiteMessage for this class.
     */
    static
    {
        SizeMessage msg;
        msg = new SizeMessage();
        DEFAULT_INSTANCE = msg;
        LiteMessage.registerDefaultInstance(SizeMessage.class, msg);
    }
}
