/*
 * Queues paid purchases for verification, keyed by order ID, and limits how many are in flight.
 * pending holds every managed transaction, and active holds the order IDs sent to the verifier and
 * not yet answered. A Handler reposts SchedulerTick every getKickInterval() ms; each tick calls
 * kick, which fires due transactions while fewer than two are active. SchedulerCallback removes
 * answered orders from active and either drops them or reschedules them with backoff, persisting
 * the schedule in the KeyValueStore.
 */
package com.app.lib.billing.iap.transactions;

import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;

import com.app.lib.billing.iap.helper.Purchase;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TransactionScheduler {

	private TransactionScheduler() {
	}

	public TransactionScheduler(BillingComponents components) {
		this.components = components;
		// new Handler() binds to the calling thread's Looper, so the scheduler must be constructed
		// on a thread that has one.
		this.handler = new Handler();
	}

	private BillingComponents components;

	private Map<String, PendingTransaction> pending = new HashMap<String, PendingTransaction>();
	Set<String> active = new HashSet<String>();
	/**
	 * Time of the last kick that found a free slot; MIN_VALUE lets the first kick through.
	 */
	private long lastKickTime = Long.MIN_VALUE;

	/**
	 * Sets both the spacing of ticks and the debounce window.
	 */
	protected long getKickInterval() {
		return 5000;
	}

    private Handler handler;

	final void scheduleNextKick() {
		handler.postDelayed(kickTask, getKickInterval());
	}

	private Runnable kickTask = new SchedulerTick(this);

	// listens for transactions
	Set<PurchaseListener> listeners = new HashSet<PurchaseListener>();
	public void addListener(PurchaseListener listener) {
		listeners.add(listener);
	}

	private TransactionCallback callback = new SchedulerCallback(this);

	/**
	 * Fires immediately, ignoring the slot limit.
	 */
	public void addPurchase(Purchase purchase) {
		addPurchase(purchase, false, true);
	}

	/**
	 * Leaves firing to the next tick once the transaction is due.
	 */
	public void addPurchase(Purchase purchase, boolean scheduleDeferred) {
        addPurchase(purchase, scheduleDeferred, false);
    }

	/**
	 * An existing entry is reused, so a duplicate add keeps one schedule, while a new entry
	 * restores any saved schedule. scheduleDeferred backs off and persists; fireNow sends at once
	 * even when two are already active.
	 */
	public void addPurchase(Purchase purchase, boolean scheduleDeferred, boolean fireNow) {
		log("addPurchase: " + purchase.getOrderId() + " " + scheduleDeferred);
		String orderId = purchase.getOrderId();
        PendingTransaction tx = pending.get(orderId);
        if (tx == null) {
            tx = new PendingTransaction(purchase);
            byte[] state = this.components.getStore().get(orderId);
            if (state != null) {
                tx.loadState(state);
            }
            pending.put(orderId, tx);
        }
		if (scheduleDeferred) {
			tx.backOff();
			saveTransaction(tx);
		}
		if (fireNow) {
			fire(tx, true);
		} else {
			log("nextFire: " + tx.getOrderId() + " "
					+ formatTime(tx.nextFireTime) + " " + formatSeconds(tx.fireInterval));
		}
		log("managed: " + TextUtils.join(", ", pending.keySet()));
		log("active: " + TextUtils.join(", ", active));
	}

	private String formatTime(long millis) {
		Time time = new Time();
        time.set(millis);
		return time.format("%Y-%m-%d %H:%M:%S");
	}

	private String formatSeconds(long millis) {
		return "" + (millis / 1000.0f);
	}

    protected void log(String message) {
		DebugLog.log(message);
	}

	/**
	 * State is written only when serialisation succeeds.
	 */
	private void saveTransaction(PendingTransaction tx) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (tx.save(out)) {
            components.getStore().put(tx.getOrderId(), out.toByteArray());
        }
	}

	final void consumePurchase(Purchase purchase) {
		log("consumePurchase: " + purchase.getOrderId());
		components.getConsumer().consume(purchase);
	}

	/**
	 * Forgets the order entirely: its pending entry, active slot and saved schedule.
	 */
	void removePurchase(Purchase purchase) {
        log("removePurchase: " + purchase.getOrderId());
		String orderId = purchase.getOrderId();
		pending.remove(orderId);
		active.remove(orderId);
		deleteSaved(orderId);
		log("managed: " + TextUtils.join(", ", pending.keySet()));
		log("active: " + TextUtils.join(", ", active));
	}

	private void deleteSaved(String orderId) {
		components.getStore().remove(orderId);
	}

	/**
	 * Allows at most two verifications in flight for fires started by ticks.
	 */
	private boolean hasFreeSlot() {
		return active.size() < 2;
	}

	/**
	 * Removing the posted tick first keeps a single repeating chain, since each tick reposts
	 * itself.
	 */
	public void restartKicks() {
		handler.removeCallbacks(kickTask);
		scheduleNextKick();
	}

	private Iterable<PendingTransaction> pendingTransactions() {
		return pending.values();
	}

	/**
	 * E.g. with the 5000 ms interval and a last kick at 10000, a kick at 14000 is dropped because
	 * it is below 14750, while one at 15000 proceeds.
	 */
	public void kick() {
		long now = now();
		// kick debouncing
		if (now < lastKickTime + getKickInterval() - 250) {
			log("ignore too-early kick");
			return;
		}
		// firing transactions (for real)
		fireDue(now);
	}

	/**
	 * lastKickTime moves only when a slot is free. Entries that are already active or not yet due
	 * are skipped. The loop stops at the first failed fire, since no slot remains, and the order
	 * follows HashMap iteration.
	 */
	private void fireDue(long now) {
		if (!hasFreeSlot())
			return;

		lastKickTime = now();

		for (PendingTransaction tx : pendingTransactions()) {
            if (active.contains(tx.getOrderId())) {
                continue;
            }
			if (now < tx.nextFireTime) {
				continue;
			}
			if (!tryFire(tx)) {
				break;
			}
		}
	}

	private long now() {
		return DebugLog.now();
	}

	private boolean tryFire(PendingTransaction tx) {
		return fire(tx, false);
	}

	/**
	 * force bypasses the slot limit; the order is marked active before the verifier is called.
	 */
	private boolean fire(PendingTransaction tx, boolean force) {
		if (!force && !hasFreeSlot())
			return false;
		log("fireTransaction: " + tx.getOrderId());
		active.add(tx.getOrderId());
		sendToVerifier(tx.purchase);
		return true;
	}

	private void sendToVerifier(Purchase purchase) {
		components.getVerifier().verify(purchase, callback);
	}
	
	/**
	 * Pulls forward the first pending transaction, in map order, whose SKU matches, and reports
	 * whether one existed.
	 */
	public boolean fireFor(String sku) {
		for (PendingTransaction tx : pendingTransactions()) {
			if (sku.equals(tx.purchase.getSku())) {
				pullForward(tx);
				return true;
			}
		}
		return false;
	}

	/**
	 * Makes the transaction due now and kicks; if the kick is debounced, the next tick fires it.
	 */
	private void pullForward(PendingTransaction tx) {
		tx.nextFireTime = now();
		kick();
	}
}
