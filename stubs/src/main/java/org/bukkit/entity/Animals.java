// Stand-in for the Bukkit server API: an animal.
package org.bukkit.entity;

public class Animals extends Entity {
}
