// Stand-in for the Bukkit server API: runs repeating tasks on the main (ticking) thread as the ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private final List<long[]> times = new ArrayList<long[]>();
	private long tick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		times.add(new long[] {tick + delay, period});
		return tasks.size();
	}

	public void tick() {
		tick++;
		for (int i = 0; i < tasks.size(); i++) {
			long[] time = times.get(i);
			if (time[0] != tick) continue;
			time[0] += time[1];
			try {
				tasks.get(i).run();
			} catch (RuntimeException e) {
				System.out.println("[WARNING] Task #" + (i + 1) + " generated an exception");
				e.printStackTrace(System.out);
			}
		}
	}
}
