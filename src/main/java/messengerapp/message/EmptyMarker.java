/*
 * Declares an empty public class with no fields or methods.
 */
package messengerapp.message;

public class EmptyMarker {
}
