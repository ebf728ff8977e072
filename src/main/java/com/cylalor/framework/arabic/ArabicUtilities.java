package com.cylalor.framework.arabic;

import android.view.Menu;
import android.view.MenuItem;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

/**
 * Shapes Arabic text into its presentation forms, so that it shows joined on screens that do not
 * shape it themselves.
 */
public class ArabicUtilities {
	/**
	 * Letting the length change lets a lam-alef pair become one character, so the result can be
	 * shorter than the input.
	 */
	private static final ArabicShaping SHAPING = new ArabicShaping(ArabicShaping.LETTERS_SHAPE
			| ArabicShaping.LENGTH_GROW_SHRINK);

	/**
	 * Returns the text with its Arabic letters in their contextual forms (lam-alef joined); text
	 * without Arabic comes back unchanged.
	 */
	public static String reshape(String text) {
		try {
			return SHAPING.shape(text);
		} catch (ArabicShapingException e) {
			return text;
		}
	}

	/**
	 * The title is reshaped before it reaches the menu, so a menu title shows joined the same way
	 * a row does.
	 */
	public static MenuItem addLocalizedMenuItem(Menu menu, int groupId, int itemId, int order,
			String title) {
		return menu.add(groupId, itemId, order, reshape(title));
	}
}
