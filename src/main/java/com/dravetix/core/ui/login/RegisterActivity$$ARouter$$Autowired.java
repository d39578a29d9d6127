/*
 * Copies the launching intent's "appName" string extra into RegisterActivity's appName field,
 * leaving it null when the extra is absent. inject must run before the activity reads that field.
 */
package com.dravetix.core.ui.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterActivity substitute = (RegisterActivity)target;
    substitute.appName = substitute.getIntent().getStringExtra("appName");
  }
}
