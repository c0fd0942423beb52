/*
 * Runs tasks on a growable set of threads and can pin tasks to one worker by their z field.
 * execute sends a task with a bound worker to that worker's local queue and passes every other
 * task to dispatch. With core size 0, dispatch either hands the task straight to an idle worker
 * through the SynchronousQueue or starts a new thread that carries it. Idle workers wait up to 60
 * seconds in takeTask for more work. mainLock guards the workers map and every change to
 * workerCount; worker threads are usually started after the lock is released.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

final class TaskThreadPool
{
    /**
     * Stored from the constructor but not read by any method here.
     */
    final com.igexin.b.a.d.e rejectedHandler;
    final ReentrantLock mainLock;
    /**
     * A SynchronousQueue holds no elements, so offer succeeds only while some worker is blocked in
     * takeTask.
     */
    final BlockingQueue<com.igexin.b.a.d.d> workQueue;
    /**
     * Idle wait for workers above the core size; 60 seconds in nanoseconds.
     */
    volatile long keepAliveNanos;
    volatile int corePoolSize;
    volatile int maxPoolSize;
    /**
     * Written only while mainLock is held; volatile so dispatch and takeTask can read it without
     * the lock.
     */
    volatile int workerCount;
    /**
     * Maps a task's z value to the worker created for the first task with that value.
     */
    final HashMap<Integer, Worker> workers;
    ThreadFactory threadFactory;

    public TaskThreadPool(com.igexin.b.a.d.e handler)
    {
        this.rejectedHandler = handler;
        this.mainLock = new ReentrantLock();
        this.workQueue = new SynchronousQueue<>();
        this.workers = new HashMap<>();
        this.keepAliveNanos = TimeUnit.SECONDS.toNanos(60L);
        this.corePoolSize = 0;
        this.threadFactory = new PoolThreadFactory(this);
        // With core size 0 and an effectively unbounded maximum, a task that no idle worker takes
        // always gets a new thread.
        this.maxPoolSize = 2147483647;
    }

    // tasks with a non-zero id go to the worker already bound to that id
    final void execute(com.igexin.b.a.d.d task)
    {
        // Null tasks are rejected before any lock is taken.
        if (task == null)
            throw new NullPointerException();

        if (task.z != 0)
        {
            ReentrantLock lock = this.mainLock;
            lock.lock();
            try
            {
                Worker worker = this.workers.get(task.z);
                if (worker != null)
                {
                    // The worker's local queue receives the task even if the worker is busy, so
                    // tasks with the same z run on that one worker.
                    worker.localQueue.offer(task);
                    return;
                }
            }
            finally
            {
                lock.unlock();
            }
        }

        // Also reached when the z value has no bound worker yet; addWorker may then bind the new
        // worker to it.
        dispatch(task);
    }

    /**
     * Called as a worker finishes; it returns true when the worker still has local tasks, which
     * keeps it registered under its id.
     */
    final boolean onWorkerExit(Worker worker)
    {
        ReentrantLock lock = this.mainLock;
        lock.lock();
        try
        {
            // The count drops before the local-queue check, even when true is returned.
            this.workerCount = (-1 + this.workerCount);

            // Starts a replacement worker when the last worker is leaving but shared work is still
            // queued.
            if ((this.workerCount == 0) && (!this.workQueue.isEmpty()))
            {
                Thread thread = addWorker(null);

                if (thread != null)
                    thread.start();
            }
            else
            {
                if (!worker.localQueue.isEmpty())
                {
                    return true;
                }
            }

            // Frees the id so a later task with the same z gets a new worker.
            this.workers.remove(Integer.valueOf(worker.id));
            return false;
        }
        finally
        {
            lock.unlock();
        }
    }

    /**
     * Tries a core worker first, then an idle worker through the queue, then a new thread up to
     * the maximum size.
     */
    final void dispatch(com.igexin.b.a.d.d task)
    {
        // With core size 0 the first test is always true, so addCoreWorker is never called.
        if ((this.workerCount >= this.corePoolSize) || (!addCoreWorker(task)))
        {
            if (this.workQueue.offer(task))
            {
                // Guards against the last worker leaving just after the handoff.
                if (this.workerCount == 0)
                    ensureWorker(task);
            }
            else
            {
                // Example: three tasks arrive while every worker is busy; each offer fails and
                // each task starts a new thread, for three more workers.
                addMaxWorker(task);
            }
        }
    }

    /**
     * Starts a thread for the task only while the count is below core size; the count is checked
     * again under the lock.
     */
    final boolean addCoreWorker(com.igexin.b.a.d.d task)
    {
        Thread thread = null;

        ReentrantLock lock = this.mainLock;
        lock.lock();
        try
        {
            if (this.workerCount < this.corePoolSize)
            {
                thread = this.addWorker(task);
            }
        }
        finally
        {
            lock.unlock();
        }

        boolean started;

        if (thread == null)
        {
            started = false;
        }
        else
        {
            // Started outside the lock so the new worker can take mainLock itself without waiting.
            thread.start();

            started = true;
        }

        return started;
    }

    /**
     * Same as addCoreWorker, bounded by the maximum size; the result is ignored by dispatch, so a
     * task refused here is not retried.
     */
    final boolean addMaxWorker(com.igexin.b.a.d.d task)
    {
        Thread thread = null;

        ReentrantLock lock = this.mainLock;
        lock.lock();
        try
        {
            if (this.workerCount < this.maxPoolSize)
            {
                thread = this.addWorker(task);
            }
        }
        finally
        {
            lock.unlock();
        }

        boolean started;
        if (thread == null)
        {
            started = false;
        }
        else
        {
            thread.start();

            started = true;
        }

        return started;
    }

    /**
     * Caller must hold mainLock, since this writes the workers map and workerCount.
     */
    final Thread addWorker(com.igexin.b.a.d.d task)
    {
        Worker worker = new Worker(this, task);

        // Only a task with a non-zero z binds the new worker; a replacement worker built with a
        // null task is bound to nothing.
        if ((task != null) && (task.z != 0))
            this.workers.put(Integer.valueOf(task.z), worker);

        Thread thread = this.threadFactory.newThread(worker);

        // The count rises only if the factory produced a thread, which the caller must then start.
        if (thread != null)
            this.workerCount = (1 + this.workerCount);

        return thread;
    }

    /**
     * Adds a worker without a first task so that work handed to the queue has a thread to run it.
     */
    final void ensureWorker(com.igexin.b.a.d.d task)
    {
        Thread thread = null;

        ReentrantLock lock = this.mainLock;
        lock.lock();
        try
        {
            if ((this.workerCount < Math.max(this.corePoolSize, 1)) && (!this.workQueue.isEmpty()))
            {
                thread = this.addWorker(null);
            }
        }
        finally
        {
            lock.unlock();
        }

        if (thread != null)
        {
            thread.start();
        }
    }

    /**
     * Blocks until a task arrives, or returns null after an idle timeout when the queue is empty.
     */
    final com.igexin.b.a.d.d takeTask()
    {
        while (true)
        {
            try
            {
                com.igexin.b.a.d.d task;
                // Workers above core size, which with core size 0 means every worker, wait only
                // keepAliveNanos; the rest wait without limit.
                if (this.workerCount > this.corePoolSize)
                    task = this.workQueue.poll(this.keepAliveNanos, TimeUnit.NANOSECONDS);
                else
                    task = this.workQueue.take();

                if (task != null)
                    return task;

                // A timeout that leaves the queue empty ends the wait with null; otherwise the
                // loop polls again.
                boolean empty = this.workQueue.isEmpty();
                if (empty)
                    return null;
            }
            catch (InterruptedException ignored)
            {
            }
        }
    }
}
