/*
 * Builds a full, valid 9x9 sudoku: fill places digits cell by cell in row-major order and
 * backtracks, and canPut rejects a digit already in the cell's row, column or 3x3 box.
 */
package Game.shu;

/**
 * 数独算法: builds a random solved 9x9 sudoku by backtracking.
 */
public class ShuDuSuanFa {

	public int[][] getShuDu() {
		int[][] shudu = new int[9][9];
		fill(shudu, 0);
		return shudu;
	}

	// 按格子顺序填数, 数字从随机起点轮换试, 走不通就回退
	private boolean fill(int[][] shudu, int cell) {
		if (cell == 81) {
			return true;
		}
		int row = cell / 9, col = cell % 9;
		int start = Tools.r.nextInt(9);
		for (int k = 0; k < 9; k++) {
			// The nine digits are tried in turn from a random start: with start 4, k = 0..8 gives
			// 5, 6, 7, 8, 9, 1, 2, 3, 4.
			int n = (start + k) % 9 + 1;
			if (canPut(shudu, row, col, n)) {
				shudu[row][col] = n;
				if (fill(shudu, cell + 1)) {
					return true;
				}
			}
		}
		// The cell must be cleared before failing, because canPut scans whole rows and columns and
		// a stale digit would block the retries of earlier cells.
		shudu[row][col] = 0;
		return false;
	}

	private boolean canPut(int[][] shudu, int row, int col, int n) {
		int boxRow = row / 3 * 3, boxCol = col / 3 * 3;
		for (int i = 0; i < 9; i++) {
			if (shudu[row][i] == n || shudu[i][col] == n
					|| shudu[boxRow + i / 3][boxCol + i % 3] == n) {
				return false;
			}
		}
		return true;
	}
}
