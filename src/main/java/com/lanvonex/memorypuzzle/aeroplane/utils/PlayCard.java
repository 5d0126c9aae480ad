/*
 * Wraps a reference to one ImageView in a public, mutable field.
 */
package com.lanvonex.memorypuzzle.aeroplane.utils;

import android.widget.ImageView;

public class PlayCard {

	public ImageView clicked_image_button;
		
	
	public PlayCard(ImageView iv) {
		clicked_image_button = iv; 
	}
}
