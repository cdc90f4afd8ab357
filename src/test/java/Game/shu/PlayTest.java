/*
 * Plays easy games through taps. startGame reaches a fresh puzzle, blank rebuilds the shown board
 * from the solution so a test chooses the open cells, and cellX and cellY turn cells into screen
 * points. BXPay.result is static, so tests that pay set it, and unpaid resets it after each test.
 */
package Game.shu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.bx.pay.BXPay;

import org.junit.After;
import org.junit.Test;

public class PlayTest extends Host {
	static final int PLAY = StarActivity.AnimView.MAIN_PLAY;
	static final int NANDU = StarActivity.AnimView.MAIN_NANDU;
	GameMian main;

	/** Menu, start, easy. */
	void startGame() {
		startToMenu();
		tap(240, 258);
		tap(240, 275);
		main = view.main;
	}

	/** The game in progress with exactly the given cells (row, col pairs) blank. */
	void blank(int... cells) {
		// Each solution row is cloned so the board shares no array with num, and then the listed
		// cells are zeroed. Cells come as row, col pairs, so an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 9; i++) {
			main.outputNum[i] = main.num[i].clone();
		}
		for (int k = 0; k < cells.length; k += 2) {
			main.outputNum[cells[k]][cells[k + 1]] = 0;
		}
	}

	static int cellX(int col) {
		// Cells are 40 px apart plus 7 px after each box of three: col 4 gives 33 + 160 + 7 = 200,
		// and col 8 gives 33 + 320 + 14 = 367.
		return 33 + 40 * col + 7 * (col / 3);
	}

	static int cellY(int row) {
		return 132 + 40 * row + 7 * (row / 3);
	}

	void tapCell(int row, int col) {
		tap(cellX(col) + 17, cellY(row) + 17);
	}

	/** Selects the cell, taps gem button n and draws until the gem is resolved. */
	void place(int row, int col, int n) {
		tapCell(row, col);
		// Gem buttons sit 52 px apart on y = 720, so gem 5 is tapped at x = 4 * 52 + 25 = 233.
		tap((n - 1) * 52 + 25, 720);
		assertTrue(main.b_key_bs);
		// The tap must set b_key_bs. Frames are then drawn until neither it nor b_dh_da, which is
		// set while the gem lands, remains true.
		while (main.b_key_bs || main.b_dh_da) {
			frames(1);
		}
	}

	void tapHint(int i) {
		tap(173 + 65 * i, 635);
	}

	@After
	public void unpaid() {
		BXPay.result = "error";
	}

	@Test
	public void easyStartsANewPuzzleAndTheTimer() throws Exception {
		startGame();
		assertEquals(PLAY, view.mState);
		assertEquals(1.0f, main.span, 0);
		assertTrue(view.time <= 1);
		for (int i = 0; i < 9; i++) {
			boolean[] row = new boolean[10], col = new boolean[10], box = new boolean[10];
			for (int j = 0; j < 9; j++) {
				// Box i starts at row i/3*3 and col i%3*3, and j walks it row by row. Index 0
				// stays unused, so the check below needs all nine digits in every row, column and
				// box.
				row[main.num[i][j]] = col[main.num[j][i]] = box[main.num[i / 3 * 3 + j / 3][i % 3 * 3 + j % 3]] = true;
				assertTrue(main.outputNum[i][j] == 0 || main.outputNum[i][j] == main.num[i][j]);
				assertEquals(0, main.inputNum[i][j]);
			}
			for (int n = 1; n <= 9; n++) {
				assertTrue(row[n] && col[n] && box[n]);
			}
		}
		int before = view.time;
		// The timer counts real time on its own thread, so a 2.5 s sleep must add at least two
		// seconds.
		Thread.sleep(2500);
		assertTrue(view.time >= before + 2);
		frames(1);

		tap(430, 80); // pause, then a new game
		int[][] old = main.num;
		tap(240, 258);
		tap(240, 545); // back from difficulty
		assertEquals(StarActivity.AnimView.MAIN_MENU, view.mState);
		tap(240, 258);
		tap(240, 275);
		// assertNotEquals on arrays compares references, so this checks that the new game built a
		// new num array.
		assertNotEquals(old, main.num);
	}

	@Test
	public void mediumAndHardWaitForThePurchaseAndEasyTooAfterOneRound() {
		startToMenu();
		tap(240, 258);
		tap(240, 365); // medium
		tap(240, 455); // hard
		assertEquals(NANDU, view.mState);
		assertFalse(dialogShowing());

		// Medium and hard did nothing above. Once a round is marked played, easy also asks to buy.
		view.ui.isyiju = true;
		tap(240, 275);
		assertEquals(NANDU, view.mState);
		assertTrue(dialogShowing());
		click(AlertDialog.BUTTON_POSITIVE); // the stand-in answers unpaid
		assertFalse(view.isShiwan);
		tap(240, 365);
		assertEquals(NANDU, view.mState);

		BXPay.result = "success";
		tap(240, 275);
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(view.isShiwan);
		assertTrue(saved().getBoolean("shiwan", false));
		tap(240, 365);
		assertEquals(PLAY, view.mState);
		assertEquals(3.0f, view.main.span, 0);
	}

	@Test
	public void aTapSelectsTheCellUnderItAndPlaysTheSelectSound() {
		startGame();
		for (int row = 0; row < 9; row++) {
			for (int col = 0; col < 9; col++) {
				for (int dx = 1; dx < 35; dx += 32) {
					// dx takes 1 and 33 to probe opposite corners of each cell: for cell (0, 0)
					// the taps land at (34, 165) and (66, 133).
					tap(cellX(col) + dx, cellY(row) + 34 - dx);
					assertEquals("x " + (cellX(col) + dx), col, main.downx);
					assertEquals("y " + (cellY(row) + 34 - dx), row, main.downy);
				}
			}
		}
		assertTrue(main.is_dian);
		assertTrue(view.ui.dianzhong_sound.mMidPlayer.isPlaying());
	}

	@Test
	public void theRightGemFillsTheCellAndLightsTheFullRow() {
		startGame();
		// Leaving (5, 4) and (6, 4) blank keeps column 4 and the centre box open. Filling (4, 4)
		// then completes only row 4, so andiw lights and andih and andim do not.
		blank(4, 4, 5, 4, 6, 4);
		int right = main.num[4][4];
		tapCell(4, 4);
		tap((right - 1) * 52 + 25, 720);
		while (!main.b_dh_da) {
			frames(1);
		}
		tapCell(5, 4); // taps while the gem lands change neither its cell nor its type
		// Tapping index right % 9 picks gem right % 9 + 1, which always differs from the answer:
		// for right 9 it taps gem 1.
		tap(right % 9 * 52 + 25, 720);
		while (main.b_dh_da) {
			frames(1);
		}
		assertFalse(main.b_key_bs);
		assertEquals(right, main.outputNum[4][4]);
		assertEquals(right, main.inputNum[4][4]);
		assertTrue(view.ui.zhengque.mMidPlayer.isPlaying());
		assertTrue(main.andiw);
		assertFalse(main.andih || main.andim);
		frames(30);
		assertFalse(main.andiw);
	}

	@Test
	public void aWrongGemExplodesAndLeavesTheCellBlank() {
		startGame();
		blank(0, 8, 1, 8);
		// num % 9 + 1 is never the answer: 9 maps to 1, and any other digit maps to the next one.
		place(0, 8, main.num[0][8] % 9 + 1);
		assertEquals(0, main.outputNum[0][8]);
		assertEquals(0, main.inputNum[0][8]);
		assertTrue(view.ui.cuowu_sound.mMidPlayer.isPlaying());
		assertTrue(main.b_baozha);
		frames(10);
		assertFalse(main.b_baozha);
	}

	@Test
	public void hintsFillFromTheAnswerAndMoreCanBeBought() {
		startGame();
		blank(0, 0, 4, 4, 8, 8, 8, 7);
		tapHint(0);
		tapHint(1);
		assertTrue(main.b_tishi1);
		assertFalse(main.b_tishi);
		// The armed hint fills the tapped cell from num, is spent and disarms.
		tapCell(4, 4);
		assertEquals(main.num[4][4], main.outputNum[4][4]);
		assertTrue(view.m_tishi1);
		assertFalse(main.b_tishi1);
		tapCell(0, 0); // no hint armed now
		assertEquals(0, main.outputNum[0][0]);
		tapHint(0);
		tapCell(0, 0);
		tapHint(2);
		tapCell(8, 8);
		assertTrue(view.m_tishi && view.m_tishi1 && view.m_tishi2);
		assertEquals(main.num[8][8], main.outputNum[8][8]);

		// With all three hints spent, a hint tap asks to buy. The unpaid answer keeps them spent,
		// and play goes on.
		tapHint(1);
		assertTrue(dialogShowing());
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(view.m_tishi && view.m_tishi1 && view.m_tishi2);
		assertFalse(activity.sms_b);
		assertEquals(PLAY, view.mState);

		BXPay.result = "success";
		tapHint(1);
		click(AlertDialog.BUTTON_POSITIVE);
		assertFalse(view.m_tishi || view.m_tishi1 || view.m_tishi2);
		assertFalse(saved().getBoolean("tishi1", true));
	}

	@Test
	public void pauseKeepsTheGameAndContinueResumesIt() throws Exception {
		startGame();
		int[][] board = main.outputNum;
		tap(430, 80);
		assertEquals(StarActivity.AnimView.MAIN_MENU, view.mState);
		assertTrue(main.b_puse);
		// The test sleeps past a possible tick before sampling, then waits 1.5 s more, to show
		// that a paused timer does not count.
		Thread.sleep(1100);
		int paused = view.time;
		Thread.sleep(1500);
		assertEquals(paused, view.time);

		tap(240, 348);
		assertEquals(PLAY, view.mState);
		assertSame(board, main.outputNum);
		Thread.sleep(2500);
		assertTrue(view.time > paused);
	}

	@Test
	public void winningShowsTheBannerThenBackAsksToBuy() {
		startGame();
		blank(2, 2);
		place(2, 2, main.num[2][2]);
		assertTrue(view.ui.guoguan_sound.mMidPlayer.isPlaying());
		// Fifty frames bring the banner to win_y 300. The back tap there takes effect only after
		// 51 more frames.
		frames(50);
		assertEquals(300, main.win_y);
		tap(240, 750);
		assertFalse(view.ui.isyiju); // the back button is not there yet
		frames(51);
		tap(240, 750);
		assertTrue(view.ui.isyiju);
		assertTrue(dialogShowing());
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(StarActivity.AnimView.MAIN_MENU, view.mState);
	}

	@Test
	public void winningWhenBoughtReturnsToTheMenu() {
		startGame();
		view.isShiwan = true;
		blank(6, 0);
		place(6, 0, main.num[6][0]);
		// A bought game skips the purchase dialog, and back stops and drops the timer thread.
		frames(101);
		TimeThread timer = view.ui.tt;
		tap(240, 750);
		assertEquals(StarActivity.AnimView.MAIN_MENU, view.mState);
		assertFalse(timer.flag);
		assertNull(view.ui.tt);
		assertFalse(dialogShowing());
	}

	@Test
	public void savedFlagsAreLoadedAtTheNextStart() {
		start();
		assertFalse(view.isShiwan || view.m_tishi);
		view.isShiwan = true;
		view.m_tishi = true;
		view.m_tishi2 = true;
		// The flags saved here are read back by the next start, and m_tishi1, never set, stays
		// false.
		view.save();
		start();
		assertTrue(view.isShiwan && view.m_tishi && view.m_tishi2);
		assertFalse(view.m_tishi1);
	}
}
