/*
 * Keeps the radio buttons registered with it; checked flips every other member that shows its
 * second image back to its first, leaving one selected.
 */
package com.zaldaren.tictactoebeachfree2.buttonsprite;

import java.util.ArrayList;
import java.util.List;

public class RadioGroup {

	List<RadioButton> radioButtonlist = new ArrayList<RadioButton>();

	public void addButton(RadioButton radioButton) {
		radioButtonlist.add(radioButton);
	}

	public void checked(RadioButton radioButton) {
		for (RadioButton rb : radioButtonlist) {
			if (!radioButton.equals(rb))
				if (rb.isSecond())
					rb.changeImage();
		}
	}
}
