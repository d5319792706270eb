/*
 * Declares an empty class with no fields or methods.
 */
package messengerapp.activity;

class PlaceholderHolder {
}
