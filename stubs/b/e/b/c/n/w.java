// Stand-in for the obfuscated ExoPlayer priority task manager (b.e.b.c.n.w): the priorities of running tasks.
package b.e.b.c.n;

import java.util.PriorityQueue;

public final class w {
    private final PriorityQueue<Integer> queue = new PriorityQueue<>();

    public synchronized void a(int priority) {
        queue.add(priority);
    }

    /** Removes a priority. */
    public synchronized void b(int priority) {
        queue.remove(priority);
    }
}
