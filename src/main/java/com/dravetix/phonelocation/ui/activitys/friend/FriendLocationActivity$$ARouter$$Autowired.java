/*
 * Fills FriendLocationActivity.userVO from the launching intent by parsing its "userVO" string
 * extra into a UserVO through ARouter's SerializationService. If no SerializationService is
 * registered, the field is left untouched and only an error is logged. The activity then sees null
 * and shows its error toast.
 */
package com.dravetix.phonelocation.ui.activitys.friend;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravetix.core.net.common.vo.UserVO;

public class FriendLocationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call rather than cached across targets.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FriendLocationActivity substitute = (FriendLocationActivity)target;
    if (null != serializationService) {
      substitute.userVO = serializationService.parseObject(substitute.getIntent().getStringExtra("userVO"), new TypeWrapper<UserVO>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'userVO' in class 'FriendLocationActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
