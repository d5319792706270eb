/*
 * The three states a profile view moves between: loading, loaded and failed.
 */
package messengerapp.fragment;

enum ProfileState {
    PROGRESS,
    CONTENT,
    ERROR;
}
