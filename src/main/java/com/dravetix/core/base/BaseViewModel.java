package com.dravetix.core.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    /**
     * True shows the screen's progress dialog, false hides it.
     */
    public final MutableLiveData<Boolean> progressDialogLiveData = new MutableLiveData<>();
}
