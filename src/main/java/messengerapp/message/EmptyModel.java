/*
 * An empty public class with no fields, constructors or methods.
 */
package messengerapp.message;

public class EmptyModel {
}
