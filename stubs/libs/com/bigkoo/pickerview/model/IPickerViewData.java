package com.bigkoo.pickerview.model;

/**
 * Stand-in for PickerView's option model (com.bigkoo.pickerview, not served by any registry):
 * the text an option shows in the picker.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
