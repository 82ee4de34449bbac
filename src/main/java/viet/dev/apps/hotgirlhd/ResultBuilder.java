package viet.dev.apps.hotgirlhd;

/**
 * Builds a {@link StatusResult} from a status code and a message.
 */
public abstract class ResultBuilder {
    /**
     * Each setter returns the builder, so calls can be chained before build.
     */
    public abstract ResultBuilder setMessage(String message);

    public abstract ResultBuilder setStatusCode(int statusCode);

    public abstract StatusResult build();
}
