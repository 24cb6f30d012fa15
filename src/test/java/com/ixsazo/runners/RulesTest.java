/*
 * Checks the combat rules of Enemy and Player without Android: per-level enemy stats, when an
 * enemy dies, and how player life drops.
 */
package com.ixsazo.runners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest {

	@Test
	public void eachEnemyLevelHasItsStats() {
		// level, life, damage, puntos; levels outside 1 to 6 fight as level 1
		int[][] stats = { { 1, 60, 2, 120 }, { 2, 60, 3, 160 }, { 3, 80, 3, 230 }, { 4, 80, 4, 280 },
				{ 5, 120, 5, 360 }, { 6, 140, 8, 600 }, { 7, 60, 2, 120 } };
		// Each row makes a fresh Enemy. Level 7 expects the level-1 stats, while getLevel still
		// returns 7.
		for (int[] s : stats) {
			Enemy enemy = new Enemy();
			enemy.setSkill(s[0]);
			assertEquals(s[0], enemy.getLevel());
			assertEquals("life at level " + s[0], s[1], enemy.getLife());
			assertEquals("damage at level " + s[0], s[2], enemy.getDamage());
			assertEquals("puntos at level " + s[0], s[3], enemy.getPuntos());
		}
	}

	@Test
	public void anEnemyDiesWhenItsLifeRunsOut() {
		Enemy enemy = new Enemy();
		enemy.setSkill(1);
		// Level-1 life is 60, so 59 damage leaves 1 and the enemy alive. Five more takes it past
		// zero and kills it.
		enemy.quitarVida(59);
		assertTrue(enemy.isAlive());
		assertFalse(enemy.isDead());
		enemy.quitarVida(5);
		assertTrue(enemy.isDead());
		assertFalse(enemy.isAlive());
	}

	@Test
	public void aPlayerLosesLifeDownToZero() {
		Player player = new Player();
		// A new Player starts at 100 life (100 - 30 = 70). A 200 hit clamps life to 0 rather than
		// going negative.
		player.recibeDisparo(30);
		assertEquals(70, player.getLife());
		assertTrue(player.imAlive());
		player.recibeDisparo(200);
		assertEquals(0, player.getLife());
		assertTrue(player.imDead());
		assertFalse(player.imAlive());
	}
}
