// Stand-in for the Bukkit server API: registers the listeners and plays events to them.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> handlers = new ArrayList<Method>();

	public void registerEvents(Listener listener, Plugin plugin) {
		// Bukkit also registers non-public handlers and orders them by priority; this stub takes
		// only public ones, in reflection order.
		for (Method handler : listener.getClass().getMethods()) {
			if (handler.isAnnotationPresent(EventHandler.class) && handler.getParameterTypes().length == 1) {
				listeners.add(listener);
				handlers.add(handler);
			}
		}
	}

	public void callEvent(Event event) throws IllegalAccessException {
		for (int i = 0; i < handlers.size(); i++) {
			if (!handlers.get(i).getParameterTypes()[0].isInstance(event)) continue;
			try {
				handlers.get(i).invoke(listeners.get(i), event);
			} catch (InvocationTargetException e) {
				System.out.println("[SEVERE] Could not pass event " + event.getClass().getSimpleName() + " to " + listeners.get(i).getClass().getName());
				e.getCause().printStackTrace(System.out);
			}
		}
	}
}
