/*
 * Package-private class that declares no fields and no methods.
 */
package messengerapp.widget;

class EmptyPlaceholder {}
