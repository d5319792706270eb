package messengerapp.fragment;

/**
 * Display state of the letter history screen; ERROR and EMPTY are set only while no letters are
 * loaded.
 */
enum LetterHistoryState {

    PROGRESS,//Set when underway initial loading state
    CONTENT,//Set when letters are loaded
    ERROR,//Set if initial loading fails
    EMPTY;// Set when there is nothing to display
}
