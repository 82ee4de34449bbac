/*
 * Builds a StatusResult from an optional message and a required status code.
 */
package viet.dev.apps.hotgirlhd;

public final class StatusResultBuilder extends ResultBuilder {
    public String message;
    public int statusCode;
    public byte flags;

    @Override
    public final ResultBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public final ResultBuilder setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        // flags set to 1 marks that a status code was given, since 0 is a valid code.
        flags = 1;
        return this;
    }

    @Override
    public final StatusResult build() {
        // Only a missing status code fails; build after setMessage alone throws, while a null
        // message is allowed.
        if (flags != 1) {
            throw new IllegalStateException("Missing required properties: statusCode");
        }
        return new StatusResultImpl(statusCode, message, null);
    }
}
