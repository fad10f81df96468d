// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): lets the caller set up
// its custom picker layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
