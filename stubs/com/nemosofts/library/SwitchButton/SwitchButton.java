// Stand-in for the switch-button widget: a plain Switch with its own listener type.
package com.nemosofts.library.SwitchButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchButton extends Switch {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        super.setOnCheckedChangeListener((b, checked) -> l.onCheckedChanged(this, checked));
    }
}
