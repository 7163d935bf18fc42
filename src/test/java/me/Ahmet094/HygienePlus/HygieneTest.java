/*
 * Drives the plugin end to end through StandInServer: each test types lines such as join, hit,
 * click, move or tick, then checks the printed output, sign lines, cauldron data and the score map
 * plugin.hygiene. A player's messages appear in that output as "[name] text". One server lives
 * across spiele calls until a "stop" line. The next call then builds a new server on the same
 * temporary folder, so files saved on stop and a config.yml written by config are read back as
 * after a restart. The tests expect one animal hit to cost 0.5 points and a new player to start at
 * 100.
 */
package me.Ahmet094.HygienePlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.block.Sign;
import org.bukkit.material.Cauldron;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Plays typed lines into the stand-in server, as the start command does, and checks what the
 * players receive and the plugin's maps.
 */
public class HygieneTest {
	/**
	 * Expected bars: VOLL is ten filled cells, NEUN nine filled and one empty; bandGrenzen expects
	 * 95 to give VOLL and 94.5 to give NEUN.
	 */
	static final String VOLL = "██████████§c►", NEUN = "█████████§c░►";

	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();
	StandInServer server;
	hygiene_2 plugin;

	/**
	 * Plays the lines in order and returns all they print; a "stop" line sets server to null, so
	 * it must end its call's lines, and the next call restarts.
	 */
	String spiele(String... zeilen) throws Exception {
		PrintStream vorher = System.out;
		ByteArrayOutputStream aus = new ByteArrayOutputStream();
		System.setOut(new PrintStream(aus, true, "UTF-8"));
		try {
			if (server == null) server = new StandInServer(ordner.getRoot());
			// Drops what a freshly built server printed while starting, so only the played lines'
			// output is returned.
			aus.reset();
			// Read again on every call so that after a restart it refers to the new plugin
			// instance, not the stopped one.
			plugin = (hygiene_2) server.getPlugin();
			for (String zeile : zeilen) if (!server.play(zeile)) server = null;
		} finally {
			System.setOut(vorher);
		}
		return aus.toString("UTF-8");
	}

	double punkte(String spielername) {
		return plugin.hygiene.get(spielername);
	}

	/**
	 * Writes config.yml into the plugin's data folder; call it after a "stop" so the next server
	 * start reads it.
	 */
	void config(String text) throws Exception {
		new File(ordner.getRoot(), "plugins/HygienePlus").mkdirs();
		Files.write(new File(ordner.getRoot(), "plugins/HygienePlus/config.yml").toPath(), text.getBytes("UTF-8"));
	}

	/**
	 * The block at (x, 64, 0) must be SIGN_POST or WALL_SIGN, otherwise getState is no Sign and
	 * the cast fails.
	 */
	String schild(int x, int zeile) {
		return ((Sign) server.getWorld().getBlockAt(x, 64, 0).getState()).getLine(zeile);
	}

	@Test
	public void neustartBehaeltPunkteUndSchreibtConfig() throws Exception {
		spiele("join Steve", "hit Steve animal", "stop");
		assertTrue(new String(Files.readAllBytes(new File(ordner.getRoot(), "plugins/HygienePlus/config.yml").toPath()), "UTF-8").contains("options:\n  BathCostsViaSign: 20\n"));
		assertTrue(new File(ordner.getRoot(), "plugins/HygienePlus/neuerStatus.bin").exists());
		spiele("join Steve");
		assertEquals(99.5, punkte("Steve"), 1e-9);
	}

	@Test
	public void hygZeigtBalken() throws Exception {
		assertTrue(spiele("join Steve", "cmd Steve hyg").contains("[Steve] §b«§eHygiene§b»§c◄§a" + VOLL));
	}

	@Test
	public void joinGibtNeuen100() throws Exception {
		spiele("join Steve", "hit Steve animal", "join Steve", "join Alex");
		assertEquals(99.5, punkte("Steve"), 1e-9);
		assertEquals(100, punkte("Alex"), 1e-9);
	}

	@Test
	public void schmutzKostetPunkte() throws Exception {
		// Breaking dirt and grass and placing dirt cost 0.15 together; then a click holding
		// DIAMOND_HOE plus an animal hit cost 0.55, so 99.85 becomes 99.3.
		spiele("join Steve", "join Alex", "block 0 63 0 DIRT", "block 1 63 0 GRASS", "break Steve 0 63 0", "break Steve 1 63 0", "place Steve 2 63 0 DIRT");
		assertEquals(99.85, punkte("Steve"), 1e-9);
		spiele("hold Steve DIAMOND_HOE", "click Steve 3 63 0", "hit Steve animal");
		assertEquals(99.3, punkte("Steve"), 1e-9);
		// None of these change the score: placing grass, hitting a monster or a player, clicking
		// with an empty hand.
		spiele("place Steve 4 63 0 GRASS", "hit Steve monster", "hit Steve Alex", "hold Steve AIR", "click Steve 3 63 0");
		assertEquals(99.3, punkte("Steve"), 1e-9);
	}

	@Test
	public void badeschildErstellen() throws Exception {
		// Extra words after a join name become permissions, so Alex holds hygiene.createSign; the
		// lower-case header is accepted as well.
		String aus = spiele("join Steve op", "join Alex hygiene.createSign", "join Tom", "block 1 64 0 WALL_SIGN", "block 2 64 0 SIGN_POST", "block 3 64 0 WALL_SIGN", "block 4 64 0 SIGN_POST",
				"sign Steve 1 64 0 [Take a Bath]|||", "sign Alex 2 64 0 [take a bath]|||", "sign Tom 3 64 0 [Take a Bath]||0|", "sign Tom 4 64 0 [Take a Bath]||0|");
		assertEquals("costs:20per bath!", schild(1, 1) + schild(1, 2) + schild(1, 3));
		assertEquals("20", schild(2, 2));
		assertTrue(aus.contains("[Tom] §cYou don't have the permission to create a bath-sign!"));
		assertEquals("0", schild(3, 0) + schild(3, 1) + schild(3, 2) + schild(4, 0));
		assertFalse(spiele("click Tom 3 64 0", "click Tom 4 64 0").contains("took a bath"));
	}

	@Test
	public void badMitSchild() throws Exception {
		String aus = spiele("money Steve 50", "join Steve op", "block 1 64 0 SIGN_POST", "sign Steve 1 64 0 [Take a bath]|costs:|20|", "hit Steve animal", "click Steve 1 64 0", "money Steve");
		assertTrue(aus.contains("[Steve] §aYou just took a bath for §e20\n[Steve] §b«§eHygiene§b»§c◄§a" + VOLL + "\n"));
		assertTrue(aus.contains("Steve has 30"));
		assertEquals(100, punkte("Steve"), 1e-9);
	}

	@Test
	public void badeschildOhneGeldOderPreis() throws Exception {
		spiele("money Steve 10", "join Steve op", "hit Steve animal", "block 1 64 0 SIGN_POST", "block 2 64 0 SIGN_POST", "sign Steve 2 64 0 [Take a bath]|||");
		// setLines skips SignChangeEvent, so this sign keeps a price that is no number; sign 2 got
		// the default 20, which a balance of 10 cannot pay.
		server.getWorld().getBlockAt(1, 64, 0).setLines(new String[] {"[Take a bath]", "costs:", "zwanzig", ""});
		String aus = spiele("click Steve 1 64 0", "click Steve 2 64 0", "money Steve");
		assertTrue(aus.contains("Steve has 10"));
		assertFalse(aus.contains("took a bath"));
		assertEquals(99.5, punkte("Steve"), 1e-9);
	}

	@Test
	public void badImKessel() throws Exception {
		spiele("join Steve", "join Alex op", "block 5 64 5 CAULDRON 3", "block 6 64 6 CAULDRON 3", "block 5 64 6 CAULDRON");
		// Nine hits bring both players from 100 to 95.5.
		for (int i = 0; i < 9; i++) spiele("hit Steve animal", "hit Alex animal");
		String aus = spiele("move Steve 5.5 64 5.5");
		assertTrue(aus.contains("[Steve] §aYou just took a bath!"));
		// After the bath Steve is set one block toward lower x, from 5.5 to 4.5, and the cauldron
		// loses water.
		assertTrue(aus.contains(VOLL + "\n[Steve] teleported to 4.5 64.0 5.5\n"));
		assertEquals(100, punkte("Steve"), 1e-9);
		assertFalse(((Cauldron) server.getWorld().getBlockAt(5, 64, 5).getState().getData()).isFull());
		assertTrue(spiele("move Steve 5 64 5").isEmpty());
		aus = spiele("move Alex 6 64 6");
		assertTrue(aus.contains(VOLL + "\n[Alex] teleported to 7.0 64.0 6.0\n"));
		assertTrue(((Cauldron) server.getWorld().getBlockAt(6, 64, 6).getState().getData()).isFull());
		plugin.hygiene.put("Steve", 50.0);
		aus = spiele("move Steve 5 64 6");
		// A cauldron with data 0 refuses the bath, moves the player out and keeps the score at 50.
		assertTrue(aus.contains("[Steve] §cYour bath needs to be filled with water!\n[Steve] teleported to 4.0 64.0 6.0\n"));
		assertEquals(50, punkte("Steve"), 1e-9);
	}

	@Test
	public void badImWasser() throws Exception {
		spiele("join Steve", "block 0 64 9 WATER");
		plugin.hygiene.put("Steve", 50.0);
		spiele("move Steve 0 64 9", "stop");
		assertEquals(50, punkte("Steve"), 1e-9);
		config("options:\n  NormalWaterCleans: true\n");
		// The restart builds a new world, so the water block must be set again.
		assertTrue(spiele("join Steve", "block 0 64 9 STATIONARY_WATER", "move Steve 0 64 9").contains("[Steve] §aYou just took a bath!"));
		assertEquals(100, punkte("Steve"), 1e-9);
	}

	@Test
	public void respawnHeiltUndEntgiftet() throws Exception {
		spiele("join Steve");
		plugin.hygiene.put("Steve", 5.0);
		// Showing the bar at 5 applies poison first, which respawn must then remove.
		spiele("cmd Steve hyg");
		assertTrue(spiele("respawn Steve").contains("[Steve] effect POISON removed"));
		assertEquals(100, punkte("Steve"), 1e-9);
	}

	@Test
	public void chatFarben() throws Exception {
		assertTrue(spiele("join Steve", "chat Steve &aHallo &zdu").contains("<Steve> §aHallo &zdu"));
	}

	@Test
	public void fuenfStundenTimer() throws Exception {
		// A repeating task first fires on tick 100, taking 10 points and printing the bar.
		assertTrue(spiele("join Steve", "tick 99").isEmpty());
		assertTrue(spiele("tick 1").contains(NEUN));
		assertEquals(90, punkte("Steve"), 1e-9);
	}

	@Test
	public void fuenfSekundenPruefung() throws Exception {
		spiele("join Steve");
		// Eleven hits give 94.5, which shows nine cells.
		for (int i = 0; i < 11; i++) spiele("hit Steve animal");
		assertTrue(spiele("tick 20").contains("[Steve] §b«§eHygiene§b»§c◄§a" + NEUN));
		spiele("tick 80");
		assertTrue(spiele("tick 100").isEmpty());
	}

	@Test
	public void schmutzigWarnungUndGift() throws Exception {
		spiele("join Steve");
		plugin.hygiene.put("Steve", 5.0);
		assertTrue(spiele("cmd Steve hyg").contains("◄░░░░░░░░░░►?\n[Steve] §cYou should take a bath right now!\n[Steve] effect POISON 9999999 1\n"));
		spiele("stop");
		config("options:\n  poisonIfDirty: false\n");
		spiele("join Steve");
		plugin.hygiene.put("Steve", 5.0);
		assertFalse(spiele("cmd Steve hyg").contains("POISON"));
	}

	@Test
	public void bandGrenzen() throws Exception {
		spiele("join Steve");
		// Each score is paired with the bar it must show: 14.5 one cell, 94.5 nine, 95 ten.
		double[] grenzen = {14.5, 94.5, 95};
		String[] balken = {"§a█§c░░░░░░░░░►", NEUN, VOLL};
		for (int i = 0; i < grenzen.length; i++) {
			plugin.hygiene.put("Steve", grenzen[i]);
			assertTrue(spiele("cmd Steve hyg").contains(balken[i] + "\n"));
		}
	}
}
