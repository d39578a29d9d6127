/*
 * Hosts MineFragment as a standalone screen: initView puts a new instance into the layout's
 * fragment_container, and the activity adds nothing else.
 */
package com.dravetix.phonelocation.ui.activitys.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravetix.core.base.EmptyViewModel;
import com.dravetix.phonelocation.BaseActivity;
import com.dravetix.phonelocation.R;
import com.dravetix.phonelocation.databinding.ActivityMineBinding;
import com.dravetix.phonelocation.ui.fragmengs.MineFragment;

@Route(path = "/location/act/mine")
public class MineActivity extends BaseActivity<ActivityMineBinding, EmptyViewModel> {

    @Override
    protected void initView() {
        MineFragment mMineFragment = MineFragment.newInstance("", "");

        // replace drops any fragment already in the container; commitAllowingStateLoss lets the
        // commit run even after state is saved, but then this transaction may not be restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mMineFragment)
                .commitAllowingStateLoss();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initObservers() {

    }

}
