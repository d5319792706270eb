package messengerapp.activity;

/**
 * BlockedUsersCallback sets PROGRESS first, then exactly one of the other three.
 */
enum BlockUserListState {
	/**
	 * Currently fetching data from server
	 */
	PROGRESS,

	/**
	 * Showing blocked user list
	 */
	CONTENT,

	/**
	 * There is an error fetching blocked user list
	 */
	ERROR,

	/**
	 * There is no blocked user
	 */
	EMPTY
}
