package com.tencent.eyem.view;

/**
 * Told which icon of a RoundSpinView was tapped (its slot in the view's items).
 */
public interface RoundSpinSelectListener {
    void onItemSelected(int index);
}
