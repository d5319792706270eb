package messengerapp.badge;

import messengerapp.api.ResultsResponse;

/**
 * Counts the items of a response.
 */
public interface CountProvider {

    /**
     * Returns the number of items in a response object.
     *
     * @param responseObject the response to count the items of
     * @return number of items
     */
    public int count(ResultsResponse responseObject);
}
