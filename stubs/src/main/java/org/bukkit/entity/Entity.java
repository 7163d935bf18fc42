// Stand-in for the Bukkit server API: any entity of the world.
package org.bukkit.entity;

public class Entity {
}
