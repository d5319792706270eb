/*
 * An empty class with no members or behaviour.
 */
package messengerapp.core;

class EmptyStub {

}
