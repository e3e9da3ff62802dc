/*
 * Title-cases a phrase after lowering it, keeping the Portuguese joiners de, do, da, dos and das
 * in lower case unless they come first. For example, "RIO GRANDE DO SUL" becomes "Rio Grande do
 * Sul".
 */
package com.prinotra.vangfm.util;

import android.content.Context;

public class DescriptionMethods {

	Context mContext;
	AppDelegate appDelegate = AppDelegate.getInstance();

	public DescriptionMethods(Context mcontext){

		mContext = mcontext;
	}


	public String capitalizeEachWord(String sentence){


		String[] words = sentence.toLowerCase().split(" ");
		String newSentence = "";

		for (int i = 0; i < words.length; i++) {

			String word = words[i];

			if (i == 0){

				// Words must be non-empty: a leading or doubled space produces an empty word, and
				// substring(0, 1) then throws.
				newSentence = word.substring(0, 1).toUpperCase() + word.substring(1);

			} else {

				if (word.equals("de") || word.equals("do") || word.equals("da") || word.equals("dos") || word.equals("das")){

					newSentence = newSentence + " " + word;

				} else {

					newSentence = newSentence + " " + word.substring(0, 1).toUpperCase() + word.substring(1);

				}
			}
		}

		return newSentence;
	}

}
