/*
 * Drives the feedback screen's progress flag around a timed wait.
 */
package com.dravetix.phonelocation.ui.viewmodel;

import com.dravetix.core.base.AppExecutors;
import com.dravetix.core.base.BaseViewModel;

import java.util.Random;

public class FeedBackViewModel extends BaseViewModel {

    public void submit(){
        // submit posts true, then on a network thread waits a random 1 to 1500 ms and posts false,
        // which the screen treats as done.
        progressDialogLiveData.postValue(true);
        AppExecutors.runNetworkIO(() -> {
            // nextInt(1500) gives 0 to 1499, so adding 1 makes the wait 1 to 1500 ms.
            long durationTime = new Random().nextInt(1500) + 1;
            try {
                Thread.sleep(durationTime);
            } catch (InterruptedException e) {
                // An interrupt only ends the wait early; false is still posted below.
                e.printStackTrace();
            }
            progressDialogLiveData.postValue(false);
        });
    }

}
