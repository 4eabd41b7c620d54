/*
 * Records a checkbox's new state in the adapter's checkedStates, keyed by the position stored as
 * the button's Integer tag.
 */
package com.prilaro.cube3dphotoeffects;

import android.widget.CompoundButton;

class PhotoCheckListener implements CompoundButton.OnCheckedChangeListener {

	final PhotoAdapter adapter;
	
	PhotoCheckListener (PhotoAdapter photoAdapter) {
		this.adapter = photoAdapter;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A missing tag unboxes null and throws NullPointerException; a tag that is not an Integer
		// throws ClassCastException.
		adapter.checkedStates.put((Integer) buttonView.getTag(),
				isChecked);

	}

}
