package viet.dev.apps.hotgirlhd;

/**
 * The parser of one lite message type, as a message's GET_PARSER operation hands it out.
 */
public interface MessageParser<M> {
}
