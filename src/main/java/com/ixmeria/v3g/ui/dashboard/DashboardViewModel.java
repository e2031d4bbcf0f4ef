/*
 * Holds one observable text value, set to a fixed placeholder string when the model is built and
 * exposed read-only through getText.
 */
package com.ixmeria.v3g.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public DashboardViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
        
    }

    public LiveData<String> getText() {
        return mText;
    }
}
