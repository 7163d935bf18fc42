// Stand-in for the Bukkit server API: what the server plays to the listeners.
package org.bukkit.event;

public class Event {
}
