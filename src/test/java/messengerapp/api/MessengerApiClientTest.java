/*
 * Checks, against the stub server, how MessengerApiClient deals with its session token. When the
 * server has dropped every session, one call refreshes the token and repeats itself. The new token
 * is stored and belongs to the same user. With no stored token, an authenticated call fails before
 * it sends anything. StubServerRule supplies the login, the server state and the request counter
 * that both tests read.
 */
package messengerapp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import messengerapp.core.SessionManager;
import messengerapp.testing.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class MessengerApiClientTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void forgottenTokenIsRefreshedOnceAndTheCallRepeated() {
        int me = stub.loginApp("Me");
        String old = SessionManager.getSessionToken(context);
        stub.server().forgetSessions();
        // Counted after login and forgetSessions, so the later difference holds only the requests
        // made by getCurrentPoint.
        int before = stub.server().requestCount();

        CurrentPointResponse response = new MessengerApiClient(context).getCurrentPoint();

        assertTrue(response.isSuccess());
        assertEquals(stub.server().user(me).points, response.point);
        // the call, /updateSession, the call again
        assertEquals(before + 3, stub.server().requestCount());
        String now = SessionManager.getSessionToken(context);
        assertNotEquals(old, now);
        assertEquals(me, stub.server().userBySession(now).id);
    }

    @Test
    public void authenticatedCallWithoutStoredTokenIsRefusedBeforeAnyRequest() {
        try {
            new MessengerApiClient(context).getFriends(0);
            fail();
        } catch (ApiException expected) {
            // Zero requests show that the client refuses the call itself, not that the server
            // rejects it.
            assertEquals(0, stub.server().requestCount());
        }
    }
}
