/*
 * Tracks one purchase awaiting verification together with its retry schedule. New instances are
 * due immediately. backOff grows the interval after each retryable failure, save writes the
 * schedule as JSON, and loadState restores it, so backoff survives restarts.
 */
package com.app.lib.billing.iap.transactions;

import com.app.lib.billing.iap.helper.Purchase;

import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * A transaction derived from a purchase
 * At this point it is "paid" but has not yet been consumed by the application.
 *
 */
public class PendingTransaction {
    Purchase purchase;

	/**
	 * Wall-clock milliseconds at or after which the scheduler may fire this transaction.
	 */
	long nextFireTime;
	/**
	 * Current backoff in milliseconds; 0 means no failure has happened yet.
	 */
	long fireInterval;

    private PendingTransaction() {
    }

    PendingTransaction(Purchase purchase) {
        this.purchase = purchase;
        nextFireTime = DebugLog.now();
        fireInterval = 0;
    }

    public String getOrderId() {
        return purchase.getOrderId();
    }

    /**
     * Unparsable data leaves the fresh schedule untouched. The stored interval is raised to at
     * least 60000 ms and adopted only when it exceeds the current one, which always holds for a
     * new instance whose interval is 0. A stored fire time in the past is moved up to now.
     */
    void loadState(byte[] data) {
        JSONObject synced;
        try {
            synced = new JSONObject(new String(data));
        } catch (JSONException e) {
            return;
        }
        long syncedNextFireTime = synced.optLong("nextFireTime", 0);
        long syncedFireInterval = Math.max(1000*60, synced.optLong("fireInterval", 1000*60));
        if (this.fireInterval < syncedFireInterval) {
            this.fireInterval = syncedFireInterval;
            this.nextFireTime = Math.max(syncedNextFireTime, DebugLog.now());
        }
    }

    boolean save(OutputStream out) {
        try {
            JSONStringer json = new JSONStringer().object()
                    .key("nextFireTime").value(nextFireTime)
                    .key("fireInterval").value(fireInterval)
                    ;
            json.endObject();
            out.write(json.toString().getBytes());
        } catch (JSONException e) {
            return false;
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     * The first failure sets 60000 ms; later ones double it (60000, 120000, 240000 and so on) up
     * to 10,800,000 ms, which is three hours. The next fire time advances by the new interval but
     * is never set in the past.
     */
    void backOff() {
        if (fireInterval <= 0)
            fireInterval = 1000*60;
        else {
            fireInterval *= 2;
            fireInterval = Math.min(fireInterval, 1000*60*60*3);
        }
        nextFireTime += fireInterval;
        nextFireTime = Math.max(nextFireTime, DebugLog.now());
    }

}
