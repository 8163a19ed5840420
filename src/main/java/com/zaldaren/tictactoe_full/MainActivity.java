/*
 * Reuses the main menu unchanged, printing a marker line once resources are loaded.
 */
package com.zaldaren.tictactoe_full;

import com.zaldaren.tictactoebeachfree2.MainMenuActivity;

public class MainActivity extends MainMenuActivity {

	@Override
	public void onLoadResources() {
		super.onLoadResources();
		System.out.println("TTT HERE");
	}

}
