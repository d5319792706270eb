/*
 * Subtype of ChatMessageResponse that adds no fields of its own.
 */
package messengerapp.api;

public class ChatMessageWrapper extends ChatMessageResponse {
}
