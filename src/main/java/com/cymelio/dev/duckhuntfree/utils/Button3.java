/*
 * A Button subclass with only the layout-inflation constructor, so it can be declared in XML.
 */
package com.cymelio.dev.duckhuntfree.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

// The button of the exit dialog.
public class Button3 extends Button {
	public Button3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
