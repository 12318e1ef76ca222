// Stand-in for Android-PickerView's OnItemSelectedListener: the index a WheelView settled on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
