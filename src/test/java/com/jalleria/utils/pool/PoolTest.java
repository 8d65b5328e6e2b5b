/*
 * Tests the object pools with Item, which records when it is freed, and Creator, which counts the
 * items made. The tests cover the size limit, reuse and timed freeing, a queued get that times out
 * or is served, an interrupted queued get, and a failed growth.
 */
package com.jalleria.utils.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import com.jalleria.dradera.utils.pool.QueueableDynamicTimedPoolableObject;
import com.jalleria.dradera.utils.pool.QueuingDynamicTimedSizedPool;

public class PoolTest {

	static class Item extends QueueableDynamicTimedPoolableObject {
		/**
		 * The pool's timer thread sets this flag and the test thread reads it, so it is volatile.
		 */
		volatile boolean freed;

		@Override
		public void freeResources() {
			freed = true;
		}
	}

	static class Creator implements PoolItemCreatorInterface {
		final AtomicInteger created = new AtomicInteger();

		@Override
		public PoolableObject createItem() {
			created.incrementAndGet();
			return new Item();
		}
	}

	@Test
	public void handsOutReusesAndFreesIdleItems() throws Exception {
		Creator creator = new Creator();
		TimedSizedPool pool = new TimedSizedPool(creator, 2, 1, 0);
		PoolableObject first = pool.get();
		PoolableObject second = pool.get();
		assertNotSame(first, second);
		try {
			pool.get();
			fail("a third item is beyond the pool's size");
		} catch (PoolSizeException expected) {
			assertEquals("Pool size limit 2 reached", expected.getMessage());
		}
		// reset() returns the item to the pool. It is handed out again and Creator's count stays
		// at 2, so no new item was made.
		first.reset();
		assertSame("a released item is handed out again", first, pool.get());
		assertEquals(2, creator.created.get());

		second.reset();
		// Sleeping 1.6 s lets the timer free the idle second item. first is still out, so the pool
		// keeps one item.
		Thread.sleep(1600);
		assertTrue("an idle item is freed by the timer", ((Item) second).freed);
		assertEquals(1, pool.getPoolSize());
		pool.getTimer().cancel();
	}

	@Test
	public void queuesWhenFullAndServesOrTimesOut() throws Exception {
		QueuingDynamicTimedSizedPool pool = new QueuingDynamicTimedSizedPool(new Creator(), 1, 60, 0, 1, 300);
		final PoolableObject only = pool.get();

		long start = System.currentTimeMillis();
		try {
			pool.get();
			fail("the queued request should time out");
		} catch (PoolException expected) {
			assertEquals("Pool get() Request timed out in Queue.", expected.getMessage());
		}
		// The check asks for at least 250 ms rather than 300, which leaves slack for clock
		// granularity.
		assertTrue(System.currentTimeMillis() - start >= 250);

		Thread releaser = new Thread(() -> {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
			only.reset();
		});
		releaser.start();
		assertSame("the released item goes to the waiting request", only, pool.get());
		releaser.join();
		pool.getTimer().cancel();
	}

	@Test
	public void anInterruptedQueuedRequestLeavesTheReleasedItemToThePool() throws Exception {
		QueuingDynamicTimedSizedPool pool = new QueuingDynamicTimedSizedPool(new Creator(), 1, 60, 0, 1, 2000);
		PoolableObject only = pool.get();
		Thread waiter = new Thread(() -> {
			try {
				pool.get();
			} catch (PoolException expected) {
			}
		});
		waiter.start();
		Thread.sleep(200);
		// The interrupt ends the waiter's queued get long before the 2000 given to the pool. The
		// item released afterwards must then go back to the pool, so the next get has it at once.
		waiter.interrupt();
		waiter.join();
		only.reset();
		assertSame(only, pool.get());
		pool.getTimer().cancel();
	}

	@Test
	public void itemsTakenBeforeAFailedGrowthGoBackToThePool() throws Exception {
		DynamicTimedSizedPool pool = new DynamicTimedSizedPool(new Creator(), 2, 60, 0);
		try {
			pool.setInitialItemCount(3);
			fail("a third item is beyond the pool's size");
		} catch (PoolSizeException expected) {
		}
		// The failed growth keeps the two items already made, and both can still be taken.
		assertEquals(2, pool.getPoolSize());
		assertNotSame(pool.get(), pool.get());
		pool.getTimer().cancel();
	}
}
