/*
 * Periodic tick: kicks the scheduler, then reposts itself after the kick interval.
 */
package com.app.lib.billing.iap.transactions;

class SchedulerTick implements Runnable {
	final TransactionScheduler scheduler;

	SchedulerTick(TransactionScheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public void run() {
		scheduler.kick();
		scheduler.scheduleNextKick();
	}
}
