package me.Ahmet094.HygienePlus;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Writes a map of the plugin to a .bin file with Java serialization and reads it back. A failure
 * throws to the caller.
 */
public class HashTagController {

	public static void save(Object map, String pfad) throws Exception {
		try (ObjectOutputStream aus = new ObjectOutputStream(new FileOutputStream(pfad))) {
			aus.writeObject(map);
		}
	}

	public static Object load(String pfad) throws Exception {
		try (ObjectInputStream ein = new ObjectInputStream(new FileInputStream(pfad))) {
			return ein.readObject();
		}
	}
}
