/*
 * An empty public class with no fields, constructors or methods.
 */
package messengerapp.data;

public class EmptyContract {
}
